/*
 * Customer-service screen. initView sets the title bar, builds a fixed list of seven FAQ
 * question/answer pairs and hands it to the list adapter, and initListener then wires the two
 * contact text views to onClick. The online entry only shows a toast. The phone entry opens a
 * two-button confirmation dialog whose first button dials the number held in the string resource
 * zcg_number. Dialling needs the CALL_PHONE permission, so the call is made either straight from
 * the dialog or later from onRequestPermissionsResult once the request is granted.
 */
package com.cyratro.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.ServiceCenterFaqListAdapter;
import com.cyratro.mall.bean.FAQ;
import com.cyratro.mall.custom.NoScrollListView;
import com.cyratro.mall.custom.TitleBuilder;

import io.zcg.alertview.AlertView;
import io.zcg.alertview.OnItemClickListener;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服中心
 */
public class ServiceCenterActivity extends BaseActivity implements OnClickListener {

    private NoScrollListView faqListView;
    private TextView onlineTextView;
    private TextView phoneTextView;

    /**
     * Replaced on every tap of the phone entry, so it refers to the most recent dialog only.
     */
    private ServiceCenterFaqListAdapter faqAdapter;
    private AlertView alertView;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_center);
    }

    @Override
    public void initView() {
        // The back arrow in the title bar closes this screen through closeActivity.
        new TitleBuilder(this).setTitleText("客服中心")
                .setBackClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeActivity();
                    }
                });

        faqListView = (NoScrollListView) findViewById(R.id.lv_service_center_faq);
        onlineTextView = (TextView) findViewById(R.id.tv_service_center_online);
        phoneTextView = (TextView) findViewById(R.id.tv_service_center_phone);

        // Items are added in the order shown, and each question carries its own number prefix in
        // its text, so adding or reordering entries means editing those prefixes as well.
        List<FAQ> faqList = new ArrayList<FAQ>();
        FAQ faq = new FAQ("1、为什么需要上传身份证信息？", "根据中华人民共和国海关总署的《中华人民共和国海关对进出境快件监管办法》（第147号令）第二十二条规定：个人物品类进出境快件报关时，运营人应当向海关提交《中华人民共和国海关进出境快件个人物品申报单》、每一进出境快件的分运单、进境快件收件人或出境快件发件人身份证件影印件和海关需要的其它单证。\n因未上传身份证或者不符合要求的身份证而导致包裹清关延误或扣留，其损失将由买家承担。");
        faqList.add(faq);

        faq = new FAQ("2、为什么要实名认证？", "根据《关于跨境电子商务零售进口税收政策的通知》，跨境电子商务零售进口商品购买人（订购人）的身份信息应进行认证；未进行认证的，购买人（订购人）身份信息应与付款人一致。");
        faqList.add(faq);

        faq = new FAQ("3、海关如何收取税费？", "海外进口商品需要依法向海关申报及纳税，商品适用哪种税率请以购物时的提示为准，各商品的适用税率请参考商品税率表\u00a0商品税率表。\n根据政策规定，跨境电子商务零售进口商品按照货物征收关税和进口环节增值税、消费税，购买跨境电子商务零售进口商品的个人作为纳税义务人，实际交易价格（包括货物零售价格、运费和保险费）作为完税价格，电子商务企业、电子商务交易平台企业或物流企业可作为代收代缴义务人。\n跨境电商综合税：\n根据《关于跨境电子商务零售进口税收政策的通知》，跨境电子商务零售进口商品按照货物征收关税和进口环节增值税、消费税，实际交易价格（包括货物零售价格、运费和保险费）作为完税价格。 跨境电子商务零售进口商品的单次交易限值为人民币2000元，个人年度交易限值为人民币20000元。在限值以内进口的跨境电子商务零售进口商品，关税税率暂设为0%；进口环节增值税、消费税取消免征额，暂按法定应纳税额的70%征收。超过单次限值、累加后超过个人年度限值的单次交易，以及完税价格超过2000元限值的单个不可分割商品，均按照一般贸易方式全额征税。");
        faqList.add(faq);

        faq = new FAQ("4、是否支持退货？",
                "您在优品汇跨境电商平台购物，将享受优质的服务：七天国内无忧退货（食品、保健品以及部分特殊商品除外）！七天国内无忧退货期限自您收到优品汇商品之日起算。经审核认为满足退货要求的情况下，会尽快将商品交易款项退还至您的购买账户。");
        faqList.add(faq);

        faq = new FAQ("5、在优品汇购买的商品，是否提供发票？", "优品汇所售跨境海外商品，无法开据国内发票，请您谅解。");
        faqList.add(faq);

        faq = new FAQ("6、为什么有的国外包装很简单，连外盒、封口都没有？",
                "商品的包装，国外更注重环保和便携性，而不是包装如何奢华，大部分国际一线品牌、奢侈品的包装也很简单，比如产自欧美、日韩的化妆品，大部分无外盒，不塑封，开口处也没有封口贴。");
        faqList.add(faq);

        faq = new FAQ(
                "7、国外商品包装上的保质期、生产日期怎么看？",
                "国外的商品包装上一般不会单独列出保质期是多长，一般只会在产品包装上标注生产日期或有效日期，也有只标注出厂批号没有标日期的情况，比如日本和欧洲的洗护品、化妆品，只有批号没有标日期（有些品牌可以根据批号读取日期，在此不做一一列举）。优品汇所售商品均为海外正品，请您放心购买。有些喷印的日期，在运输过程中因为摩擦碰撞很容易糊掉或被碰掉，是正常现象。");
        faqList.add(faq);
        faqAdapter = new ServiceCenterFaqListAdapter(getActivity(), faqList);
        faqListView.setAdapter(faqAdapter);
    }

    @Override
    public void initListener() {
        // Both views are assigned in initView, so this must run after it or setOnClickListener is
        // called on null.
        onlineTextView.setOnClickListener(this);
        phoneTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service_center_online:
                ToastUtil.getInstance().show("在线客服");
                break;
            case R.id.tv_service_center_phone:
                // Buttons map to positions by array index: 0 is the first button, which dials, and
                // 1 is the second, which has no case below and so starts no call.
                alertView = new AlertView("拨打人工客服？", null, null, null,
                        new String[]{"继续", "取消"},
                        getActivity(), getWindow(), AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, int position) {
                        switch (position) {
                            case 0:
                                // The same tel: URI is built again in onRequestPermissionsResult,
                                // because this intent is local to the listener and is not kept
                                // once the permission request is made.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getActivity().getResString(R.string.zcg_number)));

                                // Only dial when the call permission has been granted
                                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // Without the permission it is asked for, and
                                    // onRequestPermissionsResult dials once it is given.
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 0);
                                    return;
                                }
                                getActivity().startActivity(intent);

                        }
                    }
                }).setCancelable(true);
                alertView.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the permission dialog is interrupted, so the length check
        // keeps index 0 in range; only the single CALL_PHONE entry requested above is read, and a
        // denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResString(R.string.zcg_number))));
        }
    }
}
