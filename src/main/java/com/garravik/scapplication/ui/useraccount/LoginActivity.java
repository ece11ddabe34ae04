/*
 * Password login screen: tapping the login image reads the phone and password and rejects blank
 * input with a toast. Otherwise it sends them with the device id through mApi.loginPassword. Error
 * code 0 stores the response in CoreApplication.loginResponse, sets result LOGINSUC and closes, so
 * the screen that started it with request LOGIN can continue. Other codes show the message that
 * RequestErrorCode maps for them. Network failures show a toast and end the stream without a
 * result. The back arrow closes the screen, and the forgotten-password link only shows a toast.
 */
package com.garravik.scapplication.ui.useraccount;

import android.annotation.TargetApi;
import android.graphics.Paint;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.LoginResponse;
import com.velnonex.ToastUtil;
import com.velnonex.Util;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

import rx.Observable;

public class LoginActivity extends BaseActivity {

    /**
     * LOGIN is the request code callers pass to startActivityForResult. LOGINSUC (1012) is the
     * result code set on success. It differs from the platform's RESULT_OK (-1), so callers must
     * compare against this constant.
     */
    public static final int LOGIN = 1011;
    public static final int LOGINSUC = 1012;

    @BindView(R.id.iv_login_btn)
    ImageView iv_login_btn;
    @BindView(R.id.rll_layout)
    PercentLinearLayout rll_layout;
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.tv_forget_pass)
    TextView tv_forget_pass;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * These hold the last submitted values, are overwritten on each requestData call, and start
     * empty.
     */
    String phoneStr = "";
    String passwordStr = "";

    @Override
    protected int initLayoutView() {
        return R.layout.activity_login;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        initSystemBar = false;
        title_bar.setTitleText("登 录");
        title_bar.setLeftText("", R.mipmap.ic_back);
        title_bar.setLayoutBackground("#c4D2EDF6");

        // setFlags replaces the paint's flags with the underline flag alone rather than adding it
        // to the existing ones.
        tv_forget_pass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                requestData();
            }
        });

        tv_forget_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast(LoginActivity.this, "忘记密码");
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {

        phoneStr = et_phone.getText().toString();
        passwordStr = et_password.getText().toString();

        // When either field is empty, nothing is sent and no loading indicator appears.
        if (loginCheckValidate(phoneStr, passwordStr)) {
            showLoading();
            mSub.add(mApi
                    .loginPassword(phoneStr, passwordStr, Util.getDeviceId(this))
                    .doOnError(throwable -> {
                        ToastUtil.showToast(LoginActivity.this, getResources().getString(R.string.net_exception));
                        Log.i("garravik", "throwable：" + throwable);
                        hidingLoading();
                    })
                    .onErrorResumeNext(Observable.empty())
                    .onExceptionResumeNext(Observable.empty())
                    .subscribe(response -> {
                        hidingLoading();
                        // Only code 0 counts as success. Any other code is turned into a string
                        // key for RequestErrorCode, so 1005 becomes "1005".
                        if (response.getError_code() == 0) {
                            ToastUtil.showToast(LoginActivity.this, "登录成功");
                            CoreApplication.loginResponse = response;
                            // LoginIndexActivity.onActivityResult compares against this code to
                            // move on to MainActivity.
                            setResult(LOGINSUC);
                            finish();
                        } else {
                            ToastUtil.showToast(LoginActivity.this,
                                    RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                        }

                    }));
        }
    }

    /**
     * Returns false and shows an incomplete-information toast when Util.isNullOrEmpty holds for
     * either string; otherwise returns true.
     */
    boolean loginCheckValidate(String strphone, String strpassword) {
        if (Util.isNullOrEmpty(strphone) || Util.isNullOrEmpty(strpassword)) {
            ToastUtil.showToast(this, "登录信息不完整");
            return false;
        }

        return true;
    }


}
