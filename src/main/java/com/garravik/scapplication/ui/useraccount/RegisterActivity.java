/*
 * Runs phone verification for sign-up, or for linking a phone when started with the bindPhone
 * extra set to true. The user asks for an SMS code, enters it, and on a passed check goes to
 * SetPassWordActivity with the trimmed phone and the flag. Sending a code successfully starts a
 * 60-second countdown on the send button. A Handler drives the countdown by posting itself one
 * delayed message per second, and stopVerification cancels it. Network errors show a toast and
 * hide the loading indicator, then are replaced by an empty stream, so nothing further runs.
 * Whatever the password screen returns, this screen moves on to MainActivity and closes.
 */
package com.garravik.scapplication.ui.useraccount;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.SendSmsResponse;
import com.velnonex.ToastUtil;
import com.velnonex.Util;
import com.velnonex.helper.ComCheckhelper;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.rll_layout)
    PercentLinearLayout rll_layout;
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.iv_registe_btn)
    ImageView iv_registe_btn;
    @BindView(R.id.tv_towechart_login)
    TextView tv_towechart_login;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_validate_code)
    EditText et_validate_code;
    @BindView(R.id.tv_send_btn)
    TextView tv_send_btn;

    SendSmsResponse sendSmsResponse;
    /**
     * This stays false when the extra is absent. It picks the title and is passed on to the
     * password screen.
     */
    boolean bindPhone = false;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_registe;
    }

    /**
     * setBackground needs API 16, and this annotation tells lint that initView targets that level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        // getExtras can be null when the intent has no extras at all, so it is checked before the
        // key lookup.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("bindPhone")) {
                bindPhone = getIntent().getExtras().getBoolean("bindPhone");
            }

        }
        // In bind mode only the title text is set. The back icon and the translucent bar
        // background are used for plain registration only.
        if (bindPhone) {
            title_bar.setTitleText("验证手机号码");
        } else {
            title_bar.setTitleText("注 册");
            title_bar.setLeftText("", R.mipmap.ic_back);
            title_bar.setLayoutBackground("#c4D2EDF6");
        }
        rll_layout.setBackground(getResources().getDrawable(R.mipmap.iv_login_index_bg));
        tv_towechart_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initData() {
        // Each tap on send goes through requestData, so the number is validated again and a new
        // SMS request is made every time.
        tv_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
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
        tv_towechart_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(RegisterActivity.this, "微信登录");
            }
        });
        iv_registe_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateCodeHttp();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {
        String phoneStr = et_phone.getText().toString();
        // The number must be non-empty and pass Util.isMobile; otherwise only a toast is shown and
        // no request is sent.
        if (!ComCheckhelper.isNullOrEmpty(phoneStr) && Util.isMobile(phoneStr)) {
            showLoading();
            mSub.add(mApi.getCatpcha(phoneStr)
                    .doOnError(throwable -> {
                        ToastUtil.showToast(this, getResources().getString(R.string.net_exception));
                        hidingLoading();
                    })
                    .onErrorResumeNext(rx.Observable.empty())
                    .onExceptionResumeNext(rx.Observable.empty())
                    .subscribe(response -> {
                        hidingLoading();
                        sendSmsResponse = response;
                        // The countdown starts only when error_code is 0 and sms_sent is true.
                        // Every other case shows the server's error_msg, and a null message shows
                        // as the text "null".
                        if (response.getError_code() == 0) {
                            if (sendSmsResponse.isSms_sent()) {
                                startVerification();
                                ToastUtil.showToast(this, "发送成功, 请稍后");
                            } else {
                                ToastUtil.showToast(this, "" + sendSmsResponse.getError_msg());
                            }
                        } else {
                            ToastUtil.showToast(this, "" + sendSmsResponse.getError_msg());
                        }
                    }));
        } else {
            ToastUtil.showToast(this, "请输入正确的手机号码");
        }
    }

    void validateCodeHttp() {
        String validateCode = et_validate_code.getText().toString();
        String phoneStr = et_phone.getText().toString();
        // The same phone rule as requestData applies before the code itself is checked.
        if (!ComCheckhelper.isNullOrEmpty(phoneStr) && Util.isMobile(phoneStr)) {
            if (ComCheckhelper.isNullOrEmpty(validateCode)) {
                ToastUtil.showToast(this, "请输入验证码");
            } else {
                showLoading();
                mSub.add(mApi.verifyCaptcha(phoneStr, Long.parseLong(validateCode))
                        .doOnError(throwable -> {
                            ToastUtil.showToast(this, getResources().getString(R.string.net_exception));
                            hidingLoading();
                        })
                        .onErrorResumeNext(rx.Observable.empty())
                        .onExceptionResumeNext(rx.Observable.empty())
                        .subscribe(response -> {
                            hidingLoading();
                            // The password screen opens only when error_code is 0 and result is
                            // true. A non-zero code shows a fixed message instead of the server's.
                            if (response.getError_code() == 0) {
                                if (response.isResult()) {
                                    Intent intent = new Intent();
                                    intent.setClass(RegisterActivity.this, SetPassWordActivity.class);
                                    intent.putExtra("phone", et_phone.getText().toString().trim());
                                    intent.putExtra("bindPhone", this.bindPhone);
                                    // Request code 1 is not checked in onActivityResult, so any
                                    // return from the password screen, including back, ends up in
                                    // MainActivity.
                                    startActivityForResult(intent, 1);
                                } else {
                                    ToastUtil.showToast(this, "" + response.getError_msg());
                                }
                            } else {
                                ToastUtil.showToast(this, "验证错误");
                            }
                        }));
            }
        } else {
            ToastUtil.showToast(this, "请输入正确的手机号码");
        }
    }

    /**
     * Seconds left in the resend countdown. It is reset to 60 on each start.
     */
    private int mTimes = 60;
    /**
     * Each message takes one second off. At 0 it stops the countdown; otherwise it shows the new
     * value and schedules the next tick. Starting from 60, the labels run "60s", "59s" … "1s",
     * then the button resets after about 60 seconds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mTimes--;
            if (mTimes == 0) {
                stopVerification();
            } else {
                tv_send_btn.setText(mTimes + "s");
                sendVerification();
            }
        }
    };

    public void startVerification() {
        // Clearing any pending tick first keeps a repeated start from running two tick chains,
        // which would count down at double speed.
        stopVerification();
        mTimes = 60;
        tv_send_btn.setText(mTimes + "s");
        tv_send_btn.setEnabled(false);
        sendVerification();
    }

    public void stopVerification() {
        // This removes only message code 100, the only code sendVerification posts, so it cancels
        // the whole chain.
        mHandler.removeMessages(100);
        tv_send_btn.setText("发送验证码");
        tv_send_btn.setEnabled(true);
    }

    public void sendVerification() {
        // Message code 100 is posted one second from now. handleMessage then reposts it until
        // mTimes reaches 0.
        mHandler.sendEmptyMessageDelayed(100, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so the Handler stops posting to this screen after it is
        // destroyed.
        stopVerification();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are ignored here; every result leads to the main screen, and
        // finish removes this screen from the back stack.
        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Opens the person detail screen and finishes this one, so back does not return to
     * registration.
     */
    class PersonDetailClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(RegisterActivity.this, PersonDetailActivity.class));
            finish();
        }
    }
}
