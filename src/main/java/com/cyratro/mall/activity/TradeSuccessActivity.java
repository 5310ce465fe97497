/*
 * Shows a trade-completed screen for one order and offers two ways out. initView reads the order
 * from the bundle passed through SwapHandle, builds the title bar and finds the two buttons.
 * initListener then wires those buttons, so it relies on initView having run first. The order
 * button posts two order events on the default EventBus and closes the screen. The evaluate button
 * finishes this screen and any open order-list screens, then opens the evaluation list with the
 * same order.
 */
package com.cyratro.mall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.event.OrderEventFour;
import com.cyratro.mall.event.OrderEventOne;

import de.greenrobot.event.EventBus;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.base.BaseApplication;
import io.zcg.lib.swap.SwapHandle;

public class TradeSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView orderButton,evaluateButton;
    private OrderBean.OrderListBean orderBean;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tradesuccess);
    }

    @Override
    public void initView() {

        Bundle bundle = SwapHandle.getBundle(this);
        if(bundle != null){
            // If no bundle arrived, orderBean stays null, and that null is passed on to
            // EvaluateListActivity unchanged.
            orderBean = (OrderBean.OrderListBean)bundle.getSerializable("orderListBean");
        }

        new TitleBuilder(this).setTitleText("交易成功").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        orderButton = (TextView)findViewById(R.id.tv_tradesuccess_order);
        evaluateButton = (TextView)findViewById(R.id.tv_tradesuccess_evaluate);
    }

    @Override
    public void initListener() {
        orderButton.setOnClickListener(this);
        evaluateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tradesuccess_order:
                // OrderEventFour is posted before OrderEventOne, and both are posted before this
                // screen closes.
                EventBus.getDefault().post(new OrderEventFour());
                EventBus.getDefault().post(new OrderEventOne());
                closeActivity();
                break;
            case R.id.tv_tradesuccess_evaluate:
                // This call also finishes this activity, because TradeSuccessActivity is one of
                // the matched classes; the evaluation screen is started right after.
                finishPreviousPages();
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderListBean", orderBean);
                SwapHandle.startActivity(getActivity(), EvaluateListActivity.class, bundle);
                break;
        }
    }

    /**
     * Walks every activity tracked by BaseApplication and finishes the ones whose exact class
     * matches. Subclasses are not matched, because the check compares class identity rather than
     * using instanceof.
     */
    private void finishPreviousPages() {
        for (Activity activity : BaseApplication.getActivities()) {
            if (activity.getClass() == TradeSuccessActivity.class
                    || activity.getClass() == OrdersListActivity.class) {
                activity.finish();
            }
        }
    }

}
