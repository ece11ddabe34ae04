/*
 * Settings screen for the logged-in user. It shows the phone number and whether an open id is
 * bound, sets up a switch, and opens the change-phone and address-management screens. Logging out
 * calls the server with this device's id. On success the session held in
 * CoreApplication.loginResponse is dropped and the screen closes. Otherwise the response's error
 * code is turned into a message.
 */
package com.garravik.scapplication.ui.useraccount;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.UserDataBean;
import com.garravik.scapplication.ui.base.network.respone.BaseResponse;
import com.garravik.scapplication.ui.base.network.respone.LoginResponse;
import com.suke.widget.SwitchButton;
import com.velnonex.ToastUtil;
import com.velnonex.Util;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

import rx.Observable;
import rx.functions.Action1;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_bind_info)
    TextView tv_bind_info;
    @BindView(R.id.tv_login_out_btn)
    TextView tv_login_out_btn;
    @BindView(R.id.pll_change_phone)
    PercentLinearLayout pll_change_phone;
    @BindView(R.id.pll_manage_addr)
    PercentLinearLayout pll_manage_addr;
    @BindView(R.id.switch_button)
    SwitchButton switch_button;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("设置");
        title_bar.setLeftText("", R.mipmap.ic_back);
        // Requires CoreApplication.loginResponse and its result to be non-null when the screen
        // opens.
        UserDataBean userDataBean = CoreApplication.loginResponse.getResult().getUser_data();
        tv_phone.setText(userDataBean.getPhone());

        // A null open id and an empty one both count as not bound.
        if (userDataBean.getUser_open_id() == null ||
                userDataBean.getUser_open_id().equals("")) {
            tv_bind_info.setText("未绑定");
        } else {
            tv_bind_info.setText("已绑定");
        }
        switch_button.setChecked(true);
        //手动触发SwitchButton状态
        switch_button.isChecked();
        switch_button.toggle();     //switch state
        switch_button.toggle(true);//switch with animation
       switch_button.setShadowEffect(true);//enable shadow effect
        switch_button.setEnabled(true);//enable button
        switch_button.setEnableEffect(true);//enable the switch animation
        switch_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            }
        });
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_login_out_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOut();
            }
        });
        pll_change_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, ChangePhoneActivity.class));
            }
        });
        pll_manage_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, ManagerAddrActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {

    }

    /**
     * Logs out for this device's id. On success, the global session is cleared (null), leaving a
     * guest as at start, and the screen closes.
     */
    void loginOut() {
        showLoading();
        mSub.add(
                mApi.loginOut(Util.getDeviceId(this))
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The toast and the hiding happen here, because the error is then
                                // replaced by an empty stream: the subscriber below is not called
                                // and the screen stays open.
                                ToastUtil.showToast(SettingActivity.this, getResources().getString(R.string.net_exception));
                                hidingLoading();
                            }
                        })
                        .onErrorResumeNext(Observable.<BaseResponse>empty())
                        .onExceptionResumeNext(Observable.<BaseResponse>empty())
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse response) {
                                hidingLoading();
                                if (response.getError_code() == 0) {
                                    ToastUtil.showToast(SettingActivity.this, "登出成功");
                                    CoreApplication.loginResponse = null;
                                    finish();
                                } else {
                                    // The code is looked up in its string form. For example,
                                    // error_code 1001 is looked up as "1001".
                                    ToastUtil.showToast(SettingActivity.this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                                }
                            }
                        })
        );

    }
}
