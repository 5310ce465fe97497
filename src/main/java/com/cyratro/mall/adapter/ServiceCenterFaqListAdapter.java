/*
 * Shows a list of FAQ entries where each row has a question title and an answer that opens or
 * closes when the title is tapped. getView fills a row from the FAQ at its position. The FAQ
 * item's isSelect flag is the shared state: the click listener writes it and each later bind reads
 * it, so a row that scrolls away and is recycled comes back open or closed as it was.
 */
package com.cyratro.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.FAQ;

import io.zcg.lib.base.BaseActivity;

import java.util.List;

public class ServiceCenterFaqListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private BaseActivity activity;

    public ServiceCenterFaqListAdapter(BaseActivity activity, List<FAQ> faqs) {
        this.activity = activity;
        this.faqs = faqs;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Read by getCount and getView and indexed by adapter position; a null list makes getCount
     * return 0, so no row is built.
     */
    List<FAQ> faqs;

    @Override
    public int getCount() {
        return faqs != null ? faqs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // A recycled row keeps whatever text, visibility, selection and listeners it had, so
        // everything below is set again on every bind, not only for new rows.
        v = convertView != null ? convertView : inflater.inflate(R.layout.item_service_center_faq_content, null);
        final TextView titleView = (TextView) v.findViewById(R.id.tv_item_faq_title);
        final TextView descView = (TextView) v.findViewById(R.id.tv_item_faq_desc);
        titleView.setText(faqs.get(position).getTitle());
        // The tag holds this row's position, so the listener finds the right FAQ through the
        // tapped view even after the row is reused.
        titleView.setTag(position);
        descView.setText(faqs.get(position).getDes());
        descView.setOnClickListener(null);
        if (faqs.get(position).isSelect()) {
            titleView.setSelected(true);
            descView.setVisibility(View.VISIBLE);
        } else {
            titleView.setSelected(false);
            descView.setVisibility(View.GONE);
        }
        // Toggles the answer of the tapped question and remembers the state in its FAQ item
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    titleView.setSelected(false);
                    faqs.get((int) v.getTag()).setSelect(false);
                    descView.setVisibility(View.GONE);
                } else {
                    titleView.setSelected(true);
                    faqs.get((int) v.getTag()).setSelect(true);
                    descView.setVisibility(View.VISIBLE);
                }
            }
        });
        return v;
    }
}
