/*
 * Lets a user file an after-sales request for one order, made of a required description and up to
 * three cropped photos, sent through AfterServiceModelImpl. initView reads the order from the
 * SwapHandle bundle and seeds the photo list with an unselected "add" placeholder. onItemClick
 * starts the camera or the gallery, and onActivityResult sends either result to a crop step, then
 * inserts the cropped image ahead of the placeholder. The submit click collects the selected photo
 * files and calls the model with this activity as listener. onSuccess posts three order events and
 * finishes this page and any OrderDetailActivity pages.
 */
package com.cyratro.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.AfterServiceAdapter;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.FeedbackPhoto;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.event.OrderEventFive;
import com.cyratro.mall.event.OrderEventFour;
import com.cyratro.mall.event.OrderEventOne;
import com.cyratro.mall.model.impl.AfterServiceModelImpl;
import com.cyratro.mall.model.listener.OnAfterServiceListener;
import com.cyratro.mall.util.PictureUtil;

import de.greenrobot.event.EventBus;

import io.zcg.alertview.OnItemClickListener;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.base.BaseApplication;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 申请售后activity
 */
public class AfterServiceActivity extends BaseActivity implements View.OnClickListener,OnAfterServiceListener,OnItemClickListener{

    private RadioGroup radioGroup;
    private RadioButton firstRadio;
    private RadioButton secondRadio;
    EditText questionEdit;
    private RecyclerView photoRecycler;
    private Button submitButton;
    AfterServiceModelImpl model;
    /**
     * Read in initView from the "orderListBean" extra; its order id is what submit sends.
     */
    OrderBean.OrderListBean order;
    private AfterServiceAdapter adapter;
    /**
     * Shared with the adapter. The add placeholder stays last while it is present, and only
     * entries built from a crop are marked selected.
     */
    List<FeedbackPhoto> photos;

