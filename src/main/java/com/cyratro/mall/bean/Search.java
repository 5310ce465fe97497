/*
 * Gson-mapped list of keyword strings read from the "keywords" JSON array, which stays null when
 * the key is absent.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Keywords offered for searching.
 */
public class Search extends BaseBean {
    @SerializedName("keywords")
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }
}
