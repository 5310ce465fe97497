/*
 * Two independent loads for the index screen, each answering through its own listener.
 */
package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnIndexCountryListener;
import com.cyratro.mall.model.listener.OnIndexListener;

public interface IndexModel {

    void loadIndexCountries(OnIndexCountryListener listener);

    void loadIndex(OnIndexListener listener);

}
