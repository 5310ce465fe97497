/*
 * Maps a reply whose areaGoods key lists areas, each with a name, an image and a list of
 * IndexData.ProductsShow entries. Both levels extend BaseBean, so each can also carry status and
 * paging fields when present.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryData extends BaseBean {

    @SerializedName("areaGoods")
    private List<CountryProducts> areaGoods;

    public List<CountryProducts> getAreaGoods() {
        return areaGoods;
    }

    public void setAreaGoods(List<CountryProducts> areaGoods) {
        this.areaGoods = areaGoods;
    }

    public static class CountryProducts extends BaseBean {
        /**
         * The JSON keys areaName, img and list fill name, image and productsShows.
         */
        @SerializedName("areaName")
        private String name;
        @SerializedName("img")
        private String image;
        @SerializedName("list")
        private List<IndexData.ProductsShow> productsShows;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public List<IndexData.ProductsShow> getProductsShows() {
            return productsShows;
        }

        public void setProductsShows(List<IndexData.ProductsShow> productsShows) {
            this.productsShows = productsShows;
        }
    }
}
