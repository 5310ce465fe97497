package com.dorrafen.base;

import android.support.v4.app.ListFragment;

/**
 * Base of the list fragments: a ListFragment whose rows hold items of type T.
 */
public abstract class BaseListFragment<T> extends ListFragment {
}
