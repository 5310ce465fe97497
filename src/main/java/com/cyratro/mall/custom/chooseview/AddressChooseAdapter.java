/*
 * Feeds a RecyclerView a list of place names, building one address row per item and marking the
 * row whose text equals the stored selected name. createHolder and bindHolder do the work behind
 * the RecyclerView callbacks. The owner calls setSelectedName and then notifyDataSetChanged so the
 * rows redraw their mark.
 */
package com.cyratro.mall.custom.chooseview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyratro.mall.R;

import java.util.List;

public class AddressChooseAdapter extends RecyclerView.Adapter<AddressChooseHolder> {

    private Context context;
    /**
     * May stay null when the one-argument constructor is used; getItemCount then reports zero, so
     * nothing is bound.
     */
    private List<String> items;
    private String selectedName = "";

    public AddressChooseAdapter(Context context) {
        this.context = context;
    }

    public AddressChooseAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AddressChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AddressChooseHolder holder, int position) {
        bindHolder(holder, position);
    }

    public AddressChooseHolder createHolder(ViewGroup parent, int viewType) {

        return new AddressChooseHolder(
                context,
                LayoutInflater.from(context).inflate(
                        R.layout.item_address_choose,
                        parent,
                        false
                )
        );
    }

    public void bindHolder(AddressChooseHolder holder, int position) {
        // The name must be set before updateSelection, because the holder compares the selection
        // against the text it already shows.
        holder.setName(items.get(position));
        holder.updateSelection(selectedName);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
}
