/*
 * Displays one favourited product with a selection toggle, an add-to-cart button and a tappable
 * area that opens product details. bind stores the bean, fills in name, price and thumbnail,
 * mirrors the bean's selected flag on the toggle, and tags the cart button and the tappable area
 * with the goods id. The holder is both the click listener and the add-to-cart callback, so a cart
 * tap calls CartModel.addToCart and the four callbacks show or hide the activity's loading
 * indicator and report the result as a toast. The toggle's visibility is switched from outside
 * through showSelectView and hideSelectView.
 */
package com.cyratro.mall.adapter.holder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.ProductDetailsActivity;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.CollectionBean;
import com.cyratro.mall.model.CartModel;
import com.cyratro.mall.model.impl.CartModelImpl;
import com.cyratro.mall.model.listener.OnAddToCartListener;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

public class CollectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener, OnAddToCartListener {
    private final ImageView iconView;
    /**
     * Public, and onClick updates its selected flag in place, so any other reference to the same
     * bean sees the change.
     */
    public CollectionBean.CollectGoodsListEntity collectGoods;
    private BaseActivity activity;
    private TextView selectView;
    private TextView nameView;
    private TextView priceView;
    private TextView addCartView;
    /**
     * One cart model per holder, created in the constructor. Its results come back to this holder
     * through the OnAddToCartListener methods.
     */
    private CartModel cartModel;
    private final RelativeLayout skipLayout;

    public CollectionHolder(BaseActivity activity, View view) {
        super(view);
        this.activity = activity;

        skipLayout= (RelativeLayout) view.findViewById(R.id.rl_collection_itemskip);
        selectView = (TextView) view.findViewById(R.id.tv_collection_item_select);
        nameView = (TextView) view.findViewById(R.id.tv_item_name);
        priceView = (TextView) view.findViewById(R.id.tv_item_price);
        addCartView = (TextView) view.findViewById(R.id.tv_item_addcart);
        iconView = (ImageView) view.findViewById(R.id.iv_collection_icon);
        cartModel = new CartModelImpl();
    }

    public void bind(CollectionBean.CollectGoodsListEntity collectGoods) {
        this.collectGoods = collectGoods;
        // With a null bean nothing is filled in or wired, so the views keep whatever an earlier
        // bind set.
        if (collectGoods != null) {
            nameView.setText("" + collectGoods.getGoodsName());
            priceView.setText("￥" + collectGoods.getShopPrice());
            selectView.setOnClickListener(this);
            // The toggle state is applied again on every bind because a recycled row may still
            // show the previous item's state.
            if (collectGoods.isSelected()) {
                selectView.setSelected(true);
            } else {
                selectView.setSelected(false);
            }
            // Both tags hold the goods id. onClick casts the cart button's tag to String, so this
            // value must be a String.
            addCartView.setTag(collectGoods.getGoodsId());
            addCartView.setOnClickListener(this);
            skipLayout.setTag(collectGoods.getGoodsId());
            skipLayout.setOnClickListener(this);
        }
        if (collectGoods != null) {
            ImageLoader loader = new ImageLoader.Builder()
                    .setPlaceholderRes(R.drawable.icon_default_loading_network)
                    .setTransformation(new GlideRoundTransform(activity))
                    .setUrl(collectGoods.getGoodsThumb())
                    .setImageView(iconView)
                    .build();
            ImageLoaderUtil.getInstance().load(activity, loader);
        }

    }

    public void showSelectView() {
        selectView.setVisibility(View.VISIBLE);

    }

    public void hideSelectView() {
        selectView.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so the views wired in bind must keep these ids. Taps on any
        // other id do nothing.
        switch (v.getId()) {
            case R.id.tv_collection_item_select:
                // Both the view and the bean are flipped, so the bean's flag stays the source the
                // next bind reads from.
                if (collectGoods.isSelected()) {
                    selectView.setSelected(false);
                    collectGoods.setSelected(false);
                } else {
                    selectView.setSelected(true);
                    collectGoods.setSelected(true);
                }
                break;
            case R.id.tv_item_addcart:
                // Requests a quantity of "1" with an empty third argument, passing this holder as
                // the listener for the result.
                cartModel.addToCart((String) v.getTag(),"1","",this);
                break;
            case R.id.rl_collection_itemskip:
                Bundle bundle=new Bundle();
                // The goods id is read back from skipLayout's tag and sent as a String under the
                // key "id".
                bundle.putSerializable("id",skipLayout.getTag().toString());
                SwapHandle.startActivity(activity, ProductDetailsActivity.class,bundle);
                break;
        }
    }

    @Override
    public void onAddToCartStart() {
        // Start and finish bracket the request, pairing showLoading here with hideLoading below on
        // the host activity.
        activity.showLoading();
    }

    @Override
    public void onAddToCartFinish() {
        activity.hideLoading();
    }

    @Override
    public void onAddToCartSuccess(BaseBean baseBean) {
        ToastUtil.getInstance().show("添加成功");
    }

    @Override
    public void onAddToCartFailure(Request request, Exception e) {
        // Every failure shows the same generic network-error message, whatever the exception.
        ToastUtil.getInstance().show(R.string.network_error);
    }
}
