/*
 * Converts a parsed response's retCode into a yes or no for the caller and shows failures as
 * toasts; posting a TokenEvent on the default EventBus lets other listeners react to code 1000.
 */
package com.cyratro.mall.net;

import android.text.TextUtils;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.event.TokenEvent;

import de.greenrobot.event.EventBus;

import io.zcg.lib.util.ToastUtil;

/**
 * Api错误码处理
 */
public class StatusHandle {

    /**
     * Returns true only for code "200"; otherwise shows the server message,
     * and on code "1000" posts a TokenEvent.
     */
    public static boolean checkStatus(BaseBean baseBean) {
        try {
            // TextUtils.isEmpty covers null and empty, and this case returns false silently with
            // no toast.
            if (TextUtils.isEmpty(baseBean.getRetCode())) {
                return false;
            }

            if (!TextUtils.equals(baseBean.getRetCode(), "200")) {
                ToastUtil.getInstance().show(baseBean.getRetMessage() + "");
                if (TextUtils.equals(baseBean.getRetCode(), "1000")) {
                    EventBus.getDefault().post(new TokenEvent(true));
                }
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            // A null baseBean lands here through the NullPointerException from getRetCode, giving
            // the generic network error toast.
            ToastUtil.getInstance().show(R.string.network_error);
        }
        return false;
    }
}
