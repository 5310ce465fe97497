/*
 * Lists the evaluation entries of one order in a RecyclerView. initView reads the order from the
 * swap bundle, sets up the title bar, finds the list and immediately asks OrderModelImpl for that
 * order's evaluations. The response arrives in onSuccess, which creates the adapter on the first
 * delivery and appends to it on later ones.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.EvaOrderListAdapter;
import com.cyratro.mall.bean.EvaluateListBean;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.listener.OnOrderListEvaListener;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.LogUtil;

import okhttp3.Request;

public class EvaluateListActivity extends BaseActivity implements OnOrderListEvaListener {
    private RecyclerView recyclerView;
    private OrderModelImpl orderModel;
    private EvaOrderListAdapter adapter;

    /**
     * Order whose evaluations are listed; its id is used for the request, and the whole object is
     * handed to the adapter.
     */
    private OrderBean.OrderListBean order;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluatlist);
        orderModel = new OrderModelImpl();
    }

    @Override
    public void initView() {

        Bundle bundle = SwapHandle.getBundle(this);

        if (bundle != null) {
            // Without the bundle, order stays null and loadEvaluateList has no order id to
            // request.
            order = (OrderBean.OrderListBean) bundle.getSerializable("orderListBean");
        }

        new TitleBuilder(this)
                .setTitleText("订单评论")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeActivity();
                    }
                });

        initRecyclerView();

        // Runs after initRecyclerView, so recyclerView is already set when the response reaches
        // onSuccess.
        loadEvaluateList();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.reclcerview_evalutelist);
    }

    private void loadEvaluateList() {
        orderModel.loadOrderEvaluations(order.getOrderId(), this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onSuccess(EvaluateListBean bean) {
        LogUtil.error("@@@@@@@@", bean.toString());
        // The first response builds the adapter from the bean and the order. Any later response
        // goes to addEvaluations instead of replacing the adapter.
        if (adapter == null) {
            adapter = new EvaOrderListAdapter(EvaluateListActivity.this, bean, order);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addEvaluations(bean);
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {

    }

    @Override
    public void onFinish() {

    }

}
