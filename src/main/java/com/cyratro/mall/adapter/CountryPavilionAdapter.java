/*
 * Adapts a list of CountryData.CountryProducts to a RecyclerView. Each row inflates
 * item_country_pavilion and wraps it in a CountryPavilionHolder that also receives the activity.
 * The holder's bind then fills the row for its position.
 */
package com.cyratro.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.CountryPavilionHolder;
import com.cyratro.mall.bean.CountryData;

import java.util.List;

import io.zcg.lib.base.BaseActivity;

/**
 * 国家馆：每个国家一行
 */
public class CountryPavilionAdapter extends RecyclerView.Adapter<CountryPavilionHolder> {
    private BaseActivity activity;
    private List<CountryData.CountryProducts> countries;

    public CountryPavilionAdapter(BaseActivity activity, List<CountryData.CountryProducts> countries) {
        this.activity = activity;
        this.countries = countries;
    }

    @Override
    public CountryPavilionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_country_pavilion, parent, false);
        return new CountryPavilionHolder(activity, v);
    }

    @Override
    public void onBindViewHolder(CountryPavilionHolder holder, int position) {
        holder.bind(countries.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return countries != null ? countries.size() : 0;
    }
}
