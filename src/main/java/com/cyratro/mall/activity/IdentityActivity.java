/*
 * Collects a name, an id number and cropped photos of both sides of an id card, then submits them
 * through IdentifyModelImpl. Tapping a photo slot records which slot is pending and opens an
 * action sheet, which starts the camera or the gallery. That result goes through a crop step. The
 * crop is saved to the slot's fixed temp file, decoded into the bitmap list and shown in the slot.
 * The save button checks that both photos exist and then submits. The model's success, failure and
 * finish callbacks show a toast or hide the loading view. The temp files are deleted in onDestroy.
 */
package com.cyratro.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.model.impl.IdentifyModelImpl;
import com.cyratro.mall.model.listener.OnEditUserInfoListener;
import com.cyratro.mall.util.PictureUtil;

import io.zcg.alertview.AlertView;
import io.zcg.alertview.OnItemClickListener;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 实名认证
 */
public class IdentityActivity extends BaseActivity implements View.OnClickListener, OnEditUserInfoListener, OnItemClickListener {

    /**
     * These are the tap targets for the front and back photo slots.
     */
    private RelativeLayout firstUploadLayout;
    private RelativeLayout secondUploadLayout;

    private ImageView firstPhotoView;
    private ImageView secondPhotoView;
    private TextView saveButton;
    EditText nameEdit;
    EditText idNumEdit;

    /**
     * Holds the decoded crop results in the order they were saved, and the last entry is always
     * the one just added. Each slot locks after one save, so a size of two means both sides are
     * filled.
     */
    List<Bitmap> bitmaps;

    private final static int REQUEST_CAPTURE = 1;//拍照
    private final static int REQUEST_PICK = 2;//相册选图
    /**
     * The capture and pick codes also serve as the second argument to PictureUtil.getCropIntent in
     * onActivityResult.
     */
    private final static int REQUEST_CROP = 3;//裁剪

    /**
     * These names sit at the root of external storage. Each save overwrites them, and onDestroy
     * removes them.
     */
    private final static String IMAGE1_FILE_NAME = "temp_identify_image1.jpeg";   // 身份证正面照
    private final static String IMAGE2_FILE_NAME = "temp_identify_image2.jpeg";   // 身份证反面照

    IdentifyModelImpl identifyModel;
    /**
     * A slot's flag is cleared once a crop is saved for it. After that, taps on the slot do
     * nothing, so the photo cannot be replaced in this session.
     */
    private boolean firstUploadEnabled = true;
    private boolean secondUploadEnabled = true;

