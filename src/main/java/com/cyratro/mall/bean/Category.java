/*
 * Gson model of the top-level category reply: the list key becomes CategoryData entries, each
 * holding a category id and name as text.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Top-level categories.
 */
public class Category extends BaseBean {
    /**
     * Null when the reply has no list key.
     */
    @SerializedName("list")
    private List<CategoryData> categoryData;

    public List<CategoryData> getCategoryData() {
        return categoryData;
    }

    public static class CategoryData extends BaseBean {
        @SerializedName("cat_id")
        private String catId;
        @SerializedName("cat_name")
        private String catName;

        public String getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }
    }
}
