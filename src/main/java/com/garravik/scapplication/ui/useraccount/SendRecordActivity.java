/*
 * Shows a paged list of gift-send records and lets the user share a link for any row. initView
 * gives the XRecyclerView a linear layout and a SendRecordItemAdapter, and initData fetches the
 * first page through requestData. Pull-to-refresh resets cursor to 0. Load-more sets cursor to the
 * id of the last row of the latest non-empty page and passes it to getGiftList. A response to a
 * request with cursor 0 replaces the adapter's rows, and any other response is appended. A row's
 * send action opens a share board built from that record's id.
 */
package com.garravik.scapplication.ui.useraccount;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.OnShareClick;
import com.garravik.scapplication.ui.base.network.respone.GiftListPage;
import com.garravik.scapplication.ui.useraccount.adapter.SendRecordItemAdapter;
import com.garravik.scapplication.util.CustomShareBoard;
import com.velnonex.ToastUtil;
import com.velnonex.view.NormalTitleBar;

import rx.Observable;
import rx.functions.Action1;

public class SendRecordActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.listview)
    XRecyclerView listview;
    /**
     * Created in initView; initListener registers its click callback on it, so the adapter must
     * exist before listeners are set.
     */
    SendRecordItemAdapter sendRecordItemAdapter;
    /**
     * Holds only the most recent non-empty page. Load-more reads its last id.
     */
    GiftListPage giftListPage;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_send_record;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("赠送记录");
        title_bar.setLeftText("", R.mipmap.ic_back);
        listview.setLayoutManager(new LinearLayoutManager(this));
        sendRecordItemAdapter = new SendRecordItemAdapter(this);
        listview.setAdapter(sendRecordItemAdapter);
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
                // Zero marks a fresh first page, so requestData's response replaces the rows
                // instead of appending to them.
                cursor = 0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // With no stored non-empty page, cursor keeps its previous value and the same
                // request is sent again.
                if (giftListPage != null &&
                        giftListPage.getResult() != null &&
                        giftListPage.getResult().size() > 0) {
                    // Example: if the latest page ended with a record whose id is 57, cursor
                    // becomes 57 and the rows that come back are appended below.
                    cursor = giftListPage.getResult().get(giftListPage.getResult().size() - 1).getId();
                }
                requestData();
            }
        });
        sendRecordItemAdapter.setOnItemClickLitener(new SendRecordItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onSend(int position) {
                // The position indexes every row shown, all pages loaded so far.
                long present_id = sendRecordItemAdapter.mMode.get(position).getId();
                // The record id becomes the present_id query parameter of the shared link.
                showShareBorad(present_id);
            }
        });
    }

    /**
     * Calls checkLogin, then shows a share board anchored to the bottom of the window whose link
     * carries present_id.
     */
    void showShareBorad(long present_id) {
        checkLogin();
        CustomShareBoard shareBoard = new CustomShareBoard(this,"科学队长","","http://share.example/captain/give.html?present_id="+present_id,null);
        shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shareBoard.setOnShareBtnClick(new OnShareClick() {
            @Override
            public void onWeiXinClick() {

            }

            @Override
            public void onWXCircleClick() {

            }

            @Override
            public void onQQClick() {

            }
        });
    }
    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {
        // The loading indicator stays up until the request either fails or delivers a response.
        showLoading();
        mSub.add(
                mApi.getGiftList(cursor)
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The toast, the hiding and the stopping of both list spinners
                                // must happen here, because the error is then replaced by an empty
                                // stream and the subscriber below is never called.
                                ToastUtil.showToast(SendRecordActivity.this, "网络异常");
                                hidingLoading();
                                listview.loadMoreComplete();
                                listview.refreshComplete();
                            }
                        })
                        .onErrorResumeNext(Observable.<GiftListPage>empty())
                        .onExceptionResumeNext(Observable.<GiftListPage>empty())
                        .subscribe(new Action1<GiftListPage>() {
                            @Override
                            public void call(GiftListPage response) {
                                hidingLoading();
                                // Both spinners are stopped whichever gesture started the request,
                                // so neither is left running.
                                listview.loadMoreComplete();
                                listview.refreshComplete();
                                if (response == null) {
                                    ToastUtil.showToast(SendRecordActivity.this, "网络异常");
                                } else {
                                    // A non-zero error_code or an empty result leaves the rows and
                                    // giftListPage unchanged and shows no message.
                                    if (response.getError_code() == 0) {
                                        if (response.getResult() != null &&
                                                response.getResult().size() > 0) {
                                            //这里是正确请求
                                            giftListPage = response;
                                            // Zero means a first load or refresh, so the rows are
                                            // replaced; any other cursor appends the page.
                                            if (cursor == 0) {
                                                sendRecordItemAdapter.refreashListList(giftListPage.getResult());
                                            } else {
                                                sendRecordItemAdapter.addList(giftListPage.getResult());
                                            }
                                        }
                                    }
                                }
                            }
                        })
        );
    }
}
