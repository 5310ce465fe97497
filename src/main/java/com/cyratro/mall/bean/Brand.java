/*
 * Gson model of the brand reply: a list of BrandData groups, each with a name and its
 * BrandDateChild brands, whose id, name and logo come from the brand_ keys.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Brand extends BaseBean {
    @SerializedName("list")
    private List<BrandData> brandDatas;

    public List<BrandData> getBrandDatas() {
        return brandDatas;
    }

    /**
     * Brands grouped under one initial.
     */
    public static class BrandData extends BaseBean {
        @SerializedName("name")
        private String name;
        /**
         * Filled from child; a group without that key is left with null rather than an empty list.
         */
        @SerializedName("child")
        private List<BrandDateChild> childList;

        public String getName() {
            return name;
        }

        public List<BrandDateChild> getChildList() {
            return childList;
        }
    }

    public static class BrandDateChild extends BaseBean {
        @SerializedName("brand_id")
        private String id;
        @SerializedName("brand_name")
        private String name;
        /**
         * brand_logo is stored as image.
         */
        @SerializedName("brand_logo")
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
