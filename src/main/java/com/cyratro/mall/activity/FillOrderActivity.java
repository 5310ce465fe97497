/*
 * Shows an order preview handed in by the previous screen and turns it into a real order. The
 * preview object and a cart string are both read from the bundle that SwapHandle returns. The
 * preview fills the item list, the price lines and the address block. Its address data is the one
 * piece of state that the click handler, showAddress and the event handler all read and write.
 * Submitting needs an address; it then sends the cart string and the address id to OrderModelImpl,
 * whose callbacks toggle the loading view and either open the payment screen or show a toast.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.OrderListAdapter;
import com.cyratro.mall.bean.Address;
import com.cyratro.mall.bean.CityModel;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.custom.NoScrollListView;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.event.FillAddressEvent;
import com.cyratro.mall.model.OrderModel;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.listener.OnOrderCreateListener;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

/**
 * 填写订单 Activity
 */
public class FillOrderActivity extends BaseActivity implements View.OnClickListener, OnOrderCreateListener {

    private TitleBuilder titleBuilder;

    private NoScrollListView listView;    // 购物车列表
    private TextView chooseAddressView;         // 选择地址
    private TextView submitView;                // 提交按钮

    private RelativeLayout addressLayout;       // 地址显示
    private TextView nameView;
    private TextView phoneView;
    private TextView defaultView;
    private TextView addressView;

    private TextView shopPriceView;         // 商品金额
    private TextView shipPriceView;         // 邮费
    private TextView taxPriceView;          // 税费
    private TextView discountView;          // 优惠
    private TextView totalPriceView;        // 总价
    private EditText remarkEdit;
    private TextView totalView;

    private OrderListAdapter adapter;
    /**
     * Preview read under submit_info. initView reads it at once, so it must be present. A null
     * address inside it means no address has been chosen yet.
     */
    private OrderBean.SubmitOrderResult submitResult;
    private OrderModel orderModel;

    /**
     * Defaults to the empty string when the bundle has no entry, and is passed unchanged to
     * createOrder.
     */
    private String cartJson;    // 提交的购物车字符串

