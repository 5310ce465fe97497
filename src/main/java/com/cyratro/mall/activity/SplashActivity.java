/*
 * Launch screen. On API 19 and up it makes the status and navigation bars translucent, then starts
 * an animation from resources on the splash image. A one-shot Timer opens MainActivity about 2.3
 * seconds later and closes this screen, so nothing here waits on user input.
 */
package com.cyratro.mall.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cyratro.mall.R;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.swap.SwapHandle;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    private ImageView splashImageView;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();

            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Translucent navigation bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initView() {
        splashImageView = (ImageView) this.findViewById(R.id.iv_splash_anim_image);
        Animation firstAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_alpha_first);
        splashImageView.startAnimation(firstAnimation);

        // The task fires once, about 2.3 s after initView, on the Timer's own background thread
        // rather than the UI thread, and then ends that thread.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                SwapHandle.startActivity(getActivity(), MainActivity.class);
                closeActivity();
                // Cancelling from inside the running task is allowed and lets the Timer thread
                // end, since no other task was scheduled on it.
                timer.cancel();
            }
        };
        timer.schedule(task, 2299L);
    }

    /**
     * Empty: the screen registers no listeners and leaves only through the timer task.
     */
    @Override
    public void initListener() {
    }
}
