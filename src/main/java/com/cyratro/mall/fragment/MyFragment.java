/*
 * Builds the account tab: a header with the user's avatar, blurred background and nickname, four
 * order-count badges, and rows that open other screens. The header is filled from UserEvent posts
 * on the EventBus, and once at view creation from the stored user when a session exists. Badge
 * counts come from orderModel.loadOrderCounts, called in onResume and when the fragment is shown
 * again, with results arriving in onSuccess. Clicks split between two listeners: the fragment
 * itself handles rows open to anyone, while orderClickListener sends logged-out users to
 * LoginActivity.
 */
package com.cyratro.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.cyratro.mall.MallAppliaction;
import com.cyratro.mall.R;
import com.cyratro.mall.activity.AboutActivity;
import com.cyratro.mall.activity.AccountInfoActivity;
import com.cyratro.mall.activity.CollectionActivity;
import com.cyratro.mall.activity.CouponActivity;
import com.cyratro.mall.activity.FeedBackActivity;
import com.cyratro.mall.activity.IdentityActivity;
import com.cyratro.mall.activity.LoginActivity;
import com.cyratro.mall.activity.MessageHubActivity;
import com.cyratro.mall.activity.OrdersListActivity;
import com.cyratro.mall.activity.ServiceCenterActivity;
import com.cyratro.mall.bean.OrderNum;
import com.cyratro.mall.bean.Session;
import com.cyratro.mall.event.UserEvent;
import com.cyratro.mall.model.OrderModel;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.listener.OnOrderNumListener;
import com.cyratro.mall.util.DataCleanManagerUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.zcg.alertview.AlertView;
import io.zcg.alertview.OnItemClickListener;
import io.zcg.lib.base.BaseFragment;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.BlurTransformation;
import io.zcg.lib.glide.transform.GlideCircleTransform;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

public class MyFragment extends BaseFragment implements View.OnClickListener,OnOrderNumListener{

    private View rootView;
    private ImageView topBgImage;//最顶部的背景
    private LinearLayout loginLayout;

    /**
     * Rebuilt on every cache-row tap, so it only ever refers to the most recent confirmation
     * dialog.
     */
    private AlertView alertView;
    private ImageView msgImage;
    private ImageView iconImage;
    private TextView registerText;

    /**
     * Badge texts over the four order tab rows; onSuccess shows each one only for a non-empty
     * count other than "0", and onResume hides all four when logged out.
     */
    private TextView payNumText;
    private TextView sendOutNumText;
    private TextView receiveNumText;
    private TextView evaluateNumText;

    private RelativeLayout identityLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout payLayout;
    private RelativeLayout sendOutLayout;
    private RelativeLayout receiveLayout;
    private RelativeLayout evaluateLayout;


    private RelativeLayout collectionLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout cacheLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout serviceLayout;
    private TextView ordersText,checkAllText;

    /**
     * These values are stored as view tags in bindListeners and sent to OrdersListActivity as its
     * "index" extra; the check-all text uses 0 instead of one of these.
     */
    public static final int TAB_PAY = 1;
    public static final int TAB_SEND_OUT = 2;
    public static final int TAB_RECEIVE = 3;
    public static final int TAB_EVALUATE= 4;
    /**
     * Created in onCreateView and used by onResume and onHiddenChanged, which run only after the
     * view exists.
     */
    private OrderModel orderModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so UserEvents reach this fragment for its
        // whole life, not just while the view is visible.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my,null);
        LogUtil.debug("MyFragment", "onCreateView");