    /**
     * This is set up by a field initializer, so it exists before initView hands it to the title
     * builder. Only the back icon's id closes the screen.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_topbar_back:
                    FillOrderActivity.this.closeActivity();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Registered before anything else, so onFillAddressEvent gets FillAddressEvent posts while
        // this screen is alive.
        registerEventBus();
        setContentView(R.layout.activity_fillorder);
        // 初始化城市数据
        CityModel.getInstance();
        submitResult = (OrderBean.SubmitOrderResult) SwapHandle.getBundle(getActivity()).getSerializable("submit_info");
        cartJson = SwapHandle.getBundle(getActivity()).getString("submit_str_cart", "");
    }

    @Override
    public void initView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText("填写订单")
                .setBackClickListener(backClickListener);

        listView = (NoScrollListView) findViewById(R.id.lv_fillorder_olist);
        chooseAddressView = (TextView) findViewById(R.id.tv_fillorder_choose_address);
        submitView = (TextView) findViewById(R.id.tv_fillorder_submit);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_fillorder_address_layout);
        nameView = (TextView) findViewById(R.id.tv_item_name);
        phoneView = (TextView) findViewById(R.id.tv_item_phone);
        defaultView = (TextView) findViewById(R.id.tv_item_isdefault);
        addressView = (TextView) findViewById(R.id.tv_item_address);

        shopPriceView = (TextView) findViewById(R.id.tv_fillorder_shopprice);
        shipPriceView = (TextView) findViewById(R.id.tv_fillorder_shipprice);
        taxPriceView = (TextView) findViewById(R.id.tv_fillorder_taxprice);
        discountView = (TextView) findViewById(R.id.tv_fillorder_discont);
        totalPriceView = (TextView) findViewById(R.id.tv_fillorder_totalprice);

        remarkEdit = (EditText) findViewById(R.id.ed_fillorder_remark);

        totalView = (TextView) findViewById(R.id.tv_fillorder_total);

        // With no address, these views are left as the layout sets them. showAddress is what hides
        // the choose prompt and shows the address block.
        if (submitResult.getAddressData() != null) {
            showAddress();
        }

        adapter = new OrderListAdapter(getActivity(), submitResult.getCusShopList());
        listView.setAdapter(adapter);

        // Each amount is shown as the preview gives it, with a ￥ prefix. For example, a shop money
        // of 12.5 shows as ￥12.5. The order money is used twice, once here and once in the bottom
        // total.
        shopPriceView.setText("￥" + submitResult.getShopMoney());
        shipPriceView.setText("￥" + submitResult.getShipMoney());
        taxPriceView.setText("￥" + submitResult.getRate());
        discountView.setText("￥" + submitResult.getDiscont());
        totalPriceView.setText("￥" + submitResult.getOrderMoney());
        totalView.setText("订单总价 : ￥" + submitResult.getOrderMoney());

        // The model is only used when the order is submitted.
        orderModel = new OrderModelImpl();
    }

    @Override
    public void initListener() {
        addressLayout.setOnClickListener(this);
        chooseAddressView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fillorder_choose_address:      // 选择地址
                Bundle bundle = new Bundle();
                // AddressListActivity reads "mode". This screen passes 3 when no address is chosen
                // yet, and MODE_SELECT plus the current address_id when the shown address is
                // tapped.
                bundle.putInt("mode", 3);
                SwapHandle.startActivity(getActivity(), AddressListActivity.class, bundle);
                break;
            case R.id.rl_fillorder_address_layout:      // 地址栏
                Bundle bundle1 = new Bundle();
                bundle1.putInt("mode", AddressListActivity.MODE_SELECT);
                // This relies on the address being set. showAddress is what makes this layout
                // visible, and a null event hides it again.
                bundle1.putString("address_id", submitResult.getAddressData().getAddressId());
                SwapHandle.startActivity(getActivity(), AddressListActivity.class, bundle1);
                break;
            case R.id.tv_fillorder_submit:              // 提交按钮
                // Without this guard, getAddressId would be read from a null address.
                if (submitResult.getAddressData() == null) {
                    ToastUtil.getInstance().show("请选择地址");
                    return;
                }
                // The result comes back through onStart, onSuccess, onFailure and onFinish below,
                // with this activity as the listener.
                orderModel.createOrder(cartJson, submitResult.getAddressData().getAddressId(), this);
                break;
        }
    }

    /**
     * The caller must have set a non-null address on submitResult first.
     */
    private void showAddress() {
        Address.AddressData addressData = submitResult.getAddressData();
        addressLayout.setVisibility(View.VISIBLE);
        chooseAddressView.setVisibility(View.GONE);
        nameView.setText("" + addressData.getName());
        phoneView.setText(""+addressData.getPhone());
        // Only the exact text "1" shows the default tag; null or any other value hides it.
        if (TextUtils.equals("1", addressData.getIsDefault())) {
            defaultView.setVisibility(View.VISIBLE);
        } else {
            defaultView.setVisibility(View.GONE);
        }
        // The province, city and district values are turned into one area name, and the detail
        // address is appended to it directly.
        String addr = CityModel.getInstance().getAreaName(addressData.getProvince(), addressData.getCity(), addressData.getDistrict());
        addressView.setText(addr + addressData.getAddress());
    }

    // 监听地址变化
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onFillAddressEvent(FillAddressEvent event) {
        // Clearing the stored address makes a later submit stop at the address toast.
        if (event.getAddressData() == null) {
            submitResult.setAddressData(null);
            addressLayout.setVisibility(View.GONE);
            chooseAddressView.setVisibility(View.VISIBLE);
        } else {
            refreshView();
            // The new address is stored before showAddress runs, because showAddress reads it from
            // submitResult.
            submitResult.setAddressData(event.getAddressData());
            showAddress();
        }
    }

    // 创建订单开始
    @Override
    public void onStart() {
        super.onStart();
        // This is paired with hideLoading in onFinish.
        showLoading();
    }

    @Override
    public void onSuccess(OrderBean.CusOrderInfo orderInfo) {         // 订单创建成功 发起支付
        // The created order is passed on as a Serializable under pay_info.
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_info", orderInfo);
        SwapHandle.startActivity(getActivity(), PayOrderActivity.class, bundle);
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Every failure shows the same message, whatever the exception.
        ToastUtil.getInstance().show("商品异常，请重新选择商品购买");
    }

    // 创建订单结束
    @Override
    public void onFinish() {
        hideLoading();
    }
}
