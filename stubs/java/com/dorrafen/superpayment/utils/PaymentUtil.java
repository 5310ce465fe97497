/*
 * Stand-in for the payment service's front (com.dorrafen.superpayment), which can't be had here:
 * start and stop only mark whether the service runs for the host.
 */
package com.dorrafen.superpayment.utils;

import android.content.Context;

public class PaymentUtil {

    private static boolean running;

    public static void start(Context context) {
        running = true;
    }

    public static void stop(Context context) {
        running = false;
    }

    public static boolean isRunning() {
        return running;
    }
}
