/*
 * Shows a paged, pull-to-refresh list of orders in the pending-payment status. Each request goes
 * through OrderModelImpl.loadOrders with the nextPage cursor, and onSuccess either builds a new
 * PayOrderAdapter or appends to the current one. A null adapter is the signal to start a fresh
 * list, so pull-to-refresh and an OrderEventTwo post both clear adapter and nextPage before
 * reloading. onFinish stops the list's indicators and hides the loading overlay.
 */
package com.cyratro.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.PayOrderAdapter;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.event.OrderEventTwo;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.listener.OnOrderListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.zcg.lib.base.BaseFragment;
import io.zcg.lib.custom.recyclerview.XRecyclerView;

import okhttp3.Request;

public class PaymentOrderFragment extends BaseFragment implements OnOrderListener{
   private View rootView;
   private XRecyclerView orderList;
   private RelativeLayout loadingLayout;
   private OrderModelImpl orderModel;
   PayOrderAdapter adapter;
   /**
    * Cursor for the next request; null asks for the first page, and onSuccess replaces it with the
    * server's next-page value.
    */
   String nextPage = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    orderModel = new OrderModelImpl();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = LayoutInflater.from(getActivity()).inflate(R.layout.viewpager_container,null);
    initViews();
    initData();
    initListeners();
    return rootView;
  }

  private void initViews(){
    orderList = (XRecyclerView) rootView.findViewById(R.id.rv_my_order);
    loadingLayout = (RelativeLayout) rootView.findViewById(R.id.view_loading_dialog);
  }

  private void initData(){
    // The first load runs with nextPage still null, so it fetches the first page.
    loadOrders();
  }

  private void initListeners(){
    orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        nextPage = null;
        // Dropping the adapter makes the next onSuccess install a new one, so refreshed results
        // replace the list instead of being appended.
        adapter = null;
        loadOrders();
      }

      @Override
      public void onLoadMore() {
        loadOrders();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.PostThread)
  public void onOrderEvent(OrderEventTwo orderEvent){
    // Resets the same way as a pull-to-refresh, so any OrderEventTwo post reloads the first page.
    nextPage = null;
    adapter = null;
    loadOrders();
  }

  final void loadOrders(){
      orderModel.loadOrders(STATUS_PENDING_PAYMENT, nextPage,this);
  }

  @Override
  public void onStart(String state) {
  }

  @Override
  public void onSuccess(String state, OrderBean orderBean) {
      if(null==adapter){
          adapter = new PayOrderAdapter(getActivity(),orderBean.getTotal());
          orderList.setAdapter(adapter);
      }else {
          adapter.appendOrders(orderBean.getTotal());
      }

      // When there is no next page, nextPage keeps its old value, but load-more is turned off so
      // onLoadMore will not request it.
      if(orderBean.getHasNext()){
          nextPage = orderBean.getNextPage();
          orderList.setLoadingMoreEnabled(true);
      }else{
          orderList.setLoadingMoreEnabled(false);
      }
  }

  @Override
  public void onFailure(String state, Request request, Exception e) {

  }

  @Override
  public void onFinish(String state) {
    // Both indicators are cleared because either a refresh or a load-more may have started this
    // request.
    orderList.refreshComplete();
    orderList.loadMoreComplete();
    loadingLayout.setVisibility(View.GONE);
  }
}
