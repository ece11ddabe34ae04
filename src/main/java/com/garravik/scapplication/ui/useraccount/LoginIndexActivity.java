/*
 * Entry screen for signing in. One click handler routes four buttons. WeChat login asks UMShareAPI
 * for platform info. Password login opens LoginActivity for a result. Register opens
 * RegisterActivity, and the other button goes straight to MainActivity. umAuthListener passes the
 * WeChat data to WXLogin, which calls mApi.loginWX. On error code 0 it stores the first result as
 * CoreApplication.loginResponse. It then opens MainActivity when the user has a phone, or
 * RegisterActivity in bind-phone mode when not. onActivityResult forwards every result to
 * UMShareAPI and moves to MainActivity when LoginActivity reports LOGINSUC.
 */
package com.garravik.scapplication.ui.useraccount;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.LoginResponse;
import com.garravik.scapplication.ui.base.network.respone.LoginWXResponse;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velnonex.ToastUtil;
import com.velnonex.Util;

import java.util.Map;

import rx.Observable;

public class LoginIndexActivity extends BaseActivity {

    @Override
    protected int initLayoutView() {
        return R.layout.activity_login_index;
    }

    @Override
    protected void initView() {
        initSystemBar = false;
        setTranslucentStatusPadding();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {

    }

    /**
     * Only the skip button, and later a successful login, finish this screen. Registration leaves
     * it on the back stack.
     */
    @OnClick({R.id.tv_regist_btn,
            R.id.tv_login_btn,
            R.id.tv_other_btn,
            R.id.pll_wechart_login_btn
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.pll_wechart_login_btn:
                // Whichever umAuthListener callback ends the authorization hides the loading
                // indicator shown here: complete, error or cancel.
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                showLoading();
                break;
            case R.id.tv_login_btn:
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                // Starting with request LOGIN lets onActivityResult receive LoginActivity's
                // LOGINSUC result.
                startActivityForResult(intent, LoginActivity.LOGIN);
                break;
            case R.id.tv_regist_btn:
                startActivity(new Intent(LoginIndexActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_other_btn:
                startActivity(new Intent(LoginIndexActivity.this, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Receives the outcome of getPlatformInfo. onComplete reads the uid, unionid and accessToken
     * entries of the returned map.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("garravik", "Authorize onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("garravik", "Authorize succeed");
            // uid is passed as WXLogin's openID argument.
            WXLogin(data.get("uid").toString(), data.get("unionid").toString(), data.get("accessToken").toString());
            hidingLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("garravik", t.toString());
            Log.i("garravik", "Authorize fail");
            hidingLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hidingLoading();
        }
    };


    /**
     * Exchanges the WeChat credentials for an app login. loginWX takes the access token first,
     * then the device id, openID and unionid. Failures show a network toast and end the stream
     * empty, so the subscriber runs only on a response. A non-zero error code shows nothing and
     * leaves this screen open.
     */
    void WXLogin(String openID, String unionid, String accesstoken) {
        showLoading();
        mSub.add(mApi
                .loginWX(accesstoken, Util.getDeviceId(LoginIndexActivity.this), openID,unionid)
                .doOnError(throwable -> {
                    ToastUtil.showToast(LoginIndexActivity.this, getResources().getString(R.string.net_exception));
                    hidingLoading();
                })
                .onErrorResumeNext(Observable.<LoginWXResponse>empty())
                .onExceptionResumeNext(Observable.<LoginWXResponse>empty())
                .subscribe(response -> {
                    hidingLoading();
                    if (response.getError_code() == 0) {
                        // Wraps the WX result in a LoginResponse, the same type that password
                        // login stores in CoreApplication.loginResponse.
                        CoreApplication.loginResponse = new LoginResponse();
                        // Only the first element of the result list is used.
                        CoreApplication.loginResponse.setResult(response.getResult().get(0));
                        // A non-null, non-empty phone leads to MainActivity. Otherwise
                        // RegisterActivity opens with the extra bindPhone set to true.
                        if (CoreApplication.loginResponse.getResult().getUser_data().getPhone() != null && !CoreApplication.loginResponse.getResult().getUser_data().getPhone().equals("")) {
                            startActivity(new Intent(LoginIndexActivity.this, MainActivity.class));
                        } else {
                            startActivity(new Intent(this, RegisterActivity.class).putExtra("bindPhone", true));
                        }

                        finish();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI so that its authorization flow receives the platform's
        // reply. requestCode is not checked, so any LOGINSUC result leads to MainActivity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == LoginActivity.LOGINSUC) {
            startActivity(new Intent(LoginIndexActivity.this, MainActivity.class));
            finish();
        }
    }
}
