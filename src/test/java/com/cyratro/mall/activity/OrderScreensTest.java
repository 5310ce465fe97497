/*
 * Robolectric tests for product details, cart adding, order filling and payment, receiving,
 * evaluating, tracking, collections and after-sale requests. They mix screen taps with direct
 * model calls through Calls, which hands out a listener and then blocks until a named callback
 * arrives so its arguments can be read. PayTask.answerPaid sets whether a payment succeeds, and
 * the @After method resets it so a paid answer never carries into the next test. The helpers
 * addToCart, product, fragmentList and orders open product screens, add through the attribute
 * chooser, find an order tab's list and load orders of a type.
 */
package com.cyratro.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyratro.mall.R;
import com.cyratro.mall.bean.LogisticBean;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.bean.ShoppingCart;
import com.cyratro.mall.custom.ProductDetailsChooseView;
import com.cyratro.mall.fragment.ReceiverOrderFragment;
import com.cyratro.mall.model.impl.CartModelImpl;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.impl.ProductsModelImpl;
import com.cyratro.mall.model.listener.OnCartListener;
import com.cyratro.mall.model.listener.OnEditCollectionListener;
import com.cyratro.mall.model.listener.OnOrderListener;
import com.cyratro.mall.testing.Calls;
import com.cyratro.mall.testing.ScreenTest;

