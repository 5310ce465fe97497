/*
 * Flies a product image from a tap point along an arc to a point near the bottom of the screen,
 * shrinking and spinning it, then removes it and notifies the caller. A temporary ImageView is
 * added to parentGroup and placed at the start point. An arc animator moves it while a separate
 * set scales and rotates it over the same duration. The set's listener reports the start, reveals
 * the view and on end removes it before calling onEnd.
 */
package com.cyratro.mall.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyratro.mall.R;

import io.codetail.animation.arcanimator.ArcAnimator;
import io.codetail.animation.arcanimator.Side;
import io.zcg.lib.glide.transform.GlideCircleTransform;
import io.zcg.lib.util.DensityUtil;
import io.zcg.lib.util.LogUtil;

public class AddToCartAnimUtil {
	/**
	 * Duration in milliseconds shared by the arc move and the scale/rotation set, so both finish
	 * together.
	 */
	private static final int animDuration = 1000;

	public static void startAddToCartAnim(final Activity activity,
										  final ViewGroup parentGroup, String imgUrl, int fromX, int fromY,
										  final OnAnimListener listener) {

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// The start point is lifted by 30 dp before it is compared or used.
		fromY -= DensityUtil.dip2px(activity, 30);

		// The target is a quarter of the screen width from the left and 60 dp above the bottom;
		// e.g. a 1080 px wide screen gives toX 270.
		final int toX = metrics.widthPixels / 4;
		int toY = metrics.heightPixels - DensityUtil.dip2px(activity, 60);

		// If the start lies below the target, it is moved up to 8 dp above the target.
		if (fromY > toY) {
			fromY = toY - DensityUtil.dip2px(activity, 8);
		}
		final ImageView targetView = new ImageView(activity);
		targetView.setAlpha(0.7f);
		targetView.setVisibility(View.INVISIBLE);
		targetView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity, 60),
				DensityUtil.dip2px(activity, 60));
		targetView.setLayoutParams(params);
		// A placeholder is shown until Glide delivers the circle-cropped image loaded from imgUrl.
		targetView.setImageResource(R.drawable.test_product_icon_03);
		Glide.with(activity)
				.load(imgUrl)
				.transform(new GlideCircleTransform(activity))
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(targetView);
		parentGroup.addView(targetView);

		LogUtil.debug("anim fromX:" + fromX + ",fromY:" + fromY + ",toX:" + toX
				+ ",toY:" + toY);

		// Position is set after addView, relative to parentGroup.
		targetView.setX(fromX);
		targetView.setY(fromY);

		ArcAnimator arcAnimator = ArcAnimator.createArcAnimator(targetView, toX, toY, 180,
				Side.LEFT);
		arcAnimator.setDuration(animDuration).start();

		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(targetView,
				"scaleX", new float[] { 1.0f, 0.3f });
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(targetView,
				"scaleY", new float[] { 1.0f, 0.3f });

		ObjectAnimator rotation = ObjectAnimator.ofFloat(targetView, "rotation",
				new float[] { 0.0f, 360f });

		AnimatorSet animatorSet = new AnimatorSet();
		// Each play call adds an animator with no ordering to the others, so all three run at the
		// same time.
		animatorSet.play(scaleXAnimator);
		animatorSet.play(scaleYAnimator);
		animatorSet.play(rotation);
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.setDuration(animDuration);
		// Start and end are tracked on this set, not on the arc animator.
		animatorSet.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				if (listener != null) {
					listener.onStart();
				}
				// the view starts hidden and is shown shortly after the animation begins
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						targetView.setVisibility(View.VISIBLE);
					}
				}, 48);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Removal is posted to the current thread's looper so it runs after this callback
				// returns; onEnd is called only once the view is gone.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						parentGroup.removeView(targetView);
						if (listener != null) {
							listener.onEnd();
						}
					}
				});
			}
		});
		animatorSet.start();
	}

	/**
	 * Callbacks for the animation: onStart as the set starts, onEnd after the temporary image view
	 * has been removed.
	 */
	public interface OnAnimListener {
		void onStart();

		void onEnd();
	}

}
