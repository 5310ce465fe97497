/*
 * Holds a coupon row's one TextView in a public field, so the code that binds the row sets its
 * text directly.
 */
package com.cyratro.mall.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratro.mall.R;

public class UnUseCouHolder extends RecyclerView.ViewHolder {
    public  TextView testText;
    public UnUseCouHolder(View itemView) {
            super(itemView);
           testText = (TextView)itemView.findViewById(R.id.tv_test);
    }
}
