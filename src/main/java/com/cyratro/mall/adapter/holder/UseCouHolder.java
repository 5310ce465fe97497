/*
 * Keeps a coupon row's single TextView in a public field, looked up once when the holder is
 * created.
 */
package com.cyratro.mall.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratro.mall.R;

public class UseCouHolder extends RecyclerView.ViewHolder {
    public  TextView testText;
    public UseCouHolder(View itemView) {
        super(itemView);
        testText = (TextView)itemView.findViewById(R.id.tv_test);
    }
}
