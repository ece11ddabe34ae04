/*
 * Shows a paged list of exchange records and lets the user redeem a code typed into a text field.
 * Paging uses a cursor: pull-to-refresh resets it to 0 and replaces the list, while load-more sets
 * it to the id of the last record on the latest page and appends. Redeeming takes two requests:
 * getExchangeGoods looks the code up and shows an offer dialog through showExchanged(2), and that
 * dialog's button calls exchange, which reloads the list from cursor 0 on success. The coupon
 * field carries the trimmed code from the first request to the second, and exchangedListPage holds
 * whichever successful list or lookup response arrived last.
 */
package com.garravik.scapplication.ui.useraccount;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.BaseResponse;
import com.garravik.scapplication.ui.base.network.respone.ExchangedListPage;
import com.garravik.scapplication.ui.useraccount.adapter.ExchangeItemAdpter;
import com.garravik.scapplication.util.InfoComfirDialog;
import com.velnonex.ToastUtil;
import com.velnonex.helper.TimeHelper;
import com.velnonex.view.NormalTitleBar;

import rx.Observable;

public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.listview)
    XRecyclerView listview;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.et_input_coupon)
    EditText et_input_coupon;
    ExchangeItemAdpter exchangeItemAdpter;
    /**
     * Read by load-more for the next cursor and by showExchanged(2) for its first item, so its
     * meaning depends on which request last succeeded.
     */
    ExchangedListPage exchangedListPage;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("兑  换");
        title_bar.setLeftText("", R.mipmap.ic_back);
        listview.setLayoutManager(new LinearLayoutManager(this));
        exchangeItemAdpter = new ExchangeItemAdpter(this);
        listview.setAdapter(exchangeItemAdpter);
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview.setRefreshProgressStyle(22);
        listview.setLoadingMoreEnabled(true);
        listview.setLoadingMoreProgressStyle(22);
        listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A cursor of 0 makes requestData replace the adapter's list instead of appending
                // to it.
                cursor = 0L;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The next cursor is the id of the last record on the latest page.
                if (exchangedListPage != null && exchangedListPage.getResult() != null
                        && exchangedListPage.getResult().size() > 0) {
                    // If the latest page ends with a record of id 57, the next request asks for
                    // cursor 57; with no page or an empty one, the previous cursor is sent again.
                    cursor = exchangedListPage.getResult().get(exchangedListPage.getResult().size() - 1).getId();
                }
                requestData();
            }
        });

        tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getExchangeGoods();
            }
        });

        exchangeItemAdpter.setOnItemClickLitener(new ExchangeItemAdpter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        // Loads the first page with whatever cursor value the activity starts with.
        requestData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {
        showLoading();
        // On failure, doOnError hides the loader, stops both indicators and shows a toast, and
        // then the two resume operators replace the error with an empty stream, so the subscriber
        // never receives it.
        mSub.add(mApi.getExchangeList(cursor)
                .doOnError(throwable -> {
                    hidingLoading();
                    // Both indicators are stopped because the request may have come from either a
                    // refresh or a load-more gesture.
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    ToastUtil.showToast(ExchangeActivity.this, "网络异常");
                })
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    // A non-zero error code stops the indicators but leaves the list and
                    // exchangedListPage unchanged, without any message.
                    if (response.getError_code() == 0) {
                        exchangedListPage = response;
                        // Cursor 0 means a refresh, so the page replaces the list; any other
                        // cursor appends the page below the existing rows.
                        if (cursor == 0L) {
                            exchangeItemAdpter.refreashListList(exchangedListPage.getResult());
                        } else {
                            exchangeItemAdpter.addList(exchangedListPage.getResult());
                        }
                    }
                }));
    }

    /**
     * Set by getExchangeGoods and read later by exchange, when the user taps the offer dialog's
     * button.
     */
    String coupon = "";

    void exchange() {
        showLoading();
        // Needs the stored login response with its user data, since the account's phone number is
        // sent along with the code.
        mSub.add(mApi.exchange(coupon, CoreApplication.loginResponse.getResult().getUser_data().getPhone())
                .doOnError(throwable -> {
                    hidingLoading();
                    ToastUtil.showToast(ExchangeActivity.this, "网络异常");
                })
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .subscribe((BaseResponse response) -> {
                    hidingLoading();
                    if (response.getError_code() == 0) {
                        // After a successful redemption the dialog is shown, and the list reloads
                        // from the start so the new record appears.
                        showExchanged(1);
                        cursor = 0L;
                        requestData();
                    } else {
                        showExchanged(0);
                    }
                }));
    }

    /**
     * Type 0 shows a notice whose button does nothing, type 1 a success dialog that switches the
     * main screen to the "listener" tab and closes this activity, and type 2 an offer built from
     * the first item of exchangedListPage whose button calls exchange; any other value shows
     * nothing.
     */
    void showExchanged(int type) {
        InfoComfirDialog infoComfirDialog = new InfoComfirDialog();
        if (type == 0) {
            infoComfirDialog.common_dialog(this, "提示", "已兑换过", "确定");
            infoComfirDialog.setItemButtonClick(new InfoComfirDialog.OnItemButtonClick() {
                @Override
                public void onItemButton_true() {

                }
            });
        } else if (type == 1) {
            infoComfirDialog.common_dialog(this, "提示", "兑换成功", "去听科学");
            infoComfirDialog.setItemButtonClick(new InfoComfirDialog.OnItemButtonClick() {
                @Override
                public void onItemButton_true() {
                    MainActivity.getInstance().mTabHost.setCurrentTabByTag("listener");
                    finish();
                }
            });
        } else if (type == 2) {
            // The item name is wrapped in 《》, followed by a line break and the start and end
            // times. Each time is concatenated with "" so that it becomes a string for
            // TimeHelper.stampToDate; for example, 1000 is passed as "1000".
            String des = "《" + exchangedListPage.getResult().get(0).getData().getCoupon_item_name()
                    + "》\n限" + TimeHelper.stampToDate("" + exchangedListPage.getResult().get(0).getData().getStart_time())
                    + "-" + TimeHelper.stampToDate("" + exchangedListPage.getResult().get(0).getData().getEnd_time()) + "可用";
            infoComfirDialog.common_dialog(this, "您可以兑换专辑", des, "立即兑换");
            infoComfirDialog.setItemButtonClick(new InfoComfirDialog.OnItemButtonClick() {
                @Override
                public void onItemButton_true() {
                    exchange();
                }
            });
        }
    }

    void getExchangeGoods() {
        // The text is trimmed, so input made only of spaces counts as empty; empty input gets a
        // toast and no request is sent.
        coupon = et_input_coupon.getText().toString().trim();
        if (coupon.equals("")) {
            ToastUtil.showToast(this, "请输入兑换码");
            return;
        }
        showLoading();
        mSub.add(mApi.getExchangeGoods(coupon)
                .doOnError(throwable -> {
                    hidingLoading();
                    ToastUtil.showToast(ExchangeActivity.this, "网络异常");
                })
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    // A zero code keeps the lookup result for the offer dialog, and every non-zero
                    // code shows the same type 0 notice.
                    if (response.getError_code() == 0) {
                        exchangedListPage = response;
                        showExchanged(2);
                    } else {
                        showExchanged(0);
                    }
                }));
    }
}
