/*
 * Row holder for one saved address. bind fills in the name, phone and area-prefixed address and
 * hooks one shared click listener to the row, the default marker and the delete icon. Depending on
 * mode, a row tap either posts the address through EventBus or opens the edit screen. The marker
 * and the icon start requests on AddressModelImpl with this holder as their listener. The
 * callbacks then show the server message and post an AddressEvent on success, or put the marker
 * back on failure.
 */
package com.cyratro.mall.adapter.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.AddressListActivity;
import com.cyratro.mall.activity.EditAddressActivity;
import com.cyratro.mall.bean.Address;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.CityModel;
import com.cyratro.mall.event.AddressEvent;
import com.cyratro.mall.event.FillAddressEvent;
import com.cyratro.mall.model.impl.AddressModelImpl;
import com.cyratro.mall.model.listener.OnUpdateAddressListener;

import de.greenrobot.event.EventBus;

import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

public class AddressHolder extends RecyclerView.ViewHolder implements OnUpdateAddressListener {
    Context context;
    AddressModelImpl addressModel;
    TextView selectedView;
    ImageView deleteView;
    Address.AddressData addressData;
    /**
     * Compared against 3 and AddressListActivity.MODE_SELECT to choose between picking and editing
     * when the row is tapped.
     */
    int mode;
    private RelativeLayout itemLayout;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private RelativeLayout selectLayout;

    public AddressHolder(View v, Context context, int mode) {
        super(v);
        this.mode = mode;
        this.context = context;
        itemLayout = (RelativeLayout) v.findViewById(R.id.rl_item_address);
        nameView = (TextView) v.findViewById(R.id.tv_item_name);
        phoneView = (TextView) v.findViewById(R.id.tv_item_phone);
        addressView = (TextView) v.findViewById(R.id.tv_item_address_des);
        selectLayout = (RelativeLayout) v.findViewById(R.id.rl_itme_address_select);
        selectedView = (TextView) v.findViewById(R.id.tv_item_address_selected);
        deleteView = (ImageView) v.findViewById(R.id.iv_item_address_delete);
        addressModel = new AddressModelImpl();
    }

    /**
     * Reads addressData, so bind must run before any of these views can be tapped.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item_address:
                    // Mode 3 and MODE_SELECT pick an address for the caller instead of editing it
                    if (mode == 3 || mode == AddressListActivity.MODE_SELECT) {
                        EventBus.getDefault().post(new FillAddressEvent(addressData));
                    } else {
                        Bundle bundle = new Bundle();
                        // The edit screen gets MODE 1 together with the serialized address.
                        bundle.putInt("MODE", 1);
                        bundle.putSerializable("address", addressData);
                        SwapHandle.startActivity(context, EditAddressActivity.class, bundle);
                    }
                    break;
                case R.id.tv_item_address_selected:
                    // Tapping a marker that is already set sends no request and only makes it
                    // unclickable; the next bind makes it clickable again, since setting an
                    // OnClickListener on a view turns clickable back on.
                    if (selectedView.isSelected()) {
                        selectedView.setClickable(false);
                    } else {
                        // The marker is set before the reply comes back; if the request fails,
                        // onFailure sets it again from addressData.
                        selectedView.setSelected(true);
                        addressModel.deleteAddress(addressData.getAddressId(), AddressHolder.this);
                    }
                    break;
                case R.id.iv_item_address_delete:
                    // While this address's marker is set, the icon only turns unclickable;
                    // otherwise it sends setDefaultAddress for this address.
                    if (selectedView.isSelected()) {
                        deleteView.setClickable(false);
                    } else {
                        addressModel.setDefaultAddress(addressData, AddressHolder.this);
                    }
                    break;
            }
        }
    };

    public void bind(Address.AddressData addressData) {
        this.addressData = addressData;
        // The area name is built from the province, city and district values and put in front of
        // the street address.
        String areaName = CityModel.getInstance().getAreaName(addressData.getProvince(), addressData.getCity(), addressData.getDistrict());
        addressView.setText(areaName + addressData.getAddress());
        nameView.setText(addressData.getName());
        phoneView.setText(addressData.getPhone());
        // getIsDefault must not be null here; the value "1" marks the default address.
        if (addressData.getIsDefault().equals("1")) {
            selectedView.setSelected(true);
        } else {
            selectedView.setSelected(false);
        }
        selectedView.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
        itemLayout.setOnClickListener(clickListener);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        // Only a successful request shows the server message and posts an AddressEvent.
        ToastUtil.getInstance().show(baseBean.getRetMessage());
        EventBus.getDefault().post(new AddressEvent());
    }

    @Override
    public void onFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
        // A default marker set before a failed request goes back to the address's own state.
        selectedView.setSelected(TextUtils.equals(addressData.getIsDefault(), "1"));
    }

    @Override
    public void onFinish() {

    }
}
