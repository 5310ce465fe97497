/*
 * Shows one product's detail page and handles the cart, collect, buy and share actions for it. The
 * product id comes from the launch bundle, and two ProductsModel loads fill the page through this
 * activity's own listener callbacks. Because the activity implements every model listener, each
 * request reports back into its onSuccess/onFailure overloads, which set shared fields such as
 * productData, productAttrs and the like icon's selected state. The action handlers read those
 * fields, so their results depend on which loads have finished. Cart, collect and buy actions also
 * require a logged-in session.
 */
package com.cyratro.mall.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.ProductsBannerAdapter;
import com.cyratro.mall.adapter.ProductsDescPagerAdapter;
import com.cyratro.mall.adapter.RecommendAdapter;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.Coord;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.bean.Products;
import com.cyratro.mall.bean.ProductsAttr;
import com.cyratro.mall.bean.Session;
import com.cyratro.mall.bean.SharedInfo;
import com.cyratro.mall.bean.ShoppingCart;
import com.cyratro.mall.custom.ProductDetailsChooseView;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.custom.slidingpager.SlideDetailsLayout;
import com.cyratro.mall.model.CartModel;
import com.cyratro.mall.model.OrderModel;
import com.cyratro.mall.model.ProductsModel;
import com.cyratro.mall.model.impl.CartModelImpl;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.impl.ProductsModelImpl;
import com.cyratro.mall.model.listener.OnAddToCartListener;
import com.cyratro.mall.model.listener.OnEditCollectionListener;
import com.cyratro.mall.model.listener.OnOrderSubmitListener;
import com.cyratro.mall.model.listener.OnProductsAttrListener;
import com.cyratro.mall.model.listener.OnProductsListener;
import com.cyratro.mall.util.AddToCartAnimUtil;
import com.cyratro.mall.util.FlagUtil;
import com.cyratro.mall.util.ShareUtil;

