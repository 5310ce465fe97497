/*
 * Base for tests that talk to a running MallServer. Before each test it wipes the login state and
 * fragment caches kept in statics, starts a server and points the HTTP library at it through a
 * system property; after each test it clears the property and stops the server. Its helpers drive
 * the app's own models through Calls proxies to put the server into the state a test needs:
 * register, then loginAs, then addAddress, then order, each relying on what the one before left.
 * offline and online move the property away from the same server and back.
 */
package com.cyratro.mall.testing;

import com.cyratro.mall.MallAppliaction;
import com.cyratro.mall.bean.Address;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.Login;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.bean.Session;
import com.cyratro.mall.model.impl.AddressModelImpl;
import com.cyratro.mall.model.impl.LoginModelImpl;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.impl.RegisterModelImpl;
import com.cyratro.mall.model.listener.OnLoginListener;
import com.cyratro.mall.model.listener.OnOrderCreateListener;
import com.cyratro.mall.model.listener.OnOrderSubmitListener;
import com.cyratro.mall.model.listener.OnRegisterListener;
import com.cyratro.mall.model.listener.OnUpdateAddressListener;

import com.cyratro.mall.fragment.factory.CategoryFragmentFactory;
import com.cyratro.mall.fragment.factory.MainFragmentFactory;
import com.cyratro.mall.fragment.factory.OrderFragmentFactory;

import io.zcg.lib.okhttp.HttpManager;
import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test against a fresh mall server stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected MallServer server;

    @Before
    public void startServer() throws Exception {
        // The session lives in static singletons that outlast one test's application.
        Session.clearSession(RuntimeEnvironment.getApplication());
        MallAppliaction.getInstance().setUser(null);
        MallAppliaction.getInstance().setToken(null);
        // The tab fragments are cached in static maps too; each test's screens get their own.
        for (Class<?> factory : new Class<?>[]{MainFragmentFactory.class, CategoryFragmentFactory.class, OrderFragmentFactory.class}) {
            // Read by reflection with null as the instance, so each factory must have a static
            // field named exactly fragmentCache holding a Map; otherwise every test fails here.
            java.lang.reflect.Field cache = factory.getDeclaredField("fragmentCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        }
        server = MallServer.startLocal();
        System.setProperty(HttpManager.SERVER_PROPERTY, server.getUrl());
    }

    /**
     * Points the app at a loopback port that nothing listens on, so its requests fail; online()
     * points it back at the server.
     */
    protected void offline() throws Exception {
        // Binding port 0 and closing at once gives a loopback port that was free a moment ago and
        // has no listener now, so requests to it are refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        closed.close();
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
    }

    protected void online() {
        // Points back at the same server instance, so whatever it stored before going offline is
        // still there.
        System.setProperty(HttpManager.SERVER_PROPERTY, server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpManager.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Registers the phone through RegisterModelImpl with the code the server sent; returns the
     * last step's answer.
     */
    protected BaseBean register(String phone, String password) {
        RegisterModelImpl model = new RegisterModelImpl();
        Calls<OnRegisterListener> sent = Calls.of(OnRegisterListener.class);
        // Each step waits for onFinish before the next starts, because the code to verify is read
        // from the server's shop and is there only once the send has reached it.
        model.sendRegisterCode(phone, sent.listener);
        sent.awaitFinish();
        Calls<OnRegisterListener> checked = Calls.of(OnRegisterListener.class);
        model.verifyRegisterCode(phone, server.getShop().lastCode(phone), checked.listener);
        checked.awaitFinish();
        Calls<OnRegisterListener> registered = Calls.of(OnRegisterListener.class);
        model.register(phone, password, registered.listener);
        // The register listener's onSuccess carries the BaseBean as its second argument; if that
        // step never reports success this returns null.
        return registered.awaitFinish().arg("onSuccess", 1);
    }

    /**
     * Registers and logs in, keeping the session as the login screen does.
     */
    protected Login loginAs(String phone) {
        // Every member logged in this way has the password secret1.
        register(phone, "secret1");
        Calls<OnLoginListener> calls = Calls.of(OnLoginListener.class);
        new LoginModelImpl().login(phone, "secret1", calls.listener);
        // Waits for onRefresh rather than onFinish, then reads the Login from the first argument
        // of onSuccess; a failed login leaves it null and the next line throws.
        Login login = calls.await("onRefresh").arg("onSuccess", 0);
        Session.saveSession(RuntimeEnvironment.getApplication(), login.getUser().getUserId(), login.getToken());
        MallAppliaction.getInstance().setUser(login.getUser());
        MallAppliaction.getInstance().setToken(login.getToken());
        return login;
    }

    /**
     * Adds an address for the member logged in, through AddressModelImpl.
     */
    protected void addAddress(String name, String detail) {
        Address.AddressData data = new Address.AddressData();
        data.setName(name);
        // Only the name and the detail line vary; the phone, region codes and ID number are the
        // same on every call.
        data.setPhone("13600000000");
        data.setProvince("1");
        data.setCity("11");
        data.setDistrict("111");
        data.setAddress(detail);
        data.setIdCard("110101199001011234");
        Calls<OnUpdateAddressListener> saved = Calls.of(OnUpdateAddressListener.class);
        new AddressModelImpl().addAddress(data, saved.listener);
        // Only onFinish is awaited, so an address the server refuses is not reported to the
        // caller.
        saved.awaitFinish();
    }

    /**
     * Submits the cart lines and creates the order to the address the preview chose, through
     * OrderModelImpl.
     */
    protected OrderBean.CusOrderInfo order(String cartJson) {
        OrderModelImpl model = new OrderModelImpl();
        Calls<OnOrderSubmitListener> submitted = Calls.of(OnOrderSubmitListener.class);
        model.submitOrder(cartJson, submitted.listener);
        // The preview from onSuccess names the address the server picked, and createOrder is sent
        // to that address's id; if no preview arrives, preview is null and the next call throws.
        OrderBean.SubmitOrderResult preview = submitted.await("onSubmitFinish").arg("onSuccess", 0);
        Calls<OnOrderCreateListener> created = Calls.of(OnOrderCreateListener.class);
        model.createOrder(cartJson, preview.getAddressData().getAddressId(), created.listener);
        // Returns the created order from the first argument of onSuccess, or null when creation
        // never reports success.
        return created.awaitFinish().arg("onSuccess", 0);
    }
}
