/*
 * Shows one order in a RecyclerView through ProductLogisticsListAdapter. initView reads the
 * OrderListBean stored under "orderListBean", sets the title and back button, then finds the list
 * and builds the adapter. This screen makes no network request.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.ProductLogisticsListAdapter;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.custom.TitleBuilder;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.swap.SwapHandle;

public class LogisticsListActivity extends BaseActivity {
  private  RecyclerView recyclerView;
    private OrderBean.OrderListBean orderListBean;
    private ProductLogisticsListAdapter adapter;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logisticslist);
    }

    @Override
    public void initView() {
        Bundle bundle=SwapHandle.getBundle(this);
        if(bundle!=null){
            // Without a bundle, orderListBean stays null and is passed to the adapter as it is.
            orderListBean= (OrderBean.OrderListBean) bundle.getSerializable("orderListBean");
        }
        new TitleBuilder(this)
                .setTitleText("物流列表")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeActivity();
                    }
                });
        // findViews has to run first, because initAdapter sets the adapter on the view it finds.
        findViews();
        initAdapter();
    }
    private void findViews(){
        recyclerView= (RecyclerView) findViewById(R.id.reclcerview_evalutelist);
    }

    private void initAdapter(){
        adapter = new ProductLogisticsListAdapter(this,orderListBean);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }
}
