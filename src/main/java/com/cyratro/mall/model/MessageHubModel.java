/*
 * Loads the message hub with no arguments, reporting through OnMessageHubListener.
 */
package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnMessageHubListener;

public interface MessageHubModel {

    void loadMessageHub(OnMessageHubListener listener);

}
