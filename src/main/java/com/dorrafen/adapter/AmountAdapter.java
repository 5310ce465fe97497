/*
 * List adapter that shows each amount string followed by 元 and marks one row through the
 * TextView's selected state. setAmount moves that mark by value and redraws the list.
 */
package com.dorrafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratro.mall.R;

import java.util.List;

/**
 * Amounts in rows; one row is the selected one.
 */
public class AmountAdapter extends BaseAdapter {
    private Context context;
    private List<String> amounts;
    /**
     * A plain index; a position outside the list marks no row at all.
     */
    private int selectedPosition;

    public AmountAdapter(Context context, List<String> amounts, int selectedPosition) {
        this.context = context;
        this.amounts = amounts;
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Selects the row showing this amount; an amount not listed leaves the selection as it is.
     */
    public void setAmount(String amount) {
        // Matched with equals, so the text must match exactly: "50" finds a row holding "50" but
        // not one holding "50.0", and among duplicates the first wins.
        int position = amounts.indexOf(amount);
        if (position >= 0) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int position) {
        return amounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; the text and selected state below are reset for
        // every position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_amount, parent, false);
        }
        TextView amountText = (TextView) convertView.findViewById(R.id.tv_item_amount);
        amountText.setText(amounts.get(position) + "元");
        amountText.setSelected(position == selectedPosition);
        return convertView;
    }
}
