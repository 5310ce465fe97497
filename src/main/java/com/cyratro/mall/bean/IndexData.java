/*
 * Gson model of the home page reply. The banner key holds the BannerEntity list that
 * IndexBannerAdapter pages through. activity and newRecommend are both lists of TotalShowEntity
 * sections. Their ProductsShow items are the element type that both home product adapters take.
 * goodsType yields the category tabs.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The home page: banners, category tabs, the activity section and new recommendations.
 */
public class IndexData extends BaseBean {
    @SerializedName("banner")
    private List<BannerEntity> bannerEntities;
    /**
     * goodsType becomes goodsTypeEntities.
     */
    @SerializedName("goodsType")
    private List<GoodsTypeEntity> goodsTypeEntities;
    /**
     * The activity key maps to totalShowEntities and uses the same section type as newRecommend.
     */
    @SerializedName("activity")
    private List<TotalShowEntity> totalShowEntities;
    @SerializedName("newRecommend")
    private List<TotalShowEntity> newRecommend;

    public List<BannerEntity> getBannerEntities() {
        return bannerEntities;
    }

    public List<GoodsTypeEntity> getGoodsTypeEntities() {
        return goodsTypeEntities;
    }

    public List<TotalShowEntity> getTotalShowEntities() {
        return totalShowEntities;
    }

    public List<TotalShowEntity> getNewRecommend() {
        return newRecommend;
    }

    /**
     * A banner picture and the product it opens.
     */
    public static class BannerEntity extends BaseBean {
        @SerializedName("image")
        private String image;
        /**
         * This id is what IndexBannerAdapter puts into the Bundle under the id key when opening
         * ProductDetailsActivity.
         */
        @SerializedName("goods_id")
        private String goodsId;

        public String getImage() {
            return image;
        }

        public String getGoodsId() {
            return goodsId;
        }
    }

    /**
     * A category tab: its icon, and the picture on top of its product list.
     */
    public static class GoodsTypeEntity extends BaseBean {
        @SerializedName("cat_id")
        private String catId;
        @SerializedName("cat_name")
        private String catName;
        @SerializedName("cat_pic")
        private String catPic;
        @SerializedName("top_pic")
        private String topPic;

        public String getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }

        public String getCatPic() {
            return catPic;
        }

        public String getTopPic() {
            return topPic;
        }
    }

    /**
     * A titled section of products.
     */
    public static class TotalShowEntity extends BaseBean {
        /**
         * name and image describe the section itself; its products are under the list key.
         */
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("list")
        private List<ProductsShow> productsShows;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public List<ProductsShow> getProductsShows() {
            return productsShows;
        }
    }

    /**
     * One product card with its id, name, thumbnail and two prices.
     */
    public static class ProductsShow extends BaseBean {
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("goods_thumb")
        private String goodsThumb;
        /**
         * Both prices stay strings exactly as sent, so any arithmetic or formatting needs parsing
         * first.
         */
        @SerializedName("shop_price")
        private String shopPrice;
        @SerializedName("market_price")
        private String marketPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }
    }
}
