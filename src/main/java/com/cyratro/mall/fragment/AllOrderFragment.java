/*
 * Shows all orders, requested with STATUS_ALL, in a pull-to-refresh list that loads more pages on
 * demand. requestOrders sends the current nextPage, with null meaning the first page, and replies
 * come back through the OnOrderListener callbacks. Pull-to-refresh and an OrderEventOne both clear
 * nextPage and the adapter, so the next reply rebuilds the list instead of appending to it.
 */
package com.cyratro.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.AllOrderAdapter;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.event.OrderEventOne;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.listener.OnOrderListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.zcg.lib.base.BaseFragment;
import io.zcg.lib.custom.recyclerview.XRecyclerView;

import okhttp3.Request;

/**
 * 全部订单
 */

public class AllOrderFragment extends BaseFragment implements OnOrderListener {

    private View rootView;
    private XRecyclerView orderList;

    private RelativeLayout loadingLayout;

    private OrderModelImpl orderModel;

    AllOrderAdapter adapter;

    /**
     * Page cursor sent with each request; null means the first page, and onSuccess sets it from
     * the reply while more pages exist.
     */
    String nextPage = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the bus holds this fragment for its
        // whole life and releases it at the end.
        EventBus.getDefault().register(this);

        orderModel = new OrderModelImpl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.viewpager_container, null);
        initViews();
        initData();
        setListeners();
        return rootView;
    }

    private void initViews() {
        orderList = (XRecyclerView) rootView.findViewById(R.id.rv_my_order);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.view_loading_dialog);
    }

    private void initData() {
        // 请求第一页数据

        requestOrders();
    }


    private void setListeners() {
        orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                nextPage = null;
                adapter = null;
                requestOrders();
            }

            @Override
            public void onLoadMore() {

                // 如果有下一页，继续加载
                requestOrders();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * PostThread delivers the event on the thread that posted it; the reset mirrors
     * pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onOrderEvent(OrderEventOne event) {
        nextPage = null;
        adapter = null;
        requestOrders();
    }

    final void requestOrders() {
        orderModel.loadOrders(STATUS_ALL, nextPage, this);
    }


    @Override
    public void onStart(String state) {

    }

    @Override
    public void onSuccess(String state, OrderBean orderBean) {

        // Example: a first reply with 10 orders creates the adapter with those 10; a load-more
        // reply with 10 more appends them, giving 20 rows.
        if (adapter == null) {
            adapter = new AllOrderAdapter(getActivity(), orderBean.getTotal());
            orderList.setAdapter(adapter);
        } else {
            adapter.appendOrders(orderBean.getTotal());
        }

        // When the reply reports no next page, load-more is switched off; otherwise the cursor
        // advances to the reply's next page.
        if (orderBean.getHasNext()) {
            nextPage = orderBean.getNextPage();
            orderList.setLoadingMoreEnabled(true);
        } else {
            orderList.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void onFailure(String state, Request request, Exception e) {

    }

    @Override
    public void onFinish(String state) {
        // Both completions are signalled because one callback ends either a refresh or a load-more
        // request.
        orderList.refreshComplete();
        orderList.loadMoreComplete();

        // The loading view is hidden after each finished request, whichever kind it was.
        loadingLayout.setVisibility(View.GONE);
    }
}
