/*
 * Robolectric tests for the app parts tied to outside libraries: push broadcasts handled by
 * JpushReceiver, WXEntryActivity answering its two request kinds, the amount list fragment
 * reporting choices, and AppActions driving the payment service. Each test drives the real
 * component through an intent, a click or a call and checks what it started, toasted or reported.
 * Calls.idle is called after every broadcast, before the test looks at what was started.
 */
package com.cyratro.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.cyratro.mall.activity.MainActivity;
import com.cyratro.mall.jpush.JpushReceiver;
import com.cyratro.mall.testing.Calls;
import com.cyratro.mall.wxapi.WXEntryActivity;
import com.dorrafen.action.AppActions;
import com.dorrafen.amount.AmountListFragment;
import com.dorrafen.amount.OnAmountSelectListener;
import com.dorrafen.cache.DataCache;
import com.dorrafen.superpayment.model.UserInfo;
import com.dorrafen.superpayment.utils.PaymentUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushWechatAndPaymentTest {

    @Test
    public void pushBroadcastsReachTheReceiverAndAnOpenedOneStartsItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent received = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        received.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "到货提醒");
        received.putExtra(JPushInterface.EXTRA_ALERT, "您关注的商品已到货");
        received.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\",\"goods_id\":\"5\"}");
        // Checks the manifest routes the push library's received action to JpushReceiver first, so
        // the broadcast below reaches it.
        assertTrue(shadowOf(app).getReceiversForIntent(received).get(0) instanceof JpushReceiver);
        app.sendBroadcast(received);
        Calls.idle();
        // A notification that is only received, not opened, must start no screen.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);

        // An opened notification, even one with no extras, must lead to MainActivity.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        Calls.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // A running main screen is brought forward as it is, not made anew.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(opened.getComponent(), 0).launchMode);
    }

    @Test
    public void wechatMessagesAreHandled() {
        Intent show = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // A show request with extra info must put that exact text in a toast as soon as the
        // activity is created.
        show.putExtra(WechatHandlerActivity.EXTRA_REQUEST, WechatHandlerActivity.REQUEST_SHOW);
        show.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "来自微信的商品");
        Robolectric.buildActivity(WXEntryActivity.class, show).create();
        assertEquals("来自微信的商品", ShadowToast.getTextOfLatestToast());

        Intent get = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // A get request must make the entry activity start the screen that is named here by its
        // full class-name string.
        get.putExtra(WechatHandlerActivity.EXTRA_REQUEST, WechatHandlerActivity.REQUEST_GET);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, get).create().get();
        assertEquals("com.cyratro.mall.activity.FirstActivity", shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void amountListHandsOnlyANewChoiceToItsListener() {
        UserInfo user = new UserInfo();
        user.setMicroMaxAmount("150");
        // The cached user is stored under user_info before the fragment is added, and the six-row
        // count below is checked against that state.
        DataCache.getInstance().put("user_info", user);
        final List<String> chosen = new ArrayList<>();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AmountListFragment fragment = AmountListFragment.newInstance();
        fragment.setListener(new OnAmountSelectListener() {
            @Override
            public void onAmountSelected(String amount) {
                chosen.add(amount);
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getListView();
        assertEquals(6, list.getAdapter().getCount());

        // Rows 2 and 4 are clicked in turn, yet the listener ends up holding only 300, so just one
        // of the two clicks may reach it.
        list.performItemClick(null, 2, 2);
        list.performItemClick(null, 4, 4);
        assertEquals("[300]", chosen.toString());
    }

    @Test
    public void appActionsStartAndStopThePaymentService() {
        AppActions actions = new AppActions(RuntimeEnvironment.getApplication());
        // start and stop are checked against PaymentUtil's running flag right after each call.
        actions.start();
        assertTrue(PaymentUtil.isRunning());
        actions.stop();
        assertFalse(PaymentUtil.isRunning());
    }
}
