/*
 * Holds one list row and exposes its tv_test TextView publicly so the adapter can fill it
 * directly.
 */
package com.cyratro.mall.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratro.mall.R;

public class OutOfTimeCouHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public OutOfTimeCouHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.tv_test);

    }

}
