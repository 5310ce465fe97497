package io.zcg.lib.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.pnikosis.materialishprogress.ProgressWheel;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: onCreate calls initContentView, then initView, then initListener.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;
    private boolean eventBusRegistered;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(savedInstanceState);
        initView();
        initListener();
    }

    public abstract void initContentView(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initListener();

    public BaseActivity getActivity() {
        return this;
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Lays out and draws the screen's content again.
     */
    public void refreshView() {
        View content = findViewById(android.R.id.content);
        content.requestLayout();
        content.invalidate();
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Registers this screen with the default EventBus until it is destroyed.
     */
    public void registerEventBus() {
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    /**
     * Shows a spinning wheel over the screen until hideLoading, while the screen is in front: a
     * screen's lifecycle onStart, which also serves its listeners' onStart, shows none.
     */
    public void showLoading() {
        if (!resumed) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ProgressWheel wheel = new ProgressWheel(this);
            wheel.spin();
            loadingDialog.setContentView(wheel);
            loadingDialog.setCancelable(true);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        super.onDestroy();
    }
}
