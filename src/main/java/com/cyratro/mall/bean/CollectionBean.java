/*
 * Maps a reply whose collectGoodsList key holds goods entries, each with name, price, thumbnail
 * and goods id as strings plus a selection flag; the class offers a getter for the list but no
 * setter.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CollectionBean extends BaseBean {

    private static final long serialVersionUID = 4344266792567406414L;

    @SerializedName("collectGoodsList")
    private List<CollectGoodsListEntity> collectGoodsList;

    public List<CollectGoodsListEntity> getCollectGoodsList() {
        return collectGoodsList;
    }

    /**
     * Implements Serializable with its own serialVersionUID: BaseBean makes the outer bean
     * serializable, and Java serialization of the list succeeds only if its elements are
     * serializable too.
     */
    public static class CollectGoodsListEntity implements Serializable {

        private static final long serialVersionUID = -4235516162397637815L;
        /**
         * Has no SerializedName; it starts false and changes through setSelected.
         */
        private boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("shop_price")
        private String shopPrice;
        @SerializedName("goods_thumb")
        private String goodsThumb;

        @SerializedName("goods_id")
        private String goodsId;

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setShopPrice(String shopPrice) {
            this.shopPrice = shopPrice;
        }

        public void setGoodsThumb(String goodsThumb) {
            this.goodsThumb = goodsThumb;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public String getGoodsId() {
            return goodsId;
        }

        /**
         * Prints the four goods fields only; isSelected is left out.
         */
        @Override
        public String toString() {
            return "CollectGoodsListEntity{" +
                    "goodsName='" + goodsName + '\'' +
                    ", shopPrice='" + shopPrice + '\'' +
                    ", goodsThumb='" + goodsThumb + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    '}';
        }
    }
}