import io.zcg.autoscrollviewpager.AutoScrollViewPager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderScreensTest extends ScreenTest {

    @After
    public void unpaid() {
        // Resets the payment answer to unpaid after every test, since one test sets it to paid.
        PayTask.answerPaid(false);
    }

    @Test
    public void productsGoToTheCartWithTheirChosenAttributesOrNone() {
        loginAs("13600000001");
        addToCart("1", "100ml");
        // Product 5 takes two attribute values; both are picked in the chooser before adding.
        addToCart("5", "2段", "两罐装");
        ProductDetailsActivity plain = product("4");
        // Product 4 has no choose row, so add-to-cart adds straight away without opening the
        // chooser.
        until(() -> plain.findViewById(R.id.rl_productdetails_choose).getVisibility() == View.GONE);
        click(plain, R.id.tv_productdetails_addtocart);
        until(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        Calls<OnCartListener> cart = Calls.of(OnCartListener.class);
        new CartModelImpl().loadCart(cart.listener);
        // Waits for onCartFinish, then takes the first argument of the recorded onSuccess call as
        // the cart.
        List<ShoppingCart.ShoppingCartData> lines = cart.await("onCartFinish").<ShoppingCart>arg("onSuccess", 0).getShoppingCartData();
        assertEquals(3, lines.size());
        assertEquals("100ml", lines.get(0).getAttr());
        // A line keeps its chosen values joined with a space, in the order they were picked.
        assertEquals("2段 两罐装", lines.get(1).getAttr());
        assertEquals("4", lines.get(2).getGoodsId());
        // The attribute-free product sits last, with a count of 1.
        assertEquals("1", lines.get(2).getCount());
    }

    /**
     * Taps add-to-cart with nothing chosen, which opens the chooser, picks the values there and
     * adds.
     */
    private void addToCart(String productId, String... values) {
        ProductDetailsActivity details = product(productId);
        click(details, R.id.tv_productdetails_addtocart);
        // Waits until the newest dialog is the attribute chooser and is showing, since tapping
        // before then finds no values.
        until(() -> ShadowDialog.getLatestDialog() instanceof ProductDetailsChooseView && ShadowDialog.getLatestDialog().isShowing());
        Dialog chooser = ShadowDialog.getLatestDialog();
        for (String value : values) {
            clickText(chooser.getWindow().getDecorView(), value);
        }
        chooser.findViewById(R.id.tv_custom_dialog_addtocart).performClick();
        until(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast record so the next wait for the same success text cannot match this
        // add's toast.
        ShadowToast.reset();
    }

    /**
     * Opens product details for the given id and waits until the title loads, so callers act on a
     * filled screen.
     */
    private ProductDetailsActivity product(String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", productId);
        ProductDetailsActivity details = start(ProductDetailsActivity.class, bundle);
        until(() -> ((TextView) details.findViewById(R.id.tv_productdetails_title)).length() > 0);
        return details;
    }

    @Test
    public void orderIsFilledSubmittedAndItsPaymentAnsweredUnpaid() throws Exception {
        loginAs("13600000002");
        ProductDetailsActivity details = product("9");
        // Buying now goes straight to the fill-order screen.
        click(details, R.id.tv_productdetails_buy);
        FillOrderActivity fill = next(details, FillOrderActivity.class);
        click(fill, R.id.tv_fillorder_submit);
        // Submitting before any address is chosen is refused with a toast.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        addAddress("王五", "长安街9号");
        click(fill, R.id.tv_fillorder_choose_address);
        AddressListActivity choose = next(fill, AddressListActivity.class);
        until(() -> ((RecyclerView) choose.findViewById(R.id.rv_my_adrress)).findViewHolderForAdapterPosition(0) != null);
        ((RecyclerView) choose.findViewById(R.id.rv_my_adrress)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.rl_item_address).performClick();
        assertTrue(((TextView) fill.findViewById(R.id.tv_item_address)).getText().toString().endsWith("长安街9号"));

        click(fill, R.id.tv_fillorder_submit);
        // Submitting creates the order on the server and only then opens the payment screen, so
        // the started activity is polled for.
        until(() -> shadowOf(fill).peekNextStartedActivity() != null);
        PayOrderActivity pay = next(fill, PayOrderActivity.class);
        // The payment screen shows the order sum as ￥200.30.
        assertEquals("￥200.30", ((TextView) pay.findViewById(R.id.tv_payment_sum)).getText().toString());
        until(() -> {
            // The pay button is tapped again on every poll until the failure toast appears, since
            // the answer arrives asynchronously.
            pay.findViewById(R.id.btn_payorder_submit).performClick();
            return "支付失败".equals(ShadowToast.getTextOfLatestToast());
        });
        // A failed payment starts no further screen.
        assertTrue(shadowOf(pay).peekNextStartedActivity() == null);

        Calls<OnOrderListener> toPay = Calls.of(OnOrderListener.class);
        new OrderModelImpl().loadOrders("1", "", toPay.listener);
        // Waits for the finishing callback and takes the second argument of onSuccess as the
        // orders; the one order has status "0".
        OrderBean orders = toPay.awaitFinish().arg("onSuccess", 1);
        assertEquals(1, orders.getTotal().size());
        assertEquals("0", orders.getTotal().get(0).getOrderStatus());
        // A discount is taken off the order's amount.
        orders.getTotal().get(0).setDiscount("100");
        Bundle order = new Bundle();
        order.putSerializable("orderListBean", orders.getTotal().get(0));
        OrderDetailActivity detail = start(OrderDetailActivity.class, order);
        // With 100 taken off, 200.30 becomes 100.3, shown without a trailing zero.
        assertEquals("￥100.3", ((TextView) detail.findViewById(R.id.tv_order_detail_total)).getText().toString());
    }

    @Test
    public void paidOrderIsConfirmedEvaluatedAndTracked() throws Exception {
        loginAs("13600000003");
        addAddress("赵六", "和平路6号");
        // The order helper returns the order info that the payment screen expects under the
        // pay_info extra.
        OrderBean.CusOrderInfo info = order("[{\"cart_id\":\"0\",\"goods_id\":\"9\",\"goods_attr\":\"\"}]");

        PayTask.answerPaid(true);
        Bundle payInfo = new Bundle();
        payInfo.putSerializable("pay_info", info);
        PayOrderActivity pay = start(PayOrderActivity.class, payInfo);
        until(() -> {
            // Retries the pay button until the success toast appears.
            pay.findViewById(R.id.btn_payorder_submit).performClick();
            return "支付成功".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The test server ships the order so it shows up among the orders to receive.
        assertTrue(server.getShop().shipOrder(info.getCusOrderNum()));

        Bundle tab = new Bundle();
        // Opens the orders list at tab index 3; fragmentList then finds the
        // ReceiverOrderFragment's list.
        tab.putInt("index", 3);
        OrdersListActivity orders = start(OrdersListActivity.class, tab);
        RecyclerView toReceive = fragmentList(orders, ReceiverOrderFragment.class);
        until(() -> toReceive.findViewHolderForAdapterPosition(0) != null);
        toReceive.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_first).performClick();
        // Tapping the row's first action opens a confirmation that is accepted by its button text.
        clickText(orders.getWindow().getDecorView(), "确认");
        until(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(TradeSuccessActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        // The received order is loaded as type "4", and that list is empty once the order has been
        // evaluated.
        OrderBean.OrderListBean received = orders("4").get(0);
        Bundle order = new Bundle();
        order.putSerializable("orderListBean", received);
        EvaluateListActivity toEvaluate = start(EvaluateListActivity.class, order);
        RecyclerView goods = toEvaluate.findViewById(R.id.reclcerview_evalutelist);
        until(() -> goods.findViewHolderForAdapterPosition(0) != null);
        tap(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_goods_evaluate));
        EvaluateActivity evaluate = next(toEvaluate, EvaluateActivity.class);
        click(evaluate, R.id.tv_evaluate_ensure);
        // An empty comment is refused with a toast before anything is sent.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        type(evaluate, R.id.edt_evalute_comment, "鱼油很新鲜，包装完好。");
        click(evaluate, R.id.tv_evaluate_ensure);
        until(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(orders("4").isEmpty());

        // The parcel list opens with the same order bundle and reuses the evaluate list's
        // RecyclerView id.
        LogisticsListActivity parcels = start(LogisticsListActivity.class, order);
        RecyclerView parcelList = parcels.findViewById(R.id.reclcerview_evalutelist);
        until(() -> parcelList.findViewHolderForAdapterPosition(0) != null);
        tap(parcelList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_goods_evaluate));
        LogisticsActivity tracking = next(parcels, LogisticsActivity.class);
        ListView steps = tracking.findViewById(R.id.lv_logistics_list);
        until(() -> steps.getAdapter() != null);
        assertEquals(info.getCusOrderNum(), ((TextView) tracking.findViewById(R.id.tv_logistic_order)).getText().toString());
        // The tracking screen shows the order number and the server's first logistics step.
        assertEquals("已签收，感谢使用", ((LogisticBean.ShippingDescEntity) steps.getAdapter().getItem(0)).getAcceptStation());
    }

    @Test
    public void detailsOpenPhotosCommentsAndShare() throws Exception {
        Bundle missing = new Bundle();
        missing.putString("id", "99");
        ProductDetailsActivity unknown = start(ProductDetailsActivity.class, missing);
        click(unknown, R.id.iv_topbar_right);
        // For an unknown product id nothing loads, so the share button starts nothing.
        assertTrue(shadowOf(unknown).peekNextStartedActivity() == null);

        ProductDetailsActivity details = product("1");
        assertEquals("￥ 199.00", ((TextView) details.findViewById(R.id.tv_productdetails_price)).getText().toString());
        // Product 1 shows its price and a comment count of 2.
        assertEquals("用户评论(2)", ((TextView) details.findViewById(R.id.tv_productdetails_comment_num)).getText().toString());

        AutoScrollViewPager banner = details.findViewById(R.id.rpv_productdetails_banner);
        until(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        ShowPhotosActivity photos = next(details, ShowPhotosActivity.class);
        // Tapping the first banner image opens the photo viewer at 1 of 3.
        assertEquals("1/3", ((TextView) photos.findViewById(R.id.tv_showphotos_num)).getText().toString());

        click(details, R.id.tv_productdetails_comment_intent);
        CommentListActivity comments = next(details, CommentListActivity.class);
        RecyclerView list = comments.findViewById(R.id.rv_commentlist_content);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Eleven comments come in two pages; each pull to refresh ends, so the next one loads again.
        Bundle milk = new Bundle();
        milk.putString("id", "5");
        RecyclerView paged = start(CommentListActivity.class, milk).findViewById(R.id.rv_commentlist_content);
        // The first page shows 10 of the eleven comments.
        until(() -> paged.getAdapter() != null && paged.getAdapter().getItemCount() == 10);
        for (int i = 0; i < 2; i++) {
            RecyclerView.Adapter<?> before = paged.getAdapter();
            pull(paged);
            until(() -> paged.getAdapter() != before);
        }

        click(details, R.id.iv_topbar_right);
        Intent share = shadowOf(details).getNextStartedActivity();
        // Sharing starts a chooser that wraps the send intent, and its text carries the product's
        // goods/1 path.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("goods/1"));
    }

    @Test
    public void collectedProductsGoToTheCartAndAreDeletedFromEveryPage() {
        loginAs("13600000004");
        for (int id = 1; id <= 10; id++) {
            Calls<OnEditCollectionListener> collected = Calls.of(OnEditCollectionListener.class);
            // Collects products 1 to 10 through the model, waiting for each edit before the next.
            new ProductsModelImpl().setProductCollected(String.valueOf(id), true, collected.listener);
            collected.await("onEditFinish");
        }
        ProductDetailsActivity details = product("12");
        click(details, R.id.rl_productdetails_like_layout);
        until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting product 12 from its screen marks the like icon selected, giving eleven
        // collected products.
        assertTrue(details.findViewById(R.id.iv_productdetails_like).isSelected());

        CollectionActivity collection = start(CollectionActivity.class, null);
        RecyclerView list = collection.findViewById(R.id.rv_collection);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Adding to the cart from the collection row confirms with a toast.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_addcart));
        until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        list.scrollToPosition(9);
        Calls.idle();
        // Row 9 is the last of the first page of ten; an idle scroll there loads the eleventh
        // item.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> list.getAdapter().getItemCount() == 11);

        // One pick on each page; both go, and the list starts again from the first page.
        click(collection, R.id.tv_topbar_right);
        list.scrollToPosition(0);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collection_item_select).performClick();
        list.scrollToPosition(10);
        until(() -> list.findViewHolderForAdapterPosition(10) != null);
        list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_collection_item_select).performClick();
        click(collection, R.id.tv_collection_delete);
        // Eleven minus the two picks leaves nine items, so the empty view stays hidden.
        until(() -> list.getAdapter().getItemCount() == 9);
        assertEquals(View.GONE, collection.findViewById(R.id.iv_view_empty_src).getVisibility());
    }

    @Test
    public void afterSaleRequestIsSent() {
        loginAs("13600000005");
        addAddress("钱七", "建国路7号");
        order("[{\"cart_id\":\"0\",\"goods_id\":\"4\",\"goods_attr\":\"\"}]");
        Bundle order = new Bundle();
        order.putSerializable("orderListBean", orders("0").get(0));
        AfterServiceActivity afterService = start(AfterServiceActivity.class, order);
        click(afterService, R.id.btn_afterservice_sumbit);
        // Submitting without a description is refused with a toast.
        assertEquals("退款说明不能问空", ShadowToast.getTextOfLatestToast());
        type(afterService, R.id.edt_afterservice_question, "香水瓶口破损");
        click(afterService, R.id.btn_afterservice_sumbit);
        until(() -> "售后申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The test server records the sent description on its first after-sale request.
        assertEquals("香水瓶口破损", server.getShop().getAfterServices().get(0).get("desc"));
    }

    /**
     * Returns the order list inside the first fragment of the given type, and fails the test with
     * the type's name when none exists.
     */
    private static RecyclerView fragmentList(OrdersListActivity orders, Class<?> fragment) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView().findViewById(R.id.rv_my_order);
            }
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    /**
     * Loads orders of one type through the model, blocks until finished and returns the list from
     * the second onSuccess argument.
     */
    private List<OrderBean.OrderListBean> orders(String type) {
        Calls<OnOrderListener> calls = Calls.of(OnOrderListener.class);
        new OrderModelImpl().loadOrders(type, "", calls.listener);
        return calls.awaitFinish().<OrderBean>arg("onSuccess", 1).getTotal();
    }

    /**
     * Submits and creates an order the way the fill-order screen does, at the default address.
     */}
