/*
 * Shows a fixed list of six amounts, from "50" to "500", and reports a tapped amount to an
 * OnAmountSelectListener. The adapter and the list exist only after onActivityCreated, so
 * selectAmount does nothing before then. On each resume the cached user's micro max amount is
 * marked through the adapter.
 */
package com.dorrafen.amount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.dorrafen.adapter.AmountAdapter;
import com.dorrafen.base.BaseListFragment;
import com.dorrafen.cache.DataCache;
import com.dorrafen.superpayment.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class AmountListFragment extends BaseListFragment<String> {
    private AmountAdapter adapter;
    private OnAmountSelectListener listener;
    private List<String> amounts ;
    public static AmountListFragment newInstance() {
        return new AmountListFragment();
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Tapping the row at the adapter's selected position sends nothing. This method never
        // moves the selection itself; that changes only through selectAmount or onResume.
        if(adapter.getSelectedPosition()!=position) {
            String amount = amounts.get(position);
            if (getListener() != null) {
                getListener().onAmountSelected(amount);
            }
        }
    }

    public void setListener(OnAmountSelectListener listener) {
        this.listener = listener;
    }
    public void selectAmount(String amount){
        if(adapter!=null) {
            adapter.setAmount(amount);
        }
    }
    public OnAmountSelectListener getListener() {
        return listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setDivider(null);
        amounts= new ArrayList<>();
        adapter = new AmountAdapter(getContext(),amounts,0);
        setListAdapter(adapter);
        amounts.add("50");
        amounts.add("100");
        amounts.add("150");
        amounts.add("200");
        amounts.add("300");
        amounts.add("500");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "user_info" entry is read again on each resume; with no cached user, the marked
        // amount stays as it was.
        UserInfo userInfo= (UserInfo) DataCache.getInstance().get("user_info");
        if(userInfo!=null)
            adapter.setAmount(userInfo.getMicroMaxAmount());
    }
}
