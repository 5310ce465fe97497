/*
 * Maps a short name to a drawable resource id through a chain of exact, case-sensitive string
 * comparisons, returning R.drawable.zg when nothing matches.
 */
package com.cyratro.mall.util;

import android.text.TextUtils;

import com.cyratro.mall.R;

public class FlagUtil {
	public static int getFlagResId(String name) {
		// Default result; TextUtils.equals accepts null, so a null or unlisted name returns this
		// id. E.g. "xxl" gives R.drawable.xxl, but "XXL" gives this default.
		int resId = R.drawable.zg;
		if (TextUtils.equals(name, "adl")) {
			resId = R.drawable.adl;
		} else if (TextUtils.equals(name, "adly")) {
			resId = R.drawable.adly;
		} else if (TextUtils.equals(name, "dg")) {
			resId = R.drawable.dg;
		} else if (TextUtils.equals(name, "dm")) {
			resId = R.drawable.dm;
		} else if (TextUtils.equals(name, "fg")) {
			resId = R.drawable.fg;
		} else if (TextUtils.equals(name, "hg")) {
			resId = R.drawable.hg;
		} else if (TextUtils.equals(name, "hl")) {
			resId = R.drawable.hl;
		} else if (TextUtils.equals(name, "jnd")) {
			resId = R.drawable.jnd;
		} else if (TextUtils.equals(name, "mg")) {
			resId = R.drawable.mg;
		} else if (TextUtils.equals(name, "mlxy")) {
			resId = R.drawable.mlxy;
		} else if (TextUtils.equals(name, "nw")) {
			resId = R.drawable.nw;
		} else if (TextUtils.equals(name, "rb")) {
			resId = R.drawable.rb;
		} else if (TextUtils.equals(name, "rd")) {
			resId = R.drawable.rd;
		} else if (TextUtils.equals(name, "rs")) {
			resId = R.drawable.rs;
		} else if (TextUtils.equals(name, "tg")) {
			resId = R.drawable.tg;
		} else if (TextUtils.equals(name, "xby")) {
			resId = R.drawable.xby;
		} else if (TextUtils.equals(name, "xg")) {
			resId = R.drawable.xg;
		} else if (TextUtils.equals(name, "xjp")) {
			resId = R.drawable.xjp;
		} else if (TextUtils.equals(name, "xl")) {
			resId = R.drawable.xl;
		} else if (TextUtils.equals(name, "xxl")) {
			resId = R.drawable.xxl;
		} else if (TextUtils.equals(name, "ydl")) {
			resId = R.drawable.ydl;
		} else if (TextUtils.equals(name, "ydnxy")) {
			resId = R.drawable.ydnxy;
		} else if (TextUtils.equals(name, "yg")) {
			resId = R.drawable.yg;
		} else if (TextUtils.equals(name, "zg")) {
			resId = R.drawable.zg;
		}
		return resId;
	}
}
