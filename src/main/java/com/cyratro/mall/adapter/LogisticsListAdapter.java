/*
 * Shows a shipment's tracking steps in a ListView, one step per row, filling each row's station
 * and time text and marking only the first row as selected.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.LogisticBean;

import java.util.List;

/**
 * 物流跟踪信息，最新的在前
 */
public class LogisticsListAdapter extends BaseAdapter {
    private Context context;
    private List<LogisticBean.ShippingDescEntity> steps;

    public LogisticsListAdapter(Context context, List<LogisticBean.ShippingDescEntity> steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        return steps != null ? steps.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are kept without a holder, so both text views are looked up again on
            // every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logistics_step, parent, false);
        }
        // A null accept time is shown as empty text; the station is passed on as it is.
        LogisticBean.ShippingDescEntity step = steps.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_logistics_station)).setText(step.getAcceptStation());
        ((TextView) convertView.findViewById(R.id.tv_item_logistics_time)).setText(step.getAcceptTime() == null ? "" : step.getAcceptTime());
        // Set on every bind, so a recycled view that used to be the first row loses its selected
        // state.
        convertView.setSelected(position == 0);
        return convertView;
    }
}
