/*
 * Forwards ActionHandler's start and stop to PaymentUtil.start and PaymentUtil.stop, using the
 * Context given at construction.
 */
package com.dorrafen.action;

import android.content.Context;

import com.dorrafen.superpayment.utils.PaymentUtil;

public class AppActions implements ActionHandler {


    private Context context;
    public AppActions(Context context){
        this.context=context;
    }
    @Override
    public void start() {
        PaymentUtil.start(context);
    }

    @Override
    public void stop() {

        PaymentUtil.stop(context);
    }
}
