/*
 * Lists the line items of one order in ListView rows and lets a tap on a row's total-price view
 * open the after-sales screen for the whole order. The item list and the parent order bean both
 * come in through the constructor. getView reads each row's fields from the item list and the
 * visibility rule from the parent order's status. onClick forwards the parent order, not the
 * individual item.
 */
package com.cyratro.mall.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.AfterServiceActivity;
import com.cyratro.mall.bean.OrderBean;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;

import java.util.List;

/**
 * 配置每一行对应的订单详细内容
 */

public class OrderDetailListAdapter extends BaseAdapter implements View.OnClickListener {

    private BaseActivity activity;
    private List<OrderBean.OrderListBean.OrderDetailBean> detailBeans;
    private LayoutInflater inflater;
    /**
     * The parent order: its status decides whether the total-price view is shown, and onClick
     * sends it on.
     */
    private OrderBean.OrderListBean listBean;


    public OrderDetailListAdapter(BaseActivity activity, List<OrderBean.OrderListBean.OrderDetailBean> detailBeans, OrderBean.OrderListBean listBean) {
        this.activity = activity;
        this.detailBeans = detailBeans;
        inflater = LayoutInflater.from(activity);
        this.listBean = listBean;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return detailBeans != null ? detailBeans.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself, not the bean, so callers of getItem get the position back.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A given convert view is reused, but its child views are still looked up on every call
        // because no holder is kept.
        if (view == null) {
            view = inflater.inflate(R.layout.item_order_content, null);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.iv_item_order_icon);
        TextView title = (TextView) view.findViewById(R.id.tv_item_order_title);
        TextView price = (TextView) view.findViewById(R.id.tv_item_order_price);
        TextView attr = (TextView) view.findViewById(R.id.tv_item_order_attr);
        TextView num = (TextView) view.findViewById(R.id.tv_item_order_num);
        TextView totalPrice = (TextView) view.findViewById(R.id.tv_item_order_totalprice);

        ImageLoader imageLoader = new ImageLoader.Builder()
                .setTransformation(new GlideRoundTransform(activity))
                .setUrl(detailBeans.get(position).getGoodsThumb())
                .setImageView(icon)
                .build();
        ImageLoaderUtil.getInstance().load(activity, imageLoader);

        // Prefixing "" turns a null name or attribute into the text "null" instead of passing null
        // to setText.
        title.setText("" + detailBeans.get(position).getGoodsName());
        price.setText("￥" + detailBeans.get(position).getGoodsPrice());
        num.setText("x" + detailBeans.get(position).getGoodsNumber());
        attr.setText("" + detailBeans.get(position).getGoodsAttr());

        // Only statuses "2", "3" and "5" show the total-price view. The status comes from the
        // parent order, so every row gets the same result.
        String state = listBean.getOrderStatus();
        if (TextUtils.equals("2", state) || TextUtils.equals("3", state) || TextUtils.equals("5", state)) {
            totalPrice.setVisibility(View.VISIBLE);
        }

        // One listener serves all rows, so a tap on any row's view sends the same order.
        totalPrice.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderListBean", listBean);
        SwapHandle.startActivity(activity, AfterServiceActivity.class, bundle);
    }
}
