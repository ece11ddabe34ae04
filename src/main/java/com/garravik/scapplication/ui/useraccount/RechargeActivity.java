/*
 * Lets the user type a top-up amount and pay it through WeChat. Tapping tv_getmoney checks that
 * the text is not empty, opens SelectPlayWayDialog with the amount, and on confirmation PreOrder
 * asks mApi.deposit for a prepay record using the user's WeChat open id. A response with error
 * code 0 is stored in depositPage, then inviteWXPay copies the first result's data into a PayReq
 * and hands it to msgApi, which initView created.
 */
package com.garravik.scapplication.ui.useraccount;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.DepositPage;
import com.garravik.scapplication.util.SelectPlayWayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnonex.ToastUtil;
import com.velnonex.helper.CashierInputFilter;
import com.velnonex.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.et_input_money)
    EditText et_input_money;
    @BindView(R.id.tv_getmoney)
    TextView tv_getmoney;

    /**
     * Set only by a successful deposit response, just before inviteWXPay reads it.
     */
    DepositPage depositPage;
    IWXAPI msgApi = null;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("充值");
        title_bar.setLeftText("", R.mipmap.ic_back);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        InputFilter[] filters = {new CashierInputFilter()};
        et_input_money.setFilters(filters);
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_getmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and only shows a toast.
                if (et_input_money.getText().toString().trim().equals("")) {
                    ToastUtil.showToast(RechargeActivity.this, "请设置充值金额");
                } else {
                    showPayWaySelect(et_input_money.getText().toString().trim());

                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    void showPayWaySelect(String showPrice) {
        SelectPlayWayDialog selectPlayWayDialog = new SelectPlayWayDialog();
        // The dialog gets a list holding the single pay way 1; the way the user confirms comes
        // back through onItemButton_true and is sent to deposit as it is.
        List<Integer> payWay = new ArrayList<>();
        payWay.add(1);
        selectPlayWayDialog.common_dialog(this, "请选择支付方式", Float.parseFloat(showPrice), 0, payWay);
        selectPlayWayDialog.setItemButtonClick(new SelectPlayWayDialog.OnItemButtonClick() {
            @Override
            public void onItemButton_true(int selectPayway) {
                PreOrder(showPrice, selectPayway);
            }
        });
    }

    @Override
    protected void requestData() {

    }

    void PreOrder(String showPrice, int selectPayway) {
        String openId = CoreApplication.loginResponse.getResult().getUser_data().getUser_open_id();
        // Without a non-empty open id no request is made and the user is asked to bind WeChat
        // first.
        if (openId != null && !openId.equals("")) {
            showLoading();
            mSub.add(mApi.deposit(openId, selectPayway, Float.parseFloat(showPrice))
                    .doOnError(throwable -> {
                        hidingLoading();
                        ToastUtil.showToast(RechargeActivity.this, "网络异常");
                    })
                    .onExceptionResumeNext(Observable.<DepositPage>empty())
                    .onErrorResumeNext(Observable.<DepositPage>empty())
                    .subscribe(response -> {
                        hidingLoading();
                        // A non-zero error code only hides the loader; nothing is shown and
                        // depositPage keeps its earlier value.
                        if (response.getError_code() == 0) {
                            depositPage = response;
                            inviteWXPay();
                        }
                    }));
        } else {
            ToastUtil.showToast(RechargeActivity.this, "请先绑定微信");
        }
    }

    /**
     * Reads only the first entry of depositPage's result list, copying each PayReq field from that
     * entry's data unchanged.
     */
    void inviteWXPay() {
        final PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = depositPage.getResult().get(0).getData().getPartnerid();
        request.prepayId = depositPage.getResult().get(0).getData().getPrepay_id();
        request.packageValue = depositPage.getResult().get(0).getData().getPackage_value();
        request.nonceStr = depositPage.getResult().get(0).getData().getNoncestr();
        request.timeStamp = depositPage.getResult().get(0).getData().getTimestamp();
        request.sign = depositPage.getResult().get(0).getData().getSign();
        msgApi.sendReq(request);
    }
}
