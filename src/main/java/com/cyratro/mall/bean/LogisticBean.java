/*
 * Maps a shipping reply: a shipping number and name, an order number and a list of tracking steps
 * in shippingDesc. Each step keeps time, station and remark text, read from the capitalised keys
 * AcceptTime, AcceptStation and Remark.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogisticBean extends BaseBean {

    private static final long serialVersionUID = 8073020890888320337L;
    @SerializedName("shippingNum")
    private String shippingNum;
    @SerializedName("shippingName")
    private String shippingName;
    /**
     * Null when the key is absent; otherwise the steps keep the order of the JSON array.
     */
    @SerializedName("shippingDesc")
    private List<ShippingDescEntity> shippingDesc;
    @SerializedName("orderNum")
    private String orderNum;

    public void setShippingNum(String shippingNum) {
        this.shippingNum = shippingNum;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public void setShippingDesc(List<ShippingDescEntity> shippingDesc) {
        this.shippingDesc = shippingDesc;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getShippingNum() {
        return shippingNum;
    }

    public String getShippingName() {
        return shippingName;
    }

    public List<ShippingDescEntity> getShippingDesc() {
        return shippingDesc;
    }

    public String getOrderNum() {
        return orderNum;
    }

    /**
     * Plain holder that extends nothing, so it has no status or paging fields and does not
     * implement Serializable.
     */
    public static class ShippingDescEntity {
        @SerializedName("AcceptTime")
        private String acceptTime;
        @SerializedName("AcceptStation")
        private String acceptStation;
        @SerializedName("Remark")
        private String remark;

        public ShippingDescEntity() {
        }

        /**
         * Sets only the station text; time and remark stay null.
         */
        public ShippingDescEntity(String acceptStation) {
            setAcceptStation(acceptStation);
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
