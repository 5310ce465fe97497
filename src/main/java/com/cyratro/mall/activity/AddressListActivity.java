/*
 * Lists the user's delivery addresses in an XRecyclerView with paging and pull-to-refresh turned
 * off, loads them through AddressModel and reloads on every AddressEvent. The launch bundle's
 * "mode" is handed to AddressAdapter. In select mode the screen also checks that the address id it
 * was given is still in the loaded list. The title's plus button opens EditAddressActivity.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.AddressAdapter;
import com.cyratro.mall.bean.Address;
import com.cyratro.mall.bean.CityModel;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.event.AddressEvent;
import com.cyratro.mall.event.FillAddressEvent;
import com.cyratro.mall.model.AddressModel;
import com.cyratro.mall.model.impl.AddressModelImpl;
import com.cyratro.mall.model.listener.OnAddressListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.custom.recyclerview.XRecyclerView;
import io.zcg.lib.swap.SwapHandle;

import okhttp3.Request;

/**
 * 收货地址
 */
public class AddressListActivity extends BaseActivity implements OnAddressListener {
    private final static String TAG = "AddressListActivity";
    private XRecyclerView addressList;
    private AddressModel addressModel;
    private AddressAdapter adapter;
    public final static int MODE_ADD = 1;
    public final static int MODE_EDIT = 2;
    public final static int MODE_DELETE = 3;
    public final static int MODE_SELECT = 4;
    /**
     * Stays 0, matching none of the MODE constants, when no launch bundle is given.
     */
    private int mode = 0;
    private String selectedAddressId = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        registerEventBus();
        setContentView(R.layout.activity_address);
        addressModel = new AddressModelImpl();
        CityModel.getInstance();
        // Without a launch bundle no address is preselected; "address_id" is read only in select
        // mode.
        if (SwapHandle.getBundle(getActivity()) != null) {
            mode = SwapHandle.getBundle(getActivity()).getInt("mode");
            if (mode == MODE_SELECT) {
                selectedAddressId = SwapHandle.getBundle(getActivity()).getString("address_id");
            }
        }
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("收货地址").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        }).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("MODE", 2);
                SwapHandle.startActivity(getActivity(), EditAddressActivity.class, bundle);
            }
        }).setRightIcon(getResources().getDrawable(R.drawable.titlebar_btn_plus));

        addressList = (XRecyclerView) findViewById(R.id.rv_my_adrress);
        ImageView viewEmptySrc = (ImageView) findViewById(R.id.iv_view_empty_src);
        viewEmptySrc.setImageResource(R.drawable.empty_cart_view);
        addressList.setEmptyView(viewEmptySrc);

        addressList.setLoadingMoreEnabled(false);
        addressList.setPullRefreshEnabled(false);

        // 获取当前用户的所有收货地址
        loadAddresses();

    }

    private void loadAddresses() {
        // The loaded list arrives in onSuccess.
        addressModel.loadAddresses("", this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The spinner shows only until the first list has arrived; once an adapter exists,
        // returning to this screen shows none. It is hidden in onRefresh.
        if (adapter == null) {
            showLoading();
        }
    }

    @Override
    public void onSuccess(Address response) {
        // Each load builds a new adapter, so a reload after an AddressEvent replaces the whole
        // list.
        adapter = new AddressAdapter(this, response.getAddressData(), mode);
        addressList.setAdapter(adapter);
        // A matching id means the chosen address is still listed and nothing more happens. If none
        // matches, an empty list included, FillAddressEvent(null) is posted; for example ids "3"
        // and "5" loaded while "7" was selected posts null. A null selectedAddressId matches an
        // address whose id is also null.
        if (mode == MODE_SELECT) {
            for (int i = 0; i < response.getAddressData().size(); i++) {
                if (TextUtils.equals(response.getAddressData()
                                             .get(i)
                                             .getAddressId(), selectedAddressId)) {
                    return;
                }
            }
            // not found
            EventBus.getDefault()
                    .post(new FillAddressEvent(null));
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(Request request, Exception exception) {
    }

    @Override
    public void onRefresh() {
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onAddressEvent(AddressEvent addressEvent) {
        loadAddresses();
    }
}
