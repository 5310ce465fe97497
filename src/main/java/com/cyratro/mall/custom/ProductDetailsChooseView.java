/*
 * A bottom sheet dialog for choosing product attributes and a quantity. The constructor fills
 * price and stock from the given attribute data and builds one row of selectable tags per
 * attribute group. Tapping a tag updates the select flags in attrDetails, rebuilds every row from
 * those flags and asks ProductsModel for the stock of the new selection; onSuccess then rewrites
 * the stock and limit texts. The sheet slides up on its first draw after show and slides down
 * before dismissing, handing the chosen names, label text and quantity to the dismiss listener.
 */
package com.cyratro.mall.custom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.ProductsAttr;
import com.cyratro.mall.bean.ProductsInventory;
import com.cyratro.mall.model.ProductsModel;
import com.cyratro.mall.model.impl.ProductsModelImpl;
import com.cyratro.mall.model.listener.OnProductsInventoryListener;

import io.zcg.lib.custom.FlowLayout;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ProductDetailsChooseView extends Dialog implements View.OnClickListener, OnProductsInventoryListener {

    /**
     * 屏幕高度
     */
    private int screenHeight;

    private CustomRelativeLayout layout;

    private RelativeLayout bgLayout;

    private LinearLayout attrLayout;

    private TextView inventoryView;

    private TextView priceView;

    private TextView reduceView;

    TextView numView;

    private TextView addView;

    private TextView warnNumView;

    private TextView chooseView;

    private TextView addToCartView;

    private TextView toBuyView;

    /**
     * Shared attribute model: tag clicks change its select flags, and buildAttrViews redraws every
     * row from them.
     */
    List<ProductsAttr.ProductsAttrDetails> attrDetails;

    private ProductsModel model;

    private List<TextView> tagViews;

    private Context context;

    private String productId;

    /**
     * Stock count kept as a string; the add button parses it as the upper bound for the quantity,
     * and each inventory response replaces it.
     */
    private String totalNum;

    public ProductDetailsChooseView(Context context, ProductsAttr attr, String price) {
        super(context, R.style.DrawerDialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        attrDetails = attr.getAttrList();
        productId = attr.getId();
        totalNum = attr.getTotalNum();
        // The content view must be set before the findViewById calls below, which look up views
        // inside this layout.
        setContentView(R.layout.custom_product_detail_choose_view);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        bgLayout = (RelativeLayout) findViewById(R.id.rl_custom_dialog_choose_bg);
        layout = (CustomRelativeLayout) findViewById(R.id.crl_custom_dialog_choose_layout);
        attrLayout = (LinearLayout) findViewById(R.id.ll_custom_dialog_attrlayout);
        inventoryView = (TextView) findViewById(R.id.tv_custom_dialog_inventory);
        priceView = (TextView) findViewById(R.id.tv_custom_dialog_price);
        reduceView = (TextView) findViewById(R.id.tv_custom_dialog_reduce);
        numView = (TextView) findViewById(R.id.tv_custom_dialog_num);
        addView = (TextView) findViewById(R.id.tv_custom_dialog_add);
        warnNumView = (TextView) findViewById(R.id.tv_custom_dialog_warnnum);
        chooseView = (TextView) findViewById(R.id.tv_custom_dialog_choose);
        addToCartView = (TextView) findViewById(R.id.tv_custom_dialog_addtocart);
        toBuyView = (TextView) findViewById(R.id.tv_custom_dialog_tobuy);
        priceView.setText(price);
        inventoryView.setText("库存" + totalNum
                + "件");
        warnNumView.setText("限购" + totalNum
                + "件");
        reduceView.setOnClickListener(this);
        addView.setOnClickListener(this);
        bgLayout.setOnClickListener(this);
        addToCartView.setOnClickListener(this);
        toBuyView.setOnClickListener(this);
        // Besides creating the tag rows, this fills selectedAttrs and selectedText from the
        // initial select flags; the dismiss listener reads both.
        buildAttrViews(attrDetails);
        // model is only used by requestInventory, which runs from tag clicks.
        model = new ProductsModelImpl();
    }

    @Override
    public void onClick(View v) {
        // Quantity in numView stays between 1 and totalNum: with stock "3", taps on add go 1, 2, 3
        // and then leave it at 3, and reduce stops at 1.
        switch (v.getId()) {
            case R.id.rl_custom_dialog_choose_bg:
                dismissWithAnimation();
                break;
            case R.id.tv_custom_dialog_reduce:
                int num = Integer.parseInt(numView.getText().toString());
                if (num > 1) {
                    numView.setText("" + (num - 1));
                }
                break;
            case R.id.tv_custom_dialog_add:
                int num1 = Integer.parseInt(numView.getText().toString());
                if (num1 < Integer.parseInt(totalNum)) {
                    numView.setText("" + (num1 + 1));
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Attached after super.show so the slide runs on the first draw, when the layout has its
        // height and final y position.
        layout.setOnFirstDrawListener(new FirstDrawAnimation());
    }

    /**
     * Slides the sheet from below the screen, at screenHeight plus its own height, up to its
     * laid-out y over 300 ms.
     */
    class FirstDrawAnimation implements CustomRelativeLayout.OnFirstDrawListener {

        @Override
        public void onFirstDraw(CustomRelativeLayout customRelativeLayout, Canvas canvas) {
            AnimatorSet downAnimation = new AnimatorSet();
            downAnimation.play(ObjectAnimator.ofFloat(customRelativeLayout, "y", screenHeight + layout.getHeight(), customRelativeLayout.getY()).setDuration(300));
            downAnimation.start();
        }
    }

    /**
     * Reverse slide to below the screen; dismiss runs only once the animation ends, so the dialog
     * stays visible while the sheet moves.
     */
    public void dismissWithAnimation() {
        AnimatorSet animation = new AnimatorSet();
        animation.play(ObjectAnimator.ofFloat(layout, "y", layout.getY(), screenHeight + layout.getHeight()).setDuration(300));
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Fires as the slide starts, passing the selected names as JSON, the "group:value
                // " label text and the quantity string.
                if (dismissListener != null) {
                    dismissListener.onDismiss(JsonUtil.getGson().toJson(selectedAttrs),
                            selectedText.toString(), numView.getText().toString());
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press slides the sheet out instead of closing it at once; auto-repeated
        // back events and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissWithAnimation();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reset by each buildAttrViews call, then given "group:value " for every selected tag, for
     * example "Color:Red Size:L ".
     */
    StringBuilder selectedText = new StringBuilder();

    /**
     * Names of the selected tags in group order, sent as JSON with the inventory request and to
     * the dismiss listener.
     */
    List<String> selectedAttrs;

    /**
     * Rebuilds every row from scratch: old views are removed and both selection holders are reset,
     * so they match the current select flags. A null list leaves the views and selections
     * unchanged.
     */
    private void buildAttrViews(List<ProductsAttr.ProductsAttrDetails> attrDetails) {
        if (attrDetails != null) {
            attrLayout.removeAllViews();
            tagViews = new ArrayList<TextView>();
            selectedAttrs = new ArrayList<>();
            selectedText = new StringBuilder();
            for (int i = 0; i < attrDetails.size(); i++) {
                LogUtil.debug("loadTags = " + i, this.attrDetails.get(i).getName());
                View choose = LayoutInflater
                        .from(context).inflate(
                                R.layout.item_products_attr_choose, null);
                final TextView titleView = (TextView) choose
                        .findViewById(R.id.tv_item_custom_dialog_title);
                FlowLayout tagsLayout = (FlowLayout) choose
                        .findViewById(R.id.fl_item_custom_dialog_tags);
                titleView.setText("" + this.attrDetails.get(i).getName());
                // Group index kept on the title so a tag's click handler can find its group.
                titleView.setTag(i);
                final List<ProductsAttr.Attr> attrs = this.attrDetails.get(i).getList();
                for (int j = 0; j < attrs.size(); j++) {
                    View tag = LayoutInflater.from(context).inflate(
                            R.layout.item_search_tag, null);
                    final TextView tagView = (TextView) tag
                            .findViewById(R.id.tv_item_search_tags);
                    tagView.setText(attrs.get(j).getName());
                    // Index of this value within its group, read back by the click handler.
                    tagView.setTag(j);
                    if (attrs.get(j).isSelect()) {
                        selectedText
                                .append(this.attrDetails.get(i).getName())
                                .append(":").append(attrs.get(j).getName())
                                .append(" ");
                        selectedAttrs.add(attrs.get(j).getName());
                        tagView.setSelected(true);
                    }
                    tagView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            List<ProductsAttr.ProductsAttrDetails> details = ProductDetailsChooseView.this.attrDetails;
                            // Choosing a value first clears every flag in its group, so each group
                            // holds at most one selection; tapping a selected tag clears it and
                            // leaves the group empty.
                            if (!v.isSelected()) {
                                for (int i = 0; i < details.get((Integer) titleView.getTag()).getList().size(); i++) {
                                    details.get((Integer) titleView.getTag()).getList().get(i).setSelect(false);
                                }
                                v.setSelected(true);
                                details.get((Integer) titleView.getTag()).getList().get((Integer) v.getTag()).setSelect(true);
                            } else {
                                v.setSelected(false);
                                details.get((Integer) titleView.getTag()).getList().get((Integer) v.getTag()).setSelect(false);
                            }
                            // Rebuilding refreshes selectedAttrs from the new flags before it is
                            // sent, and replaces the tapped view with fresh ones.
                            buildAttrViews(ProductDetailsChooseView.this.attrDetails);
                            requestInventory(selectedAttrs);
                        }
                    });
                    tagsLayout.addView(tag);
                    tagViews.add(tagView);
                }
                // Runs after each group, so once the loop ends chooseView shows the labels of all
                // groups.
                chooseView.setText("" + selectedText.toString());
                attrLayout.addView(choose);
            }
        }
    }

    private void requestInventory(List<String> selectedAttrs) {
        LogUtil.debug("getInventory", JsonUtil.getGson().toJson(selectedAttrs));
        // The result comes back through onSuccess or onFailure on this dialog.
        model.loadProductInventory(productId,
                JsonUtil.getGson().toJson(selectedAttrs), this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ProductsInventory response) {
        // With nothing selected the product-wide total applies, otherwise the count for the chosen
        // values; the add button's cap follows whichever was stored.
        if (selectedAttrs == null || selectedAttrs.size() == 0){
            totalNum = response.getTotalNum();
        } else {
            totalNum = response.getNum();
        }
        inventoryView.setText("库存" + totalNum
                + "件");
        warnNumView.setText("限购" + totalNum
                + "件");
    }

    @Override
    public void onFailure(Request request, Exception e) {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Null until setDismissAttrListener is called; the slide-out checks for null before calling
     * it.
     */
    onDismissAttrListener dismissListener;

    /**
     * 设置按钮的点击事件
     *
     * @param listener 点击监听
     */
    public void setAddToCartListener(View.OnClickListener listener) {
        // Replaces this dialog's own click listener on the button.
        addToCartView.setOnClickListener(listener);
    }

    /**
     * 设置按钮的点击事件
     *
     * @param listener 点击监听
     */
    public void setToBuyListener(View.OnClickListener listener) {
        // Replaces this dialog's own click listener on the button.
        toBuyView.setOnClickListener(listener);
    }

    /**
     * 设置对话框消失监听事件
     *
     * @param listener onDismissAttrListener
     */
    public void setDismissAttrListener(onDismissAttrListener listener) {
        this.dismissListener = listener;
    }

    public interface onDismissAttrListener {
        void onDismiss(String attrIds, String attrValues, String count);
    }
}
