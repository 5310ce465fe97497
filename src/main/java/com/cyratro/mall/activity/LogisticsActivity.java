/*
 * Shows the shipping details of one order item. initView reads the OrderDetailBean from the bundle
 * and asks LogisticModelImpl for logistics by its goods id. onSuccess then fills in the order
 * number, tracking number and carrier, and lists the tracking steps. A failure only shows a
 * network toast.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.LogisticsListAdapter;
import com.cyratro.mall.bean.LogisticBean;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.custom.NoScrollListView;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.model.impl.LogisticModelImpl;
import com.cyratro.mall.model.listener.OnLogisticListener;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LogisticsActivity extends BaseActivity implements OnLogisticListener {

    private TitleBuilder titleBuilder;


    private NoScrollListView listView;
    private LogisticsListAdapter adapter;

    private LogisticModelImpl model;

    private TextView orderText;
    private TextView numberText;
    private TextView carrierText;
    private OrderBean.OrderListBean.OrderDetailBean orderDetail;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logistics);
        model = new LogisticModelImpl();
    }

    @Override
    public void initView() {
        Bundle bundle=SwapHandle.getBundle(this);
        if(bundle!=null)
        {
            // The detail object is read in initView, before loadLogistics needs its goods id.
            orderDetail= (OrderBean.OrderListBean.OrderDetailBean) bundle.getSerializable("orderDatailBean");
        }
        titleBuilder = new TitleBuilder(this)
                .setTitleText("物流详情")
                .setBackClickListener(backListener);
        listView = (NoScrollListView) findViewById(R.id.lv_logistics_list);
        orderText= (TextView) findViewById(R.id.tv_logistic_order);
        numberText= (TextView) findViewById(R.id.tv_logistic_number);
        carrierText= (TextView) findViewById(R.id.tv_logistic_carrier);
        loadLogistics();
    }

    private void loadLogistics()
    {
        // The request is keyed by the item's goods id, and the reply comes back through this
        // activity's listener methods.
        model.loadLogistics(orderDetail.getGoodsId(),this);
    }


    @Override
    public void initListener() {

    }


    private void fillViews(LogisticBean logisticBean)
    {
        orderText.setText(logisticBean.getOrderNum());
        numberText.setText(logisticBean.getShippingNum());
        carrierText.setText(logisticBean.getShippingName());
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_topbar_back:
                    closeActivity();
                    break;
            }
        }
    };

    @Override
    public void onSuccess(LogisticBean logisticBean) {
        List<LogisticBean.ShippingDescEntity> list=new ArrayList<LogisticBean.ShippingDescEntity>();
        // A missing or empty step list is replaced by a single placeholder row, so the list is
        // never blank.
        if(logisticBean.getShippingDesc()==null||logisticBean.getShippingDesc().size()==0)
        {
            list.add(new LogisticBean.ShippingDescEntity("正在通关审核。。。。。。"));
        }else {
            list=logisticBean.getShippingDesc();
        }

        // A new adapter is built for each reply, and the header fields are filled after it.
        adapter = new LogisticsListAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        fillViews(logisticBean);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(Request request, Exception e) {
        // A failure leaves the text views and list as the layout drew them.
        ToastUtil.getInstance().show(R.string.network_error);
    }


}
