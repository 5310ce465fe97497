/*
 * Shows the signed-in user's profile and lets them change avatar, nickname, sex, birthday and
 * addresses, or sign out. Values on screen come from the user held by MallAppliaction. Birthday
 * and avatar changes go straight to EditUserInfoModel, which reports back through onSuccess,
 * onFailure and onFinish, while nickname and sex open EditUserInfoActivity. A new avatar passes
 * through a chain of activity results: camera or gallery, then crop, then a delayed upload of one
 * shared temp file. A UserEvent from the event bus refreshes the shown fields.
 */
package com.cyratro.mall.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.cyratro.mall.MallAppliaction;
import com.cyratro.mall.R;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.User;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.event.LoginEvent;
import com.cyratro.mall.event.TokenEvent;
import com.cyratro.mall.event.UserEvent;
import com.cyratro.mall.model.EditUserInfoModel;
import com.cyratro.mall.model.impl.EditUserInfoModelImpl;
import com.cyratro.mall.model.listener.OnEditUserInfoListener;
import com.cyratro.mall.util.PictureUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.zcg.alertview.AlertView;
import io.zcg.alertview.OnItemClickListener;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideCircleTransform;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.DateUtil;
import io.zcg.lib.util.ToastUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Request;

/**
 * 更改头像功能的实现： 1、拍照获取图片 2、从相册中获取图片
 */
public class AccountInfoActivity extends BaseActivity implements View.OnClickListener, OnEditUserInfoListener, OnItemClickListener {

    /**
     * These request codes keep the three picture steps apart in onActivityResult; the camera and
     * gallery codes are also handed to PictureUtil.getCropIntent.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 3;
    /**
     * One name serves the camera shot, the saved crop and the uploaded file, so every avatar
     * change reuses the same file.
     */
    private static final String TEMP_IMAGE_NAME = "temp_head_image.jpeg";
    private TitleBuilder titleBuilder;
    private RelativeLayout userPhotoLayout;
    private ImageView userPhotoView;
    private RelativeLayout usernameLayout;
    private TextView usernameView;
    private RelativeLayout nicknameLayout;
    private TextView nicknameView;
    private RelativeLayout sexLayout;
    private TextView sexView;
    private RelativeLayout ageLayout;
    TextView ageView;
    private RelativeLayout addressLayout;
    private TextView addressView;
    private String[] sexOptions = new String[]{"男", "女"};
    private int pendingRequest;
    private TextView signOutView;
    private TimePickerView birthdayPicker;
    private AlertView avatarDialog;

    EditUserInfoModel userInfoModel;

