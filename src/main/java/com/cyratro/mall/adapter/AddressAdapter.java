/*
 * Binds a list of addresses to RecyclerView rows inflated from item_my_adrress. Every holder gets
 * the context and the mode given at construction, so all rows share one mode. setAddressList swaps
 * in a new list and redraws the rows.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.AddressHolder;
import com.cyratro.mall.bean.Address;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressHolder> {

    private List<Address.AddressData> addressList;
    private Context context;
    private int mode;

    public AddressAdapter(Context context, List<Address.AddressData> addressList, int mode) {
        this.context = context;
        this.addressList = addressList;
        this.mode = mode;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_my_adrress, parent, false);
        return new AddressHolder(convertView, context, mode);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        holder.bind(addressList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return addressList != null ? addressList.size() : 0;
    }

    public void setAddressList(List<Address.AddressData> addressList) {
        this.addressList = addressList;
        // notifyDataSetChanged rebinds every visible row, because no single changed item is known.
        notifyDataSetChanged();
    }

}
