/*
 * Runs a single-item checkout screen. It fetches a settlement for the item id passed in the
 * intent, shows the item's name, stock, price, count and freight, and lets the user step the
 * quantity through server calls. The shipping address comes either from the account's first saved
 * address or from manual entry, with a province/city/county picker built from a server city list.
 * Submission goes checkAndgetValue, showBuyDialog, checkValide, getBalance, showPayWaySelect,
 * submitOrder and then inviteWXPay. goodsSettlePage and the address strings are shared state that
 * these steps read and overwrite.
 */
package com.garravik.scapplication.ui.useraccount.orders;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.AddressBean;
import com.garravik.scapplication.ui.base.network.respone.BuyRightNowPage;
import com.garravik.scapplication.ui.base.network.respone.CityListPage;
import com.garravik.scapplication.ui.base.network.respone.DepositPage;
import com.garravik.scapplication.ui.base.network.respone.GoodsSettlePage;
import com.garravik.scapplication.ui.base.network.respone.WalletBalance;
import com.garravik.scapplication.ui.useraccount.ManagerAddrActivity;
import com.garravik.scapplication.util.PlaySureDialog;
import com.garravik.scapplication.util.SelectPlayWayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velnonex.ToastUtil;
import com.velnonex.Util;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

@SuppressWarnings({"unchecked", "deprecation"})
public class InputOrderActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    // Item to settle, read from the "item_id" intent extra; it stays 0 when that extra is absent.
    long item_id = 0;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_stay_num)
    TextView tv_stay_num;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_sub_btn)
    TextView tv_sub_btn;
    @BindView(R.id.tv_add_btn)
    TextView tv_add_btn;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.pll_default_info)
    PercentLinearLayout pll_default_info;
    @BindView(R.id.tv_default_name)
    TextView tv_default_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_edit_btn)
    TextView tv_edit_btn;
    @BindView(R.id.pll_input_connect_info)
    PercentLinearLayout pll_input_connect_info;
    @BindView(R.id.tv_summit_btn)
    TextView tv_summit_btn;
    @BindView(R.id.et_input_name)
    EditText et_input_name;
    @BindView(R.id.tv_edit_area_btn)
    TextView tv_edit_area_btn;
    @BindView(R.id.et_input_phone)
    EditText et_input_phone;
    @BindView(R.id.et_addr_detail)
    EditText et_addr_detail;


    // Latest settlement. Each successful settle, add or subtract response replaces it, and
    // initViewData then redraws from it.
    GoodsSettlePage goodsSettlePage;
    CityListPage cityListPage;
    AddressPicker addressPicker;
    // Result of the order submission; inviteWXPay reads its first entry.
    DepositPage depositPage;
    WalletBalance walletBalance;
    protected Context context;
    BuyRightNowPage buyRightNowPage;

    // Listener for the WeChat authorization that submitOrder starts when the user has no open id.
    // Each of its outcomes hides the loading view shown at that call.
    protected UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("garravik", "Authorize onStart");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("garravik", "Authorize succeed");
            // Expects the returned map to hold "accessToken" and "uid", which are passed to the
            // base class's bindWeChat; the order itself is not sent from here.
            bindWeChat(data.get("accessToken").toString(), data.get("uid").toString());
            hidingLoading();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("garravik", t.toString());
            Log.i("garravik", "Authorize fail");

            hidingLoading();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

            hidingLoading();
        }
    };

    @Override
    protected int initLayoutView() {
        return R.layout.activity_input_order;
    }

    @Override
    protected void initView() {
        context = this;
        // The WeChat API object is needed later by inviteWXPay to hand the payment request to
        // WeChat.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        title_bar.setTitleText("填写订单");
        title_bar.setLeftText("",R.mipmap.ic_back);


        // Only when the item id extra is present are the settlement and the city list requested.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("item_id")) {
            item_id = getIntent().getExtras().getLong("item_id");
            rightSettle();
            loadCity();
        }
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_sub_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lower bound is checked on the displayed count that initViewData writes, so a
                // count of "1" never reaches the server as a subtract.
                if (tv_goods_num.getText().toString().equals("1")) {
                    ToastUtil.showToast(InputOrderActivity.this, "不能再少了哦");
                } else {
                    subGoodsNum();
                }
            }
        });
        tv_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGoodsNum();
            }
        });
        tv_edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InputOrderActivity.this, ManagerAddrActivity.class));
            }
        });
        tv_summit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndgetValue();
            }
        });
        tv_edit_area_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker exists only once the city list has loaded.
                if (addressPicker != null)
                    addressPicker.show();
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

    void rightSettle() {
        showLoading();
        // Each request here follows one pattern: doOnError shows a toast, then both resume
        // operators swap the error for an empty stream, so the success callback is skipped and no
        // error reaches the subscriber.
        mSub.add(mApi.getGoodsSettle(item_id).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.showToast(InputOrderActivity.this, "网络异常");
                hidingLoading();
            }
        }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty()).subscribe(new Action1<GoodsSettlePage>() {
            @Override
            public void call(GoodsSettlePage response) {
                hidingLoading();
                if (response.getError_code() == 0) {
                    goodsSettlePage = response;
                    initViewData();
                } else {
                    // A non-zero error code is looked up as a string key in RequestErrorCode and
                    // its message is shown.
                    ToastUtil.showToast(InputOrderActivity.this, RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                }
            }
        }));
    }


    void addGoodsNum() {
        // Needs a loaded settlement with at least one order entry, because the count change is
        // sent for the first order's id.
        if (goodsSettlePage == null || goodsSettlePage.getResult() == null || goodsSettlePage.getResult().getOrder() == null || goodsSettlePage.getResult().getOrder().size() == 0) {
            return;
        }
        mSub.add(mApi.addGoodsCount(goodsSettlePage.getResult().getOrder().get(0).getId()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.showToast(InputOrderActivity.this, "网络异常");
            }
        }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty()).subscribe(new Action1<GoodsSettlePage>() {
            @Override
            public void call(GoodsSettlePage response) {
                // The server answers with a whole new settlement, so the redraw updates price,
                // count and freight together.
                if (response.getError_code() == 0) {
                    goodsSettlePage = response;
                    initViewData();
                } else {
                    ToastUtil.showToast(InputOrderActivity.this, RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                }
            }
        }));
    }

    void subGoodsNum() {
        if (goodsSettlePage == null || goodsSettlePage.getResult() == null || goodsSettlePage.getResult().getOrder() == null || goodsSettlePage.getResult().getOrder().size() == 0) {
            return;
        }
        mSub.add(mApi.subGoodsCount(goodsSettlePage.getResult().getOrder().get(0).getId()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.showToast(InputOrderActivity.this, "网络异常");
            }
        }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty()).subscribe(new Action1<GoodsSettlePage>() {
            @Override
            public void call(GoodsSettlePage response) {
                if (response.getError_code() == 0) {
                    goodsSettlePage = response;
                    initViewData();
                } else {
                    ToastUtil.showToast(InputOrderActivity.this, RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                }
            }
        }));
    }

    // Address names default to "" and are filled from the saved address or the picker; the codes
    // below are set only by the picker.
    String proviceStr = "";
    String cityStr = "";
    String countyStr = "";
    String proviceCode;
    String cityCode;
    String countyCode;
    String openId;

    void submitOrder() {

        // Reads the open id from the global login response, so a logged-in user with loaded user
        // data is assumed.
        openId = CoreApplication.loginResponse.getResult().getUser_data().getUser_open_id();

        if (goodsSettlePage.getResult().getUser_address() != null && goodsSettlePage.getResult().getUser_address().size() == 0) {
            checkValidate();
        }
        // Without an open id the WeChat authorization starts instead of the order request.
        if (openId == null || openId.equals("")) {
            umShareAPI.getPlatformInfo(InputOrderActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            showLoading();
        } else {

            // Sends city name and code, the first user order's coupon info, county name and code,
            // contact name, the login gender, the open id, the chosen pay way, phone, null,
            // province name and code, and the detail address.
            mSub.add(mApi.submitGoodsOrder(cityStr, cityCode, goodsSettlePage.getResult().getUser_order().get(0).getData().getCoupon_info(),
                    countyStr, countyCode, name, CoreApplication.loginResponse.getResult().getUser_data().getGender(), openId, selectPaywayType,
                    phone, null, proviceStr, proviceCode, addrDetail).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty()).subscribe(new Action1<DepositPage>() {
                @Override
                public void call(DepositPage response) {
                    hidingLoading();
                    depositPage = response;
                    // Only an accepted order with pay way 1 continues to WeChat payment. Other
                    // types get no further step here. selectPaywayType starts at 1 and is set from
                    // the pay way dialog.
                    if (response.getError_code() == 0 && selectPaywayType == 1) {
                        inviteWXPay();
                    }
                }
            }));
        }

    }


    // Copies the prepay fields of the submission's first result one to one into a WeChat PayReq
    // and sends it through msgApi.
    void inviteWXPay() {
        PayReq request = new PayReq();
        request.appId = "WX_APP_ID_PLACEHOLDER";
        request.partnerId = depositPage.getResult().get(0).getData().getPartnerid();
        request.prepayId = depositPage.getResult().get(0).getData().getPrepay_id();
        request.packageValue = depositPage.getResult().get(0).getData().getPackage_value();
        request.nonceStr = depositPage.getResult().get(0).getData().getNoncestr();
        request.timeStamp = depositPage.getResult().get(0).getData().getTimestamp();
        request.sign = depositPage.getResult().get(0).getData().getSign();
        msgApi.sendReq(request);
    }

    // Reads the first entry of the order, item info and user order lists. For example, a total
    // price of 99.5 shows as "¥99.5", and a freight of 0 shows the free-shipping text instead of
    // an amount.
    void initViewData() {
        tv_title.setText(goodsSettlePage.getResult().getOrder().get(0).getData().getName());
        tv_stay_num.setText("剩余：" + goodsSettlePage.getResult().getItem_info().get(0).getData().getStorage() + "件");
        tv_real_price.setText("¥" + goodsSettlePage.getResult().getUser_order().get(0).getData().getTotal_price());
        tv_goods_num.setText("" + goodsSettlePage.getResult().getOrder().get(0).getData().getTotal_count());
        if (goodsSettlePage.getResult().getUser_order().get(0).getData().getFreight() == 0) {
            tv_freight.setText("免运费");
        } else {
            tv_freight.setText("运费:¥" + goodsSettlePage.getResult().getUser_order().get(0).getData().getFreight());
        }
        // An empty address list switches to the manual entry form and clears the area text.
        // Otherwise the first saved address is shown and seeds the province, city and county
        // names.
        if (goodsSettlePage.getResult().getUser_address() != null && goodsSettlePage.getResult().getUser_address().size() == 0) {
            pll_input_connect_info.setVisibility(View.VISIBLE);
            pll_default_info.setVisibility(View.GONE);
            tv_edit_area_btn.setText("");
        } else {
            pll_input_connect_info.setVisibility(View.GONE);
            pll_default_info.setVisibility(View.VISIBLE);
            tv_default_name.setText(goodsSettlePage.getResult().getUser_address().get(0).getData().getContact_user_name());
            tv_mobile.setText(goodsSettlePage.getResult().getUser_address().get(0).getData().getContact_phone());
            tv_address.setText("收货地址:" + goodsSettlePage.getResult().getUser_address().get(0).getData().getAddress_detail());
            proviceStr = goodsSettlePage.getResult().getUser_address().get(0).getData().getProvince();
            cityStr = goodsSettlePage.getResult().getUser_address().get(0).getData().getCity();
            countyStr = goodsSettlePage.getResult().getUser_address().get(0).getData().getDistrict();
            tv_edit_area_btn.setText(proviceStr + "," + cityStr + "," + countyStr);
        }

    }

    // Fetches the region list that initCitySelect turns into the picker; a non-zero error code
    // leaves the picker unbuilt.
    void loadCity() {
        mSub.add(mApi.getAddr().doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.showToast(InputOrderActivity.this, getResources().getString(R.string.net_exception));

            }
        }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty()).subscribe(new Action1<CityListPage>() {
            @Override
            public void call(CityListPage response) {
                hidingLoading();
                if (response.getError_code() == 0) {
                    cityListPage = response;
                    initCitySelect();
                }
            }
        }));
    }

    // With no saved address, the form is checked in the order phone, name, area, detail; the first
    // failure shows a toast and stops before any dialog.
    void checkAndgetValue() {
        if (goodsSettlePage.getResult().getUser_address() != null && goodsSettlePage.getResult().getUser_address().size() == 0) {
            phone = et_input_phone.getText().toString();
            if (!Util.isMobile(phone)){
                ToastUtil.showToast(InputOrderActivity.this,"请输入合法手机号码");
                return;
            }
            name = et_input_name.getText().toString();
            if(name.equals("")){
                ToastUtil.showToast(InputOrderActivity.this,"请输入联系人");
                return;
            }
            pcc = tv_edit_area_btn.getText().toString();
            if (pcc.equals("")){
                ToastUtil.showToast(InputOrderActivity.this,"请选择城市");
                return;
            }
            addrDetail = et_addr_detail.getText().toString();
            if (addrDetail.equals("")){
                ToastUtil.showToast(InputOrderActivity.this,"请填写详细地址");
                return;
            }
        } else {
            // With a saved address, all contact fields are copied from its first entry instead of
            // the form.
            proviceStr = goodsSettlePage.getResult().getUser_address().get(0).getData().getProvince();
            cityStr = goodsSettlePage.getResult().getUser_address().get(0).getData().getCity();
            countyStr = goodsSettlePage.getResult().getUser_address().get(0).getData().getDistrict();
            phone = goodsSettlePage.getResult().getUser_address().get(0).getData().getContact_phone();
            name = goodsSettlePage.getResult().getUser_address().get(0).getData().getContact_user_name();
            addrDetail =goodsSettlePage.getResult().getUser_address().get(0).getData().getAddress_detail();
        }
        showBuyDialog();

    }
    // Confirmation dialog showing the total price; only its confirm button moves the flow on, and
    // closing does nothing.
    void showBuyDialog(){
        PlaySureDialog playSureDialog = new PlaySureDialog();
        playSureDialog.common_dialog(this,"支付信息",goodsSettlePage.getResult().getUser_order().get(0).getData().getTotal_price());
        playSureDialog.setItemButtonClick(new PlaySureDialog.OnItemButtonClick() {
            @Override
            public void onItemButton_true() {
                checkValide();
            }

            @Override
            public void onClose_Win() {

            }
        });

    }

    // Runs the base class's checkLogin, then requests the wallet balance that the pay way dialog
    // needs.
    void checkValide() {
        checkLogin();
        getBalance();

    }

    // A successful balance opens the pay way dialog; a non-zero error code ends the flow silently.
    void getBalance() {
        mSub.add(mApi.getBalance().doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hidingLoading();
                ToastUtil.showToast(InputOrderActivity.this, "网络异常");
            }
        }).onExceptionResumeNext(Observable.empty()).onErrorResumeNext(Observable.empty()).subscribe(new Action1<WalletBalance>() {
            @Override
            public void call(WalletBalance response) {
                hidingLoading();
                if (response.getError_code() == 0) {
                    walletBalance = response;
                    showPayWaySelect();
                }
            }
        }));
    }

    // The dialog receives the total price and the wallet balance value; the chosen pay way is
    // stored before the order is submitted.
    void showPayWaySelect() {
        SelectPlayWayDialog selectPlayWayDialog = new SelectPlayWayDialog();
        selectPlayWayDialog.common_dialog(this,"请选择支付方式",goodsSettlePage.getResult().getUser_order().get(0).getData().getTotal_price(),walletBalance.getResult().getValue());
        selectPlayWayDialog.setItemButtonClick(new SelectPlayWayDialog.OnItemButtonClick() {
            @Override
            public void onItemButton_true(int selectPayway) {
                selectPaywayType = selectPayway;
                submitOrder();
            }
        });

    }

    // Reads the manual form into name, pcc, mobilc and addrDetail, trimming only the name; it
    // checks name, area, phone, then detail and shows a toast for the first one that fails.
    void checkValidate() {
        name = et_input_name.getText().toString().trim();
        if (name.equals("")) {
            ToastUtil.showToast(this, "请填写收货人");
            return;
        } else {
            pcc = tv_edit_area_btn.getText().toString();
            if (pcc.equals("")) {
                ToastUtil.showToast(this, "请选择城市");
                return;
            } else {
                mobilc = et_input_phone.getText().toString();
                if (mobilc.equals("") || !Util.isMobile(mobilc)) {
                    ToastUtil.showToast(this, "请正确填写联系电话");
                    return;
                } else {
                    addrDetail = et_addr_detail.getText().toString();
                    if (addrDetail.equals("")) {
                        ToastUtil.showToast(this, "请填写详细地址");
                        return;
                    }
                }
            }
        }


    }


    // pcc holds the picked area text, which is empty until an area is chosen or a saved address
    // fills it.
    String name, pcc, mobilc, addrDetail;
    String phone = "";
    protected IWXAPI msgApi = null;

    // Builds the picker's three-level tree from the city list: each province holds its cities, and
    // each city holds its counties, with each county's city id set to the parent city's code. For
    // example, 34 entries give 31 provinces, indices 0 to 30, and a list of 3 or fewer entries
    // gives an empty picker.
    void initCitySelect() {
        ArrayList<Province> addrList = new ArrayList<Province>();
        Province pr;
        // the last three entries of the city list are left out of the picker
        for (int i = 0; i < cityListPage.getResult().size() - 3; i++) {
            List<City> cities = new ArrayList<>();
            pr = new Province();
            for (int j = 0; j < cityListPage.getResult().get(i).getCity().size(); j++) {
                List<County> countyList = new ArrayList<>();
                City city = new City();
                city.setAreaName(cityListPage.getResult().get(i).getCity().get(j).getName());
                city.setAreaId(cityListPage.getResult().get(i).getCity().get(j).getCode());
                for (int k = 0; k < cityListPage.getResult().get(i).getCity().get(j).getArea().size(); k++) {
                    County county = new County();
                    county.setAreaId(cityListPage.getResult().get(i).getCity().get(j).getArea().get(k).getCode());
                    county.setAreaName(cityListPage.getResult().get(i).getCity().get(j).getArea().get(k).getName());
                    county.setCityId(cityListPage.getResult().get(i).getCity().get(j).getCode());
                    countyList.add(county);
                }
                city.setCounties(countyList);
                cities.add(city);
            }
            pr.setCities(cities);
            pr.setAreaName(cityListPage.getResult().get(i).getName());
            pr.setAreaId(cityListPage.getResult().get(i).getCode());
            addrList.add(pr);
        }
        addressPicker = new AddressPicker(this, addrList);
        // A pick writes the "province,city,county" text, which the form checks require to be
        // non-empty, and stores the names and codes sent by submitOrder.
        addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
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

    // Pay way passed to the server; submitOrder continues to WeChat payment only while it is 1.
    int selectPaywayType = 1;

    // Each resume requests the settlement again, so changes made on another screen, such as
    // address management, appear here.
    @Override
    protected void onResume() {
        super.onResume();
        rightSettle();
    }
}
