/*
 * Lets the user change the account phone number in two steps. requestData checks the typed number
 * and asks the API for an SMS code. When a code is sent, startVerification disables the send
 * button and runs a 60-second countdown driven by delayed mHandler messages. changePhone submits
 * the number with the entered code; on success it writes the number into the cached login data and
 * finishes. Both requests show loading first, and on failure they toast, hide loading and end as
 * an empty stream.
 */
package com.garravik.scapplication.ui.useraccount;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.BaseResponse;
import com.garravik.scapplication.ui.base.network.respone.SendSmsResponse;
import com.velnonex.ToastUtil;
import com.velnonex.Util;
import com.velnonex.helper.ComCheckhelper;
import com.velnonex.view.NormalTitleBar;

import rx.Observable;

public class ChangePhoneActivity extends BaseActivity{
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.tv_invalidate_info)
    TextView tv_invalidate_info;
    @BindView(R.id.tv_send_btn)
    TextView tv_send_btn;
    @BindView(R.id.tv_submit_btn)
    TextView tv_submit_btn;
    @BindView(R.id.et_input_phone)
    EditText et_input_phone;
    @BindView(R.id.et_input_coupon)
    EditText et_input_coupon;

    /**
     * Seconds left in the resend countdown; startVerification resets it to 60 and each mHandler
     * tick takes one off.
     */
    private int mTimes = 60;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("更改手机号码");
        title_bar.setLeftText("", R.mipmap.ic_back);
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePhone();
            }
        });

        tv_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }
    /**
     * Last reply to the captcha request, assigned and read only inside the requestData subscriber.
     */
    SendSmsResponse sendSmsResponse;
    @Override
    protected void requestData() {
        String phoneStr = et_input_phone.getText().toString();
        // An empty or non-mobile number shows the warning text and sends nothing; a valid one
        // hides the warning first.
        if(ComCheckhelper.isNullOrEmpty(phoneStr) || !Util.isMobile(phoneStr)){
            tv_invalidate_info.setVisibility(View.VISIBLE);
            return;
        }
        tv_invalidate_info.setVisibility(View.GONE);
        showLoading();
        mSub.add(mApi.getCatpcha(phoneStr)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this,getResources().getString(R.string.net_exception));
                    hidingLoading();
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    sendSmsResponse = response;
                    // The countdown starts only when error_code is 0 and sms_sent is true; any
                    // other reply shows the server's message and leaves the send button enabled.
                    if(sendSmsResponse.getError_code() == 0){
                        if(sendSmsResponse.isSms_sent()){
                            startVerification();
                            ToastUtil.showToast(this,"发送成功, 请稍后");
                        }else{
                            ToastUtil.showToast(this,""+sendSmsResponse.getError_msg());
                        }
                    }else{
                        ToastUtil.showToast(this,""+sendSmsResponse.getError_msg());
                    }
                })
        );
    }

    void changePhone(){
        String newPhone = et_input_phone.getText().toString();
        String validateCode = et_input_coupon.getText().toString();
        if(ComCheckhelper.isNullOrEmpty(validateCode)){
            ToastUtil.showToast(this,"请输入验证码");
            return;
        }
        showLoading();
        // The entered code is sent as a long parsed from the text field.
        mSub.add(mApi.changePhone(newPhone,Long.parseLong(validateCode))
                .doOnError(throwable -> {
                    ToastUtil.showToast(this,getResources().getString(R.string.net_exception));
                    hidingLoading();
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    if(response.getError_code() == 0){
                        ToastUtil.showToast(this,"修改成功");
                        // Keeps the in-memory login user data in step with the new number once
                        // this screen closes.
                        CoreApplication.loginResponse.getResult().getUser_data().setPhone(newPhone);
                        finish();
                    }else{
                        ToastUtil.showToast(this,""+response.getError_msg());
                    }
                })
        );
    }

    // Counts the resend button down once per second until it is enabled again.
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Example: start shows "60s", the first tick a second later shows "59s" and reposts;
            // the sixtieth tick brings mTimes to 0 and stopVerification restores the button
            // instead.
            mTimes--;
            if (mTimes == 0) {
                stopVerification();
            } else {
                tv_send_btn.setText(mTimes + "s");
                sendVerification();
            }
        }
    };



    public void sendVerification() {
        // Message code 100 must match the one stopVerification removes, or a pending tick would
        // outlive the stop.
        mHandler.sendEmptyMessageDelayed(100, 1000);
    }

    public void startVerification() {
        // Clearing any pending tick first keeps a repeated start from running two countdown chains
        // at once.
        stopVerification();
        mTimes = 60;
        tv_send_btn.setText(mTimes+"s");
        tv_send_btn.setEnabled(false);
        sendVerification();
    }

    public void stopVerification() {
        mHandler.removeMessages(100);
        tv_send_btn.setText("发送验证码");
        tv_send_btn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the handler stops updating the button after destruction.
        stopVerification();
    }
}