import io.zcg.autoscrollviewpager.AutoScrollViewPager;
import io.zcg.autoscrollviewpager.ImageMarkView;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.DensityUtil;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ScreenUtil;
import io.zcg.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ProductDetailsActivity extends BaseActivity implements
        View.OnClickListener, ProductDetailsChooseView.onDismissAttrListener,
        OnAddToCartListener, OnEditCollectionListener, OnOrderSubmitListener,
        OnProductsAttrListener, OnProductsListener {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initContentView(Bundle savedInstanceState) {
        // The layout is set first, and then the product id is read from the launching bundle's
        // "id" key. Every later request, and the comment screen, uses that id.
        setContentView(R.layout.activity_productdetails);
        // productsModel, cartModel and orderModel are created here, before initView issues its
        // load requests.
        productId = SwapHandle.getBundle(getActivity()).getString("id");
        productsModel = new ProductsModelImpl();
        cartModel = new CartModelImpl();
        orderModel = new OrderModelImpl();
    }

    /**
     * Binds every view, sizes the banner and the description area, and clears placeholders, then
     * fires the two loads. The two requests are independent: onSuccess(Products) fills the page,
     * and onSuccess(ProductsAttr) decides whether the attribute row stays.
     */
    @Override
    public void initView() {
        titleBuilder = new TitleBuilder(this).setTitleText("商品详情")
                .setBackClickListener(titleClickListener)
                .setRightClickListener(titleClickListener);
        titleBuilder.setRightIcon(getResources().getDrawable(
                R.drawable.titlebar_btn_share));

        rootLayout = (ViewGroup) findViewById(R.id.rl_productdetails_layout);
        slideLayout = (SlideDetailsLayout) findViewById(R.id.slide_products_layout);
        bannerPager = (AutoScrollViewPager) findViewById(R.id.rpv_productdetails_banner);
        bannerMark = (ImageMarkView) findViewById(R.id.imv_productdetails_dot);
        recommendList = (RecyclerView) findViewById(R.id.rv_productdetails_recommend);
        // The recommendation row scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendList.setLayoutManager(linearLayoutManager);
        cartLayout = (RelativeLayout) findViewById(R.id.rl_productdetails_cart_layout);
        likeLayout = (RelativeLayout) findViewById(R.id.rl_productdetails_like_layout);
        likeIcon = (ImageView) findViewById(R.id.iv_productdetails_like);
        cartIcon = (ImageView) findViewById(R.id.iv_productdetails_cart);
        addToCartButton = (TextView) findViewById(R.id.tv_productdetails_addtocart);
        buyButton = (TextView) findViewById(R.id.tv_productdetails_buy);
        titleText = (TextView) findViewById(R.id.tv_productdetails_title);
        subtitleText = (TextView) findViewById(R.id.tv_productdetails_subtitle);
        priceText = (TextView) findViewById(R.id.tv_productdetails_price);
        defaultPriceText = (TextView) findViewById(R.id.tv_productdetails_default_price);
        inventoryText = (TextView) findViewById(R.id.tv_productdetails_inventory);
        flagIcon = (ImageView) findViewById(R.id.iv_productdetails_flag);
        flagNameText = (TextView) findViewById(R.id.tv_productdetails_flagname);
        areaText = (TextView) findViewById(R.id.tv_productdetails_area);
        taxText = (TextView) findViewById(R.id.tv_productdetails_tax);
        chooseAttrText = (TextView) findViewById(R.id.tv_productdetails_choose_attr);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_productdetails_comment_layout);
        commentCountText = (TextView) findViewById(R.id.tv_productdetails_comment_num);
        commentNameText = (TextView) findViewById(R.id.tv_productdetails_comment_name);
        commentTimeText = (TextView) findViewById(R.id.tv_productdetails_comment_time);
        commentContentText = (TextView) findViewById(R.id.tv_productdetails_comment_content);
        commentRatingBar = (RatingBar) findViewById(R.id.rb_productdetails_comment_rating);
        chooseLayout = (RelativeLayout) findViewById(R.id.rl_productdetails_choose);
        commentIntent = (TextView) findViewById(R.id.tv_productdetails_comment_intent);
        descLayout = (LinearLayout) findViewById(R.id.ll_productdetails_desc_layout);
        // The description area is at least the screen height minus 104dp. For example, a 1920px
        // screen at density 3 gives 1920 - 312 = 1608px.
        descLayout.setMinimumHeight(ScreenUtil.getScreenHeight(getActivity())
                - DensityUtil.dip2px(getActivity(), 104.0F));
        tabLayout = (TabLayout) findViewById(R.id.tl_productsdetail_tab);
        webPager = (ViewPager) findViewById(R.id.vp_productsdetail_webcontent);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The banner spans the full width and is 70% of it in height, so a 1080px-wide screen
        // gives a 1080x756 banner.
        int w = ScreenUtil.getScreenWidth(getActivity());
        int h = (int) (w * 0.7);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                w, h);
        bannerPager.setLayoutParams(bannerParams);

        // Placeholders are cleared until onSuccess(Products) fills them in. The comment heading
        // keeps its label without a count.
        titleText.setText("");
        subtitleText.setText("");
        priceText.setText("");
        defaultPriceText.setText("");
        inventoryText.setText("");
        flagNameText.setText("");
        areaText.setText("");
        taxText.setText("");
        commentCountText.setText("用户评论");
        commentNameText.setText("");
        commentTimeText.setText("");
        commentContentText.setText("");
        commentRatingBar = (RatingBar) findViewById(R.id.rb_productdetails_comment_rating);

        // Both callbacks come back to this activity, since it is passed as the listener for each
        // request.
        productsModel.loadProducts(productId, this);
        productsModel.loadProductAttrs(productId, this);
    }

    @Override
    public void initListener() {
        // The comment link and the attribute row go to onClick(View). The cart, like, add-to-cart
        // and buy controls go to cartClickListener, which checks login first.
        commentIntent.setOnClickListener(this);
        chooseLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(cartClickListener);
        likeLayout.setOnClickListener(cartClickListener);
        addToCartButton.setOnClickListener(cartClickListener);
        buyButton.setOnClickListener(cartClickListener);

        bannerPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    // The banner adapter is infinite, so the pager position is mapped back to an
                    // image index before the dot moves. bannerAdapter exists only after
                    // onSuccess(Products) found images.
                    @Override
                    public void onPageSelected(int position) {
                        bannerMark
                                .setMark(bannerAdapter.getRealPosition(position));
                    }

                    @Override
                    public void onPageScrolled(int position,
                                               float positionOffset, int positionOffsetPixels) {
                    }
                });
    }

    /**
     * Handles the title bar: back closes the screen and the right icon shares the product.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_topbar_back:
                    closeActivity();
                    break;
                case R.id.iv_topbar_right:
                    // Nothing to share until the product has loaded.
                    if (productData == null) {
                        break;
                    }
                    SharedInfo sharedInfo = new SharedInfo();
                    sharedInfo.setTitleUrl(productData.getShareUrl());
                    sharedInfo.setTitle(productData.getName());

                    // The share text falls back to the product name when the brief is empty.
                    if (!TextUtils.isEmpty(productData.getBrief())) {
                        sharedInfo.setText(productData.getBrief());
                    } else {
                        sharedInfo.setText(productData.getName());
                    }

                    sharedInfo.setUrl(productData.getShareUrl());
                    // The share image is the first product image, if the product has one.
                    sharedInfo.setImageUrl(firstImage());
                    ShareUtil.share(getActivity(), sharedInfo);
                    LogUtil.error("@@@@@@@@1", productData.getName());
                    LogUtil.error("@@@@@@@@2", productData.getBrief());
                    LogUtil.error("@@@@@@@@3", firstImage());
                    LogUtil.error("@@@@@@@@4", productData.getShareUrl());
                    break;
            }
        }
    };

    /**
     * Handles the attribute row, which opens the chooser, and the comment link.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_productdetails_choose:
                showChooseAttr();
                break;
            case R.id.tv_productdetails_comment_intent:
                // The comment list screen receives the same product id under the same "id" key.
                Bundle args = new Bundle();
                args.putString("id", productId);
                SwapHandle.startActivity(getActivity(), CommentListActivity.class, args);
                break;
        }
    }

    /**
     * Records the position of each finger-up, which playAddToCartAnim uses as the start point of
     * the flying image. The event is then passed on unchanged, so normal dispatch still happens.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            LogUtil.debug("OnTouch UP X:" + ev.getX() + ",Y:" + ev.getY());
            touchPoint.setX(ev.getX());
            touchPoint.setY(ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts the buy-now request. Its result arrives in onSuccess(OrderBean.SubmitOrderResult),
     * which opens the order form.
     */
    final void submitOrder() {
        List<ShoppingCart.SubmitOrder> submitList = new ArrayList<>();
        ShoppingCart.SubmitOrder submitOrder = new ShoppingCart.SubmitOrder();
        // Buy-now sends one entry with cart id "0" and no attributes. The serialised JSON is kept
        // so it can be passed on in onSuccess(SubmitOrderResult).
        submitOrder.setCartId("0");
        submitOrder.setGoodsId(productId);
        submitOrder.setGoodsAttr("");
        submitList.add(submitOrder);
        submitJson = JsonUtil.getGson().toJson(submitList);
        orderModel.submitOrder(submitJson, this);
    }

    /**
     * Opens the attribute chooser only if the attribute load succeeded with a list; otherwise it
     * shows a toast. The chooser's add-to-cart button dismisses it and then runs addToCartDelayed,
     * and onDismiss receives the selection.
     */
    final void showChooseAttr() {
        if (productAttrs != null && productAttrs.getAttrList() != null) {
            // A new chooser is built on each open. It is seeded with the price label's current
            // text, which is "" until onSuccess(Products) has run.
            chooseView = new ProductDetailsChooseView(getActivity(), productAttrs,
                    priceText.getText().toString());
            chooseView.setAddToCartListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseView.dismissWithAnimation();
                    addToCartDelayed();
                }
            });
            chooseView.setToBuyListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // On dismissal, onDismiss stores the chosen attribute ids, values and count on this
            // activity.
            chooseView.setDismissAttrListener(this);
            chooseView.show();
        } else {
            ToastUtil.getInstance().show("获取商品属性列表失败，请重新查看商品详情");
        }
    }

    /**
     * Animates the first product image from the last touch point within rootLayout, then shakes
     * the cart icon when the animation ends.
     */
    private void playAddToCartAnim() {
        AddToCartAnimUtil.startAddToCartAnim(this, rootLayout,
                firstImage(), (int) touchPoint.getX(),
                (int) touchPoint.getY(), new AddToCartAnimUtil.OnAnimListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEnd() {
                        shakeCartIcon();
                    }
                });
    }

    /**
     * The first product image, or null while the product is not loaded or has no images.
     */
    private String firstImage() {
        return productData != null && productData.getImgList() != null
                && productData.getImgList().size() > 0 ? productData.getImgList().get(0) : null;
    }

    /**
     * fillAfter keeps the icon at the animation's final frame instead of snapping back.
     */
    final void shakeCartIcon() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.productdetail_button_shake_y);
        shakeAnimation.reset();
        shakeAnimation.setFillAfter(true);
        cartIcon.startAnimation(shakeAnimation);
    }

    /**
     * Stores the chooser's selection for addToCartDelayed, and the count replaces the default
     * quantity of "1". The label changes only for non-empty values, so an empty selection keeps
     * the previous text.
     */
    @Override
    public void onDismiss(String attrIds, String attrValues, String count) {
        selectedAttrId = attrIds;
        selectedAttrText = attrValues;
        quantity = count;
        if (!TextUtils.isEmpty(attrValues)) {
            chooseAttrText.setText(attrValues);
        }
    }

    /**
     * The decision is posted 50 ms later on the calling thread's looper, so it runs after the
     * current click handling. From the chooser, that means after dismissWithAnimation has started.
     */
    final void addToCartDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // chooseLayout's visibility tells the three cases apart. VISIBLE means the product
                // has attributes, so a selection is required. GONE is set in
                // onSuccess(ProductsAttr) when there are none. Any other state only shows the
                // failure toast.
                if (chooseLayout.getVisibility() == View.VISIBLE) {
                    // A selection text of "" or "[]" counts as no selection, so the chooser
                    // reopens instead of a request being sent.
                    if (!TextUtils.isEmpty(selectedAttrText)
                            && !TextUtils.equals("[]", selectedAttrText)) {
                        cartModel.addToCart(productId, quantity,
                                selectedAttrText, ProductDetailsActivity.this);
                    } else {
                        showChooseAttr();
                    }
                } else if (chooseLayout.getVisibility() == View.GONE) {
                    // A product without attributes is always added with quantity "1" and empty
                    // attributes, whatever the quantity field holds.
                    cartModel.addToCart(productId, "1", "", ProductDetailsActivity.this);
                } else {
                    ToastUtil.getInstance().show("获取商品属性列表失败，请重新查看商品详情");
                }
            }
        }, 50);
    }

    /**
     * 点击事件处理
     */
    private View.OnClickListener cartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A logged-out user is sent to the login screen for every one of the four controls.
            if (Session.isLoggedIn(getActivity())) {
                switch (view.getId()) {
                    case R.id.rl_productdetails_cart_layout:
                        SwapHandle.startActivity(getActivity(), ShoppingCartActivity.class);
                        break;
                    case R.id.rl_productdetails_like_layout:
                        // This requests the opposite of the icon's current state. The icon itself
                        // flips only in onSuccess(BaseBean).
                        if (likeIcon.isSelected()) {
                            productsModel.setProductCollected(productId, false,
                                    ProductDetailsActivity.this);
                        } else {
                            productsModel.setProductCollected(productId, true,
                                    ProductDetailsActivity.this);
                        }
                        break;
                    case R.id.tv_productdetails_addtocart:
                        addToCartDelayed();
                        break;
                    case R.id.tv_productdetails_buy:
                        submitOrder();
                        break;
                }
            } else {
                ToastUtil.getInstance().show("请先登录");
                SwapHandle.startActivity(getActivity(), LoginActivity.class);
            }
        }
    };

    /**
     * Shows the loading indicator each time this runs, and onFinish hides it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        showLoading();
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

    /**
     * Wraps the collect request in the loading indicator.
     */
    @Override
    public void onEditStart() {
        showLoading();
    }

    @Override
    public void onEditFinish() {
        hideLoading();
    }

    /**
     * The attribute load shows no loading indicator.
     */
    @Override
    public void onAttrStart() {
    }

    @Override
    public void onAttrFinish() {
    }

    @Override
    public void onAddToCartStart() {
        showLoading();
    }

    @Override
    public void onAddToCartFinish() {
        hideLoading();
    }

    @Override
    public void onSubmitStart() {
        showLoading();
    }

    @Override
    public void onSubmitFinish() {
        hideLoading();
    }

    /**
     * Any failed product or collect request shows the generic network error toast.
     */
    @Override
    public void onFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    /**
     * Failure is silent here: productAttrs stays null and the attribute row stays VISIBLE. A later
     * add-to-cart then finds no selection and calls showChooseAttr, which shows its failure toast.
     */
    @Override
    public void onAttrFailure(Request request, Exception e) {
    }

    @Override
    public void onSubmitFailure(Request request, Exception e) {
        ToastUtil.getInstance().show("提交商品失败，请重新尝试");
    }

    @Override
    public void onAddToCartFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    /**
     * Fills the page from the loaded product and keeps it in productData for the share, animation
     * and image lookups.
     */
    @Override
    public void onSuccess(Products products) {
        productData = products.getProductsDatas();
        titleText.setText("" + productData.getName());

        // An empty brief hides the subtitle, although its text is still set.
        if (TextUtils.isEmpty(productData.getBrief())) {
            subtitleText.setVisibility(View.GONE);
        }

        subtitleText.setText("" + productData.getBrief());

        // The price text is also what seeds the attribute chooser.
        priceText.setText("￥ " + productData.getPrice());

        // Without images, the banner gets no adapter and the dots are not set.
        if (productData.getImgList() != null
                && productData.getImgList().size() > 0) {
            bannerAdapter = new ProductsBannerAdapter(getActivity(),
                    productData.getImgList()).setInfinite(true);
            bannerPager.setAdapter(bannerAdapter);
            bannerMark.setMarkCount(productData.getImgList().size());
            bannerMark.setMark(0);
        }

        recommendList.setAdapter(new RecommendAdapter(getActivity(), productData
                .getRecommend()));

        // The flag image is looked up from the product's area image value.
        int resId = FlagUtil.getFlagResId(productData.getAreaImage());
        flagIcon.setImageResource(resId);
        flagNameText.setText("" + productData.getCountryName());
        areaText.setText("" + productData.getBondedArea());
        taxText.setText("" + productData.getRateDesc());

        // For example, a count of 12 shows "用户评论(12)".
        commentCountText.setText("用户评论" + "("
                + productData.getCommentCount() + ")");

        // Only the first comment is previewed, and its rank string is parsed as the rating. With
        // no comments, the whole preview block is hidden.
        if (productData.getCommentList() != null
                && productData.getCommentList().size() > 0) {
            commentNameText.setText("" + productData.getCommentList().get(0).getName());
            commentTimeText.setText("" + productData.getCommentList().get(0).getTime());
            commentContentText.setText("" + productData.getCommentList().get(0).getContent());
            commentRatingBar.setRating(Float.parseFloat(productData.getCommentList().get(0).getCommentRank()));
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // The icon is only ever set here, never cleared.
        if (productData.isCollect()) {
            likeIcon.setSelected(true);
        }

        // Reaching the top of the web content re-enables sliding so the user can pull back to the
        // summary. Scrolling away while the detail panel is open turns sliding off so the web
        // content scrolls instead.
        descAdapter = new ProductsDescPagerAdapter(getActivity(),
                productData.getDesc(), new ProductsDescPagerAdapter.OnWebScrollChangeListener() {
            @Override
            public void onTopReached(int x, int y, int ox, int oy) {
                slideLayout.setScrollEnabled(true);
            }

            @Override
            public void onScrolledAway(int x, int y, int ox, int oy) {
                if (slideLayout.isOpened()) {
                    slideLayout.setScrollEnabled(false);
                }
            }
        });

        webPager.setAdapter(descAdapter);
        // Links the tabs to the description pager so that each page gets a tab.
        tabLayout.setupWithViewPager(webPager);
        tabLayout.setTabsFromPagerAdapter(descAdapter);
    }

    /**
     * The attribute row is hidden only when both the list and the total are null. That GONE state
     * is what lets addToCartDelayed add directly.
     */
    @Override
    public void onSuccess(ProductsAttr productsAttr) {
        productAttrs = productsAttr;
        if (productsAttr.getAttrList() == null && productsAttr.getTotalNum() == null) {
            chooseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A successful collect request flips the icon and shows the matching toast, based on its state
     * before the flip.
     */
    @Override
    public void onSuccess(BaseBean result) {
        if (likeIcon.isSelected()) {
            likeIcon.setSelected(false);
            ToastUtil.getInstance().show("取消关注");
        } else {
            likeIcon.setSelected(true);
            ToastUtil.getInstance().show("关注成功");
        }
    }

    /**
     * The fly-to-cart animation plays only after the server confirms the addition.
     */
    @Override
    public void onAddToCartSuccess(BaseBean result) {
        playAddToCartAnim();
        ToastUtil.getInstance().show("添加购物车成功");
    }

    /**
     * The order form receives the server result together with the JSON that submitOrder sent.
     */
    @Override
    public void onSuccess(OrderBean.SubmitOrderResult result) {
        Bundle args = new Bundle();
        args.putSerializable("submit_info", result);
        args.putString("submit_str_cart", submitJson);
        SwapHandle.startActivity(getActivity(), FillOrderActivity.class, args);
    }

    /**
     * Its visibility selects the add-to-cart branch in addToCartDelayed.
     */
    RelativeLayout chooseLayout;
    private RecyclerView recommendList;
    private RelativeLayout cartLayout;
    private RelativeLayout likeLayout;
    ImageView likeIcon;
    private ImageView cartIcon;
    private TextView addToCartButton;
    private TextView buyButton;
    /**
     * Stays null until onSuccess(Products), so sharing and firstImage check it first.
     */
    Products.ProductsData productData;
    private String selectedAttrId;
    /**
     * The chooser's attribute values; empty or "[]" counts as no selection.
     */
    String selectedAttrText;
    private String submitJson;
    /**
     * Stays null if the attribute load failed, which blocks the chooser.
     */
    private ProductsAttr productAttrs;

    ProductsModel productsModel;
    CartModel cartModel;
    private OrderModel orderModel;
    ProductDetailsChooseView chooseView;
    ProductsBannerAdapter bannerAdapter;
    private TitleBuilder titleBuilder;
    private ViewGroup rootLayout;
    SlideDetailsLayout slideLayout;
    private AutoScrollViewPager bannerPager;
    ImageMarkView bannerMark;
    private LinearLayout descLayout;
    private TabLayout tabLayout;
    private ViewPager webPager;
    private ProductsDescPagerAdapter descAdapter;
    private TextView titleText;
    private TextView subtitleText;
    private TextView priceText;
    private ImageView flagIcon;
    private TextView flagNameText;
    private TextView areaText;
    private TextView taxText;
    private TextView chooseAttrText;
    private TextView defaultPriceText;
    private TextView inventoryText;
    private RelativeLayout commentLayout;
    private TextView commentCountText;
    private TextView commentNameText;
    private TextView commentTimeText;
    private TextView commentContentText;
    private RatingBar commentRatingBar;
    private TextView commentIntent;
    private TextView commentLabel;
    /**
     * The last finger-up position, updated by dispatchTouchEvent.
     */
    private Coord touchPoint = new Coord();
    String productId = null;
    /**
     * Defaults to "1" until the chooser reports a count.
     */
    String quantity = "1";
}
