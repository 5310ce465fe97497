/*
 * Edits one field of the signed-in member. The int under TYPE_EDIT picks between a sex radio group
 * and a nickname box, and the same value sets the title, which input is hidden and what save()
 * sends. save() turns the input into a string and hands it to EditUserInfoModel together with the
 * type. On success it posts a LoginEvent, so MainActivity's onLoginEvent reloads the member, and
 * then this screen closes.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyratro.mall.MallAppliaction;
import com.cyratro.mall.R;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.User;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.event.LoginEvent;
import com.cyratro.mall.model.EditUserInfoModel;
import com.cyratro.mall.model.impl.EditUserInfoModelImpl;
import com.cyratro.mall.model.listener.OnEditUserInfoListener;

import de.greenrobot.event.EventBus;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.ToastUtil;
import okhttp3.Request;

/**
 * 修改昵称（TYPE_EDIT 0）或性别（TYPE_EDIT 1）
 */
public class EditUserInfoActivity extends BaseActivity {

    /**
     * Any TYPE_EDIT value other than 1 means nickname. A bundle without the key gives getInt's
     * default of 0, which is the nickname case.
     */
    public static final int TYPE_SEX = 1;

    private int type;
    private EditText nicknameEdit;
    private RadioGroup sexGroup;
    private EditUserInfoModel model;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_user_info);
        type = SwapHandle.getBundle(getActivity()).getInt("TYPE_EDIT");
        model = new EditUserInfoModelImpl();
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText(type == TYPE_SEX ? "修改性别" : "修改昵称").setRightText("保存")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeActivity();
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save();
                    }
                });
        nicknameEdit = (EditText) findViewById(R.id.edt_edit_nickname);
        sexGroup = (RadioGroup) findViewById(R.id.rg_edit_sex);
        User user = MallAppliaction.getInstance().getUser();
        // The stored sex code "0" means male. Any other value, null included, checks the female
        // button, so exactly one button always starts checked.
        if (type == TYPE_SEX) {
            nicknameEdit.setVisibility(View.GONE);
            ((RadioButton) findViewById(TextUtils.equals(user.getSex(), "0") ? R.id.rb_edit_sex_male : R.id.rb_edit_sex_female)).setChecked(true);
        } else {
            sexGroup.setVisibility(View.GONE);
            nicknameEdit.setText(user.getNickName());
        }
    }

    @Override
    public void initListener() {
    }

    private void save() {
        String value;
        if (type == TYPE_SEX) {
            // Maps back the same way: the male button gives "0", and anything else gives "1", even
            // no checked button (-1).
            value = sexGroup.getCheckedRadioButtonId() == R.id.rb_edit_sex_male ? "0" : "1";
        } else {
            // Trimmed, so a nickname of only spaces counts as empty and nothing is sent.
            value = nicknameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.getInstance().show("昵称不能为空");
                return;
            }
        }
        model.updateUserInfo(type, value, new OnEditUserInfoListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                ToastUtil.getInstance().show(baseBean.getRetMessage());
                // onLoginEvent ignores the event's payload and reloads the whole member, so the
                // user id here only fills the event. That reload is what makes the new nickname or
                // sex appear on other screens.
                EventBus.getDefault().post(new LoginEvent(MallAppliaction.getInstance().getUser().getUserId()));
                closeActivity();
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
