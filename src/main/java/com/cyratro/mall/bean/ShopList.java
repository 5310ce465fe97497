/*
 * Gson-mapped product page: the JSON "list" array becomes Shops entries, each naming one product
 * by id, name, thumbnail, price and monthly sales.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of a product list.
 */
public class ShopList extends BaseBean {
    /**
     * Null when the response has no "list" key, since Gson does not put an empty list in its
     * place.
     */
    @SerializedName("list")
    private List<Shops> shopData;

    public List<Shops> getShopData() {
        return shopData;
    }

    /**
     * Every product field is kept as the string that was sent, price and sales included, with no
     * number parsing.
     */
    public static class Shops extends BaseBean {
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("goods_name")
        private String name;
        @SerializedName("goods_thumb")
        private String image;
        @SerializedName("shop_price")
        private String price;
        @SerializedName("month_sales")
        private String monthSales;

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

        public String getMonthSales() {
            return monthSales;
        }
    }
}
