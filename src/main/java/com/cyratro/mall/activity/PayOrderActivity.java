/*
 * Pays one order through Alipay. initView takes the order from the bundle, shows its amount and
 * asks PayModel for Alipay parameters, which arrive on this activity's listener callbacks and fill
 * alipayUtil. The submit button starts payment only after that has happened. The blocking Alipay
 * call runs on a worker thread and posts its raw result to payHandler on the main thread. There
 * the status decides between the success page, a pending notice, or staying here for another try.
 */
package com.cyratro.mall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyratro.mall.R;
import com.cyratro.mall.alipay.AlipayUtil;
import com.cyratro.mall.alipay.PayResult;
import com.cyratro.mall.bean.Alipay;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.model.PayModel;
import com.cyratro.mall.model.impl.PayModelImpl;
import com.cyratro.mall.model.listener.OnAlipayListener;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.base.BaseApplication;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.ToastUtil;

import java.util.List;

import okhttp3.Request;

public class PayOrderActivity extends BaseActivity implements OnAlipayListener{
	
	/**
	 * Tags messages from the payment thread so handleMessage can tell them apart.
	 */
	private static final int PAY_MESSAGE_WHAT = 1;
	private OrderBean.CusOrderInfo orderInfo;
	private TextView tvPaymentSum;
	private Button btnSubmit;
	private PayModel payModel;
	
	/**
	 * Stays null until onSuccess sets it, so taps on submit before that do nothing.
	 */
	AlipayUtil alipayUtil;
	
	@SuppressLint("HandlerLeak")
	Handler payHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PAY_MESSAGE_WHAT:
				PayResult result = new PayResult((String) msg.obj);
				result.getResult();
				String resultInfo = result.getResultStatus();
				// The code treats "9000" as success: it opens PaySuccessActivity and then closes
				// this page.
				if (TextUtils.equals(resultInfo, "9000")) {
					SwapHandle.startActivity(getActivity(), PaySuccessActivity.class);
					ToastUtil.getInstance().show("支付成功");
					closeActivity();
					
				} else {
					// “8000”表示支付结果确认中
					if (TextUtils.equals(resultInfo, "8000")) {
						ToastUtil.getInstance().show("支付结果确认中");
						// This closes the page without opening the success page.
						closeActivity();
						
					} else {
						// 其他值视为支付失败
						ToastUtil.getInstance().show("支付失败");
						
					}
				}
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void initContentView(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_pay_order);
	}

	@Override
	public void initView() {
		Bundle bundle = SwapHandle.getBundle(this);
		if(bundle != null){
			orderInfo = (OrderBean.CusOrderInfo) bundle.getSerializable("pay_info");
		}
		//设置Title
		new TitleBuilder(this).setTitleText("支付订单")
		.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeOrderPages();
			}
		});
		tvPaymentSum = (TextView) findViewById(R.id.tv_payment_sum);
		btnSubmit = (Button) findViewById(R.id.btn_payorder_submit);
		
		// The amount is shown with a ￥ prefix, taken as given from the order object.
		tvPaymentSum.setText("￥" + orderInfo.getOrderMoney());
		
		//获取支付宝参数
		payModel = new PayModelImpl();
		// Answers arrive through onStart, onSuccess or onFailure, and onFinish on this
		// activity.
		payModel.payWithAlipay(orderInfo.getCusOrderId(),orderInfo.getCusOrderNum(),this);
	}

	@Override
	public void initListener() {
		//提交支付
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guards against a tap that comes before the Alipay parameters have arrived or
				// after the request for them failed.
				if(null != alipayUtil){
					launchAlipay();
				}
			}
		});
	}
	
	/**
	 * 在子线程中启动支付宝支付
	 */
	final void launchAlipay(){
		// The order string is read on the main thread before the worker thread starts.
		final String orderInfo = alipayUtil.getOrderInfo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow finishes, so it must not run on the
                // main thread.
                PayTask alipay = new PayTask(PayOrderActivity.this);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = PAY_MESSAGE_WHAT;
                msg.obj = result;
                // Hands the result string back to the main thread, where payHandler parses it.
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
	}

	@Override
	public void onStart() {
	    super.onStart();
		showLoading();
	}

	@Override
	public void onSuccess(Alipay alipay) {
		alipayUtil = new AlipayUtil(alipay.getAlipayInfo());
	}

	@Override
	public void onFailure(Request request, Exception exception) {
		ToastUtil.getInstance().show("支付申请出现异常，请重试...");
		// Without parameters there is nothing to pay, so the page closes.
		closeActivity();
	}

	@Override
	public void onFinish() {
		hideLoading();
	}
	
	@Override
	public void onBackPressed() {
		// Back closes the fill-order page as well as this one, rather than returning to it.
		closeOrderPages();
	}

	/**
	 * Finishes every open FillOrderActivity and PayOrderActivity in the application's activity
	 * list, this one included; the exact class comparison skips subclasses.
	 */
	final void closeOrderPages(){
		List<Activity> activityList = BaseApplication.getActivities();
		for(Activity activity: activityList){
			if(activity.getClass() == FillOrderActivity.class || activity.getClass() == PayOrderActivity.class){
				activity.finish();
			}
		}
	}
}
