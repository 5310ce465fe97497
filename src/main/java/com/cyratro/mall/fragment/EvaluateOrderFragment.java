/*
 * Shows a paged, pull-to-refresh list of orders, requested from the order model with the state
 * string "4". Each request passes the current nextPage token. onSuccess builds a fresh
 * EvaOrderAdapter when none exists, and otherwise appends the returned orders. It then records the
 * next token and turns load-more on only when the response says more pages exist. Pulling to
 * refresh and receiving an OrderEventFive both clear the token and the adapter, so the following
 * response rebuilds the list from its first page.
 */
package com.cyratro.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.EvaOrderAdapter;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.event.OrderEventFive;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.listener.OnOrderListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.zcg.lib.base.BaseFragment;
import io.zcg.lib.custom.recyclerview.XRecyclerView;

import okhttp3.Request;

/**
 * 待评价
 */
public class EvaluateOrderFragment extends BaseFragment implements OnOrderListener {
    /**
     * rootView
     */
    private View rootView;

    private XRecyclerView orderListView;

    private RelativeLayout loadingView;

    private OrderModelImpl orderModel;

    EvaOrderAdapter orderAdapter;

    /**
     * A null token requests the first page. A response overwrites it only when it has a next page.
     */
    String nextPage = null;

    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister call in onDestroy, so OrderEventFive is received from
        // creation until destruction, even while no view exists.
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
                // With no adapter, the next onSuccess creates a new one, which replaces the shown
                // rows instead of extending them.
                orderAdapter = null;
                requestOrders();
            }

            @Override
            public void onLoadMore() {
                // Continues from the token kept from the previous response. The list only offers
                // load-more while the last response had further pages.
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
     * evaluate order event
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onOrderEvent(OrderEventFive orderEvent) {
        // Resets paging exactly as a refresh does. It is delivered on the posting thread
        // (PostThread).
        nextPage = null;
        orderAdapter = null;
        requestOrders();
    }

    final void requestOrders() {
        orderModel.loadOrders("4", nextPage, this);
    }

    @Override
    public void onStart(String state) {

    }

    @Override
    public void onSuccess(String state, OrderBean response) {
        // The adapter is null only for the first page after creation, a refresh or an order event.
        if (orderAdapter == null) {
            orderAdapter = new EvaOrderAdapter(getActivity(), response.getTotal());
            orderListView.setAdapter(orderAdapter);
        } else {
            orderAdapter.addOrders(response.getTotal());
        }

        if (response.getHasNext()) {
            nextPage = response.getNextPage();
            orderListView.setLoadingMoreEnabled(true);
        } else {
            // The stored token is left unchanged; only load-more is switched off.
            orderListView.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void onFailure(String state, Request request, Exception e) {

    }

    @Override
    public void onFinish(String state) {
        // Both the refresh and the load-more states are ended, since either may have started the
        // request. The loading overlay is hidden after the first request finishes.
        orderListView.refreshComplete();
        orderListView.loadMoreComplete();
        loadingView.setVisibility(View.GONE);
    }

}
