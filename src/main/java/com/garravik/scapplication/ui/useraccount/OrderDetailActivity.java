/*
 * Shows one order's details using two server round trips. initView reads the order id from the
 * launching intent and creates the list adapter. initData then requests the order detail; on
 * success showData fills the order number, time, state, prices and item list, and getOrderAddress
 * then requests the shipping contact that showAddress writes into the name, phone and address
 * fields. Both requests follow one pattern: a loading indicator, a toast on network failure or on
 * a non-zero error code, and the subscription kept in mSub. The logistics label opens
 * LogisticsActivity.
 */
package com.garravik.scapplication.ui.useraccount;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.OrderAddressOrder;
import com.garravik.scapplication.ui.base.network.respone.OrderDetail;
import com.garravik.scapplication.util.ExpandedListView;
import com.velnonex.ToastUtil;
import com.velnonex.view.NormalTitleBar;
import com.yancy.imageselector.utils.TimeUtils;
import com.yancy.imageselector.utils.Utils;

import java.util.List;

import rx.Observable;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Order id taken from the "orderId" intent extra and used as the key for both the detail and
     * the address request.
     */
    long orderId;

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.elv_list_view)
    ExpandedListView elv_list_view;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_practical_price)
    TextView tv_practical_price;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Created in initView and given its list in showData; it has no list until setModel is called,
     * so it is attached to the list view only after that.
     */
    MyAdpter myAdpter;

    @Override
    protected int initLayoutView() {
        return R.layout.order_detail_activity;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("订单详情");
        title_bar.setLeftText("", R.mipmap.ic_back);
        // A missing extra yields 0, and that 0 is still sent with both requests.
        orderId = getIntent().getLongExtra("orderId", 0);
        myAdpter=new MyAdpter();
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The detail request is the only load started here; the address request is chained from
        // its success.
        getOrderDetail();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {

    }

    //显示数据

    private void showData(OrderDetail model) {
        // Every header field reads the first element of order_detail, so a successful response
        // with an empty list throws IndexOutOfBoundsException here before anything is shown.
        tv_order_number.setText(String.valueOf(model.getResult().getOrder_detail().get(0).getUser_order().getId()));
        tv_time.setText(TimeUtils.formatPhotoDate(model.getResult().getOrder_detail().get(0).getUser_order().getCreated_at()));

        tv_state.setText(String.valueOf(model.getResult().getOrder_detail().get(0).getUser_order().getCreated_at()));

        Utils.setState(model.getResult().getOrder_detail().get(0).getUser_order().getData().getState(),tv_state);

        // The list must be set before the adapter is attached, because getCount reads its size; an
        // order whose order_list has 3 entries gives 3 rows.
        myAdpter.setModel(model.getResult().getOrder_detail().get(0).getOrder_list());
        elv_list_view.setAdapter(myAdpter);

        // The amounts are concatenated as they come from the server, with no formatting or
        // rounding.
        tv_total_price.setText("￥" + model.getResult().getOrder_detail().get(0).getUser_order().getData().getTotal_price());
        tv_freight.setText("￥" + model.getResult().getOrder_detail().get(0).getUser_order().getData().getFreight());
        tv_practical_price.setText("￥" + model.getResult().getOrder_detail().get(0).getUser_order().getData().getTotal_price());

    }

    //获取快递地址
    private void getOrderAddress() {
        showLoading();
        Log.i("OrderDetail",""+orderId);
        // onExceptionResumeNext and onErrorResumeNext turn any error into an empty completion, so
        // the one-argument subscribe, which has no error callback, never receives onError; the
        // failure is reported only through doOnError above.
        mSub.add(mApi.getOrderAddress(orderId)
                        .doOnError(throwable -> {

                            // Runs before the error is swallowed, so a network failure still shows
                            // a toast and clears the loading indicator.
                            ToastUtil.showToast(this, getResources().getString(R.string.net_exception));
                            hidingLoading();

                        })
                        .onExceptionResumeNext(Observable.empty())
                        .onErrorResumeNext(Observable.empty())
                        .subscribe(
                                response -> {
                                    hidingLoading();
                                    // An error code of 0 means success; any other code is turned
                                    // into a string and looked up in RequestErrorCode for the
                                    // toast text.
                                    if (response.getError_code() == 0) {
                                        showAddress(response);
                                    } else {
                                        ToastUtil.showToast(this, RequestErrorCode.getByCode(
                                                response.getError_code() + "").getMessage());
                                    }
                                }
                        )
        );

    }

    private void  showAddress(OrderAddressOrder mMdoel){
        // Virtual orders have no shipping address: the list is empty and the fields stay blank.
        if (mMdoel.getResult().size() > 0) {
            // Only the first address entry is shown; any further entries are ignored.
            tv_name.setText(mMdoel.getResult().get(0).getData().getContact_user_name());
            tv_phone.setText(mMdoel.getResult().get(0).getData().getContact_phone());
            tv_address.setText("收货地址:" + mMdoel.getResult().get(0).getData().getAddress_detail());
        }
    }

    //获取订单详情

    private void getOrderDetail() {
        showLoading();
        // Same error handling as getOrderAddress: doOnError reports the failure, and the stream
        // then completes empty.
        mSub.add(mApi.getOrderDetail(orderId)
                        .doOnError(throwable -> {

                            ToastUtil.showToast(this, getResources().getString(R.string.net_exception));
                            hidingLoading();

                        })
                        .onExceptionResumeNext(Observable.empty())
                        .onErrorResumeNext(Observable.empty())
                        .subscribe(
                                response -> {
                                    hidingLoading();
                                    if (response.getError_code() == 0) {
                                                // showData runs first, and the address request
                                                // starts only after a successful detail response, so
                                                // a failed detail load leaves the contact fields
                                                // empty.
                                                showData(response);
                                                getOrderAddress();

                                    } else {
                                        ToastUtil.showToast(this, RequestErrorCode.getByCode(
                                                response.getError_code() + "").getMessage());
                                    }
                                }
                        )
        );
    }

    /**
     * Row adapter over the order's item list; it keeps the exact list passed to setModel rather
     * than a copy.
     */
    public class MyAdpter extends BaseAdapter  {
        List<OrderDetail.ResultBean.OrderDetailBean.OrderListBean> mModel;

     public    List<OrderDetail.ResultBean.OrderDetailBean.OrderListBean> getModel () {
            return mModel;
        }

        public void setModel(List<OrderDetail.ResultBean.OrderDetailBean.OrderListBean> mModel) {
            this.mModel = mModel;
        }

        @Override
        public int getCount() {
            // Throws NullPointerException if the adapter is attached before setModel; showData
            // sets the model first.
            return mModel.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the item bean; getView reads item data
            // from mModel directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated for every position and convertView is not reused; with a null
            // root the row is built without the parent's layout params.
            LinearLayout   view =(LinearLayout)getLayoutInflater().inflate(R.layout.order_detail_item, null);
            ImageView img=(ImageView)findViewById(R.id.iv_img);
            TextView tv_title=(TextView)view.findViewById(R.id.tv_title) ;
            TextView tv_price=(TextView)view.findViewById(R.id.tv_price) ;
            TextView tv_number=(TextView)view.findViewById(R.id.tv_number) ;
             // Title, count and price all come from the entry's data bean.
             OrderDetail.ResultBean.OrderDetailBean.OrderListBean.DataBeanX beanMode=mModel.get(position).getData();
            tv_title.setText(beanMode.getName());
            // The count follows an asterisk, so a total count of 2 shows "*2".
            tv_number.setText("*"+ beanMode.getTotal_count());
            // The price follows a yuan sign, so a real price of 9.9 shows "￥9.9".
            tv_price.setText("￥"+ beanMode.getReal_price());

            return view;
        }

    }
    @OnClick({R.id.tv_logistics})
    public void onClickMessage(View view) {
        // The binding routes only tv_logistics here, so the switch has one case.
        switch (view.getId()) {
            case R.id.tv_logistics:
                startActivity(new Intent(this, LogisticsActivity.class));
                break;
        }
    }
}
