/*
 * Supplies the four main-tab fragments, creating each on first request and caching it in a static
 * map keyed by position; nothing here removes entries, so every later call for a position returns
 * the same instance.
 */
package com.cyratro.mall.fragment.factory;

import com.cyratro.mall.R;
import com.cyratro.mall.fragment.CartFragment;
import com.cyratro.mall.fragment.CategoryFragment;
import com.cyratro.mall.fragment.IndexFragment;
import com.cyratro.mall.fragment.MyFragment;

import io.zcg.lib.base.BaseFragment;

import java.util.HashMap;

public class MainFragmentFactory {

	private static HashMap<Integer, BaseFragment> fragmentCache = new HashMap<>();
	/**
	 * tabIcons and tabTitles share the switch's positions, so entry 0 pairs the index drawable and
	 * title with IndexFragment; tabCount is fixed at 4 when the class loads.
	 */
	public static int[] tabIcons = new int[] { R.drawable.tab_main_index,
			R.drawable.tab_main_category, R.drawable.tab_main_cart,
			R.drawable.tab_main_my };
	public static int[] tabTitles = new int[] { R.string.tab_main_index,
			R.string.tab_main_category, R.string.tab_main_cart,
			R.string.tab_main_my };
	public static final int tabCount = tabTitles.length;

	public static BaseFragment getFragment(int position) {
		BaseFragment fragment = null;
		if (fragmentCache.containsKey(position)){
			if (fragmentCache.get(position) !=null){
				fragment = fragmentCache.get(position);
			}
		}else{
			switch (position) {
				case 0:
					fragment = new IndexFragment();
					break;
				case 1:
					fragment = new CategoryFragment();
					break;
				case 2:
					fragment = new CartFragment();
					break;
				case 3:
					fragment = new MyFragment();
					break;
				default:
					break;
			}
			// An out-of-range position stores null, which later calls for it return as well.
			fragmentCache.put(position,fragment);
		}
		return fragment;
	}

}
