/*
 * Shows a form for one address record and saves it through AddressModel, either editing an
 * existing record or creating a new one depending on the integer MODE in the swap bundle (1 edits,
 * 2 creates). initContentView reads the bundle and the mode. initView builds the title bar and,
 * when editing, fills the fields from the serialized address. The area chooser writes province,
 * city and district ids straight into the shared addressData. The title bar's save action
 * validates the fields, copies them into addressData and sends it, and the model reports back
 * through the listener callbacks below.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.Address;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.CityModel;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.custom.chooseview.AddressChooseView;
import com.cyratro.mall.event.AddressEvent;
import com.cyratro.mall.model.AddressModel;
import com.cyratro.mall.model.impl.AddressModelImpl;
import com.cyratro.mall.model.listener.OnUpdateAddressListener;

import de.greenrobot.event.EventBus;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener, OnUpdateAddressListener {
    private TitleBuilder titleBuilder;
    TextView areaTextView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private EditText idNumberEdit;
    private Button saveButton;

    /**
     * Bundle from SwapHandle for this activity; initView reads it again for the existing address
     * when mode is 1.
     */
    private Bundle extras;
    /**
     * 1 edits and 2 creates; any other value, including the default 0, leaves addressData unset
     * and makes the save action do nothing.
     */
    int mode;

    /**
     * Record being edited or built; the area chooser and saveAddress both write into this same
     * object, which is what is passed to the model.
     */
    Address.AddressData addressData;

    private AddressChooseView chooseView;

    private AddressModel addressModel;

    /**
     * Title bar handler: the back icon closes the screen and the right-hand text saves in either
     * mode.
     */
    private View.OnClickListener topbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_topbar_back:
                    closeActivity();
                    break;

                case R.id.tv_topbar_right:
                    // mode 1 edits an existing address, mode 2 creates a new one
                    if (mode == 1) {
                        saveAddress();
                    } else if (mode == 2) {
                        saveAddress();
                    }
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_address);

        addressModel = new AddressModelImpl();

        extras = SwapHandle.getBundle(getActivity());

        // Defaults to 0 when the bundle carries no MODE entry.
        mode = extras.getInt("MODE", 0);

        CityModel.getInstance();
    }

    @Override
    public void initView() {
        titleBuilder = new TitleBuilder(getActivity())
        ;
        areaTextView = (TextView) findViewById(R.id.tv_address_areaselect);
        nameEdit = (EditText) findViewById(R.id.edt_address_name);
        phoneEdit = (EditText) findViewById(R.id.edt_address_phone);

        detailEdit = (EditText) findViewById(R.id.edt_address_detail);

        idNumberEdit = (EditText) findViewById(R.id.edt_address_idnumber);

        // Relies on mode and extras having been set in initContentView before this runs.
        if (mode == 1) {
            // In edit mode the caller must have put the existing record under the key address.
            addressData = (Address.AddressData) extras.getSerializable("address");

            showAddress();
            titleBuilder.setTitleText("修改地址");

            // When editing, the name and ID number are shown but locked, so saveAddress sends them
            // back unchanged.
            nameEdit.setEnabled(false);
            idNumberEdit.setEnabled(false);

        } else if (mode == 2) {
            // New records start empty, and their area ids are only set once the chooser completes.
            addressData = new Address.AddressData();
            titleBuilder.setTitleText("新建地址");
        }

        // Both modes share the same save label and handlers; only the title differs.
        titleBuilder.setRightText("保存");
        titleBuilder.setBackClickListener(topbarClickListener)
                .setRightClickListener(topbarClickListener);
    }

    /**
     * 修改地址
     */
    private void showAddress() {
        nameEdit.setText(addressData.getName());
        // Moves the cursor to the end of the prefilled name.
        nameEdit.setSelection(addressData.getName().length());

        phoneEdit.setText(addressData.getPhone());

        String province = addressData.getProvince();
        String city = addressData.getCity();
        String districtName = addressData.getDistrict();

        // The record holds region ids, and CityModel turns the three of them into the text shown
        // in the area field.
        String areaName = CityModel.getInstance()
                .getAreaName(province, city, districtName);
        areaTextView.setText(areaName + "");


        detailEdit.setText(addressData.getAddress());
        idNumberEdit.setText(addressData.getIdCard());
    }

    @Override
    public void initListener() {
        areaTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_areaselect:

                // A new chooser is built on each tap. On completion it stores the three ids in
                // addressData and shows the combined name, which is the text that saveAddress
                // later checks.
                chooseView = new AddressChooseView(getActivity())
                        .setOnCompletedListener(new AddressChooseView.OnCompletedListener() {
                    @Override
                    public void onCompleted(String provinceId, String cityId, String districtId, String areaName) {
                        addressData.setProvince(provinceId);
                        addressData.setCity(cityId);
                        addressData.setDistrict(districtId);
                        areaTextView.setText(areaName);

                        LogUtil.info("address ids", "proinvceId=" + provinceId
                                + "    cityId=" + cityId
                                + "     districtId=" + districtId);
                    }
                });

                chooseView.show();

                break;
        }
    }

    /**
     * Refuses to save with a toast if any field is empty or the area field still shows its prompt
     * text. Only the phone is trimmed, so a name of three spaces counts as filled. Otherwise it
     * copies the text fields into addressData and calls addAddress for mode 2 or editAddress for
     * mode 1, passing this activity as the listener.
     */
    final void saveAddress() {
        String name = nameEdit.getText().toString();
        String detailPlace = detailEdit.getText().toString();

        String phone = phoneEdit.getText().toString().trim();

        String areaName = areaTextView.getText().toString();

        String idNumber = idNumberEdit.getText().toString();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(detailPlace) || TextUtils.isEmpty(phone)
                || TextUtils.equals(areaName, "选择省市区") || TextUtils.isEmpty(areaName) || TextUtils.isEmpty(idNumber)) {

            ToastUtil.getInstance().show("请完善信息");
        } else {
            addressData.setName(name);
            addressData.setAddress(detailPlace);
            addressData.setPhone(phone);
            addressData.setIdCard(idNumber);

            if (mode == 2) {
                addressModel.addAddress(addressData, this);
            } else if (mode == 1) {
                addressModel.editAddress(addressData, this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with hideLoading in onFinish.
        showLoading();
    }

    @Override
    public void onSuccess(BaseBean data) {
        ToastUtil.getInstance().show("操作成功");

        // Tells any EventBus subscriber to AddressEvent that the address set changed, before the
        // screen closes.
        EventBus.getDefault().post(new AddressEvent());

        closeActivity();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

}
