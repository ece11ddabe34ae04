/*
 * Runs a purchase flow for an album or package, bought for the user or to send to someone else.
 * readToPay stores the item id, item type and purpose, then asks the server for a settlement. A
 * good reply opens a price dialog. Confirming either sends the user to log in or fetches the
 * wallet balance, which then opens a pay-way dialog. The choice leads to rightPay or bugToSend,
 * whose order data fills a WeChat pay request. Each step reads fields set by the step before it,
 * so the steps only work in this order, each after the previous asynchronous reply has arrived.
 */
package com.garravik.scapplication.ui.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.ui.base.network.respone.BuyRightNowPage;
import com.garravik.scapplication.ui.base.network.respone.DepositPage;
import com.garravik.scapplication.ui.base.network.respone.WalletBalance;
import com.garravik.scapplication.ui.useraccount.LoginActivity;
import com.garravik.scapplication.util.PlaySureDialog;
import com.garravik.scapplication.util.SelectPlayWayDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velnonex.ToastUtil;

import java.util.Map;

import rx.Observable;

public class PayControl extends BaseActivity {
    /**
     * Starts as null and is called directly by inviteWXPay, so a subclass must assign it before a
     * WeChat payment can be sent.
     */
    protected IWXAPI msgApi = null;
    protected Context context;

    /**
     * Read by bugToSend to choose the album or the package endpoint; it defaults to PRY_ALBUM.
     */
    private int itemType = PRY_ALBUM;
    public static final int PRY_ALBUM = 101;
    public static final int PRY_PACKAGE = 102;

    /**
     * Chosen in the pay-way dialog: PURPOSE_OWN leads to rightPay, PURPOSE_SEND to bugToSend, and
     * any other value makes the choice do nothing.
     */
    private int purpose = PURPOSE_OWN;
    public static final int PURPOSE_OWN = 111;
    public static final int PURPOSE_SEND = 122;

    /**
     * Copied from the login response when a pay way is picked; if it is null or empty, rightPay
     * starts WeChat authorization instead of paying.
     */
    String openId;
    long id;
    /**
     * Settlement reply; the total price of its first result entry is shown in both dialogs.
     */
    public BuyRightNowPage buyRightNowPage;

    /*智付相关*/
    WalletBalance walletBalance;
    /**
     * Order reply from the pay endpoints; the fields of its first result entry fill the WeChat
     * PayReq.
     */
    DepositPage depositPage;
    /**
     * Pay-way code from the dialog, sent to the server; only the value 1 leads on to a WeChat
     * payment on the client.
     */
    int selectPaywayType = 1;

    /**
     * The arguments go into fields because the later steps run after dialogs and network replies
     * and read them from there.
     */
    protected void readToPay(long id, int itemType, int purpose) {
        this.id = id;
        this.purpose = purpose;
        this.itemType = itemType;
        settlement(id, itemType);
    }

