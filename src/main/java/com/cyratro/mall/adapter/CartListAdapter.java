/*
 * Binds cart entries to swipeable rows and switches every row between normal and edit display.
 * itemManager comes from RecyclerSwipeAdapter. It is handed to each CartHolder and bound to each
 * row, so swipe state follows the row position. setEditMode and setCarts both redraw all rows. The
 * mode is applied on every bind, so recycled rows pick up the current mode.
 */
package com.cyratro.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.CartHolder;
import com.cyratro.mall.bean.ShoppingCart;

import io.zcg.lib.base.BaseActivity;

import java.util.List;

public class CartListAdapter extends RecyclerSwipeAdapter<CartHolder> {

    private List<ShoppingCart.ShoppingCartData> carts;
    /**
     * Starts false, so rows show normal mode until setEditMode(true) is called.
     */
    private Boolean editMode = false;
    private BaseActivity activity;

    public CartListAdapter(BaseActivity activity, List<ShoppingCart.ShoppingCartData> carts) {
        this.activity = activity;
        this.carts = carts;
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_list, parent, false);
        return new CartHolder(activity, convertView, itemManager);
    }

    @Override
    public void onBindViewHolder(CartHolder holder, int position) {
        holder.bindData(carts.get(position), position);
        // Binding the row here lets the swipe layout named by getSwipeLayoutResourceId be tracked
        // for this position.
        itemManager.bindView(holder.itemView, position);
        if (!editMode) {
            holder.showNormalMode();
        } else {
            holder.showEditMode();
        }
    }

    @Override
    public int getItemCount() {
        return carts != null ? carts.size() : 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.sl_item_cart_swipe;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setCarts(List<ShoppingCart.ShoppingCartData> carts) {
        this.carts = carts;
        notifyDataSetChanged();
    }

}
