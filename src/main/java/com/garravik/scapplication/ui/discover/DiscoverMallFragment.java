/*
 * Shows the mall page: a tag strip and a two-column grid of goods, both filled from cached JSON at
 * start or otherwise fetched from the network. Swipe-to-refresh and the pull-to-refresh layout
 * both reset cursor to 0 and call requestData, which reloads tags and goods. Pulling up for more
 * sets cursor to the id of the last goods item in the most recent page, then fetches the next
 * page. The first page and the tag list are written back to StorageHelper, so the next start can
 * draw them without a request. Tapping a goods item opens its detail screen; tapping a tag opens
 * the goods list for that tag.
 */
package com.garravik.scapplication.ui.discover;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.GoodsList;
import com.garravik.scapplication.ui.base.network.respone.TagResponse;
import com.garravik.scapplication.ui.discover.adapter.DiscoverGoodsAdapter;
import com.garravik.scapplication.ui.discover.adapter.DiscoverTagAdapter;
import com.garravik.scapplication.ui.discover.goods.GoodsDetailActivity;
import com.garravik.scapplication.ui.discover.goods.GoodsListActivity;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;
import com.velnonex.view.pulltorefresh.pullableview.PullableScrollView;

import rx.Observable;

/**
 * The ValidFragment suppression covers the extra constructor that takes the parent
 * DiscoverFragment.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class DiscoverMallFragment extends BaseFragment {

    @BindView(R.id.scrollView)
    PullableScrollView scrollView;

    @BindView(R.id.swipe_refreash_layout)
    SwipeRefreshLayout swipe_refreash_layout;

    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    @BindView(R.id.rv_tag_view)
    RecyclerView rv_tag_view;

    @BindView(R.id.listview)
    RecyclerView listview;

    DiscoverGoodsAdapter discoverGoodsAdapter;
    DiscoverTagAdapter discoverTagAdapter;
    DiscoverFragment discoverFragment;

    // Holds only the most recently received non-empty page, not the whole list shown, so its last
    // item sets the next load-more cursor.
    GoodsList goodsList;
    TagResponse tagResponse;
    // Tag filter sent with every goods request; it starts empty.
    String tag_id = "";

    // The no-argument constructor lets the system recreate the fragment, in which case the
    // discoverFragment field stays null.
    public DiscoverMallFragment() {
    }

    // Called by DiscoverFragment when it builds its pages, passing itself as the parent.
    public DiscoverMallFragment(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }

    @Override
    protected int initLayoutView() {
        return R.layout.discover_home_mall_layout;
    }

    @Override
    protected void initView() {
        listview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        discoverGoodsAdapter = new DiscoverGoodsAdapter(getActivity());
        listview.setAdapter(discoverGoodsAdapter);
        discoverTagAdapter = new DiscoverTagAdapter(getActivity());
    }

    @Override
    protected void initListener() {
        // The scroll listener turns swipe-to-refresh on only while the scroll view is at the top
        // (scrollY 0). Otherwise a downward drag mid-page would start a refresh instead of
        // scrolling back up. The null checks cover the listener firing after the views are
        // unbound.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (swipe_refreash_layout != null) {
                        swipe_refreash_layout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }

        swipe_refreash_layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipe_refreash_layout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A cursor of 0 marks a first-page load, so the response replaces the grid
                        // and is cached instead of being appended.
                        cursor = 0;
                        requestData();
                    }
                });
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Finishes the pull indicator right away. The request that follows finishes it
                // again when it completes or fails.
                refresh_view.refreshFinish(5);
                cursor = 0;
                requestData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if(goodsList!=null&&goodsList.getResult()!=null&&goodsList.getResult().size()>0){
                    // Example: if the last page ended with an item whose id is 57, the next
                    // request passes cursor 57. With no page yet, cursor keeps its value and the
                    // same page is requested again.
                    cursor = goodsList.getResult().get(goodsList.getResult().size()-1).getId();
                }
                requestData();
            }
        });

        discoverGoodsAdapter.setOnItemClickLitener(new DiscoverGoodsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The id is read from the adapter's own data at the clicked position, not from
                // goodsList, which may hold only the last page.
                intent.putExtra("goodsId",discoverGoodsAdapter.getMode().get(position).getId());
                intent.setClass(getActivity(), GoodsDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the cached first page. If the parse yields null, the list is fetched from the
        // network; otherwise the cache is shown and no request is made here.
        goodsList = gson.fromJson(
                StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.getDGoodsList, "").toString(), GoodsList.class);
        if (goodsList != null) {
            discoverGoodsAdapter.refreashList(goodsList.getResult());
        } else
            requestList();

        // The tag strip uses the same cache-or-fetch choice, independently of the goods list.
        tagResponse = gson.fromJson(
                StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.getDGoodsTagList, "").toString(), TagResponse.class);
        if (tagResponse != null) {
            initTag();
        } else
            requestTag();
    }

    // Reloads both the tags and the goods page for the current cursor; the refresh listeners call
    // it after setting cursor to 0.
    @Override
    protected void requestData() {
        requestTag();
        requestList();
    }

    // Fetches one goods page for cursor and tag_id and merges it into the grid.
    void requestList() {
        mSub.add(
                mApi.getGoodsList(cursor, tag_id).doOnError(throwable -> {
                    ToastUtil.showToast(getActivity(), "网络异常");
                    swipe_refreash_layout.setRefreshing(false);
                    refresh_view.refreshFinish(5);
                }).onErrorResumeNext(Observable.empty())
                        .onExceptionResumeNext(Observable.empty())
                        .subscribe(
                                response -> {
                                    // Indicators stop on every reply, even one that is ignored
                                    // below.
                                    swipe_refreash_layout.setRefreshing(false);
                                    refresh_view.refreshFinish(5);
                                    if (response == null)
                                        ToastUtil.showToast(getActivity(), "网络异常");
                                    else if (response.getError_code() == 0) {
                                        // An empty or missing result leaves the grid, goodsList
                                        // and the cursor source unchanged, so an empty page ends
                                        // load-more without clearing anything.
                                        if(response.getResult()!=null&&response.getResult().size()>0){
                                            goodsList = response;
                                            // Only a first page (cursor 0) is cached and replaces
                                            // the grid; later pages are appended.
                                            if(cursor==0){
                                                StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.getDGoodsList, gson.toJson(response));
                                                discoverGoodsAdapter.refreashList(goodsList.getResult());
                                            }else {
                                                discoverGoodsAdapter.addList(goodsList.getResult());
                                            }
                                        }
                                    }
                                }
                        )
        );
    }

    // Fetches the "mart" tag list with the same error handling as requestList. Both requests stop
    // the shared refresh indicators, so the first reply to arrive ends the spinner.
    void requestTag() {
        mSub.add(
                mApi.getTagList("mart").doOnError(throwable -> {
                    ToastUtil.showToast(getActivity(), "网络异常");
                    swipe_refreash_layout.setRefreshing(false);
                    refresh_view.refreshFinish(5);
                }).onErrorResumeNext(Observable.empty())
                        .onExceptionResumeNext(Observable.empty())
                        .subscribe(
                                response -> {
                                    swipe_refreash_layout.setRefreshing(false);
                                    refresh_view.refreshFinish(5);
                                    if (response == null)
                                        ToastUtil.showToast(getActivity(), "网络异常");
                                    else if (response.getError_code() == 0) {
                                        if(response.getResult()!=null&&response.getResult().size()>0){
                                            tagResponse = response;
                                            // Caches the full tag response so initData can rebuild
                                            // the strip at the next start.
                                            StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.getDGoodsTagList, gson.toJson(response));
                                            initTag();
                                        }
                                    }
                                }
                        )
        );
    }

    void initTag() {
        // The span count equals total_count, so all tags share one row when that count matches the
        // result size; for example, a total of 4 gives four columns.
        rv_tag_view.setLayoutManager(new GridLayoutManager(getActivity(), tagResponse.getTotal_count()));
        rv_tag_view.setAdapter(discoverTagAdapter);
        discoverTagAdapter.addList(tagResponse.getResult());
        discoverTagAdapter.setOnItemClickLitener(new DiscoverTagAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("tag_position",position);
                // Passes the whole tag response and the tapped position, so GoodsListActivity gets
                // every tag along with the chosen one.
                intent.putExtra("tagResponse",tagResponse);
                intent.setClass(getActivity(), GoodsListActivity.class);
                startActivity(intent);
            }
        });
    }
}
