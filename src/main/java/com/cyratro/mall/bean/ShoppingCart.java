/*
 * Gson-mapped cart data in both directions: ShoppingCart and ShoppingCartData are read from the
 * server, while PostCartData and SubmitOrder are filled through setters and serialized under the
 * same snake_case keys. In ShoppingCartData, the check flag is the only field that can change
 * after parsing: setCheck writes it and isCheck reads it back.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The member's cart and the total of its chosen items.
 */
public class ShoppingCart extends BaseBean {
    @SerializedName("list")
    private List<ShoppingCartData> shoppingCartData;
    @SerializedName("totalMoney")
    private String totalMoney;

    public List<ShoppingCartData> getShoppingCartData() {
        return shoppingCartData;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public static class ShoppingCartData extends BaseBean {
        @SerializedName("cart_id")
        private String cartId;
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("goods_name")
        private String name;
        @SerializedName("goods_thumb")
        private String image;
        @SerializedName("goods_price")
        private String price;
        @SerializedName("goods_number")
        private String count;
        @SerializedName("goods_attr")
        private String attr;
        /**
         * Kept as the raw string so setCheck can store any value; anything other than "0", null
         * included, reads as not chosen.
         */
        @SerializedName("is_check")
        private String check;
        @SerializedName("check_switch")
        private String checkSwitch;

        /**
         * check is "0" for a chosen item, as the cart sends it, and "1" for one left out.
         */
        public boolean isCheck() {
            // Written as "0".equals(check) so a missing is_check key gives false instead of a
            // NullPointerException.
            return "0".equals(check);
        }

        public String getCartId() {
            return cartId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public String getAttr() {
            return attr;
        }

        /**
         * Takes the raw string, not a boolean: passing "0" makes isCheck true, and any other value
         * makes it false.
         */
        public void setCheck(String check) {
            this.check = check;
        }

        public String getCheckSwitch() {
            return checkSwitch;
        }
    }

    /**
     * A cart line and its count, as changeCart sends them.
     */
    public static class PostCartData extends BaseBean {
        @SerializedName("cart_id")
        private String cartId;
        /**
         * Sent as a string, the same form in which goods_number arrives in ShoppingCartData.
         */
        @SerializedName("goods_number")
        private String count;

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    /**
     * A line of an order to submit; cart id "0" buys the product at once, one piece.
     */
    public static class SubmitOrder extends BaseBean {
        /**
         * Set only through the setters below; Gson leaves null fields out by default, so an unset
         * field is simply absent from the JSON.
         */
        @SerializedName("cart_id")
        private String cartId;
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("goods_attr")
        private String goodsAttr;

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsAttr(String goodsAttr) {
            this.goodsAttr = goodsAttr;
        }
    }
}
