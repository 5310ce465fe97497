/*
 * Wraps the title bar found in an activity's layout and sets its parts through chained calls, each
 * returning the same builder. All views are looked up once in the constructor, so the activity's
 * content view must already hold these ids. The back and right slots each have an icon and a text
 * view, and their setters show one while hiding the other.
 */
package com.cyratro.mall.custom;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.mall.R;

public class TitleBuilder {

    private Activity activity;

    private View rootView;

    private TextView titleView;

    private TextView backText;

    private TextView rightText;

    private ImageView backIcon;

    private ImageView rightIcon;

    private TextView msgHubView;

    public TitleBuilder(Activity activity) {
        this.activity = activity;
        // findViewById returns null when the layout lacks this id, and the lookups that follow
        // would then throw.
        rootView = activity.findViewById(R.id.rl_bar_layout);
        titleView = (TextView) rootView.findViewById(R.id.tv_topbar_title);
        backIcon = (ImageView) rootView.findViewById(R.id.iv_topbar_back);
        backText = (TextView) rootView.findViewById(R.id.tv_topbar_back);
        rightText = (TextView) rootView.findViewById(R.id.tv_topbar_right);
        rightIcon = (ImageView) rootView.findViewById(R.id.iv_topbar_right);
        msgHubView = (TextView) rootView
                .findViewById(R.id.tv_topbar_right_msghub);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Only sets the text; visibility changes separately through showMsgHub.
     */
    public TitleBuilder setMsgHubText(String msg) {
        msgHubView.setText(msg);
        return this;
    }

    public TitleBuilder showMsgHub() {
        msgHubView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Returns the text view even while the right icon is the one shown.
     */
    public View getRightTextView() {
        return rightText;
    }

    public TitleBuilder setBarBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
        return this;
    }

    public TitleBuilder setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public TitleBuilder setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }

    /**
     * Switches the back slot from icon to text.
     */
    public TitleBuilder setBackText(String title) {
        backIcon.setVisibility(View.GONE);
        backText.setVisibility(View.VISIBLE);
        backText.setText(title);
        return this;
    }

    public TitleBuilder setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Switches the right slot to text; setRightIcon switches it back.
     */
    public TitleBuilder setRightText(String text) {
        rightIcon.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        return this;
    }

    public TitleBuilder setRightIcon(Drawable drawable) {
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageDrawable(drawable);
        return this;
    }

    /**
     * Registered on both icon and text so the click works whichever one the setters left visible.
     */
    public TitleBuilder setBackClickListener(View.OnClickListener listener) {
        backIcon.setOnClickListener(listener);
        backText.setOnClickListener(listener);
        return this;
    }

    public TitleBuilder setRightClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        rightIcon.setOnClickListener(listener);
        return this;
    }

}
