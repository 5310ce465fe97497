/*
 * Shows toasts through one reused Toast object, so a new message replaces the current text instead
 * of queuing another toast. init must be called before getInstance, which returns null until then.
 * The same toast backs all show methods, and cancel hides it.
 */
package io.zcg.lib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static ToastUtil instance;
    /**
     * Static and set by the constructor, so each init call replaces the context used for toasts
     * created after it.
     */
    private static Context appContext;
    private Toast toast;

    private ToastUtil(Context context) {
        appContext = context;
    }

    public static ToastUtil getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new ToastUtil(context);
    }

    public void show(String msg) {
        // The toast is created on the first call; later calls only change its text and duration.
        if (toast == null) {
            toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void showLong(String msg) {
        if (toast == null) {
            toast = Toast.makeText(appContext, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * strId is a string resource id, resolved by Toast against appContext.
     */
    public void show(int strId) {
        if (toast == null) {
            toast = Toast.makeText(appContext, strId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(strId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void showLong(int strId) {
        if (toast == null) {
            toast = Toast.makeText(appContext, strId, Toast.LENGTH_LONG);
        } else {
            toast.setText(strId);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

}
