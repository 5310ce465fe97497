/*
 * Gson-mapped stock counts: num and totalNum are read from the JSON keys of the same names and
 * kept as strings, with no number parsing.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Stock of the chosen attribute values (num) and of the whole product (totalNum).
 */
public class ProductsInventory extends BaseBean {
    @SerializedName("num")
    private String num;
    @SerializedName("totalNum")
    private String totalNum;

    public String getNum() {
        return num;
    }

    public String getTotalNum() {
        return totalNum;
    }
}
