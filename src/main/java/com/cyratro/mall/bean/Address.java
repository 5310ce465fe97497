/*
 * Gson model of the address list reply: a list of AddressData, each one delivery address whose
 * JSON keys map onto Java names through SerializedName. AddressData has setters for every editable
 * field but none for its id or default flag, which therefore come only from a reply.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Address extends BaseBean {
    /**
     * The reply's list key becomes addressData; a reply without it leaves this null.
     */
    @SerializedName("list")
    private List<AddressData> addressData;

    public List<AddressData> getAddressData() {
        return addressData;
    }

    public void setAddressData(List<AddressData> addressData) {
        this.addressData = addressData;
    }

    /**
     * One delivery address; province, city and district hold the region ids of cities.json. isDefault is "1"
     * for the default address.
     */
    public static class AddressData extends BaseBean {
        /**
         * Read-only, set only by Gson from address_id.
         */
        @SerializedName("address_id")
        private String addressId;
        /**
         * The consignee and mobile keys are stored as name and phone.
         */
        @SerializedName("consignee")
        private String name;
        @SerializedName("mobile")
        private String phone;
        @SerializedName("province")
        private String province;
        @SerializedName("city")
        private String city;
        @SerializedName("district")
        private String district;
        @SerializedName("address")
        private String address;
        @SerializedName("idcard")
        private String idCard;
        /**
         * Kept as text, so callers compare strings rather than test a boolean.
         */
        @SerializedName("is_default")
        private String isDefault;

        public String getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIsDefault() {
            return isDefault;
        }
    }
}
