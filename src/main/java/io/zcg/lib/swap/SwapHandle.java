/*
 * Starts activities from a context, an activity or either kind of fragment. An optional Bundle is
 * put into the Intent under one fixed extra key, and getBundle reads it back in the started
 * activity. Every public overload ends in launchIntent, which calls Context.startActivity.
 */
package io.zcg.lib.swap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SwapHandle {

    /**
     * The sender and getBundle must use this same key, or the bundle cannot be found.
     */
    private static final String BUNDLE_KEY = "KEY_BUNDLE";

    public static void startActivity(Context context, Class<?> cls) {
        launchClass(context, cls);
    }

    public static void startActivity(Context context, Intent intent) {
        launchIntent(context, intent);
    }

    public static void startActivity(Context context, Intent intent, Bundle bundle) {
        if (bundle != null) {
            // The bundle is put into the caller's own Intent, which changes that Intent.
            intent.putExtra(BUNDLE_KEY, bundle);
        }

        launchIntent(context, intent);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        if (bundle == null) {
            launchClass(context, cls);
        } else {
            launchClassWithBundle(context, cls, bundle);
        }
    }

    /**
     * This does the same as the Context overload. Java picks it when the caller's argument is
     * typed as Activity.
     */
    public static void startActivity(Activity context, Class<?> cls, Bundle bundle) {
        if (bundle == null) {
            launchClass(context, cls);
        } else {
            launchClassWithBundle(context, cls, bundle);
        }
    }

    public static void startActivity(Fragment fragment, Class<?> cls, Bundle bundle) {
        if (bundle == null) {
            // The launch goes through the fragment's host activity.
            launchClass(fragment.getActivity(), cls);
        } else {
            launchClassWithBundle(fragment.getActivity(), cls, bundle);
        }
    }

    /**
     * The same logic as above, for the framework Fragment rather than the support one.
     */
    public static void startActivity(android.app.Fragment fragment, Class<?> cls, Bundle bundle) {
        if (bundle == null) {
            launchClass(fragment.getActivity(), cls);
        } else {
            launchClassWithBundle(fragment.getActivity(), cls, bundle);
        }
    }

    private static void launchIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    private static void launchClass(Context context, Class<?> cls) {
        // An explicit Intent that names the target class directly.
        Intent intent = new Intent(context, cls);
        launchIntent(context, intent);
    }

    private static void launchClassWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(BUNDLE_KEY, bundle);
        launchIntent(context, intent);
    }

    public static Bundle getBundle(Activity context) {
        Bundle bundle = null;
        // Returns null when the activity was started without a bundle under this key.
        if (context.getIntent().hasExtra(BUNDLE_KEY)) {
            bundle = context.getIntent().getBundleExtra(BUNDLE_KEY);
        }
        return bundle;
    }


}
