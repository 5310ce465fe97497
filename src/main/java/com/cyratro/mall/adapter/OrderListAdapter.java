/*
 * Shows a list of shop goods entries in the same row layout that the order detail list uses,
 * filling image, name, price and count for each position. The adapter only reads the list it was
 * given and sets no click listeners on the rows.
 */
package com.cyratro.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.OrderBean;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;

import java.util.List;

/**
 * 配置每一行对应的订单详细内容
 */

public class OrderListAdapter extends BaseAdapter {

    private BaseActivity activity;
    /**
     * Stored as passed, without a copy; a null list yields a count of zero.
     */
    private List<OrderBean.CusShopInfo> shopBeans;
    private LayoutInflater inflater;


    public OrderListAdapter(BaseActivity activity, List<OrderBean.CusShopInfo> shopBeans) {
        this.activity = activity;
        this.shopBeans = shopBeans;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return shopBeans != null ? shopBeans.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused as it is. Inflating with no parent means the layout attributes
        // on the row's XML root are not applied.
        if (view == null) {
            view = inflater.inflate(R.layout.item_order_content, null);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.iv_item_order_icon);
        TextView title = (TextView) view.findViewById(R.id.tv_item_order_title);
        TextView price = (TextView) view.findViewById(R.id.tv_item_order_price);
        TextView attr = (TextView) view.findViewById(R.id.tv_item_order_attr);
        TextView num = (TextView) view.findViewById(R.id.tv_item_order_num);
        TextView totalPrice = (TextView) view.findViewById(R.id.tv_item_order_totalprice);

        // Same rounded-corner loading as the detail list, fed here with the entry's goods image
        // URL.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .setTransformation(new GlideRoundTransform(activity))
                .setUrl(shopBeans.get(position).getGoodsImg())
                .setImageView(icon)
                .build();
        ImageLoaderUtil.getInstance().load(activity, imageLoader);

        title.setText("" + shopBeans.get(position).getGoodsName());
        price.setText("￥" + shopBeans.get(position).getGoodsPrice());
        num.setText("x" + shopBeans.get(position).getGoodsNum());
        // Cleared explicitly so a recycled row never keeps attribute text from an earlier bind.
        attr.setText("");
        return view;
    }


}
