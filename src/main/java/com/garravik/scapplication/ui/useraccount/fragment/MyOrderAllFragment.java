/*
 * Lists the user's orders in a paged XRecyclerView, filtered by the type string the fragment was
 * built with, and opens OrderDetailActivity for the order tapped. The type is kept in the fragment
 * arguments and read back in initView. getOrderList maps type to a status filter and requests a
 * page from the inherited cursor; page decides whether the response replaces or extends the
 * adapter rows. After every successful response myOrderList is reset to the adapter's rows, so row
 * taps and the next load-more cursor index the list the adapter shows. deleteOrder runs from the
 * adapter's onDelete callback.
 */
package com.garravik.scapplication.ui.useraccount.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.DeleteOrder;
import com.garravik.scapplication.ui.base.network.respone.MyOrderList;
import com.garravik.scapplication.ui.useraccount.OrderDetailActivity;
import com.garravik.scapplication.ui.useraccount.adapter.MyOrderAdapter;
import com.velnonex.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@SuppressLint({"NewApi", "ValidFragment"})
public class MyOrderAllFragment extends BaseFragment {

    @BindView(R.id.listview)
    XRecyclerView listview;
    @BindView(R.id.swipe_refreash_layout)
    SwipeRefreshLayout swipe_refreash_layout;


    MyOrderAdapter myOrderAdapter;
    MyOrderList     mMyOrderList;

    // Until the first response arrives this is a separate empty list, not the adapter's.
    List<MyOrderList.ResultBean> myOrderList=new ArrayList<>();
    String  type;
    // The system recreates the fragment through this one; initView reads type from the arguments.
    public MyOrderAllFragment(){
    }
    // Writes status into the arguments under "type"; initView reads it back from there, overriding
    // the field.
    public MyOrderAllFragment(String   status){
         this.type=status;
         Bundle bundle=new Bundle();
         bundle.putString("type",status);
         setArguments(bundle);
    }

    @Override
    protected int initLayoutView() {
        return R.layout.my_order_layout;
    }

    @Override
    protected void initView() {
        if (getArguments()!=null){
            type=getArguments().getString("type");
        }
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderAdapter=new MyOrderAdapter(getActivity());
        listview.setAdapter(myOrderAdapter);
        // onPay only shows a toast; onDelete passes the order id to deleteOrder.
        myOrderAdapter.setClick(new MyOrderAdapter.Click() {
            @Override
            public  void onPay(){
                ToastUtil.showToast(getContext(),"付款");
            }
            @Override
            public  void onDelete(long orderId ){
                deleteOrder(orderId);
            }
        });
    }

    @Override
    protected void initListener() {
        listview.setRefreshProgressStyle(22);
        listview.setLoadingMoreEnabled(true);
        listview.setLoadingMoreProgressStyle(22);
        listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts both pagination values, cursor 0 and page 1, so the response
                // replaces every row.
                cursor=0;
                page=1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Load more continues from the last row shown: if the rows end with id 120 and
                // page is 1, the request uses cursor 120 and page becomes 2.
                cursor=myOrderList.get(myOrderList.size()-1).getId();
                page++;
                requestData();
            }
        });
        myOrderAdapter.setOnItemClickLitener(new MyOrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Intent  intent=new Intent();
                // The order id comes from myOrderList at the tapped position, which matches the
                // adapter rows once a response has synced the two.
                intent.putExtra("orderId", myOrderList.get(position).getId());
                intent.setClass(getActivity(), OrderDetailActivity.class);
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

    void deleteOrder(long orderId){
        showLoading();
        // Failures show the network message and hide the loading view in doOnError, since the
        // resume operators after it turn the error into an empty stream that the subscriber never
        // sees.
        mSub.add(mApi.deleteOrder(orderId)
                .doOnError(throwable -> {
                    ToastUtil.showToast(getContext(), getResources().getString(R.string.net_exception));
                    hidingLoading();
                })
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .subscribe((DeleteOrder response) -> {
                    hidingLoading();
                    // On success only a toast is shown, and this method removes no row itself. A
                    // non-zero code hides the list and shows the message RequestErrorCode gives
                    // for that code as a string.
                    if (response.getError_code()==0) {
                         ToastUtil.showToast(getActivity(),"删除成功");
                    } else {
                        swipe_refreash_layout.setVisibility(View.GONE);
                        ToastUtil.showToast(getActivity(), RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                    myOrderList=myOrderAdapter.getMode();
                }));
    }


    void getOrderList(){
        // Maps type to the status filter: "all" gives null, "pay" gives 1, "delivery" gives 3, and
        // any other value, null included, also sends null.
        Integer status=null;
        if("all".equals(type)){
            status=null;
        }
        else  if("pay".equals(type)){
            status=1;
        }  else  if("delivery".equals(type)){
            status=3;
        }
        showLoading();
        // Only cursor and status are sent; page is used locally to choose between replacing and
        // appending the rows.
        mSub.add(mApi.getOrderList(cursor,status)
                .doOnError(throwable -> {
                    Log.i("lxl",throwable.toString());
                    ToastUtil.showToast(getContext(), getResources().getString(R.string.net_exception));
                    hidingLoading();
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    swipe_refreash_layout.setRefreshing(false);
                })
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .subscribe((MyOrderList response) -> {
                    hidingLoading();
                    swipe_refreash_layout.setRefreshing(false);
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    if (response.getError_code()==0) {
                        if(response.getResult()!=null){
                            // Page 1 replaces the adapter list. Later pages are appended and make
                            // the list visible; load more goes on from the last row shown.
                            if(page==1){
                                mMyOrderList=new MyOrderList();
                                mMyOrderList.setResult(response.getResult());
                                myOrderAdapter.refreashList(response.getResult());
                            }else{
                                swipe_refreash_layout.setVisibility(View.VISIBLE);
                                myOrderAdapter.addList(response.getResult());
                            }
                        }else{
                            // A null result undoes the page increment. Only a first page without
                            // one (page drops below 1) hides the list.
                            page--;
                            if(page<1){
                                swipe_refreash_layout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero error_code hides the whole list whatever page was being
                        // loaded.
                        swipe_refreash_layout.setVisibility(View.GONE);
                        ToastUtil.showToast(getActivity(), RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                    // Re-syncs myOrderList with the adapter on every success path, whichever
                    // branch ran above.
                    myOrderList=myOrderAdapter.getMode();

                }));

    }
}
