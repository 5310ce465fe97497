/*
 * Stand-in for the Alipay client (com.alipay.sdk.app.PayTask), a payment service that can't be
 * had here. pay() answers unpaid (6001, the payer left) unless a test's own call to answerPaid
 * made it pay: then it answers 9000 and, as the payment service does, tells the merchant's
 * server at the order's notify_url that the order was paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: whether the next payments succeed.
     */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * Nothing is shown, whatever showPayLoading says; the real client opens Alipay's own pay
     * screen.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        if (!paid) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
            }
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // Only these two fields are posted, unsigned; a real Alipay notification also
                // carries the amount and a signature.
                out.write(("out_trade_no=" + URLEncoder.encode(fields.get("out_trade_no"), "UTF-8")
                        + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            return "resultStatus={6002};memo={网络连接出错};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }
}
