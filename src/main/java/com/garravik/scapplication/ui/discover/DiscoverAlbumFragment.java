/*
 * Shows the album discovery screen: a list of albums and a grid of album tags, each loaded from a
 * local cache when present and otherwise from the network. initData handles the two independently,
 * while requestData, called from both refresh containers, fetches both at once, and either
 * response stops both refresh indicators. The album list pages with the inherited cursor field and
 * albumList, the last page received: a zero cursor replaces the list and rewrites the cache, and
 * any other cursor appends. Tapping a tag opens AlbumListActivity; tapping an album opens
 * AlbumDetailActivity.
 */
package com.garravik.scapplication.ui.discover;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.AlbumList;
import com.garravik.scapplication.ui.base.network.respone.TagResponse;
import com.garravik.scapplication.ui.discover.adapter.DiscoverAlbumAdapter;
import com.garravik.scapplication.ui.discover.adapter.DiscoverTagAdapter;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.discover.album.AlbumListActivity;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;
import com.velnonex.view.pulltorefresh.pullableview.PullableScrollView;

import rx.Observable;
import rx.functions.Action1;

@SuppressLint({"NewApi", "ValidFragment"})
public class DiscoverAlbumFragment extends BaseFragment {
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.scrollView)
    PullableScrollView scrollView;
    // This swipe layout and refresh_view below are two separate refresh containers; a pull on
    // either resets the cursor and calls requestData.
    @BindView(R.id.swipe_refreash_layout)
    SwipeRefreshLayout swipe_refreash_layout;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.rv_tag_view)
    RecyclerView rv_tag_view;
    DiscoverTagAdapter discoverTagAdapter;
    DiscoverAlbumAdapter discoverAlbumAdapter;
    AlbumList albumList;
    TagResponse tagResponse;
    String tag_id = "";
    DiscoverFragment discoverFragment;

    public DiscoverAlbumFragment() {
    }

    public DiscoverAlbumFragment(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }

    @Override
    protected int initLayoutView() {
        return R.layout.discover_home_album_layout;
    }

    @Override
    protected void initView() {
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoverAlbumAdapter = new DiscoverAlbumAdapter(getActivity());
        listview.setAdapter(discoverAlbumAdapter);
        // The tag adapter is created here but attached to rv_tag_view only in initTag, once tags
        // are available.
        discoverTagAdapter = new DiscoverTagAdapter(getActivity());
    }

    @Override
    protected void initListener() {
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                @Override
                public void onScrollChanged() {
                    // Swipe refresh is allowed only while the scroll view is at its top, so a
                    // downward drag in the middle of the content scrolls instead of starting a
                    // refresh.
                    if (swipe_refreash_layout != null) {
                        swipe_refreash_layout.setEnabled(scrollView.getScrollY() == 0 ? true : false);
                    }

                }
            });
        }

        swipe_refreash_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipe_refreash_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero cursor makes the next response replace the album list and rewrite the
                // cache.
                cursor = 0;
                requestData();
            }
        });

        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator closes at once and the request continues in the background.
                // This path starts again from cursor 0.
                refresh_view.refreshFinish(5);
                cursor = 0;
                requestData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (albumList != null && albumList.getResult() != null && albumList.getResult().size() > 0) {
                    // albumList holds only the latest page, so its last item's id marks where the
                    // next page begins; if that id is 31, the request is sent with cursor 31.
                    // Without a loaded page, the cursor keeps its previous value.
                    cursor = albumList.getResult().get(albumList.getResult().size() - 1).getId();
                }
                requestData();
            }
        });

        discoverTagAdapter.setOnItemClickLitener(new DiscoverTagAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Nothing opens until tags have been loaded; the activity receives the tapped
                // position together with the whole tag response.
                if (tagResponse != null && tagResponse.getResult() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("tag_position", position);
                    intent.putExtra("tagResponse", tagResponse);
                    intent.setClass(getActivity(), AlbumListActivity.class);
                    startActivity(intent);
                }
            }
        });

        discoverAlbumAdapter.setOnItemClickLitener(new DiscoverAlbumAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The id is taken from the adapter's model list at the tapped position, so it
                // matches the row that was tapped.
                bundle.putSerializable("albumId", discoverAlbumAdapter.getMode().get(position).getId());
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
        // The cached album list is stored under one fixed key, not per tag; when it parses to
        // null, the list is requested.
        albumList = gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.getAlbumList, "").toString(), AlbumList.class);
        if (albumList != null) {
            discoverAlbumAdapter.refreashListList(albumList.getResult());
        } else {
            requestList();
        }
        // Tags are restored or requested separately, so a cached album list with no cached tags
        // triggers only requestTag.
        tagResponse = gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.getAlbumTagList, "").toString(), TagResponse.class);
        if (tagResponse != null) {
            initTag();
        } else {
            requestTag();
        }
    }

    @Override
    protected void requestData() {
        // Both requests run at the same time, and each response closes the refresh indicators, so
        // they may close while the other request is still pending.
        requestTag();
        requestList();
    }

    void requestList() {
        mSub.add(mApi.getAlbumList(cursor, tag_id)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(getActivity(), "网络异常");
                        swipe_refreash_layout.setRefreshing(false);
                        refresh_view.refreshFinish(5);
                    }
                })
                .onErrorResumeNext(Observable.<AlbumList>empty())
                .onExceptionResumeNext(
                        Observable.<AlbumList>empty()
                )
                .subscribe(new Action1<AlbumList>() {
                    @Override
                    public void call(AlbumList response) {
                        swipe_refreash_layout.setRefreshing(false);
                        refresh_view.refreshFinish(5);
                        if (response == null) {
                            ToastUtil.showToast(getActivity(), "网络异常");
                        } else if (response.getError_code() == 0 &&
                                response.getResult() != null && response.getResult().size() > 0) {
                            albumList = response;
                            // Only a first page is written to the cache, so the stored list always
                            // begins at the top.
                            if (cursor == 0) {
                                discoverAlbumAdapter.refreashListList(albumList.getResult());
                                StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.getAlbumList, gson.toJson(response));
                            } else {
                                discoverAlbumAdapter.addList(albumList.getResult());
                            }
                        }
                    }
                }));
    }

    void requestTag() {
        // Tags are requested for the "album" type; failures are handled the same way as in
        // requestList.
        mSub.add(mApi.getTagList("album")
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(getActivity(), "网络异常");
                        swipe_refreash_layout.setRefreshing(false);
                        refresh_view.refreshFinish(5);
                    }
                })
                .onErrorResumeNext(Observable.<TagResponse>empty())
                .onExceptionResumeNext(
                        Observable.<TagResponse>empty()
                )
                .subscribe(new Action1<TagResponse>() {
                    @Override
                    public void call(TagResponse response) {
                        swipe_refreash_layout.setRefreshing(false);
                        refresh_view.refreshFinish(5);
                        if (response == null) {
                            ToastUtil.showToast(getActivity(), "网络异常");
                        } else if (response.getError_code() == 0 &&
                                response.getResult() != null && response.getResult().size() > 0) {
                            // Only a successful, non-empty tag list is cached and applied; the
                            // cache is written before initTag lays the tags out.
                            StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.getAlbumTagList, gson.toJson(response));
                            tagResponse = response;
                            initTag();
                        }
                    }
                }));
    }

    void initTag() {
        // The span count equals total_count, so in this vertical grid up to that many tags fit in
        // one row. total_count must be at least 1, because GridLayoutManager rejects a smaller
        // span count.
        rv_tag_view.setLayoutManager(new GridLayoutManager(getActivity(), tagResponse.getTotal_count()));
        discoverTagAdapter.addList(tagResponse.getResult());
        rv_tag_view.setAdapter(discoverTagAdapter);
    }
}
