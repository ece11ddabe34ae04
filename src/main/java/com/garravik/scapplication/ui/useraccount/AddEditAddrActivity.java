/*
 * Screen for adding a new delivery address or editing an existing one. initView reads a serialized
 * CityListPage from the intent extras, turns it into a province, city and county picker and, when
 * an AddressBean extra is present, fills the form from it and switches to edit mode. Choosing in
 * the picker sets the name and code fields for each level. The save button validates the form and
 * sends addAddr or editAddr through mApi, adding the subscription to mSub. On error code 0 it
 * stores a true addresschange flag and closes the screen. state holds the default-address flag and
 * follows the switch.
 */
package com.garravik.scapplication.ui.useraccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.AddressBean;
import com.garravik.scapplication.ui.base.network.respone.BaseResponse;
import com.garravik.scapplication.ui.base.network.respone.CityListPage;
import com.suke.widget.SwitchButton;
import com.velnonex.ToastUtil;
import com.velnonex.Util;
import com.velnonex.helper.StorageHelper;
import com.velnonex.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AddEditAddrActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.switch_button)
    SwitchButton switch_button;
    @BindView(R.id.tv_edit_area_btn)
    TextView tv_edit_area_btn;
    @BindView(R.id.et_input_name)
    EditText et_input_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_addr_detail)
    EditText et_addr_detail;
    /**
     * Keeps the last successful add or edit response.
     */
    BaseResponse baseResponse;
    AddressPicker addressPicker;
    String proviceStr;
    String proviceCode;
    String cityStr;
    String cityCode;
    String countyStr;
    String countyCode;
    String name;
    String pcc;
    String mobilc;
    String addrDetail;
    boolean isEdit = false;
    int state = 0;//0：非默认 1设为默认地址
    AddressBean addressBean;
    CityListPage cityListPage;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_add_edit_addr;
    }

    @Override
    protected void initView() {
        title_bar.setLeftText("", R.mipmap.ic_back);
        title_bar.setRightText("保存");
        // getExtras() is used here without a check, so the screen must be started with extras
        // holding "cityListPage"; the picker built on the next line reads it.
        cityListPage = (CityListPage) getIntent().getExtras().getSerializable("cityListPage");
        initCitySelect();
        switch_button.isChecked();//true on , false off
        switch_button.toggle();     //switch state
        switch_button.toggle(true);//switch without animation
        switch_button.setShadowEffect(true);//enable shadow effect
        switch_button.setEnabled(true);//enable button
        switch_button.setEnableEffect(true);//enable the switch animation
        //listen for switch state changes
        switch_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    state = 1;
                } else {
                    state = 0;
                }
            }
        });
        // Edit mode is chosen only by the presence of the "AddressBean" key.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("AddressBean")) {
            isEdit = true;
            addressBean = (AddressBean) getIntent().getExtras().getSerializable("AddressBean");
            et_input_name.setText(addressBean.getData().getContact_user_name());
            et_mobile.setText(addressBean.getData().getContact_phone());
            et_addr_detail.setText(addressBean.getData().getAddress_detail());
            if (addressBean.getData().getState() == 1) {
                switch_button.setChecked(true);
            } else {
                switch_button.setChecked(false);
            }

            // Only the area names are copied from the saved address; the three code fields stay
            // null unless the picker is used before saving.
            proviceStr = addressBean.getData().getProvince();
            cityStr = addressBean.getData().getCity();
            countyStr = addressBean.getData().getDistrict();
            // The area is shown as three names joined by commas, e.g. "A,B,C", the same form the
            // picker writes and the area click handler splits.
            tv_edit_area_btn.setText(proviceStr + "," + cityStr + "," + countyStr);
            if (addressBean.getData().getState() == 1) {
                switch_button.setChecked(true);
            } else {
                switch_button.setChecked(false);
            }

        } else {
            isEdit = false;
            // A new address starts with the default switch on.
            switch_button.setChecked(true);
        }

        // setChecked does not call the listener, so state takes the switch as the screen opens.
        state = switch_button.isChecked() ? 1 : 0;
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddEditAddrActivity.this.finish();
                    }
                });
        // The save button picks the request by isEdit, which is set once in initView.
        title_bar.getRightLinearLayout().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEdit) {
                            editAddr();
                        } else {
                            addAddr();
                        }
                    }
                });
        tv_edit_area_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area text is only ever written as three comma-joined names, so the split
                // gives the province, city and county to preselect; an empty text opens the picker
                // with no preselection.
                String inputArea = tv_edit_area_btn.getText().toString();
                if (!inputArea.equals("")) {
                    addressPicker.setSelectedItem(inputArea.split(",")[0], inputArea.split(",")[1], inputArea.split(",")[2]);
                }
                if (addressPicker != null)
                    addressPicker.show();
            }
        });
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Checks name, area, phone and detail in that order; the first failure shows a toast and
     * returns false. As a side effect it fills the name, pcc, mobilc and addrDetail fields that
     * the requests read.
     */
    boolean checkValidate() {
        name = et_input_name.getText().toString().trim();
        if (name.equals("")) {
            ToastUtil.showToast(this, "请填写收货人");
            return false;
        }
        // The area is only checked for being non-empty; the requests send the separate name and
        // code fields instead of this text.
        pcc = tv_edit_area_btn.getText().toString();
        if (pcc.equals("")) {
            ToastUtil.showToast(this, "请选择城市");
            return false;
        }

        mobilc = et_mobile.getText().toString();
        // The phone must be non-empty and pass Util.isMobile; unlike the name, it is not trimmed
        // first.
        if (mobilc.equals("") || !Util.isMobile(mobilc)) {
            ToastUtil.showToast(this, "请正确填写联系电话");
            return false;
        }

        addrDetail = et_addr_detail.getText().toString();
        if (addrDetail.equals("")) {
            ToastUtil.showToast(this, "请填写详细地址");
            return false;
        }
        return true;
    }

    void addAddr() {
        if (!checkValidate()) {
            return;
        }
        // The gender comes from the logged-in user held in CoreApplication.loginResponse. On a
        // network error a toast is shown, then the error is swapped for an empty stream, so the
        // subscriber gets neither an item nor the error.
        mSub.add(mApi.addAddr(cityStr, cityCode, countyStr, countyCode, name, CoreApplication.loginResponse.getResult().getUser_data().getGender(), mobilc, null, proviceStr, proviceCode, state, addrDetail)
                .doOnError(throwable -> {
                    ToastUtil.showToast(AddEditAddrActivity.this, getResources().getString(R.string.net_exception));
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    // A response with a non-zero error code only hides the loading view; the
                    // screen stays open with no message.
                    hidingLoading();
                    if (response.getError_code() == 0) {
                        baseResponse = response;
                        ToastUtil.showToast(AddEditAddrActivity.this, "新增成功");
                        StorageHelper.getInstance(this).saveValue(StorageHelper.addresschange, true);
                        AddEditAddrActivity.this.finish();
                    }
                }));
    }

    void editAddr() {
        if (!checkValidate()) {
            return;
        }
        // addressBean is set only in edit mode, the only mode that calls this method. Its empty
        // error handler means that, unlike addAddr, a failed edit shows no toast.
        mSub.add(mApi.editAddr(addressBean.getId(), cityStr, cityCode, countyStr, countyCode, name, CoreApplication.loginResponse.getResult().getUser_data().getGender(), mobilc, null, proviceStr, proviceCode, state, addrDetail)
                .doOnError(throwable -> {

                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    if (response.getError_code() == 0) {
                        baseResponse = response;
                        ToastUtil.showToast(AddEditAddrActivity.this, "修改成功");
                        StorageHelper.getInstance(this).saveValue(StorageHelper.addresschange, true);
                        AddEditAddrActivity.this.finish();
                    }
                }));
    }

    @Override
    protected void requestData() {

    }

    /**
     * Converts CityListPage into the picker's Province, City and County lists. The outer loop
     * stops three short of the result size, so the last three entries are left out, e.g. 34
     * entries give provinces from indices 0 to 30, 31 in all; with three or fewer entries the
     * picker gets no provinces.
     */
    void initCitySelect() {
        ArrayList<Province> list = new ArrayList<>();
        //省份
        for (int i = 0; i < cityListPage.getResult().size() - 3; i++) {
            List<City> city = new ArrayList<>();
            Province pr = new Province();
            //城市
            for (int j = 0; j < cityListPage.getResult().get(i).getCity().size(); j++) {
                List<County> couny = new ArrayList<>();
                City city1 = new City();
                city1.setAreaName(cityListPage.getResult().get(i).getCity().get(j).getName());
                city1.setAreaId(cityListPage.getResult().get(i).getCity().get(j).getCode());
                //区县
                for (int k = 0; k < cityListPage.getResult().get(i).getCity().get(j).getArea().size(); k++) {
                    County county1 = new County();
                    county1.setAreaId(cityListPage.getResult().get(i).getCity().get(j).getArea().get(k).getCode());
                    county1.setAreaName(cityListPage.getResult().get(i).getCity().get(j).getArea().get(k).getName());
                    // Each county keeps its parent city's code as its city id.
                    county1.setCityId(cityListPage.getResult().get(i).getCity().get(j).getCode());
                    couny.add(county1);
                }
                city1.setCounties(couny);
                city.add(city1);
            }
            pr.setCities(city);
            pr.setAreaName(cityListPage.getResult().get(i).getName());
            pr.setAreaId(cityListPage.getResult().get(i).getCode());
            list.add(pr);
        }
        // The picker is built once, and initView calls this before the area button can be clicked.
        addressPicker = new AddressPicker(this, list);
        addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Writes the area text in the comma-joined form and records each level's name and
                // code for the next save.
                tv_edit_area_btn.setText(province.getAreaName() + "," + city.getAreaName() + "," + county.getAreaName());
                proviceStr = province.getAreaName();
                proviceCode = province.getAreaId();

                cityStr = city.getAreaName();
                cityCode = city.getAreaId();

                countyStr = county.getAreaName();
                countyCode = county.getAreaId();
            }
        });

    }


}
