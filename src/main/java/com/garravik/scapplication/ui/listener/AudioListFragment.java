/*
 * Lists the audio items of one album inside AlbumDetailActivity and pages through them.
 * requestData fetches a page with mApi.virtualItem for albumId, stores the response on the
 * activity's albumList, writes the item count to tv_album_list_num and hands the items to the
 * adapter; loadMore advances page and calls requestData again. The host activity's refresh_view is
 * told when each load ends, and a tap reads albumList to start AudioPlayerActivity with the tapped
 * item's id. Both requestData and the click handler dereference albumDetailActivity, so the
 * fragment must be built with the two-argument constructor.
 */
package com.garravik.scapplication.ui.listener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.AudioItemList;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.listener.adapter.AlbumListItemAdapter;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 听科学专辑详情
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class AudioListFragment extends BaseFragment {

    @BindView(R.id.goods_listview)
    RecyclerView goods_listview;
    @BindView(R.id.tv_album_list_num)
    TextView tv_album_list_num;

    AlbumListItemAdapter albumListItemAdapter;
    // Host activity whose albumList and refresh_view this fragment reads and writes; it is set
    // only by the two-argument constructor.
    AlbumDetailActivity albumDetailActivity;
    // Album whose items are requested; it is sent as the first argument of virtualItem.
    long albumId;

    public AudioListFragment() {

    }

    public AudioListFragment(AlbumDetailActivity albumDetailActivity, long albumId) {
        this.albumDetailActivity = albumDetailActivity;
        this.albumId = albumId;
    }


    @Override
    protected int initLayoutView() {
        return R.layout.audio_album_list_layout;
    }

    @Override
    protected void initView() {
        goods_listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here because initListener attaches its click listener to this
        // same instance.
        albumListItemAdapter = new AlbumListItemAdapter(getActivity());
        goods_listview.setAdapter(albumListItemAdapter);
    }

    @Override
    protected void initListener() {
        albumListItemAdapter.setOnItemClickLitener(new AlbumListItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AudioPlayerActivity.class);
                Bundle bundle = new Bundle();
                List<Long> audioList = new ArrayList<>();
                // The position indexes albumList, which holds only the most recent response stored
                // by requestData: the page the adapter shows.
                audioList.add(albumDetailActivity.albumList.getResult().get(position).getId());
                // Only the tapped item's id is passed, as a one-element list, as the player reads it.
                bundle.putSerializable("audioIDList", (Serializable) audioList);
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
        // page is inherited; loadMore advances it, so each call asks for the next page.
        mSub.add(mApi.virtualItem(albumId, page, 0, CoreApplication.getUid())//专辑ID
                .doOnError(throwable -> {
                    // On a network failure the toast and cleanup run here, then onErrorResumeNext
                    // swaps in an empty stream, so the subscriber below is not called and no error
                    // reaches it.
                    ToastUtil.showToast(getActivity(), "网络异常");
                    albumDetailActivity.refresh_view.loadmoreFinish(1);
                    // A failed later page is asked for again by the next load more.
                    if (page > 1) page--;
                }).onErrorResumeNext(Observable.<AudioItemList>empty())
                .onExceptionResumeNext(Observable.<AudioItemList>empty())
                .subscribe(response -> {
                    // The pull-up indicator is closed with 0 on every response, even one carrying
                    // an error code; the failure path above passes 1 instead.
                    albumDetailActivity.refresh_view.loadmoreFinish(0);
                    if (response.getError_code() == 0) {
                        albumDetailActivity.albumList = response;
                        // The count is the size of the response just received, spelled out by
                        // StringHelper.NumberToChn; a page of 12 items passes 12.
                        tv_album_list_num.setText("已经更新" + StringHelper.NumberToChn(albumDetailActivity.albumList.getResult().size()) + "期");
                        albumListItemAdapter.addList(albumDetailActivity.albumList.getResult());
                    } else {
                        // The numeric code is turned into a string to look up its message in
                        // RequestErrorCode.
                        ToastUtil.showToast(getActivity(), RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                        if (page > 1) page--;
                    }
                }));
    }

    // Public entry for the next page: page goes from 1 to 2 before requestData reads it, and a
    // failure steps it back.
    public void loadMore() {
        page++;
        requestData();
    }

}
