/*
 * Holds one address row, a name label and a check icon, and restyles the row to show whether it is
 * the chosen one.
 */
package com.cyratro.mall.custom.chooseview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.mall.R;

public class AddressChooseHolder extends RecyclerView.ViewHolder {

    private TextView nameView;
    private ImageView checkView;

    private Context context;

    public AddressChooseHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        nameView = itemView.findViewById(R.id.tv_item_address_choose_name);
        checkView = itemView.findViewById(R.id.iv_item_address_choose_check);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * Compares against the label's current text, so setName has to run first. On a match the text
     * takes the accent color and the check shows; otherwise the default color is used and the
     * check is removed from layout with GONE.
     */
    public void updateSelection(String selectedName) {

        if (TextUtils.equals(selectedName, nameView.getText())) {
            nameView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            checkView.setVisibility(View.VISIBLE);
        } else {
            nameView.setTextColor(context.getResources().getColor(R.color.font_default_color));
            checkView.setVisibility(View.GONE);
        }
    }
}
