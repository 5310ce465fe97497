/*
 * Hosts the four tab fragments from MainFragmentFactory, adding each on first use and afterwards
 * only hiding and showing them. It also keeps the app's member state in step through EventBus. A
 * LoginEvent reloads the member through UserInfoModel and announces it as a UserEvent; a
 * TokenEvent clears the stored session and the app's user and token, then announces a null user.
 * At creation, a stored session with no user in memory is rebuilt and reloaded the same way. The
 * cart tab is refused to guests.
 */
package com.cyratro.mall.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;

import com.cyratro.mall.MallAppliaction;
import com.cyratro.mall.R;
import com.cyratro.mall.bean.Session;
import com.cyratro.mall.bean.User;
import com.cyratro.mall.bean.UserInfo;
import com.cyratro.mall.event.LoginEvent;
import com.cyratro.mall.event.TokenEvent;
import com.cyratro.mall.event.UserEvent;
import com.cyratro.mall.fragment.factory.MainFragmentFactory;
import com.cyratro.mall.model.UserInfoModel;
import com.cyratro.mall.model.impl.UserInfoModelImpl;
import com.cyratro.mall.model.listener.OnUserInfoListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.base.BaseFragment;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.ToastUtil;
import okhttp3.Request;

/**
 * 主界面：首页、分类、购物车、我的四个标签。它与应用同生命周期，负责会话的开始与结束。
 */
public class MainActivity extends BaseActivity {

    private TabLayout tabLayout;
    /**
     * -1 means no tab has been shown yet, so the first showTab call has nothing to hide.
     */
    private int currentTab = -1;
    private UserInfoModel userInfoModel;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        registerEventBus();
        userInfoModel = new UserInfoModelImpl();
        // A session kept from an earlier run: the member is loaded again from its id and token.
        if (Session.isLoggedIn(this) && MallAppliaction.getInstance().getUser() == null) {
            // This User holds only the id, and the call below fills in the rest. That call runs
            // onLoginEvent directly rather than posting an event, so it happens at once.
            MallAppliaction.getInstance().setUser(new User(Session.getUserId(this)));
            MallAppliaction.getInstance().setToken(Session.getUserToken(this));
            onLoginEvent(new LoginEvent(Session.getUserToken(this)));
        }
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tl_main_tab);
        // Tabs are added unselected, so adding them selects nothing; tab 0 is then shown and
        // selected by hand. If that selection reaches onTabSelected, showTab(0) returns early
        // because tab 0 is already current.
        for (int i = 0; i < MainFragmentFactory.tabCount; i++) {
            tabLayout.addTab(tabLayout.newTab()
                    .setIcon(MainFragmentFactory.tabIcons[i])
                    .setText(MainFragmentFactory.tabTitles[i]), false);
        }
        showTab(0);
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cart is a member's: others are sent to log in and stay on their tab.
                if (tab.getPosition() == 2 && !Session.isLoggedIn(MainActivity.this)) {
                    ToastUtil.getInstance().show("请先登录");
                    SwapHandle.startActivity(MainActivity.this, LoginActivity.class);
                    // Selecting the current tab again fires onTabSelected for it, and showTab
                    // ignores that, so the screen stays as it was.
                    tabLayout.getTabAt(currentTab).select();
                    return;
                }
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Shows the tab's fragment, adding it the first time, and hides the one shown before.
     */
    private void showTab(int position) {
        if (position == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(MainFragmentFactory.getFragment(currentTab));
        }
        BaseFragment fragment = MainFragmentFactory.getFragment(position);
        // The factory is asked for the fragment on every switch, and the same instance is added
        // once under a tag such as "tab2". After that it is only shown.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment, "tab" + position);
        }
        // commitNow runs the transaction at once, so isAdded is already true at the next switch
        // and the fragment is never added twice.
        transaction.commitNow();
        currentTab = position;
    }

    /**
     * The tab fragments live as long as the app, so Back keeps this screen too, behind the
     * launcher, instead of ending it.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * 扫一扫：交给手机上的扫码应用
     */
    public void openScanner() {
        try {
            // This is an implicit action. When no installed app handles it, startActivity throws
            // ActivityNotFoundException, which the catch below turns into a toast.
            startActivity(new Intent("com.google.zxing.client.android.SCAN"));
        } catch (ActivityNotFoundException e) {
            ToastUtil.getInstance().show("未找到扫码应用");
        }
    }

    /**
     * The session ends: on sign-out (false), or when the server refused the token (true), which
     * also asks the member to log in again.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onTokenEvent(TokenEvent event) {
        // Clears the stored session first, then the in-memory user and token, and only then posts
        // the null UserEvent, so subscribers find everything already cleared.
        Session.clearSession(this);
        MallAppliaction.getInstance().setUser(null);
        MallAppliaction.getInstance().setToken(null);
        EventBus.getDefault().post(new UserEvent(null));
        if (event.isEnabled()) {
            SwapHandle.startActivity(this, LoginActivity.class);
        }
    }

    /**
     * A login or a profile change: the member is loaded again and announced with a UserEvent.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onLoginEvent(LoginEvent event) {
        // The event's payload is not read. The member is always reloaded, using whatever token the
        // app holds at that moment.
        userInfoModel.loadUserInfo(new OnUserInfoListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Replaces the id-only User set at start, or the one from login, with the full
                // record.
                MallAppliaction.getInstance().setUser(userInfo.getUser());
                EventBus.getDefault().post(new UserEvent(userInfo.getUser()));
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
