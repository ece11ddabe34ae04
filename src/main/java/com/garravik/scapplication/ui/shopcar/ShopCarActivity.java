/*
 * Shopping-cart screen that fetches the cart from the server, renders it, and drives checkout and
 * payment. requestData and the select, unselect and delete calls all store a successful response
 * in shopCarPage, and loadData redraws the list, totals and discount banner from that one field.
 * Checkout runs as a chain of callbacks: rightSettle, then the confirm dialog, a login check, the
 * wallet balance, the pay-way dialog and finally rightPay. Each step reads the page a previous
 * step stored, so the chain has to run in that order.
 */
package com.garravik.scapplication.ui.shopcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.CurrentDiscountInfoBean;
import com.garravik.scapplication.ui.base.network.model.NextDiscountInfoBean;
import com.garravik.scapplication.ui.base.network.model.OrderBean;
import com.garravik.scapplication.ui.base.network.model.ShoppingCartBean;
import com.garravik.scapplication.ui.base.network.respone.BuyRightNowPage;
import com.garravik.scapplication.ui.base.network.respone.DepositPage;
import com.garravik.scapplication.ui.base.network.respone.ShopCarPage;
import com.garravik.scapplication.ui.base.network.respone.WalletBalance;
import com.garravik.scapplication.ui.discover.album.AlbumListActivity;
import com.garravik.scapplication.ui.shopcar.adapter.ShopsManagerAdapter;
import com.garravik.scapplication.ui.useraccount.LoginActivity;
import com.garravik.scapplication.util.PlaySureDialog;
import com.garravik.scapplication.util.SelectPlayWayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velnonex.ToastUtil;
import com.velnonex.helper.ScreenHelper;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.percentsupport.PercentRelativeLayout;

import java.util.Map;

import rx.Observable;

