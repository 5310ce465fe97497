/*
 * Checks how the app reacts to a token the server refuses, first through a real model call made
 * with a wrong token, then through status beans parsed straight from JSON. Each case counts the
 * TokenEvents posted on the default EventBus with a TokenSubscriber. The subscriber is registered
 * only around the calls and unregistered in finally, because the default bus is process-wide and
 * would otherwise keep counting in later tests.
 */
package com.cyratro.mall.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyratro.mall.MallAppliaction;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.event.TokenEvent;
import com.cyratro.mall.model.impl.UserInfoModelImpl;
import com.cyratro.mall.model.listener.OnUserInfoListener;
import com.cyratro.mall.net.StatusHandle;
import com.cyratro.mall.testing.Calls;
import com.cyratro.mall.testing.ServerTest;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.zcg.lib.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ModelsTest extends ServerTest {

    @Test
    public void badTokenPostsTokenEvent() {
        loginAs("13800000004");
        MallAppliaction.getInstance().setToken("not-the-token");
        TokenSubscriber subscriber = new TokenSubscriber();
        // The list is kept in a local so the assertions can still read it after the subscriber has
        // left the bus.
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

    @Test
    public void statusWithoutAMessageIsStillRead() {
        // A bean with retCode 200 and no retMessage passes the check; this runs before the
        // subscriber is registered, so any event it posted would not be counted.
        assertTrue(StatusHandle.checkStatus(JsonUtil.getGson().fromJson("{\"retCode\":\"200\"}", BaseBean.class)));
        TokenSubscriber subscriber = new TokenSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            // Code 1000 fails the check and must post exactly one TokenEvent, as the assertion
            // after the block requires.
            assertFalse(StatusHandle.checkStatus(JsonUtil.getGson().fromJson("{\"retCode\":\"1000\"}", BaseBean.class)));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals(1, subscriber.events.size());
    }

    public static class TokenSubscriber {
        final List<TokenEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(TokenEvent event) {
            events.add(event);
        }
    }
}
