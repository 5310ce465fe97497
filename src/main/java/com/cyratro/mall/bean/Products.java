/*
 * Gson model of a product detail reply, nested under the data key. ProductsData gathers the name,
 * price, brief, gallery images, a comment count with the comments sent along, description pages,
 * recommended products, origin and bonded-area fields and a share URL. Comments reuse
 * Comment.CommentData and recommendations reuse ShopList.Shops, so they map the same keys as those
 * types.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One product's details.
 */
public class Products extends BaseBean {
    /**
     * The whole product sits under data; a reply without it leaves this null.
     */
    @SerializedName("data")
    private ProductsData productsDatas;

    public ProductsData getProductsDatas() {
        return productsDatas;
    }

    /**
     * areaImage is the country code that FlagUtil turns into a flag; collect is true when the member has
     * collected the product.
     */
    public static class ProductsData extends BaseBean {
        @SerializedName("goods_name")
        private String name;
        @SerializedName("shop_price")
        private String price;
        @SerializedName("goods_brief")
        private String brief;
        /**
         * Plain strings from img_list, in reply order.
         */
        @SerializedName("img_list")
        private List<String> imgList;
        /**
         * Kept as text and not tied to the size of commentList.
         */
        @SerializedName("comment_count")
        private String commentCount;
        /**
         * Reuses the comment page's entry type, so it maps the same keys.
         */
        @SerializedName("comment_list")
        private List<Comment.CommentData> commentList;
        @SerializedName("desc")
        private List<ProductsDesc> desc;
        @SerializedName("recommend")
        private List<ProductsRecommend> recommend;
        @SerializedName("area_image")
        private String areaImage;
        @SerializedName("bonded_area")
        private String bondedArea;
        @SerializedName("rate_desc")
        private String rateDesc;
        @SerializedName("country_name")
        private String countryName;
        @SerializedName("share_url")
        private String shareUrl;
        /**
         * A real boolean, unlike the string flags elsewhere; a missing key leaves it false.
         */
        @SerializedName("is_collect")
        private boolean collect;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getBrief() {
            return brief;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public List<Comment.CommentData> getCommentList() {
            return commentList;
        }

        public List<ProductsDesc> getDesc() {
            return desc;
        }

        public List<ProductsRecommend> getRecommend() {
            return recommend;
        }

        public String getAreaImage() {
            return areaImage;
        }

        public String getBondedArea() {
            return bondedArea;
        }

        public String getRateDesc() {
            return rateDesc;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public boolean isCollect() {
            return collect;
        }
    }

    /**
     * One page of the product's description: its tab title and its HTML.
     */
    public static class ProductsDesc extends BaseBean {
        @SerializedName("title")
        private String title;
        @SerializedName("value")
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A recommended product carries the same fields as a product list's item.
     */
    public static class ProductsRecommend extends ShopList.Shops {
    }
}
