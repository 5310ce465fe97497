/*
 * Runs three flows on one screen: login from a form, and registration or password reset through a
 * three-page pager that takes the form's place. The resetting flag, set when a flow starts, picks
 * which model each step button calls. stepPhone, taken at the first step, is sent again with the
 * code and with the password. One StepListener answers both models and moves the pager forward by
 * the step tag it receives, while loginListener stores the session and posts a LoginEvent. Back
 * leaves the pager for the form before it closes the screen.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.mall.MallAppliaction;
import com.cyratro.mall.R;
import com.cyratro.mall.adapter.RegisterViewPagerAdapter;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.Login;
import com.cyratro.mall.bean.Session;
import com.cyratro.mall.custom.NoScrollViewPager;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.event.LoginEvent;
import com.cyratro.mall.model.ForgotPwdModel;
import com.cyratro.mall.model.LoginModel;
import com.cyratro.mall.model.RegisterModel;
import com.cyratro.mall.model.impl.ForgotPwdModelImpl;
import com.cyratro.mall.model.impl.LoginModelImpl;
import com.cyratro.mall.model.impl.RegisterModelImpl;
import com.cyratro.mall.model.listener.OnForgotPwdListener;
import com.cyratro.mall.model.listener.OnLoginListener;
import com.cyratro.mall.model.listener.OnRegisterListener;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.util.ToastUtil;
import okhttp3.Request;

/**
 * 登录；注册与找回密码在同一页面内分三步：手机号、验证码、密码
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the title can switch between login, register and reset as the views swap.
     */
    private TitleBuilder titleBuilder;
    /**
     * Only one of this form and stepsPager is visible at a time. onBackPressed decides what to do
     * from the pager's visibility.
     */
    private View loginLayout;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private NoScrollViewPager stepsPager;
    private EditText stepPhoneEdit;
    private EditText stepCodeEdit;
    private EditText stepPasswordEdit;

    private LoginModel loginModel;
    private RegisterModel registerModel;
    private ForgotPwdModel forgotPwdModel;
    /**
     * The three steps serve registration, or password reset when this is true.
     */
    private boolean resetting;
    /**
     * Captured when a code is requested and reused by the later steps, so those calls always name
     * the phone the code went to, not whatever the field holds later. It also fills the login
     * phone after a flow finishes.
     */
    private String stepPhone;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        loginModel = new LoginModelImpl();
        registerModel = new RegisterModelImpl();
        forgotPwdModel = new ForgotPwdModelImpl();
    }

    @Override
    public void initView() {
        titleBuilder = new TitleBuilder(this).setTitleText("登录").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loginLayout = findViewById(R.id.ll_login_form);
        phoneEdit = (EditText) findViewById(R.id.edt_login_phone);
        passwordEdit = (EditText) findViewById(R.id.edt_login_password);
        stepsPager = (NoScrollViewPager) findViewById(R.id.vp_login_steps);
        // Each step is reached only by passing the one before it.
        stepsPager.setScrollable(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated against the pager to get its layout params, but not attached here because
        // attachToRoot is false.
        View phonePage = inflater.inflate(R.layout.view_register_phone, stepsPager, false);
        View codePage = inflater.inflate(R.layout.view_register_code, stepsPager, false);
        View passwordPage = inflater.inflate(R.layout.view_register_password, stepsPager, false);
        stepPhoneEdit = (EditText) phonePage.findViewById(R.id.edt_register_phone);
        stepCodeEdit = (EditText) codePage.findViewById(R.id.edt_register_code);
        stepPasswordEdit = (EditText) passwordPage.findViewById(R.id.edt_register_password);
        // The three step buttons and the login buttons all share this activity's onClick, which
        // tells them apart by view id.
        phonePage.findViewById(R.id.tv_register_send_code).setOnClickListener(this);
        codePage.findViewById(R.id.tv_register_check_code).setOnClickListener(this);
        passwordPage.findViewById(R.id.tv_register_finish).setOnClickListener(this);
        // Page order must match the step tags (phone 0, code 1, password 2), because StepListener
        // moves to page state + 1.
        List<View> pages = new ArrayList<>();
        pages.add(phonePage);
        pages.add(codePage);
        pages.add(passwordPage);
        stepsPager.setAdapter(new RegisterViewPagerAdapter(pages));
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_login_submit).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forgot).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_submit:
                // The phone is trimmed but the password is not, so spaces in the password are
                // kept.
                String phone = phoneEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    ToastUtil.getInstance().show("请输入手机号和密码");
                } else {
                    loginModel.login(phone, password, loginListener);
                }
                break;
            case R.id.tv_login_register:
                showSteps(false);
                break;
            case R.id.tv_login_forgot:
                showSteps(true);
                break;
            case R.id.tv_register_send_code:
                // Stored even when empty, so a blank entry replaces the phone kept from an earlier
                // request.
                stepPhone = stepPhoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(stepPhone)) {
                    ToastUtil.getInstance().show("请输入手机号");
                } else if (resetting) {
                    forgotPwdModel.sendResetCode(stepPhone, stepListener);
                } else {
                    registerModel.sendRegisterCode(stepPhone, stepListener);
                }
                break;
            case R.id.tv_register_check_code:
                String code = stepCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.getInstance().show("请输入验证码");
                } else if (resetting) {
                    forgotPwdModel.verifyResetCode(stepPhone, code, stepListener);
                } else {
                    registerModel.verifyRegisterCode(stepPhone, code, stepListener);
                }
                break;
            case R.id.tv_register_finish:
                // The new password is passed on as typed, without trimming.
                String newPassword = stepPasswordEdit.getText().toString();
                if (resetting) {
                    forgotPwdModel.resetPassword(stepPhone, newPassword, stepListener);
                } else {
                    registerModel.register(stepPhone, newPassword, stepListener);
                }
                break;
        }
    }

    /**
     * Sets the mode first, so the step buttons call the matching model. Each start goes back to
     * page 0, and the step fields keep any text entered before.
     */
    private void showSteps(boolean reset) {
        resetting = reset;
        titleBuilder.setTitleText(reset ? "找回密码" : "注册");
        loginLayout.setVisibility(View.GONE);
        stepsPager.setVisibility(View.VISIBLE);
        stepsPager.setCurrentItem(0);
    }

    /**
     * Also reached from the title's back arrow and from StepListener when a flow ends. While the
     * pager is showing, it restores the login title and form and keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        if (stepsPager.getVisibility() == View.VISIBLE) {
            titleBuilder.setTitleText("登录");
            stepsPager.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        } else {
            closeActivity();
        }
    }

    private OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onSuccess(Login login) {
            // Persisted first, so MainActivity can rebuild the session from this id and token on a
            // later start. The user and token are then mirrored in the app object for the current
            // run.
            Session.saveSession(getActivity(), login.getUser().getUserId(), login.getToken());
            MallAppliaction.getInstance().setUser(login.getUser());
            MallAppliaction.getInstance().setToken(login.getToken());
            // MainActivity's onLoginEvent reloads the full member on this event, whatever token
            // the event carries.
            EventBus.getDefault().post(new LoginEvent(login.getToken()));
            closeActivity();
        }

        @Override
        public void onFailure(Request request, Exception e) {
        }

        @Override
        public void onFinish() {
        }

        // The loading shown in onStart is hidden here.
        @Override
        public void onRefresh() {
            hideLoading();
        }
    };

    /**
     * Both flows tag their steps 0 (code sent), 1 (code checked) and 2 (password set).
     */
    private class StepListener implements OnRegisterListener, OnForgotPwdListener {
        @Override
        public void onStart(int state) {
            showLoading();
        }

        @Override
        public void onSuccess(int state, BaseBean baseBean) {
            // Example: a sent code (state 0) opens page 1, and a checked code (state 1) opens page
            // 2. State 2, the password set, instead shows the server's message, fills the login
            // phone and returns to the form.
            if (state < 2) {
                stepsPager.setCurrentItem(state + 1);
                return;
            }
            ToastUtil.getInstance().show(baseBean.getRetMessage());
            phoneEdit.setText(stepPhone);
            onBackPressed();
        }

        @Override
        public void onFailure(int state, Request request, Exception e) {
        }

        @Override
        public void onFinish(int state) {
            hideLoading();
        }
    }

    /**
     * One instance serves both the register and reset models, because it implements both listener
     * interfaces.
     */
    private StepListener stepListener = new StepListener();
}
