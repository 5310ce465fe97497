/*
 * Runs the shopping-cart screen: it loads the logged-in user's cart, lists the items with their
 * checked state, a title count and the total price, and lets the user check or uncheck everything,
 * delete checked items or submit checked items as an order. One object serves three callback sets:
 * cart loads, cart changes and order submission. Each successful change triggers a new cart load,
 * and loads also run on resume, on un-hiding, on CartEvent, on pull-to-refresh and when edit mode
 * ends. The item list from the last load is kept as selectAllBox's tag, and all three request
 * kinds share one loading overlay through loadingCount.
 */
package com.cyratro.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.cyratro.mall.R;
import com.cyratro.mall.activity.FillOrderActivity;
import com.cyratro.mall.adapter.CartListAdapter;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.bean.Session;
import com.cyratro.mall.bean.ShoppingCart;
import com.cyratro.mall.event.CartEvent;
import com.cyratro.mall.model.CartModel;
import com.cyratro.mall.model.OrderModel;
import com.cyratro.mall.model.impl.CartModelImpl;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.listener.OnCartListener;
import com.cyratro.mall.model.listener.OnChangeCartListener;
import com.cyratro.mall.model.listener.OnOrderSubmitListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.base.BaseFragment;
import io.zcg.lib.custom.recyclerview.XRecyclerView;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CartFragment extends BaseFragment implements View.OnClickListener, OnCartListener, OnChangeCartListener, OnOrderSubmitListener {

    private View rootView;

    private XRecyclerView cartList;

    /**
     * Null until the first cart reply; pull-to-refresh sets it back to null so the next reply
     * builds a fresh adapter instead of putting the new data into the old one.
     */
    CartListAdapter adapter;

    private TextView titleView;
    private TextView editView;

    /**
     * Its tag holds the item list from the last cart reply, possibly null; a null tag means no
     * reply yet or no list, and then submit, delete and select-all send nothing.
     */
    CheckBox selectAllBox;

    private LinearLayout pricePanel;
    private TextView totalPriceView;
    private TextView payView;
    private TextView deleteView;

    private CartModel cartModel;
    private OrderModel orderModel;

    private RelativeLayout loadingLayout;

    /**
     * JSON of the items last sent for ordering, kept so the submit success callback can pass the
     * same string to FillOrderActivity.
     */
    private String cartJson;

    /**
     * Count of showLoading calls not yet matched by hideLoading; the overlay stays visible while
     * it is above zero.
     */
    private int loadingCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bus registration lasts from onCreate to onDestroy, so CartEvent reloads reach the
        // fragment for as long as it exists.
        EventBus.getDefault().register(this);

        cartModel = new CartModelImpl();
        orderModel = new OrderModelImpl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_cart, null);
        initViews();
        setListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, which also covers the first display after onCreateView.
        loadCart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_view_loading_dialog_layout);
        // Hidden first, then shown again by the showLoading at the end of this method, so the
        // overlay's visibility follows loadingCount from the start.
        loadingLayout.setVisibility(View.GONE);

        editView = (TextView) rootView.findViewById(R.id.tv_cart_edit);

        cartList = (XRecyclerView) rootView.findViewById(R.id.rv_cart_list);

        selectAllBox = (CheckBox) rootView.findViewById(R.id.cb_cart_selectall);

        pricePanel = (LinearLayout) rootView.findViewById(R.id.ll_cart_price_layout);
        titleView = (TextView) rootView.findViewById(R.id.tv_cart_title);
        totalPriceView = (TextView) rootView.findViewById(R.id.tv_cart_totalprice);
        payView = (TextView) rootView.findViewById(R.id.tv_cart_topay);
        deleteView = (TextView) rootView.findViewById(R.id.tv_cart_delete);

        // 去掉 加载item
        cartList.setLoadingMoreEnabled(false);
        cartList.setHasFixedSize(true);


        ImageView emptyView = (ImageView) rootView.findViewById(R.id.iv_view_empty_src);
        emptyView.setImageResource(R.drawable.empty_cart_view);
        cartList.setEmptyView(emptyView);

        // Counts as one pending load. The hideLoading in onCartFinish of the first cart load brings
        // the count back to zero.
        showLoading();
    }

    private void setListeners() {
        editView.setOnClickListener(this);
        payView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        cartList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                adapter = null;
                loadCart();
            }

            @Override
            public void onLoadMore() {
                // nothing todo;
            }
        });

        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds one PostCartData for every item in the last loaded list, checked or not,
                // carrying its cart id and count; three items give a JSON array of three entries.
                List<ShoppingCart.PostCartData> temps = new ArrayList<ShoppingCart.PostCartData>();
                ShoppingCart.PostCartData detail;
                if (selectAllBox.getTag() != null) {
                    for (int i = 0; i < ((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).size(); i++) {
                        detail = new ShoppingCart.PostCartData();
                        detail.setCartId(((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).get(i).getCartId());
                        detail.setCount(((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).get(i).getCount());
                        temps.add(detail);
                    }

                    // The CheckBox has already toggled when this listener runs, so isChecked is
                    // the new state: checked sends change code "0" and unchecked sends "1".
                    if (selectAllBox.isChecked()) {
                        updateCartItems(true, temps);
                    } else {
                        updateCartItems(false, temps);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cart_edit:
                // A non-null tag means onSuccess has run. A refresh drops the adapter until its
                // reply builds a new one, so that is checked too.
                if (selectAllBox.getTag() != null && adapter != null) {
                    // Selected means edit mode is on. Leaving it restores the price panel,
                    // re-enables pull-to-refresh and reloads the cart; entering it shows the
                    // delete button and hides the prices instead.
                    if (editView.isSelected()) {
                        editView.setSelected(false);
                        editView.setText("编辑");
                        adapter.setEditMode(false);
                        deleteView.setVisibility(View.GONE);
                        pricePanel.setVisibility(View.VISIBLE);
                        // 打开下拉刷新
                        cartList.setPullRefreshEnabled(true);

                        loadCart();

                    } else {
                        editView.setSelected(true);
                        editView.setText("完成");
                        adapter.setEditMode(true);
                        deleteView.setVisibility(View.VISIBLE);
                        pricePanel.setVisibility(View.GONE);
                        // 禁用下拉刷新
                        cartList.setPullRefreshEnabled(false);
                    }
                }

                break;
            case R.id.tv_cart_topay:
                submitOrder();
                break;
            case R.id.tv_cart_delete:
                deleteCartItems();
                break;
        }
    }

    /**
     * Collects only checked items as SubmitOrder entries with cart id, goods id and attributes.
     * For a cart of three with two checked, two entries are serialised; with none checked the user
     * gets a toast and no request is sent. cartJson is set before the request so onSuccess can
     * forward it.
     */
    private void submitOrder() {
        if (selectAllBox.getTag() == null) {
            ToastUtil.getInstance().show("购物车暂无商品");
        } else {
            List<ShoppingCart.SubmitOrder> list = new ArrayList<ShoppingCart.SubmitOrder>();
            ShoppingCart.SubmitOrder submitOrder;
            for (int i = 0; i < ((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).size(); i++) {
                if (((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).get(i).isCheck()) {
                    submitOrder = new ShoppingCart.SubmitOrder();
                    submitOrder.setCartId(((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).get(i).getCartId());
                    submitOrder.setGoodsId(((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).get(i).getGoodsId());
                    submitOrder.setGoodsAttr(((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).get(i).getAttr());
                    list.add(submitOrder);
                }
            }
            if (list.size() > 0) {
                cartJson = JsonUtil.getGson().toJson(list);

                orderModel.submitOrder(cartJson, this);
            } else {
                ToastUtil.getInstance().show("暂无选中商品");
            }

        }
    }

    /**
     * Gathers the checked items with their cart id and count and sends them with change code "2";
     * an empty cart or no checked item only shows a toast.
     */
    private void deleteCartItems() {
        if (selectAllBox.getTag() == null) {
            ToastUtil.getInstance().show("购物车暂无商品");
        } else {
            List<ShoppingCart.PostCartData> temps = new ArrayList<ShoppingCart.PostCartData>();
            ShoppingCart.PostCartData detail;
            for (int i = 0; i < ((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).size(); i++) {
                if (((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).get(i).isCheck()) {
                    detail = new ShoppingCart.PostCartData();
                    detail.setCartId(((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).get(i).getCartId());
                    detail.setCount(((List<ShoppingCart.ShoppingCartData>) selectAllBox.getTag()).get(i).getCount());
                    temps.add(detail);
                }
            }

            if (temps.size() > 0) {
                cartModel.changeCartQuantity("2", JsonUtil.getGson().toJson(temps), this);
            } else {
                ToastUtil.getInstance().show("暂无选中商品");
            }
        }
    }

    /**
     * Maps the select-all state to a change code: true sends "0" and false sends "1", each with
     * the full item list as JSON.
     */
    private void updateCartItems(boolean actionFlag, List<ShoppingCart.PostCartData> temps) {
        if (actionFlag) {
            cartModel.changeCartQuantity("0", JsonUtil.getGson().toJson(temps), this);
        } else {
            cartModel.changeCartQuantity("1", JsonUtil.getGson().toJson(temps), this);
        }
    }

    final void loadCart() {
        // Loads nothing when logged out. The list, title and totals then keep whatever they showed
        // before, and the load ends at once, hiding the overlay and the refresh.
        if (Session.isLoggedIn(getActivity())) {
            cartModel.loadCart(this);
        } else {
            onCartFinish();
        }
    }

    /**
     * A fragment shown again through a hide/show transaction gets onHiddenChanged rather than
     * onResume, so the cart reloads here when it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadCart();
        }
    }

    /**
     * Returns true when no item is unchecked, and that includes an empty list: with zero items the
     * loop never runs, so an empty cart shows select-all as checked.
     */
    private boolean allChecked(List<ShoppingCart.ShoppingCartData> listItems) {
        for (int i = 0; i < listItems.size(); i++) {
            if (!listItems.get(i).isCheck()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Posting CartEvent anywhere makes this fragment reload; PostThread runs the handler on the
     * posting thread.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onCartEvent(CartEvent event) {
        loadCart();
    }

    /**
     * Each call makes the overlay visible and adds one to the count, even if the overlay was
     * already showing.
     */
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingCount++;
    }

    public void hideLoading() {
        // The clamp matters because onCartFinish hides with no matching show in onCartStart. Without it,
        // repeated cart loads would drive the count negative. For example, after two loads it
        // would be -1, and the next showLoading would still leave the overlay hidden on the
        // following hide.
        if (loadingCount > 0) {
            loadingCount--;
        }

        // Example: two pending shows give a count of 2; the first hide leaves 1 and the overlay
        // visible, and the second leaves 0 and hides it.
        if (loadingCount < 1) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCartStart() {

    }

    @Override
    public void onSuccess(ShoppingCart cart) {
        // The first reply, or the first after a refresh, creates the adapter in the swipe
        // library's Single mode; later replies replace its items in place.
        if (adapter == null) {
            adapter = new CartListAdapter((BaseActivity) getActivity(), cart.getShoppingCartData());
            adapter.setMode(Attributes.Mode.Single);
            cartList.setAdapter(adapter);
        } else {
            adapter.setCarts(cart.getShoppingCartData());
        }

        // Stores the list, possibly null, as the source that select-all, delete and submit read
        // until the next reply.
        selectAllBox.setTag(cart.getShoppingCartData());

        // The title shows the count only for a non-empty list, so three items give "购物车(3)"; an
        // empty or null list gives the plain title.
        if (cart.getShoppingCartData() != null) {
            if (cart.getShoppingCartData().size() == 0) {
                titleView.setText("购物车");
            } else {
                titleView.setText("购物车" + "(" + cart.getShoppingCartData().size() + ")");
            }
            if (allChecked(cart.getShoppingCartData())) {
                selectAllBox.setChecked(true);
            } else {
                selectAllBox.setChecked(false);
            }
        } else {
            titleView.setText("购物车");
            selectAllBox.setChecked(false);
        }


        // TextUtils.isEmpty treats null and "" alike, and both show ￥0.00; any other server string
        // is shown as given, so "12.50" becomes ￥12.50.
        if (TextUtils.isEmpty(cart.getTotalMoney())) {
            totalPriceView.setText("￥0.00");
        } else {
            totalPriceView.setText("￥" + cart.getTotalMoney());
        }

        // Re-applies the edit state to the adapter, which may be new, so the rows match the edit
        // button after each reload.
        if (editView.isSelected()) {
            adapter.setEditMode(true);
        } else {
            adapter.setEditMode(false);
        }
    }

    @Override
    public void onCartFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onCartFinish() {
        // Ends the pull-to-refresh indicator and removes one pending count from the overlay, also
        // on the logged-out path through loadCart.
        cartList.refreshComplete();
        hideLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with hideLoading in onFinish.
        // Also the fragment's own lifecycle start; a request starts while the fragment is resumed.
        if (isResumed()) {
            showLoading();
        }
    }

    @Override
    public void onSuccess(String type, BaseBean baseBean) {
        // Any successful cart change reloads the cart, so items, checks and total reflect the
        // server's state.
        loadCart();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

    @Override
    public void onSubmitStart() {
        // Paired with hideLoading in onSubmitFinish.
        showLoading();
    }

    @Override
    public void onSuccess(OrderBean.SubmitOrderResult result) {
        // Opens FillOrderActivity with the server's result under "submit_info" and the submitted
        // JSON under "submit_str_cart"; putSerializable requires the result type to be
        // Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("submit_info", result);
        bundle.putString("submit_str_cart", cartJson);
        SwapHandle.startActivity(getActivity(), FillOrderActivity.class, bundle);
    }

    @Override
    public void onSubmitFailure(Request request, Exception e) {
        ToastUtil.getInstance().show("提交商品失败，请重新尝试");
    }

    @Override
    public void onSubmitFinish() {
        hideLoading();
    }
}