        // Created before initViews because each view rebuild gets a fresh model that the later
        // badge refreshes use.
        orderModel = new OrderModelImpl();
        initViews();
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_feedback);
        registerText = (TextView) rootView.findViewById(R.id.tv_my_register);
        loginLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_login);
        iconImage = (ImageView) rootView.findViewById(R.id.iv_my_icon);
        topBgImage = (ImageView) rootView.findViewById(R.id.iv_my_top_bg);
        msgImage = (ImageView) rootView.findViewById(R.id.iv_my_msg);
        payNumText = (TextView) rootView.findViewById(R.id.tv_my_pay_num);
        sendOutNumText = (TextView) rootView.findViewById(R.id.tv_my_sendout_num);
        receiveNumText = (TextView) rootView.findViewById(R.id.tv_my_receive_num);
        evaluateNumText = (TextView) rootView.findViewById(R.id.tv_my_evaluate_num);

        collectionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_collection);
        aboutLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_about);
        cacheLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_cache);
        ordersText = (TextView) rootView.findViewById(R.id.tv_my_orders);
        serviceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_service);


        checkAllText = (TextView) rootView.findViewById(R.id.tv_my_checkall);
        payLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_pay);
        sendOutLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_sendout);
        receiveLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_receive);
        evaluateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_evaluate);

        identityLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_identity);
        couponLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_coupon);
        // Feeds the stored user through the same handler that UserEvent posts use, so the header
        // is filled at once instead of waiting for the next event.
        if(Session.isLoggedIn(getActivity())) {
            onUserEvent(new UserEvent(MallAppliaction.getInstance().getUser()));
        }
    }

    private void bindListeners(){
        feedbackLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        msgImage.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        // Collection, identity and coupon rows share the order listener only so they get its login
        // check; their ids are routed without reading a tag.
        collectionLayout.setOnClickListener(orderClickListener);
        ordersText.setOnClickListener(orderClickListener);
        checkAllText.setOnClickListener(orderClickListener);
        // The tab branch of orderClickListener casts the tag to int, so every view routed there
        // needs an Integer tag set here or the click fails.
        checkAllText.setTag(0);
        evaluateLayout.setOnClickListener(orderClickListener);
        evaluateLayout.setTag(TAB_EVALUATE);
        payLayout.setOnClickListener(orderClickListener);
        payLayout.setTag(TAB_PAY);
        sendOutLayout.setOnClickListener(orderClickListener);
        sendOutLayout.setTag(TAB_SEND_OUT);
        receiveLayout.setOnClickListener(orderClickListener);
        receiveLayout.setTag(TAB_RECEIVE);
        identityLayout.setOnClickListener(orderClickListener);
        couponLayout.setOnClickListener(orderClickListener);
    }

    @Override
    public void onClick(View v) {
        // Only the six views bound with this in bindListeners reach this switch; the rest go to
        // orderClickListener.
        switch (v.getId()){
            case R.id.iv_my_msg:
                SwapHandle.startActivity(getActivity(), MessageHubActivity.class);
                break;
            case R.id.ll_my_login:
                //如果已登录则跳转至帐号信息页面，否则进入登陆界面
                if(Session.isLoggedIn(getActivity())) {
                    SwapHandle.startActivity(getActivity(), AccountInfoActivity.class);
                }else{
                    SwapHandle.startActivity(getActivity(),LoginActivity.class);
                }
                break;

            case R.id.rl_my_feedback:
                SwapHandle.startActivity(getActivity(),FeedBackActivity.class);
                break;
            case R.id.rl_my_service:
                SwapHandle.startActivity(getActivity(),ServiceCenterActivity.class);
                break;
            case R.id.rl_my_cache:
                // Button order in the array sets the positions reported to onItemClick: position 0
                // is the first button, the confirm choice.
                alertView = new AlertView("确认清除缓存？", null, null,
                        null, new String[]{"确定","取消" },getActivity(), activity.getWindow(), AlertView.Style.Alert,new OnItemClickListener(){
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Any other position, including the cancel button, just closes the dialog
                        // without clearing.
                        if(position==0) {
                            DataCleanManagerUtil.cleanAll(MallAppliaction.getInstance(), new String[]{""});
                            Toast.makeText(activity, "清除成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setCancelable(true);
                alertView.show();
                break;
            case R.id.rl_my_about:
                SwapHandle.startActivity(getActivity(),AboutActivity.class);
                break;
            default:break;
        }
    }

    /**
     * Gates every target behind a login check; when there is no session, the tap opens
     * LoginActivity and shows a prompt to log in first instead of the target screen.
     */
    private OnClickListener orderClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(Session.isLoggedIn(getActivity())) {
                switch (v.getId()) {
                    case R.id.tv_my_orders:
                        SwapHandle.startActivity(getActivity(), OrdersListActivity.class);
                        break;
                    case R.id.rl_my_collection:
                        SwapHandle.startActivity(getActivity(), CollectionActivity.class);
                        break;
                    case R.id.rl_my_identity:
                        SwapHandle.startActivity(activity,IdentityActivity.class);
                        break;
                    case R.id.rl_my_coupon:
                        SwapHandle.startActivity(activity,CouponActivity.class);
                        break;
                    case R.id.tv_my_checkall:
                    case R.id.rl_my_pay:
                    case R.id.rl_my_sendout:
                    case R.id.rl_my_receive:
                    case R.id.rl_my_evaluate:
                        Bundle bundle = new Bundle();
                        // The tag set in bindListeners picks the starting tab; tapping the pay
                        // row, for example, sends index 1 (TAB_PAY), and check-all sends 0.
                        bundle.putInt("index",(int)v.getTag());
                        SwapHandle.startActivity(getActivity(), OrdersListActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }else{
                SwapHandle.startActivity(getActivity(),LoginActivity.class);
                ToastUtil.getInstance().show("请先登录");
            }
        }
    };

    /**
     * PostThread runs this on the thread that posted the event, and it touches views, so
     * UserEvents must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onUserEvent(UserEvent userEvent){
        // An empty user id is treated as logged out and resets the header to its default look.
        if(!TextUtils.isEmpty(userEvent.getUserId())){
            LogUtil.debug("userEvent.getImage()",userEvent.getImage());

            // The same avatar URL is loaded twice: blurred into the top background and cropped to
            // a circle for the icon, each with bg_nothing as the placeholder.
            ImageLoader topLoader = new ImageLoader.Builder()
                    .setTransformation(new BlurTransformation(getActivity()))
                    .setUrl(userEvent.getImage())
                    .setPlaceholderRes(R.drawable.bg_nothing)
                    .setImageView(topBgImage)
                    .build();
            ImageLoaderUtil.getInstance().load(getActivity(),topLoader);

            ImageLoader iconLoader = new ImageLoader.Builder()
                    .setTransformation(new GlideCircleTransform(getActivity()))
                    .setUrl(userEvent.getImage())
                    .setPlaceholderRes(R.drawable.bg_nothing)
                    .setImageView(iconImage)
                    .build();
            ImageLoaderUtil.getInstance().load(getActivity(),iconLoader);

            registerText.setText(""+userEvent.getNickName());
        }else{
            showDefaultProfile();
        }
    }

    /**
     * 显示默认的头像
     */
    private void showDefaultProfile(){
        // Mirrors the logged-in look with local resources: the launcher icon cropped to a circle
        // and the bg_nothing image blurred as the background.
        Glide.with(getActivity()).load(R.mipmap.ic_launcher_zcg)
                .asBitmap().transform(new GlideCircleTransform(getActivity()))
                .into(iconImage);
        Glide.with(getActivity()).load(R.drawable.bg_nothing)
                .asBitmap().transform(new Transformation[]{new BlurTransformation(getActivity())})
                .into(topBgImage);
        registerText.setText("登录/注册");
    }

    /**
     * 刷新订单数量
     */
    @Override
    public void onResume() {
        super.onResume();
        // When logged out, all badges are hidden because no counts will be fetched.
        if(Session.isLoggedIn(getActivity())) {
            orderModel.loadOrderCounts(this);
        }else{
            payNumText.setVisibility(View.GONE);
            sendOutNumText.setVisibility(View.GONE);
            receiveNumText.setVisibility(View.GONE);
            evaluateNumText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden&&Session.isLoggedIn(getActivity())) {
            orderModel.loadOrderCounts(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onSuccess(OrderNum orderNum) {
        if(!TextUtils.isEmpty(orderNum.getNoPay())&&(!TextUtils.equals(orderNum.getNoPay(), "0"))){
            payNumText.setText(""+orderNum.getNoPay());
            payNumText.setVisibility(View.VISIBLE);
        }else{
            payNumText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(orderNum.getBeShip())&&(!TextUtils.equals(orderNum.getBeShip(), "0"))){
            sendOutNumText.setText(""+orderNum.getBeShip());
            sendOutNumText.setVisibility(View.VISIBLE);
        }else{
            sendOutNumText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(orderNum.getNoShip())&&(!TextUtils.equals(orderNum.getNoShip(), "0"))){
            receiveNumText.setText(""+orderNum.getNoShip());
            receiveNumText.setVisibility(View.VISIBLE);
        }else{
            receiveNumText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(orderNum.getNoComment())&&(!TextUtils.equals(orderNum.getNoComment(), "0"))){
            evaluateNumText.setText("" + orderNum.getNoComment());
            evaluateNumText.setVisibility(View.VISIBLE);
        }else{
            evaluateNumText.setVisibility(View.GONE);
        }
    }
    @Override
    public void onFailure(Request request, Exception e) {

    }

    @Override
    public void onFinish() {

    }
}
