/*
 * Maps a reply whose total key holds a list of goods rows, each carrying goods_name, goods_number,
 * goods_price, goods_thumb, goods_id, goods_attr and rec_id, all as strings.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvaluateListBean extends BaseBean {

    /**
     * Despite the name, total holds the row list, not a count; it stays null when the key is
     * absent.
     */
    @SerializedName("total")
    private List<TotalEntity> total;

    public void setTotal(List<TotalEntity> total) {
        this.total = total;
    }

    public List<TotalEntity> getTotal() {
        return total;
    }

    /**
     * Each row extends BaseBean, so it also inherits retCode, the paging fields and Serializable
     * support, though only the goods fields are declared here.
     */
    public static class TotalEntity extends BaseBean {
        @SerializedName("goods_name")
        private String goodsName;
        /**
         * Numbers and prices stay as the strings received; nothing here converts or checks them,
         * and a missing key leaves the field null.
         */
        @SerializedName("goods_number")
        private String goodsNumber;
        @SerializedName("goods_price")
        private String goodsPrice;
        @SerializedName("goods_thumb")
        private String goodsThumb;
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("goods_attr")
        private String goodsAttr;
        @SerializedName("rec_id")
        private String recId;

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsThumb(String goodsThumb) {
            this.goodsThumb = goodsThumb;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsAttr(String goodsAttr) {
            this.goodsAttr = goodsAttr;
        }

        public void setRecId(String recId) {
            this.recId = recId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsAttr() {
            return goodsAttr;
        }

        public String getRecId() {
            return recId;
        }
    }
}
