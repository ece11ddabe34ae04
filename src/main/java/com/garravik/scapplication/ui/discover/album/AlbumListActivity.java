/*
 * Shows a paged list of albums, either for one tag or for all tags, with pull-to-refresh,
 * load-more and a tag picker opened from the title bar. The tag comes from the starting intent (a
 * TagResponse plus a position); without one, the list starts unfiltered and requestTag fetches the
 * tags for the picker. initData shows the cached first page for tag_id if there is one and
 * otherwise requests it, so tag_id must be set before it runs. Later pages are keyed by cursor,
 * the id of the last album received. Tapping an album opens AlbumDetailActivity for that album's
 * id.
 */
package com.garravik.scapplication.ui.discover.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.AlbumBean;
import com.garravik.scapplication.ui.base.network.respone.AlbumList;
import com.garravik.scapplication.ui.base.network.respone.TagResponse;
import com.garravik.scapplication.ui.discover.adapter.DiscoverAlbumAdapter;
import com.garravik.scapplication.util.TitleListDialog;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;
import com.velnonex.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AlbumListActivity extends BaseActivity{

    @BindView(R.id.listview)
    XRecyclerView listview;

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;

    DiscoverAlbumAdapter discoverAlbumAdapter;
    AlbumList albumList;

    /**
     * Index into tagResponse's results, read only from the starting intent.
     */
    int tag_position = 0;
    /**
     * Serves as both the request filter and the suffix of the cache key, so each tag has its own
     * cached first page; an empty value selects all albums.
     */
    String tag_id = "";
    TagResponse tagResponse;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void initView() {
        title_bar.setLeftText("",R.mipmap.ic_back);


        // When started for a tag, the title and tag_id come from that entry, and the tags also
        // come from the intent, so requestTag is not called.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("tag_position")){
            tag_position = getIntent().getExtras().getInt("tag_position");
            tagResponse = (TagResponse) getIntent().getExtras().getSerializable("tagResponse");
            title_bar.setTitleText(tagResponse.getResult().get(tag_position).getData().getName() + "▼");
            tag_id = tagResponse.getResult().get(tag_position).getId() + "";
        }else{
            tag_id = "";
            title_bar.setTitleText("全部▼");
            //请求标签
            requestTag();
        }
        listview.setLayoutManager(new LinearLayoutManager(this));

        discoverAlbumAdapter = new DiscoverAlbumAdapter(this);
        listview.setAdapter(discoverAlbumAdapter);
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listview.setRefreshProgressStyle(22);
        listview.setLoadingMoreEnabled(true);
        listview.setLoadingMoreProgressStyle(22);
        listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A cursor of 0 makes requestList replace the list and the cache instead of
                // appending.
                cursor = 0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // albumList holds only the latest page received, so its last item's id becomes the
                // next cursor. For example, if that page ends with album 57, the next request
                // sends cursor 57. With no albums yet, cursor keeps its old value.
                if(albumList != null && albumList.getResult() != null && albumList.getResult().size() > 0){
                    cursor = albumList.getResult().get(albumList.getResult().size() - 1).getId();
                }
                requestData();
            }
        });

        discoverAlbumAdapter.setOnItemClickLitener(new DiscoverAlbumAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The detail screen is given the tapped album's id under the "albumId" key.
                bundle.putSerializable("albumId", discoverAlbumAdapter.getMode().get(position).getId());
                bundle.putInt("listenState", 1);
                Intent intent = new Intent();
                intent.setClass(AlbumListActivity.this, AlbumDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        title_bar.getTitleLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTitleSelect();
            }
        });
    }

    @Override
    protected void initData() {

        // When nothing is cached for this tag_id, albumList stays null and the first page is
        // fetched instead.
        albumList = gson.fromJson(StorageHelper.getInstance(this).getKeyVal(StorageHelper.getAlbumList + tag_id,"").toString(),AlbumList.class);
        if(albumList != null){
            discoverAlbumAdapter.refreashListList(albumList.getResult());
        }else{
            requestData();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {
        requestList();
    }

    void requestList(){
     showLoading();
     // On failure, doOnError shows the toast and stops the spinners. The empty Observables then
     // end the stream quietly, so the subscriber, which has no error handler, never receives an
     // error.
     mSub.add(mApi.getAlbumList(cursor,tag_id).doOnError(throwable -> {
         ToastUtil.showToast(AlbumListActivity.this, "网络异常");
         hidingLoading();
         listview.loadMoreComplete();
         listview.refreshComplete();
     }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
             .subscribe((AlbumList response) -> {
                 // Both spinners are stopped because the same method serves both refresh and
                 // load-more.
                 hidingLoading();
                 listview.loadMoreComplete();
                 listview.refreshComplete();
                 // A successful but empty later page is ignored: albumList, the adapter and the
                 // cache keep their previous contents. An empty first page (a tag without albums)
                 // replaces them.
                 if(response == null){
                     ToastUtil.showToast(AlbumListActivity.this,"网络异常");
                 }else if(response.getError_code() == 0 && response.getResult() != null &&(cursor == 0 || response.getResult().size() > 0)){
                     albumList = response;
                     // Only a first page is cached, under the current tag's key, and initData
                     // shows it on the next launch; later pages are appended to the adapter and
                     // are not saved.
                     if(cursor == 0){
                         discoverAlbumAdapter.refreashListList(albumList.getResult());
                         StorageHelper.getInstance(AlbumListActivity.this).saveValue(StorageHelper.getAlbumList + tag_id, gson.toJson(response));
                     }else{
                         discoverAlbumAdapter.addList(albumList.getResult());
                     }
                 }
             }));
    }

    /**
     * Does nothing until tags are available, for example while requestTag is pending or after it
     * failed.
     */
    void showTitleSelect(){
        if(tagResponse != null){
            List<String> titleList = new ArrayList<>();
            titleList.add("全部");
            // Names follow the order of tagResponse's results and come after the entry for all
            // albums, so row i maps to result i-1.
            for(int i = 0;i < tagResponse.getResult().size();i ++){
                titleList.add(tagResponse.getResult().get(i).getData().getName());
            }
            TitleListDialog titleListDialog = new TitleListDialog(this,titleList);
            titleListDialog.setItemButtonClick(new TitleListDialog.OnItemButtonClick() {
                @Override
                public void onItemClick(int position) {
                    if(position == 0){
                        tag_id = "";
                        title_bar.setTitleText("全部▼");
                    }else{
                        // For example, picking row 2 selects result 1, and that tag's id becomes
                        // tag_id.
                        tag_id = tagResponse.getResult().get(position -1).getId() + "";
                        title_bar.setTitleText(tagResponse.getResult().get(position -1).getData().getName() + "▼");
                    }
                    // Resetting cursor makes the reply replace the list and fill the cache under
                    // the new tag_id.
                    cursor = 0;
                    requestList();
                }
            });
        }
    }

    void requestTag(){
        // Fetches the tags of type "album". On failure tagResponse stays null, so the title-bar
        // picker stays inert.
        mSub.add(mApi.getTagList("album").doOnError(throwable -> {
            ToastUtil.showToast(AlbumListActivity.this, "网络异常");
        }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
                .subscribe((TagResponse response) -> {
                    if(response == null){
                        ToastUtil.showToast(AlbumListActivity.this,"网络异常");
                    }else if(response.getError_code() == 0){
                        tagResponse = response;
                    }
                }));
    }

}
