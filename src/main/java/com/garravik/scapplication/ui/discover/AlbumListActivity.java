/*
 * Lists albums for one tag, a page at a time, filtered by tag_id. The first page is read from
 * StorageHelper's cache under getAlbumList plus tag_id. If that yields nothing, and on every swipe
 * or pull refresh, requestList fetches through mApi using the inherited cursor. A cursor of 0
 * replaces the adapter's contents and rewrites the cache. A non-zero cursor, set to the last
 * loaded item's id on load-more, appends instead. Picking another tag from the title dialog swaps
 * tag_id, resets the cursor and reloads.
 */
package com.garravik.scapplication.ui.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.respone.AlbumList;
import com.garravik.scapplication.ui.base.network.respone.TagResponse;
import com.garravik.scapplication.ui.discover.adapter.DiscoverAlbumAdapter;
import com.garravik.scapplication.util.TitleListDialog;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;
import com.velnonex.view.pulltorefresh.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AlbumListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;

    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.swipe_refreash_layout)
    SwipeRefreshLayout swipe_refreash_layout;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    @BindView(R.id.scrollView)
    PullableScrollView scrollView;

    DiscoverAlbumAdapter discoverAlbumAdapter;

    /**
     * Tag list passed in the intent along with tag_position. Otherwise it stays null, and then
     * tapping the title does nothing.
     */
    TagResponse tagResponse;
    int tag_position=0;
    /**
     * Empty means all tags ("全部"); otherwise it holds the selected tag's id as text. It is both
     * the request filter and the suffix of the cache key.
     */
    String tag_id="";

    /**
     * Holds only the latest non-empty page, or the cached first page, not everything shown.
     * Load-more reads its last item's id.
     */
    AlbumList albumList;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_add_comment;
    }

    @Override
    protected void initView() {
        title_bar.setLeftText("", R.mipmap.ic_back);
        // Without the tag_position extra, tag_id stays empty and no title text is set here.
        if(getIntent().getExtras().containsKey("tag_position")){
            tag_position=getIntent().getExtras().getInt("tag_position");
            tagResponse= (TagResponse) getIntent().getExtras().getSerializable("tagResponse");
            // The ▼ suffix marks the title as the tap target that opens the tag picker in
            // showTitleSelect.
            title_bar.setTitleText(tagResponse.getResult().get(tag_position).getData().getName()+"▼");
            tag_id=""+tagResponse.getResult().get(tag_position).getId();
        }

        listview.setLayoutManager(new LinearLayoutManager(this));
        discoverAlbumAdapter=new DiscoverAlbumAdapter(this);
        listview.setAdapter(discoverAlbumAdapter);

    }

    @Override
    protected void initListener() {

        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(scrollView!=null){
            // Swipe refresh is only enabled while the scroll view is at the top
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if(swipe_refreash_layout!=null){
                        swipe_refreash_layout.setEnabled(scrollView.getScrollY()==0);
                    }
                }
            });
        }

        swipe_refreash_layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipe_refreash_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cursor 0 makes requestList replace the list and rewrite the cache instead of
                // appending.
                cursor=0;
                requestData();
            }
        });

        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator is closed at once, before the request returns; requestList
                // closes it again on success or error.
                refresh_view.refreshFinish(5);
                cursor=0;
                requestData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if(albumList!=null&& albumList.getResult()!=null&& albumList.getResult().size()>0){
                    // Example: if the latest page ends with an item of id 21, the next request
                    // sends cursor 21. When there is no stored page, the cursor keeps its previous
                    // value.
                    cursor= albumList.getResult().get(albumList.getResult().size()-1).getId();
                }
                requestData();
            }
        });

        title_bar.getTitleLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTitleSelect();
            }
        });

    }

    @Override
    protected void initData() {
        // A cached first page for the current tag_id is shown without a network call; a request is
        // made only when parsing the cached text yields null.
        albumList =gson.fromJson(StorageHelper.getInstance(this).getKeyVal(StorageHelper.getAlbumList+tag_id,"").toString(),AlbumList.class);
        if( albumList !=null){
            discoverAlbumAdapter.refreashListList(albumList.getResult());
        }else {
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
        // Every path below ends with hidingLoading, on success in the subscriber and on failure in
        // doOnError.
        showLoading();
        // On failure the toast and the indicator reset run here first. onErrorResumeNext then
        // turns the error into an empty completion, so the subscriber below only ever receives
        // responses.
        mSub.add(mApi.getAlbumList(cursor,tag_id).doOnError(throwable -> {
                    ToastUtil.showToast(this,"网络异常");
                    hidingLoading();
                    swipe_refreash_layout.setRefreshing(false);
                    refresh_view.refreshFinish(5);
                })
                        .onErrorResumeNext(Observable.empty())
                        .onExceptionResumeNext(Observable.empty())
                        .subscribe(listRespone -> {
                            hidingLoading();
                            swipe_refreash_layout.setRefreshing(false);
                            refresh_view.refreshFinish(5);
                            if(listRespone==null){
                                ToastUtil.showToast(this,"网络异常");
                            }else {
                                // An error code, a null result or an empty page changes nothing:
                                // the adapter, the cache and albumList keep their contents, so
                                // load-more past the end leaves the list as is.
                                if(listRespone.getError_code()==0&&listRespone.getResult()!=null
                                        &&listRespone.getResult().size()>0){
                                    albumList =listRespone;
                                    // Only first pages are cached; appended pages live only in the
                                    // adapter.
                                    if(cursor==0){
                                        discoverAlbumAdapter.refreashListList(albumList.getResult());
                                        StorageHelper.getInstance(this).saveValue(StorageHelper.getAlbumList+tag_id,gson.toJson(listRespone));
                                    }else {
                                        discoverAlbumAdapter.addList(albumList.getResult());
                                    }

                                }
                            }
                        })
        );
    }


    void showTitleSelect(){
        if(tagResponse!=null){
            // Index 0 is the "全部" entry, so dialog position p maps to tag result index p-1; for
            // example, position 2 selects result 1.
            List<String> titleList=new ArrayList<>();
            titleList.add("全部");
            for (int i=0;i<tagResponse.getResult().size();i++){
                titleList.add(tagResponse.getResult().get(i).getData().getName());
            }
            TitleListDialog titleListDialog=new TitleListDialog(this,titleList);
            titleListDialog.setItemButtonClick(new TitleListDialog.OnItemButtonClick() {
                @Override
                public void onItemClick(int position) {
                    if(position==0){
                        // Clearing tag_id requests all albums and uses the bare getAlbumList cache
                        // key.
                        tag_id="";
                        title_bar.setTitleText("全部"+"▼");
                    }else {
                        tag_id=""+tagResponse.getResult().get(position-1).getId();
                        title_bar.setTitleText(tagResponse.getResult().get(position-1).getData().getName()+"▼");
                    }
                    // Resetting the cursor makes the response replace the old tag's items and be
                    // cached under the new tag_id.
                    cursor=0;
                    requestList();
                }
            });
        }
    }

}
