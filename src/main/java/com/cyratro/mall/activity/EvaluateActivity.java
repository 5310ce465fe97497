/*
 * Lets the user rate one purchased item and write a comment, then submits the evaluation through
 * OrderModelImpl. initView reads the item (totalbean) and its order (orderListBean) from the swap
 * bundle and loads the item thumbnail with rounded corners. The confirm button checks the comment
 * and sends the goods id, a whole-number rating, the comment and the order id. On success it posts
 * two order events and finishes this screen together with the evaluation list and orders list
 * screens.
 */
package com.cyratro.mall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.EvaluateListBean;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.event.OrderEventFive;
import com.cyratro.mall.event.OrderEventOne;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.listener.OnOrderGoodsEvaListener;

import de.greenrobot.event.EventBus;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.base.BaseApplication;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener, OnOrderGoodsEvaListener {
    private RatingBar ratingBar;
    private EditText commentEdit;
    private TextView ensureView;
    private OrderModelImpl orderModel;
    private ImageView goodsImage;
    private OrderBean.OrderListBean orderBean;
    /**
     * Item being evaluated, from the bundle key totalbean; it supplies the thumbnail URL and the
     * goods id.
     */
    EvaluateListBean.TotalEntity totalEntity;

    /**
     * Order the item belongs to, from the key orderListBean; it supplies the order id sent with
     * the evaluation.
     */
    private OrderBean.OrderListBean orderListItem;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluate_actity);
        orderModel = new OrderModelImpl();
    }

    @Override
    public void initView() {

        Bundle bundle = SwapHandle.getBundle(this);
        if (bundle != null) {
            totalEntity = (EvaluateListBean.TotalEntity) bundle.getSerializable("totalbean");
            orderListItem = (OrderBean.OrderListBean) bundle.getSerializable("orderListBean");
        }

        new TitleBuilder(this)
                .setTitleText("评价晒单")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeActivity();
                    }
                });
        goodsImage = (ImageView) findViewById(R.id.iv_evaluate_goods);

        ratingBar = (RatingBar) findViewById(R.id.rtbar_evalute_grade);

        commentEdit = (EditText) findViewById(R.id.edt_evalute_comment);

        ensureView = (TextView) findViewById(R.id.tv_evaluate_ensure);


        // The thumbnail URL is read from totalEntity directly, so the bundle must have carried
        // totalbean.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .setTransformation(new GlideRoundTransform(this))
                .setUrl(totalEntity.getGoodsThumb())
                .setImageView(goodsImage)
                .build();
        ImageLoaderUtil.getInstance().load(this, imageLoader);
    }

    @Override
    public void initListener() {
        ensureView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_evaluate_ensure:
                if (isCommentFilled()) {
                    // The rating is cast to int before being turned into text, so 3.5 stars is
                    // sent as "3".
                    orderModel.submitGoodsEvaluation(totalEntity.getGoodsId(), ((int) ratingBar.getRating() + ""), commentEdit.getText().toString(), orderListItem.getOrderId(), this);
                } else {
                    ToastUtil.getInstance().show("评论内容不能为空");
                }
                LogUtil.error("@@@@@", orderListItem.getOrderId());
                break;
        }
    }

    /**
     * The check is trimmed, so a comment made only of spaces or line breaks is refused.
     */
    private boolean isCommentFilled() {
        return !commentEdit.getText().toString().trim().isEmpty();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with hideLoading in onFinish.
        showLoading();
    }

    @Override
    public void onSuccess(BaseBean data) {
        ToastUtil.getInstance().show(data.getRetMessage());

        // Both OrderEventOne and OrderEventFive are posted, so subscribers to either event are
        // notified.
        EventBus.getDefault().post(new OrderEventOne());
        EventBus.getDefault().post(new OrderEventFive());

        finishRelatedActivities();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

    /**
     * Finishes every activity listed by BaseApplication.getActivities whose class is exactly
     * EvaluateActivity, EvaluateListActivity or OrdersListActivity. The check uses ==, so
     * subclasses are not matched.
     */
    private void finishRelatedActivities() {

        for (Activity activity : BaseApplication.getActivities()) {
            if (activity.getClass() == EvaluateActivity.class) {
                activity.finish();
            } else if (activity.getClass() == EvaluateListActivity.class) {
                activity.finish();
            } else if (activity.getClass() == OrdersListActivity.class) {
                activity.finish();
            }
        }
    }
}
