/*
 * Builds the fragments for a two-tab category screen on first request and keeps each in a static
 * map keyed by tab position, so later calls for that position return the same instance; tabTitles
 * gives each position's title resource.
 */
package com.cyratro.mall.fragment.factory;

import android.support.v4.app.Fragment;

import com.cyratro.mall.R;
import com.cyratro.mall.fragment.CategoryBrandFragment;
import com.cyratro.mall.fragment.CategorySortFragment;

import io.zcg.lib.base.BaseFragment;

import java.util.HashMap;

public class CategoryFragmentFactory {

	private static HashMap<Integer,Fragment> fragmentCache = new HashMap<>();
	public static int[] tabTitles = new int[] { R.string.tab_category_sort,
			R.string.tab_category_brand };
	public static final int tabCount = tabTitles.length;

	public static BaseFragment getFragment(int position) {
	BaseFragment fragment = null;
	if(fragmentCache.containsKey(position)){
		if(fragmentCache.get(position)!=null){
			fragment=(BaseFragment)fragmentCache.get(position);
		}
	}else{
		switch (position) {
			case 0:
				fragment = new CategorySortFragment();
				break;
			case 1:
				fragment = new CategoryBrandFragment();
				break;
			default:
				break;
		}
		// Positions other than 0 and 1 cache a null, so later calls for them also return null.
		fragmentCache.put(position,fragment);
	}
		return fragment;
	}

}
