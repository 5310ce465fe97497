/*
 * Gson model of second-level categories. The list key yields CategoryTypeData groups that have
 * only a name, and each group's child key yields CategoryTypeDateChild leaves with an id, a name
 * and an image.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Second-level categories of one top-level category, each with its leaf categories.
 */
public class CategoryType extends BaseBean {
    @SerializedName("list")
    private List<CategoryTypeData> categoryTypeData;

    public List<CategoryTypeData> getCategoryTypeData() {
        return categoryTypeData;
    }

    public static class CategoryTypeData extends BaseBean {
        /**
         * A group has no id of its own; only its leaves carry a cat_id.
         */
        @SerializedName("cat_name")
        private String catName;
        /**
         * Null, not empty, when a group has no child key.
         */
        @SerializedName("child")
        private List<CategoryTypeDateChild> childList;

        public String getCatName() {
            return catName;
        }

        public List<CategoryTypeDateChild> getChildList() {
            return childList;
        }
    }

    public static class CategoryTypeDateChild extends BaseBean {
        @SerializedName("cat_id")
        private String catId;
        @SerializedName("cat_name")
        private String catName;
        @SerializedName("cat_image")
        private String catImage;

        public String getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }

        public String getCatImage() {
            return catImage;
        }
    }
}
