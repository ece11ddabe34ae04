/*
 * Lists the wallet's transactions in an XRecyclerView backed by MyWalletDetailItemAdpter. initView
 * builds the adapter, and initListener then attaches an item-click listener to it. initData
 * fetches the list once through mApi.myWalletDetail and hands a successful result to the adapter's
 * addList. Nothing fetches it again, since pull-to-refresh and load-more are both switched off and
 * loadData is empty.
 */
package com.garravik.scapplication.ui.useraccount;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.WalletDetailPage;
import com.garravik.scapplication.ui.useraccount.adapter.MyWalletDetailItemAdpter;
import com.velnonex.ToastUtil;
import com.velnonex.view.NormalTitleBar;

import rx.Observable;
import rx.functions.Action1;

/*
* 明细
* */
public class MyWalletDetailActivity extends BaseActivity{
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.listview)
    XRecyclerView listview;
    WalletDetailPage walletDetailPage;
    MyWalletDetailItemAdpter myWalletDetailItemAdpter;
    @Override
    protected int initLayoutView() {
        return R.layout.activity_my_wallet_detail;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("明细");
        title_bar.setLeftText("", R.mipmap.ic_back);
        listview.setLayoutManager(new LinearLayoutManager(this));
        // initListener dereferences this field, so it must run after initView.
        myWalletDetailItemAdpter=new MyWalletDetailItemAdpter(this);
        listview.setAdapter(myWalletDetailItemAdpter);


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
        // With both gestures disabled, the list is filled only by the single request from
        // initData.
        listview.setLoadingMoreEnabled(false);
        listview.setPullRefreshEnabled(false);
        listview.setLoadingMoreProgressStyle(22);
        myWalletDetailItemAdpter.setOnItemClickLitener(new MyWalletDetailItemAdpter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {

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
        // Errors go to doOnError first and are then replaced by an empty stream, so the success
        // callback, which has no error handler, never sees them. Both paths reset the list's
        // refresh and load-more states.
        mSub.add(mApi.myWalletDetail()
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hidingLoading();
                        listview.loadMoreComplete();
                        listview.refreshComplete();
                        ToastUtil.showToast(MyWalletDetailActivity.this, "网络异常");
                    }
                })
                .onExceptionResumeNext(Observable.<WalletDetailPage>empty())
                .onErrorResumeNext(Observable.<WalletDetailPage>empty())
                .subscribe(new Action1<WalletDetailPage>() {
                    @Override
                    public void call(WalletDetailPage response) {
                        hidingLoading();
                        listview.loadMoreComplete();
                        listview.refreshComplete();
                        // A nonzero error_code leaves the list unchanged and shows no message.
                        if (response.getError_code()==0){
                            walletDetailPage=response;
                            // walletDetailPage keeps the last successful response; only its result
                            // list reaches the adapter.
                            myWalletDetailItemAdpter.addList(walletDetailPage.getResult());
                        }
                    }
                }));
    }
}
