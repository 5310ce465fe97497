/*
 * Callback contract for a request: start, success with the body text, error, and finish.
 */
package io.zcg.lib.okhttp.callback;

import okhttp3.Request;

public interface DataCallBack {

    void onStart();

    void onSuccess(String response) throws Exception;

    void onError(Request request, Exception e);

    void onFinish();

}
