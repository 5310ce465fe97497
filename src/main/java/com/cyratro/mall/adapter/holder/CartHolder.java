/*
 * Binds one shopping-cart entry to a swipeable list row and sends the row's edits to the cart
 * model. bindData fills the display and edit views, loads the thumbnail and attaches listeners
 * that capture the bound data, so each tap acts on the entry last bound. Check, delete, plus and
 * minus taps build a one-element JSON list of cart id and count. They pass it with a type code
 * through changeCart to CartModel.changeCartQuantity, with this holder as listener. onSuccess
 * closes open swipe items after a delete and posts CartEvent, and showEditMode and showNormalMode
 * switch between the display and edit layouts.
 */
package com.cyratro.mall.adapter.holder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.cyratro.mall.R;
import com.cyratro.mall.activity.ProductDetailsActivity;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.ShoppingCart;
import com.cyratro.mall.event.CartEvent;
import com.cyratro.mall.model.CartModel;
import com.cyratro.mall.model.impl.CartModelImpl;
import com.cyratro.mall.model.listener.OnChangeCartListener;

import de.greenrobot.event.EventBus;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */

public class CartHolder extends RecyclerView.ViewHolder implements OnChangeCartListener {

    /**
     * Created per holder in the constructor; every request passes this holder as the callback.
     */
    private CartModel cartModel;
    BaseActivity activity;
    /**
     * Swipe manager supplied by the caller, kept so that a successful delete can close every open
     * row, not just this one.
     */
    private SwipeItemRecyclerMangerImpl swipeManager;
    private TextView checkSwitchView;
    CheckBox checkBox;

    private LinearLayout editLayout;
    private RelativeLayout showLayout;
    private SwipeLayout swipeLayout;
    private TextView deleteView;
    private ImageView iconView;
    private TextView titleView;
    private TextView chooseView;
    private TextView priceView;
    private TextView numView;

    private TextView chooseEsView;
    private ImageView reduceView;
    EditText editNumView;
    private ImageView addView;

    public CartHolder(BaseActivity activity, View itemView, SwipeItemRecyclerMangerImpl swipeManager) {
        super(itemView);
        this.activity = activity;
        this.swipeManager = swipeManager;
        cartModel = new CartModelImpl();
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.sl_item_cart_swipe);
        deleteView = (TextView) itemView.findViewById(R.id.tv_item_cart_delete);
        iconView = (ImageView) itemView.findViewById(R.id.iv_item_cart_icon);
        // LayDown keeps the delete view beneath the surface, and click-to-close lets a tap on a
        // swiped row slide it shut.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.setClickToClose(true);

        checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_cart_check);
        checkSwitchView = (TextView) itemView.findViewById(R.id.tv_item_cart_check_switch);
        showLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_cart_show);

        titleView = (TextView) itemView.findViewById(R.id.tv_item_cart_title);
        priceView = (TextView) itemView.findViewById(R.id.tv_item_cart_price);
        numView = (TextView) itemView.findViewById(R.id.tv_item_cart_num);

        editLayout = (LinearLayout) itemView.findViewById(R.id.rl_item_cart_edit);
        reduceView = (ImageView) itemView.findViewById(R.id.tv_item_cart_reduce);
        editNumView = (EditText) itemView.findViewById(R.id.ed_item_cart_editnum);
        addView = (ImageView) itemView.findViewById(R.id.tv_item_cart_add);
        chooseView = (TextView) itemView.findViewById(R.id.tv_item_cart_choose);
        chooseEsView = (TextView) itemView.findViewById(R.id.tv_item_cart_choosees);
    }

    public SwipeLayout getSwipeLayout() {
        return swipeLayout;
    }

    public void bindData(final ShoppingCart.ShoppingCartData data, int position) {
        // Prefixing "" turns each value into a string, so a null name or attribute shows as the
        // text null.
        titleView.setText("" + data.getName());

        priceView.setText("￥" + data.getPrice());
        numView.setText("x" + data.getCount());

        // Seeds the edit field with the stored count; the plus, minus and delete listeners read
        // back from this field through editedCount.
        editNumView.setText("" + data.getCount());
        chooseView.setText("" + data.getAttr());
        chooseEsView.setText("" + data.getAttr());


        ImageLoader imageLoader = new ImageLoader.Builder()
                .setPlaceholderRes(R.drawable.icon_default_loading_network)
                .setTransformation(new GlideRoundTransform(activity))
                .setUrl(data.getImage())
                .setImageView(iconView)
                .build();
        ImageLoaderUtil.getInstance().load(activity, imageLoader);


        // Stores the entry's check-switch value on checkSwitchView as a tag.
        checkSwitchView.setTag(data.getCheckSwitch());
        if (data.isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // The box has already toggled when onClick runs, so a newly checked box sends type "0" and
        // an unchecked one "1". The count sent is the stored count, not the edited one.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectType = "";
                if (checkBox.isChecked()) {
                    selectType = "0";
                } else {
                    selectType = "1";
                }
                List<ShoppingCart.PostCartData> postCartDatas = new ArrayList<>();
                ShoppingCart.PostCartData postCartData = new ShoppingCart.PostCartData();
                postCartData.setCartId(data.getCartId());
                postCartData.setCount(data.getCount());
                postCartDatas.add(postCartData);
                changeCart(selectType, JsonUtil.getGson().toJson(postCartDatas));
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete sends type "2" with the count currently in the edit field.
                int goodsCount = editedCount(data);
                List<ShoppingCart.PostCartData> postCartDatas = new ArrayList<>();
                ShoppingCart.PostCartData postCartData = new ShoppingCart.PostCartData();
                postCartData.setCartId(data.getCartId());
                postCartData.setCount("" + goodsCount);
                postCartDatas.add(postCartData);
                changeCart("2", JsonUtil.getGson().toJson(postCartDatas));
            }
        });

        // Tapping the display area opens product details with the entry's goods id under "id".
        showLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getGoodsId());
                SwapHandle.startActivity(activity, ProductDetailsActivity.class, bundle);
            }
        });

        // Minus acts only above 1. A field of 3 sends count 2 with type "0" and shows 2, while a
        // field of 1 sends nothing.
        reduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodsCount = editedCount(data);
                if (goodsCount > 1) {
                    List<ShoppingCart.PostCartData> postCartDatas = new ArrayList<>();
                    ShoppingCart.PostCartData postCartData = new ShoppingCart.PostCartData();
                    postCartData.setCartId(data.getCartId());
                    postCartData.setCount((goodsCount - 1) + "");
                    postCartDatas.add(postCartData);
                    changeCart("0", JsonUtil.getGson().toJson(postCartDatas));
                    // The field and the check box change at once, before the model reports back.
                    editNumView.setText("" + (goodsCount - 1));
                    data.setCheck("0"); // 点击  减号 数量改变后 会选中当前一组算。
                    checkBox.setChecked(true);
                }
            }
        });

        // Plus always sends one more than editedCount. A blank field with a stored count of 4
        // falls back to 4, sends 5 and shows 5.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodsCount = editedCount(data);
                List<ShoppingCart.PostCartData> postCartDatas = new ArrayList<>();
                ShoppingCart.PostCartData postCartData = new ShoppingCart.PostCartData();
                postCartData.setCartId(data.getCartId());
                postCartData.setCount((goodsCount + 1) + "");
                postCartDatas.add(postCartData);
                changeCart("0", JsonUtil.getGson().toJson(postCartDatas));
                editNumView.setText("" + (goodsCount + 1));
                data.setCheck("0"); // 点击 加号 数量改变后 会选中当前一组算。
                checkBox.setChecked(true);
            }
        });
    }

    /**
     * The count in the edit field, or the row's own count while the field holds no number.
     */
    private int editedCount(ShoppingCart.ShoppingCartData data) {
        try {
            return Integer.parseInt(editNumView.getText().toString());
        } catch (NumberFormatException e) {
            return Integer.parseInt(data.getCount());
        }
    }

    /**
     * Every cart change goes through here: it logs the type and payload, then hands them to the
     * model with this holder as listener.
     */
    private void changeCart(String type, String json) {
        LogUtil.debug("changeCart", "type = " + type + "     json = " + json);
        cartModel.changeCartQuantity(type, json, this);
    }

    /**
     * 显示编辑
     */
    public void showEditMode() {
        // Edit mode swaps the display layout for the edit layout, and showNormalMode swaps them
        // back.
        showLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示正常
     */
    public void showNormalMode() {
        showLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String type, BaseBean baseBean) {
        // Type "2" is the code the delete button sends. Closing all swipe items hides the revealed
        // delete view, while CartEvent is posted after every successful change.
        if (TextUtils.equals(type, "2")) { // 删除操作
            swipeManager.closeAllItems();
        }
        EventBus.getDefault().post(new CartEvent());
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Every failed request, whatever its type, shows the same network-error toast.
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onFinish() {

    }
}
