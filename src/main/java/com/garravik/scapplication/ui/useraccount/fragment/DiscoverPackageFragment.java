/*
 * Shows a paged list of packages in an XRecyclerView and opens PackageDetailActivity for the one
 * tapped. initData first shows the page cached under StorageHelper.DiscoverPackageFragment and
 * requests from the server only when the cache yields nothing. Refresh resets the inherited cursor
 * to 0, and load-more sets it to the last id of the latest response. loadPackageList then either
 * replaces the rows and rewrites the cache (cursor 0) or appends the new rows. initListener and
 * initData both use the adapter created in initView, so initView must run first.
 */
package com.garravik.scapplication.ui.useraccount.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.PackageList;
import com.garravik.scapplication.ui.discover.DiscoverFragment;
import com.garravik.scapplication.ui.discover.adapter.DiscoverPackageAdapter;
import com.garravik.scapplication.ui.discover.packageX.PackageDetailActivity;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;

import rx.Observable;

@SuppressLint({"NewApi", "ValidFragment"})
public class DiscoverPackageFragment extends BaseFragment {
    @BindView(R.id.listview)
    XRecyclerView listview;
    DiscoverPackageAdapter discoverPackageAdapter;
    // Latest non-empty response, or the cached first page; its last id becomes the next load-more
    // cursor.
    PackageList  packageList;
    DiscoverFragment  DiscoverFragment;

    public DiscoverPackageFragment(){

    }

    // Keeps the given DiscoverFragment; the no-argument constructor leaves this field null.
    public DiscoverPackageFragment(DiscoverFragment  DiscoverFragment){
        this.DiscoverFragment=DiscoverFragment;
    }
    @Override
    protected int initLayoutView() {
        return R.layout.discover_package_layout;
    }

    @Override
    protected void initView() {
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoverPackageAdapter=new DiscoverPackageAdapter(getActivity());
        listview.setAdapter(discoverPackageAdapter);
    }

    @Override
    protected void initListener() {
        listview.setRefreshProgressStyle(22);
        listview.setLoadingMoreEnabled(true);
        listview.setLoadingMoreProgressStyle(22);
        listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                cursor=0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Continues after the last package of the latest response: if that page ended with
                // id 57, the next request uses cursor 57. It reads packageList, not the adapter's
                // rows.
                cursor=packageList.getResult().get(packageList.getResult().size()-1).getId();
                requestData();
            }
        });
        discoverPackageAdapter.setOnItemClickLitener(new DiscoverPackageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Intent  intent=new Intent();
                // The id comes from the adapter's own list at the tapped position and reaches the
                // detail screen as the packageId extra.
                intent.putExtra("packageId",discoverPackageAdapter.getMode().get(position).getId());
                intent.setClass(getActivity(),PackageDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the page saved by loadPackageList; a response is written here only when it was
        // fetched with cursor 0.
        packageList=gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.DiscoverPackageFragment, "").toString(),PackageList.class);
        if(packageList!=null){
           discoverPackageAdapter.refreashListList(packageList.getResult());
        }else{
            requestData();
        }
    }

    @Override
    protected void requestData() {
        loadPackageList();
    }
    void loadPackageList() {
        // doOnError stops the spinners before onErrorResumeNext swaps the error for an empty
        // stream, so the subscriber never sees a failure.
        mSub.add(mApi.getPackageList(cursor)
                .doOnError(throwable -> {
                    ToastUtil.showToast(getActivity(), "网络异常");
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    if (response == null) {
                        ToastUtil.showToast(getActivity(), "网络异常");
                    } else {
                        // A non-zero error_code, a null result or an empty page changes nothing,
                        // so packageList and the next cursor stay as they were.
                        if (response.getError_code() == 0 && response.getResult() != null && response.getResult().size() > 0) {
                           packageList=response;
                            if(cursor==0){
                                StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.DiscoverPackageFragment,gson.toJson(response));
                                discoverPackageAdapter.refreashListList(packageList.getResult());
                            }else{
                                discoverPackageAdapter.addList(packageList.getResult());
                            }

                        }
                    }
                }));
    }

}
