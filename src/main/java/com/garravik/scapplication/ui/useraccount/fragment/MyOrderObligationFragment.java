/*
 * Shows the user's orders in an XRecyclerView with pull to refresh and load more, and lets the
 * user open or delete an order. initView wires the adapter and its pay and delete callbacks, and
 * initListener ties refresh and load more to the cursor and page fields. initData and requestData
 * both run getOrderList, whose reply either replaces or extends the adapter data. After each reply
 * myOrderList is re-read from the adapter, so item clicks and the next cursor follow what is on
 * screen. Network errors end as toasts and are not passed on.
 */
package com.garravik.scapplication.ui.useraccount.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.MyOrderList;
import com.garravik.scapplication.ui.useraccount.OrderDetailActivity;
import com.garravik.scapplication.ui.useraccount.adapter.MyOrderAdapter;
import com.velnonex.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

@SuppressLint({"NewApi", "ValidFragment"})
public class MyOrderObligationFragment extends BaseFragment {
    // Mirrors the adapter's rows. onItemClick indexes into it, and onLoadMore takes its last id as
    // the next cursor.
    List<MyOrderList.ResultBean> myOrderList = new ArrayList<MyOrderList.ResultBean>();
    @BindView(R.id.listview)
    XRecyclerView listview;
    @BindView(R.id.swipe_refreash_layout)
    SwipeRefreshLayout swipe_refreash_layout;
    MyOrderAdapter  myOrderAdapter;
    MyOrderList mMyOrderList;

    @Override
    protected int initLayoutView() {
        return R.layout.my_order_layout;
    }

    @Override
    protected void initView() {
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderAdapter = new MyOrderAdapter(getActivity());
        listview.setAdapter(myOrderAdapter);
        // Pay only shows a toast. Delete passes the order id from the adapter to deleteOrder.
        myOrderAdapter.setClick(new MyOrderAdapter.Click() {
            @Override
            public void onPay() {
                ToastUtil.showToast(getContext(), "付款");

            }

            @Override
            public void onDelete(long orderId) {
                deleteOrder(orderId);
            }
        });
    }

    // Needs initView to have run first, because it sets the item click listener on the
    // myOrderAdapter created there.
    @Override
    protected void initListener() {
        listview.setRefreshProgressStyle(22);
        listview.setLoadingMoreEnabled(true);
        listview.setLoadingMoreProgressStyle(22);
        listview.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // A pull to refresh starts over: cursor 0 and page 1 make the next reply replace
                // the list.
                cursor = 0;
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The cursor is the id of the last order shown, so load more goes on from the last
                // row of every page loaded. A first page must have arrived before this runs.
                cursor = myOrderList.get(myOrderList.size() - 1).getId();
                // page is never sent to the server; getOrderList uses it only to choose between
                // replacing and appending.
                page++;
                requestData();
            }
        });

        myOrderAdapter.setOnItemClickLitener(new MyOrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                //参数传递
                Intent intent = new Intent();
                // position indexes myOrderList, which matches the adapter's rows because it is
                // re-read after each reply. The order id reaches OrderDetailActivity under the key
                // "orderId".
                intent.putExtra("orderId", myOrderList.get(position).getId());
                intent.setClass(getActivity(),OrderDetailActivity.class);
                startActivity(intent);




            }
        });
    }

    @Override
    protected void initData() {
        getOrderList();
    }

    @Override
    protected void requestData() {
        getOrderList();
    }

    /**
     * 删除订单
     * @param orderId
     */
    void deleteOrder(long orderId) {
        showLoading();
        // doOnError shows the toast and hides the loading view. The two resume operators then swap
        // the error for an empty stream, so the subscriber, which has no error handler, sees
        // completion instead of an error.
        Subscription sub = mApi.deleteOrder(orderId).
                doOnError((throwable) -> {
                    //这里会发射错误，请不要将这个错误传递下去
                    //You can receive one only one error.
                    //So please handler result here.
                    ToastUtil.showToast(getContext(), getResources().getString(R.string.net_exception));
                    hidingLoading();

                })
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    // On success only a toast appears; the list is not reloaded, and myOrderList
                    // is just re-read from the adapter below.
                    if (response.getError_code() == 0) {
                        ToastUtil.showToast(getActivity(),"删除成功");

                    } else {
                        swipe_refreash_layout.setVisibility(View.GONE);
                        ToastUtil.showToast(getActivity(), RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                    }
                    myOrderList=myOrderAdapter.getMode();

                });
        mSub.add(sub);

    }
    void getOrderList() {
        showLoading();
        // Only the cursor is sent, with null as the second argument. On error, doOnError also ends
        // both list animations and the swipe spinner so that none stays running.
        Subscription sub = mApi.getOrderList(cursor, null).
                doOnError((throwable) -> {

                    //这里会发射错误，请不要将这个错误传递下去
                    //You can receive one only one error.
                    //So please handler result here.
                    Log.i("lxl", throwable.toString());
                    ToastUtil.showToast(getContext(), getResources().getString(R.string.net_exception));
                    hidingLoading();
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    swipe_refreash_layout.setRefreshing(false);
                })
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    swipe_refreash_layout.setRefreshing(false);
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    if (response.getError_code() == 0) {

                        if (response.getResult() != null) {
                            // Page 1 replaces the adapter data. Later pages are only appended to
                            // the adapter.
                            if (page == 1) {

                                mMyOrderList = new MyOrderList();
                                mMyOrderList.setResult(response.getResult());
                                myOrderAdapter.refreashList(response.getResult());

                            } else {

                                swipe_refreash_layout.setVisibility(View.VISIBLE);
              myOrderAdapter.addList(response.getResult());
        }
        } else {
        // A null result undoes the page step. Example: a refresh sets page 1, a null result makes
        // it 0, and the layout is hidden. A load more from page 1 goes to 2 and back to 1, and the
        // list stays visible.
        page--;
        if (page < 1) {
        swipe_refreash_layout.setVisibility(View.GONE);
        }
        }

        } else {

        // A non-zero code hides the list and shows the message that RequestErrorCode maps to that
        // code, passed in as a string.
        swipe_refreash_layout.setVisibility(View.GONE);
        ToastUtil.showToast(getActivity(), RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
        }
        // Runs for every reply that reaches the subscriber, including error codes.
        myOrderList=myOrderAdapter.getMode();

        });
        mSub.add(sub);



    }


}
