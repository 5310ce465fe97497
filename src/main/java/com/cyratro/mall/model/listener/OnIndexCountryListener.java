/*
 * Callbacks delivering CountryData: start, success, failure with the request and exception, and
 * finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.CountryData;

import okhttp3.Request;

public interface OnIndexCountryListener {

    void onStart();

    void onSuccess(CountryData countryData);

    void onFailure(Request request, Exception e);

    void onFinish();
}
