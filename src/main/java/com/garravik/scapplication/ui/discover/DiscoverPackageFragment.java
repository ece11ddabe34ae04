/*
 * Shows a paged list of packages in an XRecyclerView, starting from a stored copy of the first
 * page and refreshing or extending it from the network. Pulling down resets the shared cursor to
 * 0, and pulling up sets it to the id of the last loaded item; both then call requestData, which
 * subscribes to the package-list request. Only a first-page response replaces the adapter's list
 * and is written to storage; later pages are appended. Tapping an item opens PackageDetailActivity
 * with that item's id.
 */
package com.garravik.scapplication.ui.discover;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.PackageList;
import com.garravik.scapplication.ui.discover.adapter.DiscoverPackageAdapter;
import com.garravik.scapplication.ui.discover.packageX.PackageDetailActivity;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;

import rx.Observable;

@SuppressLint({"NewApi", "ValidFragment"})
public class DiscoverPackageFragment extends BaseFragment {
    @BindView(R.id.listview)
    XRecyclerView listview;

    DiscoverFragment discoverFragment;

    // When the platform recreates the fragment through this constructor, the discoverFragment
    // field stays null.
    public  DiscoverPackageFragment(){
        //必须需要空的构造函数。
    }

    public  DiscoverPackageFragment(DiscoverFragment discoverFragment){
        this.discoverFragment = discoverFragment;
    }

    // Holds only the most recent non-empty page, not the whole list; onLoadMore reads its last
    // item to build the next cursor.
    PackageList packageList;
    DiscoverPackageAdapter discoverPackageAdapter;

    @Override
    protected int initLayoutView() {
        return R.layout.discover_package_layout;
    }

    @Override
    protected void initView() {
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoverPackageAdapter = new DiscoverPackageAdapter(getActivity());
        listview.setAdapter(discoverPackageAdapter);

    }

    @Override
    protected void initListener() {
        listview.setRefreshProgressStyle(22);//设置下拉刷新样式
        listview.setLoadingMoreEnabled(true);                                //开启上拉加载更多
        listview.setLoadingMoreProgressStyle(22);//设置加载更多样式
        listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                cursor = 0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // For example, if the last item of the latest page has id 57, cursor becomes 57
                // and the next request is sent with 57.
                cursor = packageList.getResult().get(packageList.getResult().size()-1).getId();
                requestData();
            }
        });

        discoverPackageAdapter.setOnItemClickLitener(new DiscoverPackageAdapter.OnItemClickLitener()
        {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent();
                // The id comes from the adapter's own list (getMode), so position matches what is
                // displayed even after several pages have been appended.
                intent.putExtra("packageId",discoverPackageAdapter.getMode().get(position).getId());
                intent.setClass(getActivity(), PackageDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // If fromJson yields a stored page, it is shown and no request is made here; only a null
        // result triggers a network load of the first page. This relies on discoverPackageAdapter
        // already existing from initView.
        packageList = gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.DiscoverPackageFragment,"").toString(),PackageList.class);
        if(packageList != null){
            discoverPackageAdapter.refreashListList(packageList.getResult());
        } else {
            requestData();
        }
    }

    @Override
    protected void requestData() {
        loadPackageList();
    }

    void loadPackageList(){
        // On failure, doOnError shows a network-error toast and stops both spinners. The stream is
        // then replaced by an empty one, so the subscriber, which has no error handler, never
        // receives the error.
        mSub.add(mApi.getPackageList(cursor)
                .doOnError(throwable -> {
                    ToastUtil.showToast(getActivity(), "网络异常");
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    // Both spinners stop before any check, so they end even when the response is
                    // null, has a nonzero error code or carries no items; in those cases the
                    // displayed list is left unchanged.
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    if (response == null){
                        ToastUtil.showToast(getActivity(), "网络异常");
                    } else if (response.getError_code() == 0){
                        if(response.getResult() != null && response.getResult().size()>0){
                            packageList = response;
                            // Cursor 0 marks a first-page load, which replaces the list and
                            // overwrites the stored copy; any other cursor appends the page.
                            if (cursor == 0) {
                                StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.DiscoverPackageFragment, gson.toJson(response));
                                discoverPackageAdapter.refreashListList(packageList.getResult());
                            } else {
                                discoverPackageAdapter.addList(packageList.getResult());
                            }
                        }

                    }
                }));
    }
}
