/*
 * Collects url-encoded form fields in a FormBody.Builder, and build() turns them into the POST
 * request body.
 */
package io.zcg.lib.okhttp.builder;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PostParams {


    private FormBody.Builder formBuilder;


    public PostParams() {
        formBuilder = new FormBody.Builder();
    }


    /**
     * 添加参数
     */
    public void addParam(String paramKey, String paramValue) {
        if (paramKey == null || paramValue == null) {
            throw new RuntimeException("param is not null");
        }
        // Adding the same key twice sends both fields.
        formBuilder.add(paramKey, paramValue);
    }


    public void addCommonParams() {
        // Unlike the other builders, the common fields here are two fixed values, not device info.
        formBuilder.add("platform", "Android");
        formBuilder.add("fromres", "debug");
    }


    public RequestBody build() {
        return formBuilder.build();
    }


}
