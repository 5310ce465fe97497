package io.zcg.lib.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: activity is the BaseActivity they are attached to.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }
}
