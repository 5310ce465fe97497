package com.cyratro.mall.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyratro.mall.MallAppliaction;
import com.cyratro.mall.bean.Address;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.bean.OrderNum;
import com.cyratro.mall.bean.ShoppingCart;
import com.cyratro.mall.event.TokenEvent;
import com.cyratro.mall.model.impl.AddressModelImpl;
import com.cyratro.mall.model.impl.CartModelImpl;
import com.cyratro.mall.model.impl.LoginModelImpl;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.impl.UserInfoModelImpl;
import com.cyratro.mall.model.listener.OnAddToCartListener;
import com.cyratro.mall.model.listener.OnAddressListener;
import com.cyratro.mall.model.listener.OnCartListener;
import com.cyratro.mall.model.listener.OnLoginListener;
import com.cyratro.mall.model.listener.OnOrderCreateListener;
import com.cyratro.mall.model.listener.OnOrderListener;
import com.cyratro.mall.model.listener.OnOrderNumListener;
import com.cyratro.mall.model.listener.OnOrderSubmitListener;
import com.cyratro.mall.model.listener.OnUpdateAddressListener;
import com.cyratro.mall.model.listener.OnUserInfoListener;
import com.cyratro.mall.testing.Calls;
import com.cyratro.mall.testing.ServerTest;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ModelsTest extends ServerTest {

    @Test
    public void wrongPasswordFailsWithTheServersMessage() {
        register("13800000001", "secret1");
        Calls<OnLoginListener> calls = Calls.of(OnLoginListener.class);
        new LoginModelImpl().login("13800000001", "wrong", calls.listener);
        calls.await("onRefresh");

        assertNull(calls.arg("onSuccess", 0));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressChangeShowsInTheNextList() {
        loginAs("13800000002");
        AddressModelImpl model = new AddressModelImpl();
        addAddress("张三", "人民路1号");
        Address.AddressData added = addresses(model).get(0);

        added.setAddress("解放路2号");
        Calls<OnUpdateAddressListener> edited = Calls.of(OnUpdateAddressListener.class);
        model.editAddress(added, edited.listener);
        edited.awaitFinish();

        List<Address.AddressData> list = addresses(model);
        assertEquals(1, list.size());
        assertEquals("解放路2号", list.get(0).getAddress());
        assertEquals("1", list.get(0).getIsDefault());
    }

    @Test
    public void cartAndOrderFollowWhatWasSent() {
        loginAs("13800000003");
        CartModelImpl cartModel = new CartModelImpl();
        Calls<OnAddToCartListener> added = Calls.of(OnAddToCartListener.class);
        cartModel.addToCart("1", "2", "[\"50ml\"]", added.listener);
        added.await("onFinish7");
        Calls<OnCartListener> cart = Calls.of(OnCartListener.class);
        cartModel.loadCart(cart.listener);
        ShoppingCart shoppingCart = cart.await("onFinish8").arg("onSuccess", 0);
        ShoppingCart.ShoppingCartData line = shoppingCart.getShoppingCartData().get(0);
        assertEquals("1", line.getGoodsId());
        assertEquals("2", line.getCount());
        assertEquals("398.00", shoppingCart.getTotalMoney());

        addAddress("李四", "中山路3号");

        List<ShoppingCart.SubmitOrder> items = new ArrayList<>();
        ShoppingCart.SubmitOrder item = new ShoppingCart.SubmitOrder();
        item.setCartId(line.getCartId());
        item.setGoodsId(line.getGoodsId());
        item.setGoodsAttr(line.getAttr());
        items.add(item);
        String cartJson = io.zcg.lib.util.JsonUtil.getGson().toJson(items);
        OrderModelImpl orderModel = new OrderModelImpl();
        Calls<OnOrderSubmitListener> submitted = Calls.of(OnOrderSubmitListener.class);
        orderModel.submitOrder(cartJson, submitted.listener);
        OrderBean.SubmitOrderResult preview = submitted.await("onFinish5").arg("onSuccess", 0);
        assertEquals("中山路3号", preview.getAddressData().getAddress());
        Calls<OnOrderCreateListener> created = Calls.of(OnOrderCreateListener.class);
        orderModel.createOrder(cartJson, preview.getAddressData().getAddressId(), created.listener);
        OrderBean.CusOrderInfo info = created.awaitFinish().arg("onSuccess", 0);

        Calls<OnOrderListener> toPay = Calls.of(OnOrderListener.class);
        orderModel.loadOrders("1", "", toPay.listener);
        OrderBean orders = toPay.awaitFinish().arg("onSuccess", 1);
        assertEquals(info.getCusOrderNum(), orders.getTotal().get(0).getOrderNum());
        Calls<OnOrderNumListener> counts = Calls.of(OnOrderNumListener.class);
        orderModel.loadOrderCounts(counts.listener);
        OrderNum orderNum = counts.awaitFinish().arg("onSuccess", 0);
        assertEquals("1", orderNum.getNoPay());
        Calls<OnCartListener> emptied = Calls.of(OnCartListener.class);
        cartModel.loadCart(emptied.listener);
        assertTrue(emptied.await("onFinish8").<ShoppingCart>arg("onSuccess", 0).getShoppingCartData().isEmpty());
    }

    @Test
    public void badTokenPostsTokenEvent() {
        loginAs("13800000004");
        MallAppliaction.getInstance().setToken("not-the-token");
        TokenSubscriber subscriber = new TokenSubscriber();
        List<TokenEvent> events = subscriber.events;
        EventBus.getDefault().register(subscriber);
        try {
            Calls<OnUserInfoListener> calls = Calls.of(OnUserInfoListener.class);
            new UserInfoModelImpl().loadUserInfo(calls.listener);
            calls.awaitFinish();
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals(1, events.size());
        assertTrue(events.get(0).isEnabled());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    public static class TokenSubscriber {
        final List<TokenEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(TokenEvent event) {
            events.add(event);
        }
    }

    private static List<Address.AddressData> addresses(AddressModelImpl model) {
        Calls<OnAddressListener> calls = Calls.of(OnAddressListener.class);
        model.loadAddresses("", calls.listener);
        Address address = calls.await("onRefresh").arg("onSuccess", 0);
        return address.getAddressData();
    }
}