    /**
     * Only the back arrow's id is handled; any other view this listener is attached to is ignored.
     */
    private View.OnClickListener titleBackListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_topbar_back:
                    closeActivity();
                    break;
            }
        }
    };

    @Override
    public void initContentView(Bundle savedInstanceState) {
        registerEventBus();
        setContentView(R.layout.activity_account_info);
        // Created here so that the birthday listener and the avatar upload find the model already
        // set when they call it.
        userInfoModel = new EditUserInfoModelImpl();
    }

    @Override
    public void initView() {
        titleBuilder = new TitleBuilder(this).setTitleText("个人信息").setBackClickListener(titleBackListener);
        userPhotoLayout = (RelativeLayout) findViewById(R.id.rr_info_userphoto);
        userPhotoView = (ImageView) findViewById(R.id.iv_userphoto);
        usernameLayout = (RelativeLayout) findViewById(R.id.rr_info_username);
        usernameView = (TextView) findViewById(R.id.tv_username);
        nicknameLayout = (RelativeLayout) findViewById(R.id.rr_info_nickname);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        sexLayout = (RelativeLayout) findViewById(R.id.rr_info_sex);
        sexView = (TextView) findViewById(R.id.tv_sex);
        ageLayout = (RelativeLayout) findViewById(R.id.rr_info_age);
        ageView = (TextView) findViewById(R.id.tv_age);
        addressLayout = (RelativeLayout) findViewById(R.id.rr_info_address);
        addressView = (TextView) findViewById(R.id.tv_address);
        signOutView = (TextView) findViewById(R.id.tv_account_sign_out);

        birthdayPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        birthdayPicker.setCyclic(false);
        birthdayPicker.setCancelable(true);
        // The picker's upper year bound is the current year, so no future year can be chosen.
        birthdayPicker.setRange(calendar.get(Calendar.YEAR) - 2016, calendar.get(Calendar.YEAR));
        birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The shown date changes before the request is sent, and onFailure does nothing,
                // so a failed update still leaves the new date on screen.
                ageView.setText(DateUtil.formatDate(date));
                // Field code 2 selects the birthday, sent as whole seconds since the epoch; for
                // example a Date of 1,000,000,500 ms is sent as "1000000".
                userInfoModel.updateUserInfo(2, String.valueOf(date.getTime()/1000),
                        AccountInfoActivity.this);
            }
        });
        // Every field shown below is read from the user stored in MallAppliaction.
        User user=MallAppliaction.getInstance().getUser();
        ImageLoader request =new ImageLoader.Builder().setTransformation(new GlideCircleTransform(getActivity())).setUrl(user.getImage()).setImageView(userPhotoView).build();
        ImageLoaderUtil.getInstance().load(getActivity(), request);

        // Concatenating with an empty string shows a null field as the text "null" instead of
        // throwing.
        usernameView.setText(""+user.getUserName());
        nicknameView.setText(""+user.getNickName());
        // "0" shows as 男; any other value, null included, shows as 女.
        sexView.setText(TextUtils.equals(user.getSex(), "0")?"男":"女");
        try{
            // The birthday is stored as a string of seconds and multiplied by 1000 for Date's
            // milliseconds, so "86400" becomes 86,400,000 ms. A null or non-numeric value throws
            // NumberFormatException, caught below, and leaves both the picker time and the age
            // text unset.
            birthdayPicker.setTime(new Date(Long.parseLong(user.getBirthday())*1000));

            ageView.setText(""+ DateUtil.formatDate(new Date(Long.parseLong(user.getBirthday())*1000)));
        }catch(NumberFormatException e){
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        userPhotoLayout.setOnClickListener(this);
        usernameLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        signOutView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rr_info_userphoto:
                // A fresh action sheet is built on each tap. Its two items reach onItemClick as
                // positions 0 and 1, since this activity is passed as the item listener.
                avatarDialog=new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, this,getWindow() , AlertView.Style.ActionSheet,this);
                avatarDialog.show();
            break;
            case R.id.rr_info_nickname:
                Bundle nicknameBundle = new Bundle();
                // TYPE_EDIT tells EditUserInfoActivity which field to edit: 0 for the nickname
                // here, TYPE_SEX below.
                nicknameBundle.putInt("TYPE_EDIT", 0);
                SwapHandle.startActivity(getActivity(), EditUserInfoActivity.class, nicknameBundle);
                break;
            case R.id.rr_info_sex:
                Bundle sexBundle = new Bundle();
                sexBundle.putInt("TYPE_EDIT", EditUserInfoActivity.TYPE_SEX);
                SwapHandle.startActivity(getActivity(), EditUserInfoActivity.class, sexBundle);
                break;
            case R.id.rr_info_age:
                birthdayPicker.show();
                break;
            case R.id.rr_info_address:
                SwapHandle.startActivity(this, AddressListActivity.class);
                break;
            // Sign-out is only broadcast as TokenEvent(false); this screen clears nothing itself
            // before closing.
            case R.id.tv_account_sign_out:
                EventBus.getDefault().post(new TokenEvent(false));
                ToastUtil.getInstance().show("退出成功");
                closeActivity();
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 is the camera item and 1 the gallery item; any other position starts nothing.
        if (position == 0) {
            startActivityForResult(PictureUtil.getCameraIntent(TEMP_IMAGE_NAME), REQUEST_CAMERA);
        }
        if (1 == position) {
            startActivityForResult(PictureUtil.getGalleryIntent(), REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored and leave any open sheet as it is.
        if (resultCode == RESULT_OK) {
            // Any successful result closes the avatar sheet first, whichever step it came from.
            onResultOk();
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // Without external storage the camera result goes no further than a toast.
                    if (PictureUtil.hasSdcard()) {
                        if (PictureUtil.fileExists(TEMP_IMAGE_NAME))
                            startActivityForResult(PictureUtil.getCropIntent(null, REQUEST_CAMERA), REQUEST_CROP);
                        else
                            startActivityForResult(PictureUtil.getCropIntent(null, REQUEST_CAMERA), REQUEST_CROP);
                    } else
                        Toast.makeText(getApplication(), "没有SDCard!", Toast.LENGTH_LONG).show();
                    break;
                case REQUEST_GALLERY:
                    // The picked gallery item arrives as the result's Uri and is passed on to the
                    // crop step.
                    Uri uri = data.getData();
                    startActivityForResult(PictureUtil.getCropIntent(uri, REQUEST_GALLERY), REQUEST_CROP);
                    break;
                case REQUEST_CROP:
                    // A crop that returns no data ends the chain, so nothing is saved or uploaded.
                    if (data != null) {
                        PictureUtil.saveCroppedImage(data, TEMP_IMAGE_NAME);
                        BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), TEMP_IMAGE_NAME).getPath());

                        // The upload runs 500 ms later on this thread's Looper and reads the same
                        // file that saveCroppedImage wrote.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The upload's outcome comes back through onSuccess, onFailure and
                                // onFinish below.
                                userInfoModel.uploadAvatar(new File(Environment.getExternalStorageDirectory(), TEMP_IMAGE_NAME), AccountInfoActivity.this);
                            }
                        },500);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onUserEvent(UserEvent userEvent) {
        // Image, sex and birthday are taken from the event, but both name texts are read from the
        // stored user; the event's names only decide what is shown.
        User user=MallAppliaction.getInstance().getUser();
        ImageLoader request =new ImageLoader.Builder().setTransformation(new GlideCircleTransform(getActivity())).setUrl(userEvent.getImage()).setImageView(userPhotoView).build();
        ImageLoaderUtil.getInstance().load(getActivity(), request);
        if(!TextUtils.isEmpty(userEvent.getUserName())){
            usernameView.setText(""+user.getUserName());
        }else{
            usernameView.setText(""+user.getMobile());
        }
        if(!TextUtils.isEmpty(userEvent.getNickName())){
        nicknameView.setText(""+user.getNickName());
        }

        // Same rule as in initView: "0" shows as 男, anything else as 女.
        sexView.setText(TextUtils.equals(userEvent.getSex(), "0")?"男":"女");
        if(!TextUtils.isEmpty(userEvent.getBirthday())){
            // Seconds are turned into milliseconds, as in initView.
            ageView.setText(""+ DateUtil.formatDate(new Date(Long.parseLong(userEvent.getBirthday())*1000)));
        }
    }

    /**
     * A picture came back, so the avatar sheet that asked for it is done.
     */
    private void onResultOk() {
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the birthday picker first, then the avatar sheet, and leaves the screen only
        // when neither is showing.
        if (birthdayPicker.isShowing()) {
            birthdayPicker.dismiss();
            return;
        }
        if (avatarDialog != null && avatarDialog.isShowing()) {
                avatarDialog.dismiss();
                return;
        }
        closeActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading indicator appears on every start and is hidden only in onFinish, after a
        // model request has ended.
        showLoading();
    }

    @Override
    public void onSuccess(BaseBean userInfo) {
        // A successful update posts LoginEvent with the stored user's id; the fields on this
        // screen change only when a UserEvent arrives.
        EventBus.getDefault().post(new LoginEvent(MallAppliaction.getInstance().getUser().getUserId()));
    }

    @Override
    public void onFailure(Request request, Exception exception) {

    }

    @Override
    public void onFinish() {
        hideLoading();
    }
}
