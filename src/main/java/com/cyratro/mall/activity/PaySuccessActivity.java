/*
 * Confirms a completed payment and offers two ways out. Both links and the back button first
 * finish the purchase pages through closePayFlow. "View order" then opens a fresh
 * OrdersListActivity on its first tab.
 */
package com.cyratro.mall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.custom.TitleBuilder;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.base.BaseApplication;
import io.zcg.lib.swap.SwapHandle;

import java.util.List;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView tvOrderNumber;	//查看订单
	private TextView tvIndexLink;	//返回主页
	
	@Override
	public void initContentView(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_paysuccess);
	}

	@Override
	public void initView() {
		//设置Title
		new TitleBuilder(this).setTitleText("支付成功")
		.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back closes the whole purchase flow rather than returning to the payment page.
				closePayFlow();
			}
		});
		
		tvOrderNumber = (TextView) findViewById(R.id.tv_paysuccess_order);
		tvIndexLink = (TextView) findViewById(R.id.tv_paysuccess_index);
	}

	@Override
	public void initListener() {
		tvOrderNumber.setOnClickListener(this);
		tvIndexLink.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回主页
		case R.id.tv_paysuccess_index:
			closePayFlow();
			break;
		//查看订单
		case R.id.tv_paysuccess_order:
			// Any open order list is finished first, so the one started next is the only copy
			// left.
			closePayFlow();
			Bundle bundle = new Bundle();
			// Index 0 opens the "全部" tab in OrdersListActivity.
			bundle.putInt("index", 0);
			SwapHandle.startActivity(getActivity(), OrdersListActivity.class, bundle);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 关闭购买流程相关页面
	 */
	final void closePayFlow(){
		// Finishes each open product details, fill-order, pay-order, pay-success and order list
		// page; classes are compared exactly, so subclasses stay open.
		List<Activity> activityList = BaseApplication.getActivities();
		for(Activity activity: activityList){
			if(activity.getClass() == ProductDetailsActivity.class 
					|| activity.getClass() == FillOrderActivity.class
					|| activity.getClass() == PayOrderActivity.class
					|| activity.getClass() == PaySuccessActivity.class 
					|| activity.getClass() == OrdersListActivity.class){
				activity.finish();
			}
		}
	}
}