    /**
     * These codes let onActivityResult tell the camera, gallery and crop results apart; the camera
     * and gallery codes are also passed to getCropIntent.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 3;

    //临时图片文件名
    private static final String TEMP_IMAGE_NAME = "temp_afterservice_image";
    //图片后缀名
    private static final String IMAGE_SUFFIX = ".jpeg";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_afterservice);

        model = new AfterServiceModelImpl();
    }

    private void initViews(){
        radioGroup = (RadioGroup) findViewById(R.id.rgp_afterservice);
        firstRadio = (RadioButton) findViewById(R.id.rbt_afterservice_first);
        secondRadio = (RadioButton) findViewById(R.id.rbt_afterservice_second);
        questionEdit = (EditText) findViewById(R.id.edt_afterservice_question);
        photoRecycler = (RecyclerView) findViewById(R.id.rv_afterservice_photo);
        submitButton = (Button) findViewById(R.id.btn_afterservice_sumbit);

        // One span with horizontal orientation lays the photos out as a single row that scrolls
        // sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        adapter = new AfterServiceAdapter(photos,this);
        photoRecycler.setLayoutManager(gridLayoutManager);
        photoRecycler.setAdapter(adapter);
    }

    private void initExtras(){

    }

    @Override
    public void initView() {
        // When no bundle is present, order stays null.
        Bundle extras = SwapHandle.getBundle(this);
        if(extras != null){
            order = (OrderBean.OrderListBean) extras.getSerializable("orderListBean");
        }

        // The list must exist before initViews(), because the adapter is built around this
        // same list object.
        photos = new ArrayList<>();
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.feedback_pic_upload_add);
        // The placeholder holds the add-icon bitmap, no file and selected=false, so the submit
        // loop never collects it.
        FeedbackPhoto photo = new FeedbackPhoto(drawable.getBitmap(),null,false);
        photos.add(photo);
        new TitleBuilder(this)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeActivity();
                    }
                })
                .setTitleText("申请售后")
                .setRightIcon(getResources().getDrawable(R.drawable.cart_btn_explain));
        initViews();
        initExtras();
    }

    @Override
    public void initListener() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(Object item, int position) {
        // Position 0 opens the camera and position 1 the gallery. The camera file name ends in the
        // current list size: with only the placeholder present it is
        // temp_afterservice_image1.jpeg.
        if(position == 0){
            startActivityForResult(PictureUtil.getCameraIntent(TEMP_IMAGE_NAME + photos.size() + IMAGE_SUFFIX), REQUEST_CAMERA);
        }

        if (1 == position) {
            startActivityForResult(PictureUtil.getGalleryIntent(), REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results, including a cancelled crop, return here without changing
        // photos.
        if(resultCode != Activity.RESULT_OK){
            return ;
        }

        switch (requestCode) {

            case REQUEST_CAMERA:

                // The camera result is cropped with a null source Uri, so the crop intent is built
                // from REQUEST_CAMERA alone. Without an SD card only a toast is shown.
                if (PictureUtil.hasSdcard()) {
                    startActivityForResult(PictureUtil.getCropIntent(null, REQUEST_CAMERA), REQUEST_CROP);
                }else{
                    Toast.makeText(getApplication(), "没有SDCard!", Toast.LENGTH_LONG)
                            .show();
                }
                break;

            case REQUEST_GALLERY:
                // The gallery result carries the picked image's Uri, which is handed to the crop
                // step.
                startActivityForResult(PictureUtil.getCropIntent(data.getData(), REQUEST_GALLERY), REQUEST_CROP);
                break;

            case REQUEST_CROP:

                if (data != null) {
                    // The name is built before the insert below, so it matches the camera file
                    // name chosen in onItemClick.
                    PictureUtil.saveCroppedImage(data, TEMP_IMAGE_NAME + photos.size() + IMAGE_SUFFIX);
                    //生成小图
                    Bitmap bitmap = BitmapFactory
                            .decodeFile(new File(Environment.getExternalStorageDirectory(),TEMP_IMAGE_NAME +photos.size() + IMAGE_SUFFIX)
                                    .getPath());
                    // Points at the same external-storage file that was just decoded, so the
                    // upload sends the cropped image.
                    final File bitmapFile = new File(Environment.getExternalStorageDirectory(),TEMP_IMAGE_NAME + photos.size() + IMAGE_SUFFIX);
                    final FeedbackPhoto photo = new FeedbackPhoto(bitmap,bitmapFile,true);
                    // Inserting at size-1 keeps the placeholder last. From [add], the first crop
                    // gives [p1, add] and the second gives [p1, p2, add]. The third gives [p1, p2,
                    // p3, add]; that list has four entries, which is more than 3, so the trailing
                    // placeholder is removed and three photos remain.
                    photos.add(photos.size()-1,photo);
                    if(photos.size()>3){
                        photos.remove(photos.size()-1);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_afterservice_sumbit:
                //退款说明不能为空
                if(TextUtils.isEmpty(questionEdit.getText())){
                	ToastUtil.getInstance().show("退款说明不能问空");
                    return;
                }else{
                    // The upload runs 500 ms later on this Handler's thread. The description and
                    // the photo list are read when the Runnable runs, not at the moment of the
                    // click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final List<File> files = new ArrayList<>();
                            for(int i = 0 ; i < photos.size() ; i++){
                                // Only entries created from a crop are selected, so the
                                // placeholder, which has no file, is skipped.
                                if(photos.get(i).isSelected()){
                                    files.add(photos.get(i).getFile());
                                }
                            }
                            // Passing this activity routes the reply to onSuccess or onFailure
                            // below.
                            model.submitAfterService(order.getOrderId(), questionEdit.getText().toString().trim(), files, AfterServiceActivity.this);
                            LogUtil.error("@@@@@@",order.getOrderId());
                        }
                    },500);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        // Shows the server message and posts the three order events, then finishes the matching
        // pages before closing this one.
        ToastUtil.getInstance().show(baseBean.getRetMessage());
        EventBus.getDefault().post(new OrderEventOne());
        EventBus.getDefault().post(new OrderEventFour());
        EventBus.getDefault().post(new OrderEventFive());
        closeRelatedPages();
        closeActivity();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onFinish() {

    }

    /**
     * 关闭相关页面
     */
    private void closeRelatedPages(){
        final List<Activity> activities = BaseApplication.getActivities();
        for(Activity activity : activities){
            // Classes are compared exactly, so subclasses of either activity are not finished. Any
            // tracked AfterServiceActivity matches, including this one if it is in the list.
            if(activity.getClass() == AfterServiceActivity.class || activity.getClass() == OrderDetailActivity.class){
                activity.finish();
            }
        }
    }
}