    /**
     * Set by the tapped layout: true for the first (front) slot, false for the second. It decides
     * which temp file a photo goes to and which view shows it.
     */
    private boolean firstSlotPending = true;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_identity);
        identifyModel = new IdentifyModelImpl();
    }

    @Override
    public void initView() {
        bitmaps = new ArrayList<>();
        // This right-text listener only shows a toast. initListener later sets a listener on
        // tv_topbar_right.
        new TitleBuilder(this)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IdentityActivity.this.closeActivity();
                    }
                })
                .setTitleText("我的实名认证")
                .setRightText("保存")
                .setRightTextColor(getResources().getColor(R.color.font_color_grey))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.getInstance().show("保存成功");
                    }
                });


        firstUploadLayout = (RelativeLayout) findViewById(R.id.rl_identity_upload_first);
        secondUploadLayout = (RelativeLayout) findViewById(R.id.rl_identity_upload_second);

        firstPhotoView = (ImageView) findViewById(R.id.iv_identity_upload_photo_first);
        secondPhotoView = (ImageView) findViewById(R.id.iv_identity_upload_photo_second);

        nameEdit = (EditText) findViewById(R.id.edt_identity_name);
        idNumEdit = (EditText) findViewById(R.id.edt_identity_idnum);
        saveButton = (TextView) findViewById(R.id.tv_topbar_right);
    }

    @Override
    public void initListener() {
        firstUploadLayout.setOnClickListener(this);
        secondUploadLayout.setOnClickListener(this);
        // A view keeps just one click listener. So if tv_topbar_right is the title builder's right
        // text, this replaces the toast listener and routes Save to onClick.
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_identity_upload_first:   // 第一个身份证正面照
                if (firstUploadEnabled) {
                    firstSlotPending = true;
                    // The action sheet reports its choice to onItemClick: position 0 is the camera
                    // and position 1 is the gallery.
                    new AlertView(null, null,
                            "取消" ,
                            null,
                            new String[]{"拍照", "从相册中选择"},
                            this, getWindow(), AlertView.Style.ActionSheet, this).show();
                }
                break;
            case R.id.rl_identity_upload_second:    // 第二个 反面照
                if (secondUploadEnabled) {
                    firstSlotPending = false;
                    new AlertView(null, null,
                            "取消" ,
                            null,
                            new String[]{"拍照", "从相册中选择"},
                            this, getWindow(), AlertView.Style.ActionSheet, this).show();
                }
                break;
            case R.id.tv_topbar_right:      // 保存按钮
                // Sends the two fixed temp files under external storage, after a 500 ms delay. Both
                // photos must have been taken here first, as the files may be missing or old.
                if (bitmaps.size() < 2) {
                    ToastUtil.getInstance().show("请上传身份证正反面照片");
                    break;
                }
                // The Handler is built on the calling thread, so run executes on that same looper.
                // The name and id number are read when it runs, so edits made during the delay are
                // included.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        identifyModel.submitIdentity(nameEdit.getText().toString(),idNumEdit.getText().toString(),
                                new File(Environment.getExternalStorageDirectory(), IMAGE1_FILE_NAME),
                                new File(Environment.getExternalStorageDirectory(), IMAGE2_FILE_NAME),
                                IdentityActivity.this);
                    }
                } ,500);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The camera writes to the pending slot's own file name, so each side's photo goes to its
        // own temp file.
        if (position == 0) {    // 拍照
            if (firstSlotPending) {
                startActivityForResult(PictureUtil.getCameraIntent(IMAGE1_FILE_NAME), REQUEST_CAPTURE);
            } else {
                startActivityForResult(PictureUtil.getCameraIntent(IMAGE2_FILE_NAME), REQUEST_CAPTURE);
            }

        }
        // Album picks go to the pending slot as well, when the crop result is saved.
        if (1 == position) {    // 从相册选择
            startActivityForResult(PictureUtil.getGalleryIntent(), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and the slot stays open. The next tap sets the pending
        // flag again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE:       // 拍照
                    // Cropping starts only when an SD card is present. Otherwise a toast is shown
                    // and the slot stays enabled.
                    if (PictureUtil.hasSdcard()) {
                        startActivityForResult(PictureUtil.getCropIntent(null, REQUEST_CAPTURE), REQUEST_CROP);
                    } else {
                        Toast.makeText(getApplication(), "没有SDCard!", Toast.LENGTH_LONG).show();
                    }
                    break;
                case REQUEST_PICK:      // 从相册选择之后要先裁剪
                    // The crop works on the image the gallery returned.
                    startActivityForResult(PictureUtil.getCropIntent(data.getData(), REQUEST_PICK), REQUEST_CROP);
                    break;
                case REQUEST_CROP:      // 裁剪完成
                    // A null result saves nothing, leaving the slot enabled.
                    if (data != null) {
                        if (firstSlotPending) {
                            PictureUtil.saveCroppedImage(data, IMAGE1_FILE_NAME);
                            // The saved file is decoded back, so what the view shows matches what
                            // is on disk.
                            Bitmap b = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), IMAGE1_FILE_NAME).getPath());
                            bitmaps.add(b);
                        } else {
                            PictureUtil.saveCroppedImage(data, IMAGE2_FILE_NAME);
                            Bitmap b = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), IMAGE2_FILE_NAME).getPath());
                            bitmaps.add(b);
                        }
                        // The tapped slot shows the new image and locks.
                        if (firstSlotPending) {
                            firstPhotoView.setImageBitmap(bitmaps.get(bitmaps.size() - 1));
                            firstUploadEnabled = false;
                        } else {
                            secondUploadEnabled = false;
                            secondPhotoView.setImageBitmap(bitmaps.get(bitmaps.size() - 1));
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is paired with hideLoading in onFinish.
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The id card photos are not left behind in shared storage.
        new File(Environment.getExternalStorageDirectory(), IMAGE1_FILE_NAME).delete();
        new File(Environment.getExternalStorageDirectory(), IMAGE2_FILE_NAME).delete();
    }

    @Override
    public void onSuccess(BaseBean bean) {
        // Shows the message returned in the bean as it is.
        ToastUtil.getInstance().show(bean.getRetMessage());
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Every failure shows the same network error text.
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onFinish() {
        hideLoading();
    }
}
