/*
 * Shows a paged, pull-to-refresh list of orders requested with the STATUS_PENDING_DELIVERY state.
 * requestOrders passes the current nextPage to the order model. onSuccess then either builds a new
 * DelOrderAdapter for a first page or appends to the existing one, and it stores the next page
 * token and switches load-more on or off. A pull-to-refresh and an OrderEventThree posted on the
 * EventBus both reset nextPage and the adapter, so the next response starts the list over.
 */
package com.cyratro.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.DelOrderAdapter;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.event.OrderEventThree;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.listener.OnOrderListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.zcg.lib.base.BaseFragment;
import io.zcg.lib.custom.recyclerview.XRecyclerView;

import okhttp3.Request;

/**
 * 已付款
 */
public class DeliverOrderFragment extends BaseFragment implements OnOrderListener {
    /**
     * rootView
     */
    private View rootView;

    private XRecyclerView orderListView;

    private RelativeLayout loadingView;

    private OrderModelImpl orderModel;

    DelOrderAdapter orderAdapter;

    /**
     * Null asks for the first page. It is set from a response only when that response reports more
     * pages.
     */
    String nextPage = null;

    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so order events reach this fragment for
        // its whole lifetime, including before its view exists.
        EventBus.getDefault().register(this);
        orderModel = new OrderModelImpl();
    }

    /**
     * fragment create
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.viewpager_container, null);

        initViews();
        initData();
        initListeners();
        return rootView;
    }

    private void initViews() {
        orderListView = (XRecyclerView) rootView.findViewById(R.id.rv_my_order);
        loadingView = (RelativeLayout) rootView.findViewById(R.id.view_loading_dialog);
    }

    private void initData() {
        requestOrders();
    }

    private void initListeners() {
        orderListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                nextPage = null;
                // Dropping the adapter makes onSuccess build a new one instead of appending, so a
                // refresh replaces the rows rather than adding to them.
                orderAdapter = null;
                requestOrders();
            }

            @Override
            public void onLoadMore() {
                // Reuses the nextPage stored from the last response. Load-more is only enabled
                // after a response that reported more pages.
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
     * del order event
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onOrderEvent(OrderEventThree orderEvent) {
        // The same reset as a pull-to-refresh. It runs on the thread that posted the event
        // (PostThread).
        nextPage = null;
        orderAdapter = null;
        requestOrders();
    }

    final void requestOrders() {
        orderModel.loadOrders(STATUS_PENDING_DELIVERY, nextPage, this);
    }

    @Override
    public void onStart(String state) {

    }

    @Override
    public void onSuccess(String state, OrderBean response) {
        // A null adapter marks a first page: after creation, after a refresh, or after an order
        // event.
        if (orderAdapter == null) {
            orderAdapter = new DelOrderAdapter(getActivity(), response.getTotal());
            orderListView.setAdapter(orderAdapter);
        } else {
            orderAdapter.addOrders(response.getTotal());
        }

        if (response.getHasNext()) {
            nextPage = response.getNextPage();
            orderListView.setLoadingMoreEnabled(true);
        } else {
            // nextPage keeps its previous value here; only the load-more switch changes.
            orderListView.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void onFailure(String state, Request request, Exception e) {

    }

    @Override
    public void onFinish(String state) {
        // Ends both the refresh and the load-more state, whichever one started the request, and
        // hides the loading overlay once the first request finishes.
        orderListView.refreshComplete();
        orderListView.loadMoreComplete();
        loadingView.setVisibility(View.GONE);
    }

}