    /**
     * doOnError shows a toast, then onErrorResumeNext swaps in an empty stream, so the subscriber
     * never sees the error. A non-zero error_code is turned into a message through
     * RequestErrorCode.
     */
    void settlement(long id, int itemtype) {
        mSub.add(mApi.rightSettlement(id, itemtype)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                }).onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        buyRightNowPage = response;
                        showBuyDialog();
                    } else
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                }));
    }

    @Override
    protected int initLayoutView() {
        return 0;
    }

    void showBuyDialog() {
        PlaySureDialog playSureDialog = new PlaySureDialog();
        playSureDialog.common_dialog(this, "支付信息", buyRightNowPage.getResult().get(0).getData().getTotal_price());
        playSureDialog.setItemButtonClick(new PlaySureDialog.OnItemButtonClick() {
            @Override
            public void onClose_Win() {

            }

            @Override
            public void onItemButton_true() {
                // With no login, or a login that has no result, this starts the login screen with
                // request code LOGIN, and the payment goes no further in this method.
                if (CoreApplication.loginResponse == null || CoreApplication.loginResponse.getResult() == null) {
                    startActivityForResult(new Intent(context, LoginActivity.class), LoginActivity.LOGIN);
                } else {
                    checkValide();
                }
            }
        });
    }

    /**
     * getBalance opens the pay-way dialog only when it succeeds, so this is the only path from the
     * price dialog to payment.
     */
    void checkValide() {
        checkLogin();
        getBalance();
    }

    void getBalance() {
        mSub.add(mApi.getBalance()
                .doOnError(throwable -> {
                    // The loading indicator is hidden on both the error path and the success path.
                    // A non-zero error_code ends the flow with no message.
                    hidingLoading();
                    ToastUtil.showToast(this, "网络异常");
                }).onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    if (response.getError_code() == 0) {
                        walletBalance = response;
                        showPayWaySelect();
                    }
                }));
    }

    void showPayWaySelect() {
        SelectPlayWayDialog selectPlayWayDialog = new SelectPlayWayDialog();
        // Passes both the price and the wallet value, so the dialog can show what is owed next to
        // what is available.
        selectPlayWayDialog.common_dialog(this, "请选择支付方式", buyRightNowPage.getResult().get(0).getData().getTotal_price(), walletBalance.getResult().getValue());
        selectPlayWayDialog.setItemButtonClick(new SelectPlayWayDialog.OnItemButtonClick() {
            @Override
            public void onItemButton_true(int type) {
                // Assumes loginResponse is set, since showBuyDialog reaches this dialog only after
                // its login check.
                openId = CoreApplication.loginResponse.getResult().getUser_data().getUser_open_id();
                selectPaywayType = type;
                if (purpose == PURPOSE_OWN) {
                    rightPay();
                } else if (purpose == PURPOSE_SEND) {
                    bugToSend();
                }
            }
        });
    }

    void rightPay() {
        // In this branch no pay request is sent; umAuthListener receives the authorization result
        // and passes its token and uid to bindWeChat.
        if (openId == null || openId.equals("")) {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
            showLoading();
        } else {
            mSub.add(mApi.rightPay(openId, selectPaywayType)
                    .doOnError(throwable -> {
                        hidingLoading();
                        ToastUtil.showToast(this, "网络异常");
                    }).onExceptionResumeNext(Observable.empty())
                    .onErrorResumeNext(Observable.empty())
                    .subscribe(response -> {
                        hidingLoading();
                        if (response.getError_code() == 0) {
                            depositPage = response;
                            // Any other pay-way type stops once depositPage is stored.
                            if (selectPaywayType == 1) {
                                inviteWXPay();
                            }
                        }
                    }));
        }
    }

    /**
     * Uses itemType to pick the album or the package endpoint, and sends nothing for any other
     * value. Unlike rightPay, it does not check openId for an empty value.
     */
    void bugToSend() {
        if (itemType == PRY_ALBUM) {
            mSub.add(mApi.rightPayAlbum(id, openId, selectPaywayType)
                    .doOnError(throwable -> {
                        hidingLoading();
                        ToastUtil.showToast(this, "网络异常");
                    }).onExceptionResumeNext(Observable.empty())
                    .onErrorResumeNext(Observable.empty())
                    .subscribe(response -> {
                        hidingLoading();
                        if (response.getError_code() == 0) {
                            depositPage = response;
                            if (selectPaywayType == 1) {
                                inviteWXPay();
                            }
                        }
                    }));
        } else if (itemType == PRY_PACKAGE) {
            mSub.add(mApi.rightPayPackage(id, openId, selectPaywayType)
                    .doOnError(throwable -> {
                        hidingLoading();
                        ToastUtil.showToast(this, "网络异常");
                    }).onExceptionResumeNext(Observable.empty())
                    .onErrorResumeNext(Observable.empty())
                    .subscribe(response -> {
                        hidingLoading();
                        if (response.getError_code() == 0) {
                            depositPage = response;
                            if (selectPaywayType == 1) {
                                inviteWXPay();
                            }
                        }
                    }));
        }
    }

    //订单成功
    void inviteWXPay() {
        // Every field except appId comes from the first result entry of depositPage, the reply to
        // the most recent pay request.
        com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = depositPage.getResult().get(0).getData().getPartnerid();
        request.prepayId = depositPage.getResult().get(0).getData().getPrepay_id();
        request.packageValue = depositPage.getResult().get(0).getData().getPackage_value();
        request.nonceStr = depositPage.getResult().get(0).getData().getNoncestr();
        request.timeStamp = depositPage.getResult().get(0).getData().getTimestamp();
        request.sign = depositPage.getResult().get(0).getData().getSign();
        msgApi.sendReq(request);
    }


    /**
     * Given to getPlatformInfo by rightPay; every outcome hides the loading indicator that
     * rightPay showed.
     */
    protected UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("garravik", "Authorize onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.i("garravik", "Authorize succeed");
            bindWeChat(map.get("accessToken").toString(), map.get("uid").toString());
            hidingLoading();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("garravik", throwable.toString());
            Log.i("garravik", "Authorize fail");
            hidingLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            hidingLoading();
        }
    };


    /**
     * These BaseActivity hooks have empty bodies here, so PayControl adds no view setup or data
     * loading of its own.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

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
}
