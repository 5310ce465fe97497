/*
 * Fetches a random search keyword through OnSearchRandKeyListener.
 */
package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnSearchRandKeyListener;

public interface SearchModel {

    void loadRandomSearchKey(OnSearchRandKeyListener listener);

}