public class ShopCarActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;

    @BindView(R.id.pll_nodata_layout)
    PercentLinearLayout pll_nodata_layout;
    @BindView(R.id.pll_listlayout)
    PercentLinearLayout pll_listlayout;
    @BindView(R.id.listview)
    SwipeMenuListView listview;
    @BindView(R.id.pll_discount_layout)
    PercentRelativeLayout pll_discount_layout;

    @BindView(R.id.tv_discount_info)
    TextView tv_discount_info;
    @BindView(R.id.tv_next_way)
    TextView tv_next_way;
    //全选
    @BindView(R.id.tv_all_select_btn)
    TextView tv_all_select_btn;
    //全选按钮
    @BindView(R.id.pll_all_select)
    PercentLinearLayout pll_all_select;
    @BindView(R.id.tv_current_count)
    TextView tv_current_count;
    //总金额
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    //结算
    @BindView(R.id.tv_settlement)
    TextView tv_settlement;
    @BindView(R.id.prl_settlement)
    PercentRelativeLayout prl_settlement;

    /**
     * Built in initView and given the latest order list by loadData; initListener uses it, so
     * initView must run before initListener.
     */
    ShopsManagerAdapter shopsManagerAdapter;

    /**
     * Latest cart page from the server; null until the first successful load. It is replaced whole
     * on every successful request, and every position-based lookup indexes its order list.
     */
    ShopCarPage shopCarPage;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_shop_car;
    }

    protected Context context;
    @Override
    protected void initView() {
        context = this;
        // WeChat API handle that inviteWXPay later uses to send the payment request; it is created
        // here once per activity.
        msgApi = WXAPIFactory.createWXAPI(this,null);

        title_bar.setTitleText("购物车");
        title_bar.setLeftText("", R.mipmap.ic_back);

        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initSystemBar(this, R.color.e5F2F8FA);
        title_bar.setLayoutBackground("#e5F2F8FA");

        shopsManagerAdapter = new ShopsManagerAdapter(this);
        listview.setAdapter(shopsManagerAdapter);

        // Each row gets exactly one swipe item, so menu index 0 is always the delete action.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                //创建打开左边滑动删除的背景颜色
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));

                // Width is given in dp and converted to pixels so the red delete area is the same
                // physical size on every screen density.
                deleteItem.setWidth(ScreenHelper.dp2px(ShopCarActivity.this, 90));
                deleteItem.setIcon(R.mipmap.ic_delete);
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);

            }
        };

        listview.setMenuCreator(creator);

        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                switch (index) {
                    case 0:

                        // The swipe position indexes the order list of the current page, so this
                        // sends the id of the row as it was last rendered.
                        String order_id = ""+shopCarPage.getResult().getOrder().get(position).getId();
                        deleteGoods(order_id);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        // Opens the album list so the user can add more items toward the discount threshold shown
        // in the banner.
        tv_next_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ShopCarActivity.this, AlbumListActivity.class);
                startActivity(intent);
            }
        });

        shopsManagerAdapter.setmOnItemClickLitener(new ShopsManagerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onSelect(int position) {

                if (shopCarPage.getResult().getOrder().get(position).getData().getIs_selected() == 1) {

                    String order_id = ""+shopCarPage.getResult().getOrder().get(position).getId();
                    unSelectGooods(order_id);
                } else {
                    String order_id = ""+shopCarPage.getResult().getOrder().get(position).getId();
                    selectGoods(order_id);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first cart load happens here; loadData runs only after a response arrives.
        requestData();
    }

    @Override
    protected void loadData() {
        // Empty state covers a missing page, a missing result, a missing order list or zero
        // orders. In every such case the list and settlement bar are hidden, and none of the
        // listeners below are attached.
        if (shopCarPage == null ||
                shopCarPage.getResult() == null ||
                shopCarPage.getResult().getOrder() == null ||
                shopCarPage.getResult().getOrder().size() == 0) {
            pll_listlayout.setVisibility(View.GONE);
            pll_nodata_layout.setVisibility(View.VISIBLE);
            prl_settlement.setVisibility(View.GONE);
        } else {
            pll_listlayout.setVisibility(View.VISIBLE);
            pll_nodata_layout.setVisibility(View.GONE);
            prl_settlement.setVisibility(View.VISIBLE);

            shopsManagerAdapter.setData(shopCarPage.getResult().getOrder());

            // Stays 0 when there is no shopping_cart summary entry; the next-discount check below
            // then compares against 0.
            int selectCount = 0;
            if (shopCarPage.getResult().getShopping_cart().size() > 0) {
                selectCount = shopCarPage.getResult().getShopping_cart().get(0).getData().getSelected_item_count();
                // Select-all is checked only when the server's selected count equals the row
                // count. For example, 3 orders with 3 selected checks it, and 3 orders with 2
                // selected clears it.
                if (selectCount == shopCarPage.getResult().getOrder().size()) {
                    tv_all_select_btn.setSelected(true);
                } else {
                    tv_all_select_btn.setSelected(false);
                }

                tv_settlement.setText("结算(" + selectCount+")");
            }

            // Current discount text is written first; the next-discount block below may overwrite
            // it.
            if (shopCarPage.getResult().getCurrent_discount_info().size() > 0) {
                pll_discount_layout.setVisibility(View.VISIBLE);
                int currentItemCount = shopCarPage.getResult().getCurrent_discount_info().get(0).getData().getN_choose_count();
                int currentDiscount = shopCarPage.getResult().getCurrent_discount_info().get(0).getData().getCoupon_discount();

                tv_discount_info.setText("已满"+currentItemCount+"件专辑，可享受"+currentDiscount+"折优惠");
                tv_next_way.setText("再逛逛>");
            }

            if (shopCarPage.getResult().getNext_discount_info().size() > 0) {
                pll_discount_layout.setVisibility(View.VISIBLE);

                int NextItemCount = shopCarPage.getResult().getNext_discount_info().get(0).getData().getN_choose_count();
                int NextItemDiscount = shopCarPage.getResult().getNext_discount_info().get(0).getData().getCoupon_discount();
                // When fewer items are selected than the next tier needs, its text wins. For
                // example, with 2 selected and a next tier of 3, the banner asks for 3 items and
                // the link reads as a prompt to add more.
                if (selectCount < NextItemCount) {
                    tv_discount_info.setText("满"+NextItemCount+"件专辑，可享受"+NextItemDiscount+"折优惠");
                    tv_next_way.setText("去凑单>");
                }
            }

            // Without a summary entry the totals keep their last text, as the settlement label does.
            if (shopCarPage.getResult().getShopping_cart().size() > 0) {
                tv_current_count.setText("¥"+shopCarPage.getResult().getShopping_cart().get(0).getData().getReal_total_price()
                        +"(已优惠"+shopCarPage.getResult().getShopping_cart().get(0).getData().getCoupon_value()+")");
                tv_total_count.setText("总金额¥"+shopCarPage.getResult().getShopping_cart().get(0).getData().getTotal_price());
            }

            // Listeners are set again on every redraw; each setOnClickListener replaces the last
            // one, so they do not stack.
            tv_settlement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightSettle();
                }
            });

            pll_all_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joins every order id, selected or not, with commas. For example, ids 5, 8
                    // and 9 give "5,8,9" and a single order gives just its id.
                    String ids = "";
                    for (int i = 0; i <shopCarPage.getResult().getOrder().size() ; i++) {
                        if (i == 0) {
                            ids = ""+shopCarPage.getResult().getOrder().get(i).getId();
                        } else {
                            ids = ids + "," + shopCarPage.getResult().getOrder().get(i).getId();
                        }
                    }
                    // Flips the button at once for feedback; the next loadData then sets it again
                    // from the server's selected count.
                    if (tv_all_select_btn.isSelected()) {
                        tv_all_select_btn.setSelected(false);
                        unSelectGooods(ids);
                    } else {
                        tv_all_select_btn.setSelected(true);
                        selectGoods(ids);
                    }
                }
            });
        }
    }

    @Override
    protected void requestData() {
        checkLogin();

        showLoading();
        // Network failure shows a toast and hides the loader, then the stream ends empty, so the
        // subscriber below never runs and shopCarPage keeps its old value.
        mSub.add(mApi.getShopCar()
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                    hidingLoading();
                }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();

                    if (response.getError_code() == 0) {
                        shopCarPage = response;

                    } else {
                        // A nonzero code with a null result gives no toast.
                        if (response.getResult() != null) {
                            ToastUtil.showToast(this, RequestErrorCode.getByCode(""+response.getError_code()).getMessage());
                        }
                    }
                    // Runs on every delivered response, so a server error redraws from the
                    // previous shopCarPage, or shows the empty state if none was ever loaded.
                    loadData();
                })
        );

    }

    /**
     * The server returns the updated cart page, which replaces shopCarPage directly, so no extra
     * reload request is needed. On an error code the view is not redrawn.
     */
    void deleteGoods(String orderId) {
        mSub.add(mApi.removeShopCar(orderId)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                    hidingLoading();
                }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();

                    if (response.getError_code() == 0) {
                        shopCarPage = response;
                        loadData();
                    } else {
                        if (response.getResult() != null) {
                            ToastUtil.showToast(this, RequestErrorCode.getByCode(""+response.getError_code()).getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Takes one id or a comma-joined list from the select-all handler, and redraws from the
     * returned page.
     */
    void selectGoods(String orderIds) {
        mSub.add(mApi.selectGooods(orderIds)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                    hidingLoading();
                }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();

                    if (response.getError_code() == 0) {
                        shopCarPage = response;
                        loadData();
                    } else {
                        // Unlike delete, an error toast is shown here even when the result is
                        // null.
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(""+response.getError_code()).getMessage());
                    }
                })
        );
    }

    /**
     * Mirror of selectGoods for clearing the selection of one or more comma-joined ids.
     */
    void unSelectGooods(String orderIds) {
        mSub.add(mApi.unSelectGooods(orderIds)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                    hidingLoading();
                }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();

                    if (response.getError_code() == 0) {
                        shopCarPage = response;
                        loadData();
                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(""+response.getError_code()).getMessage());
                    }
                })
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the cart only when LoginActivity reports success; that activity is started from
        // the confirm dialog in showBuyDialog.
        if (resultCode == LoginActivity.LOGINSUC) {
            requestData();
        }
    }

    /**
     * Settlement page from rightSettle; showBuyDialog and showPayWaySelect read the total price
     * from its first result entry.
     */
    BuyRightNowPage buyRightNowPage;
    //结算
    void rightSettle() {
        // The loader shown here stays up until the settle response arrives or the request fails.
        showLoading();
        mSub.add(mApi.getShopcarSettle()
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                    hidingLoading();
                }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();

                    if (response.getError_code() == 0) {
                        buyRightNowPage = response;
                        showBuyDialog();
                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(""+response.getError_code()).getMessage());
                    }
                })
        );
    }

    /**
     * Confirm dialog for the settled total. Closing it does nothing; confirming continues only
     * when a login response with a result exists, and otherwise opens login for a result.
     */
    void showBuyDialog() {
        PlaySureDialog playSureDialog = new PlaySureDialog();
        playSureDialog.common_dialog(ShopCarActivity.this, "支付信息", buyRightNowPage.getResult().get(0).getData().getTotal_price());
        playSureDialog.setItemButtonClick(new PlaySureDialog.OnItemButtonClick() {
            @Override
            public void onClose_Win() {

            }

            @Override
            public void onItemButton_true() {
                if (CoreApplication.loginResponse == null || CoreApplication.loginResponse.getResult() == null) {
                    startActivityForResult(new Intent(ShopCarActivity.this, LoginActivity.class), LoginActivity.LOGIN);
                    return;
                }
                checkValide();
            }
        });
    }

    /**
     * Next step of the checkout chain: checkLogin runs, then the wallet balance is fetched so the
     * pay-way dialog can show it.
     */
    void checkValide() {
        checkLogin();
        getBalance();
    }

    WalletBalance walletBalance;
    /**
     * Only a zero error code moves on to the pay-way dialog; any other code just hides the loader
     * and ends the checkout.
     */
    void getBalance() {
        mSub.add(mApi.getBalance()
                .doOnError(throwable -> {
                    hidingLoading();
                    ToastUtil.showToast(this, "网络异常");
                }).onExceptionResumeNext(Observable.empty()).onErrorResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();

                    if (response.getError_code() == 0) {
                        walletBalance = response;

                        showPayWaySelect();
                    }
                })
        );
    }

    void showPayWaySelect() {
        SelectPlayWayDialog selectPlayWayDialog = new SelectPlayWayDialog();
        // Needs both buyRightNowPage and walletBalance set, which the earlier steps of the chain
        // guarantee.
        selectPlayWayDialog.common_dialog(ShopCarActivity.this, "请选择支付方式", buyRightNowPage.getResult().get(0).getData().getTotal_price(), walletBalance.getResult().getValue());
        selectPlayWayDialog.setItemButtonClick(new SelectPlayWayDialog.OnItemButtonClick() {
            @Override
            public void onItemButton_true(int selectPayway) {
                // The chosen way is kept in a field because rightPay and its response handler read
                // it later.
                selectPaywayType = selectPayway;
                rightPay();
            }
        });
    }

    //微信支付的api
    protected IWXAPI msgApi = null;

    /**
     * Payment parameters returned by rightPayCar; inviteWXPay reads its first result entry.
     */
    DepositPage depositPage;
    /**
     * Pay way sent to the server; only the value 1 leads on to the WeChat payment call.
     */
    int selectPaywayType = 1;
    String openId = "";
    void rightPay() {
        // Reads the logged-in user's WeChat open id; this relies on the login response that
        // showBuyDialog checked earlier.
        openId = CoreApplication.loginResponse.getResult().getUser_data().getUser_open_id();
        // Without an open id, the WeChat authorization flow starts instead and no payment request
        // is sent; umAuthListener hides the loader when it finishes.
        if (openId == null || openId.equals("")) {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
            showLoading();
        } else {

            mSub.add(mApi.rightPayCar(openId, selectPaywayType)
                    .doOnError(throwable -> {
                        hidingLoading();
                        ToastUtil.showToast(this, "网络异常");
                    }).onExceptionResumeNext(Observable.empty()).onErrorResumeNext(Observable.empty())
                    .subscribe(response -> {
                        hidingLoading();

                        Log.i("garravik", "response:" + response.getError_code());
                        // Only a zero code with pay way 1 opens WeChat payment; other pay ways
                        // just reload the cart.
                        if (response.getError_code() == 0) {
                            depositPage = response;

                            Log.i("garravik", "selectPaywayType:" + selectPaywayType);
                            // 微信支付
                            if (selectPaywayType == 1) {
                                Log.i("garravik", "inviteWXPay");
                                inviteWXPay();
                                Log.i("garravik", "end inviteWXPay");
                            }
                            // The cart is reloaded after every delivered response, success or
                            // error, so the list shows the server's state after payment.
                            requestData();
                        } else {
                            requestData();
                        }
                    })
            );
        }
    }

    void inviteWXPay() {
        // Builds the payment request from the first entry of depositPage and hands it to the
        // WeChat app through msgApi; the outcome is not handled here.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";/** 微信开放平台审核通过的应用APPID */

        request.partnerId = depositPage.getResult().get(0).getData().getPartnerid();/** 微信支付分配的商户号 */
        request.prepayId = depositPage.getResult().get(0).getData().getPrepay_id();/** 预付款ID */
        request.packageValue = depositPage.getResult().get(0).getData().getPackage_value();/** 商家根据财付通文档填写的数据和签名 */
        request.nonceStr = depositPage.getResult().get(0).getData().getNoncestr();/** 随机字符串 */
        request.timeStamp = depositPage.getResult().get(0).getData().getTimestamp();/** 时间戳 */
        request.sign = depositPage.getResult().get(0).getData().getSign();/** 签名 */
        msgApi.sendReq(request);

    }
    /**
     * Callbacks of the WeChat authorization that rightPay starts when the user has no open id;
     * each ending path hides the loader that rightPay showed.
     */
    protected UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("garravik", "Authorize onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            Log.i("garravik", "Authorize succeed");

            // Passes the access token and uid entries from the authorization map to bindWeChat;
            // rightPay is not called again from here.
            bindWeChat(map.get("accessToken").toString(), map.get("uid").toString());

            hidingLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure is only logged; the user stays on the cart with no payment started.
            Log.i("garravik", t.toString());
            Log.i("garravik", "Authorize fail");
            hidingLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hidingLoading();
        }
    };

}
