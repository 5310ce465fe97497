/*
 * Builds one fragment per order tab, positions 0 to 4, on first request and caches it in a static
 * map; clearCache drops every cached entry so the next request for each position constructs a
 * fresh fragment.
 */
package com.cyratro.mall.fragment.factory;

import com.cyratro.mall.fragment.AllOrderFragment;
import com.cyratro.mall.fragment.DeliverOrderFragment;
import com.cyratro.mall.fragment.EvaluateOrderFragment;
import com.cyratro.mall.fragment.PaymentOrderFragment;
import com.cyratro.mall.fragment.ReceiverOrderFragment;

import io.zcg.lib.base.BaseFragment;

import java.util.HashMap;

public class OrderFragmentFactory {

	private static HashMap<Integer, BaseFragment> fragmentCache = new HashMap<>();

	public static BaseFragment getFragment(int position) {
		BaseFragment fragment = null;
		if (fragmentCache.containsKey(position)){
			if (fragmentCache.get(position) !=null){
				fragment = fragmentCache.get(position);
			}
		}else{
			switch (position) {
				case 0:
					fragment = new AllOrderFragment();
					break;
				case 1:
					fragment = new PaymentOrderFragment();
					break;
				case 2:
					fragment = new DeliverOrderFragment();
					break;
				case 3:
					fragment = new ReceiverOrderFragment();
					break;
				case 4:
					fragment = new EvaluateOrderFragment();
					break;
				default:
					break;
			}
			// Positions outside 0 to 4 cache a null, so they keep returning null until clearCache
			// runs.
			fragmentCache.put(position,fragment);
		}
		return fragment;
	}

	/**
	 * 清空fragment缓存
	 */
	public static void clearCache(){
		// Callers still holding earlier instances keep them; only later getFragment calls see new
		// ones.
		fragmentCache.clear();
	}

}
