/*
 * Builds its whole view tree in the constructor. That tree is a white rounded box with an optional
 * title and message, a group of buttons (destructive ones first in red, then the others in blue)
 * and an optional grey cancel button, all inside a dimmed full-window overlay. show adds the
 * overlay to the window's decor view, and dismiss removes it. isShowing only checks whether the
 * overlay has a parent, so repeated show or dismiss calls do nothing.
 */
package io.zcg.alertview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog drawn over the given window: an Alert in the middle, or an ActionSheet at the bottom,
 * with a title, a message and buttons in the order given. A tap on a button closes it and hands
 * the button's position to the listener.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCEL_POSITION = -1;

    private final Context context;
    private final Window window;
    private final OnItemClickListener listener;
    private final FrameLayout overlay;
    private boolean cancelable;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Window window, Style style, OnItemClickListener listener) {
        this.context = context;
        this.window = window;
        this.listener = listener;

        // Destructive titles come first, so a button's index in this list is the position sent to
        // the listener; for example, one destructive and two other titles give positions 0, 1 and
        // 2.
        List<String> buttons = new ArrayList<>();
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        box.setBackground(background);
        if (!TextUtils.isEmpty(title)) {
            box.addView(text(title, 18, Color.BLACK, null));
        }
        if (!TextUtils.isEmpty(msg)) {
            box.addView(text(msg, 14, Color.DKGRAY, null));
        }
        LinearLayout row = new LinearLayout(context);
        // Side by side only for an Alert with exactly two buttons and a null cancel; an empty
        // cancel string adds no cancel button but still keeps this row vertical.
        row.setOrientation(style == Style.Alert && buttons.size() == 2 && cancel == null
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (int i = 0; i < buttons.size(); i++) {
            // A button is red when its index falls within the destructive array, and blue
            // otherwise.
            int color = destructive != null && i < destructive.length ? Color.RED : Color.rgb(0x00, 0x7a, 0xff);
            TextView button = text(buttons.get(i), 16, color, i);
            // Zero width with weight 1 splits a horizontal row evenly; in a vertical row each
            // button spans the full width.
            row.addView(button, new LinearLayout.LayoutParams(
                    row.getOrientation() == LinearLayout.HORIZONTAL ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        box.addView(row);
        if (!TextUtils.isEmpty(cancel)) {
            // Given CANCEL_POSITION, so the cancel button reports -1.
            box.addView(text(cancel, 16, Color.GRAY, CANCEL_POSITION));
        }

        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x99000000);
        // Clickable so that touches on the dim area are consumed by the overlay and do not reach
        // the views beneath it.
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        // Clickable so that a tap inside the box but off the buttons is consumed by the box and
        // never reaches the overlay's dismiss handler.
        box.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM);
        params.setMargins(dp(24), dp(24), dp(24), dp(24));
        overlay.addView(box, params);
    }

    /**
     * A null position builds a plain label; any integer builds a button that dismisses the view
     * and then calls the listener with that position.
     */
    private TextView text(String text, int sp, int color, final Integer position) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        if (position != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the callback runs, so the listener can show this view or
                    // another one again.
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(AlertView.this, position);
                    }
                }
            });
        }
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; for example, 8dp at density 1.33 is 10.64, plus 0.5 is
        // 11.14, which the cast cuts to 11.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Whether a tap outside the box closes it; off until set.
     */
    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        // Guarded because the overlay cannot be added a second time while it already has a parent;
        // ViewGroup.addView throws in that case.
        if (!isShowing()) {
            ((ViewGroup) window.getDecorView()).addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        // Based on the overlay's parent, not on the window, so an overlay detached by any means
        // counts as dismissed.
        return overlay.getParent() != null;
    }

    public void dismiss() {
        // Removes the overlay from its actual parent, whichever view that is.
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
