package io.zcg.lib.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.zcg.lib.okhttp.builder.FileParams;
import io.zcg.lib.okhttp.builder.PostParams;
import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.okhttp.cookies.CookieHandle;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends every request of the app on OkHttp. onStart runs on the calling thread; onSuccess or
 * onError, then onFinish, run on the main thread.
 */
public class HttpManager {

    /**
     * System property holding a server such as http://127.0.0.1:8080: when it is set, every
     * request goes to that scheme, host and port instead of the one in its URL.
     */
    public static final String SERVER_PROPERTY = "mall.server";

    private static OkHttpClient client;
    private static Handler handler;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .cookieJar(new CookieHandle())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            handler = new Handler(Looper.getMainLooper());
        }
        return client;
    }

    public static void post(String url, PostParams params, DataCallBack callBack) {
        send(url, params.build(), callBack);
    }

    public static void upload(String url, FileParams params, DataCallBack callBack) {
        send(url, params.build(), callBack);
    }

    static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }

    private static void send(String url, RequestBody body, final DataCallBack callBack) {
        final Request request = new Request.Builder().url(resolveUrl(url)).post(body).build();
        OkHttpClient okHttpClient = getClient();
        callBack.onStart();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(request, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final String result = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callBack.onSuccess(result);
                            } catch (Exception e) {
                                callBack.onError(request, e);
                            }
                            callBack.onFinish();
                        }
                    });
                } catch (IOException e) {
                    deliverError(request, e, callBack);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final Request request, final Exception e, final DataCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(request, e);
                callBack.onFinish();
            }
        });
    }
}
