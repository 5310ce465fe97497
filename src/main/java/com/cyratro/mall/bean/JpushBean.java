/*
 * Holds five ids and a type, all strings, read from snake_case JSON keys such as user_id and
 * brand_id.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike BaseBean subclasses, it has no retCode or paging fields and does not implement
 * Serializable.
 */
public class JpushBean {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("cate_id")
    private String cateId;
    /**
     * type is kept as raw text; any key absent from the JSON leaves its field null.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("brand_id")
    private String brandId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getCateId() {
        return cateId;
    }

    public String getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }
}
