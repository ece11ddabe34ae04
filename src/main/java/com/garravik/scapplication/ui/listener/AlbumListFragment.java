/*
 * Shows the albums of one package in a scrolling list and opens an album's detail screen when a
 * row is tapped. The package id comes in through the two-argument constructor. initData and
 * loadMore both call requestData, which fetches the album list for that id, appends a successful
 * result to the adapter and keeps the response in albumListPage for the click handler. On an error
 * or on a response, the list's load-more and refresh indicators are both ended.
 */
package com.garravik.scapplication.ui.listener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.AlbumListPage;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.discover.packageX.PackageDetailActivity;
import com.garravik.scapplication.ui.listener.adapter.AlbumListAdapter;
import com.velnonex.ToastUtil;

import rx.Observable;

/**
 * ValidFragment is suppressed because the class has a constructor with arguments, and the platform
 * does not call that constructor when it recreates the fragment.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class AlbumListFragment extends BaseFragment {


    @BindView(R.id.goods_listview)
    XRecyclerView goods_listview;
    AlbumListAdapter albumListAdapter;
    @BindView(R.id.tv_album_list_num)
    TextView tv_album_list_num;

    PackageDetailActivity packageDetailActivity;
    // Stays 0 when the no-argument constructor is used, and it is the only input to the album-list
    // request.
    long packageId;
    AlbumListPage albumListPage;


    public AlbumListFragment() {

    }

    public AlbumListFragment(PackageDetailActivity packageDetailActivity,long id) {
        this.packageDetailActivity = packageDetailActivity;
        packageId = id;
    }

    @Override
    protected int initLayoutView() {
        return R.layout.audio_album_list_layout;
    }

    @Override
    protected void initView() {
        goods_listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        albumListAdapter = new AlbumListAdapter(getActivity());
        goods_listview.setAdapter(albumListAdapter);
    }

    @Override
    protected void initListener() {
        albumListAdapter.setOnItemClickLitener(new AlbumListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The row position is looked up in albumListPage, which holds the most recent
                // successful response, and that album's id is passed under the key albumId.
                bundle.putSerializable("albumId", albumListPage.getResult().get(position).getId());
                // AlbumDetailActivity always receives a listenState of 1 from this screen.
                bundle.putInt("listenState", 1);
                Intent intent = new Intent();
                intent.setClass(getActivity(), AlbumDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void requestData() {
        mSub.add(mApi.getAlbumList(packageId)
                .doOnError(throwable -> {
                    ToastUtil.showToast(getActivity(), "网络异常");
                    goods_listview.loadMoreComplete();
                    goods_listview.refreshComplete();
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    goods_listview.loadMoreComplete();
                    goods_listview.refreshComplete();
                    if (response.getError_code() == 0) {
                        albumListPage = response;
                        albumListAdapter.addList(albumListPage.getResult());
                    } else {
                        // The numeric code is turned into a string key for RequestErrorCode, and
                        // the message it returns is shown.
                        ToastUtil.showToast(getActivity(), RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                })
        );
    }


    // Sends the same request as initData. No page number is passed, so the call depends only on
    // packageId.
    public void loadMore() {
        requestData();
    }

}
