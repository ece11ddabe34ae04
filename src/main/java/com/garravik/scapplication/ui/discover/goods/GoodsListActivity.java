/*
 * Shows a paged list of goods, optionally filtered by a tag id, and caches the first page for each
 * tag. initView takes the tag from the launching intent, or falls back to no tag and fetches the
 * tag list; initData then shows the cached first page or requests it. Both pull-to-refresh
 * gestures reset cursor to 0 and reload. Load-more sets cursor to the id of the last item in
 * goodsList, and requestList either replaces the adapter contents (cursor 0) or appends to them.
 * Choosing a title entry changes tag_id and reloads from cursor 0, and tapping an item opens its
 * detail screen.
 */
package com.garravik.scapplication.ui.discover.goods;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.GoodsBean;
import com.garravik.scapplication.ui.base.network.respone.GoodsList;
import com.garravik.scapplication.ui.base.network.respone.TagResponse;
import com.garravik.scapplication.ui.discover.adapter.DiscoverTagAdapter;
import com.garravik.scapplication.ui.discover.adapter.GoodsListAdapter;
import com.garravik.scapplication.util.TitleListDialog;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;
import com.velnonex.view.pulltorefresh.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GoodsListActivity extends BaseActivity {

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

    DiscoverTagAdapter discoverTagAdapter;
    GoodsListAdapter goodsListAdapter;
    /**
     * Holds the most recently accepted response, not the whole list shown, and load-more reads its
     * last item to build the next cursor.
     */
    GoodsList goodsList;

    /**
     * Tag filter sent with every list request and appended to the cache key; it is empty when no
     * tag is chosen.
     */
    String tag_id = "";
    int tag_position = 0;//来自选择的标签位置（第几个）
    /**
     * Tag list used to build the title menu; it comes from the intent or from requestTag, and
     * stays null if neither supplies one.
     */
    TagResponse tagResponse;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initView() {
        title_bar.setLeftText("", R.mipmap.ic_back);
        // When a tag position is passed, the intent must also carry the serialized tag list, and
        // the position indexes its result list: position 2 uses the third tag's name and id.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("tag_position")) {
            tag_position = getIntent().getExtras().getInt("tag_position");
            tagResponse = (TagResponse) getIntent().getExtras().getSerializable("tagResponse");

            title_bar.setTitleText(tagResponse.getResult().get(tag_position).getData().getName() + "▼");
            tag_id = "" + tagResponse.getResult().get(tag_position).getId();
        } else {
            tag_id = "";
            title_bar.setTitleText("全部▼");

            // The tag list is fetched only in this branch, since in the other branch it arrived
            // with the intent.
            requestTag();
        }
        // initListener and initData both use goodsListAdapter, so it must exist before they run.
        listview.setLayoutManager(new LinearLayoutManager(this));
        goodsListAdapter = new GoodsListAdapter(this);
        listview.setAdapter(goodsListAdapter);
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (scrollView != null) {
            // Swipe-to-refresh is enabled only while the scroll view is at its top (scrollY 0), so
            // pulling down in the middle of the list scrolls instead of refreshing.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (swipe_refreash_layout != null) {
                        swipe_refreash_layout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }
        swipe_refreash_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipe_refreash_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, which requestList treats as
                // replace-and-cache.
                cursor = 0;
                requestData();
            }
        });
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator is closed at once, and requestList closes it again when the
                // response or error arrives.
                refresh_view.refreshFinish(5);
                cursor = 0;
                requestData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // If the last page ended with id 42, the next request is sent with cursor 42; with
                // no loaded items the previous cursor is reused unchanged.
                if (goodsList != null && goodsList.getResult() != null && goodsList.getResult().size() > 0) {
                    cursor = goodsList.getResult().get(goodsList.getResult().size() - 1).getId();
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
        goodsListAdapter.setOnItemClickLitener(new GoodsListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The id is read from the adapter's own data at the tapped position, so items from
                // appended pages work as well.
                intent.putExtra("goodsId", goodsListAdapter.getMode().get(position).getId());
                intent.setClass(GoodsListActivity.this, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // tag_id must already hold the current tag so that this key matches the one requestList
        // saves under; a cached page is shown without any request, and only when nothing is cached
        // is the first page requested.
        goodsList = gson.fromJson(StorageHelper.getInstance(this).getKeyVal(StorageHelper.getGoodsList + tag_id, "").toString(), GoodsList.class);
        if (goodsList != null) {
            goodsListAdapter.refreashList(goodsList.getResult());
        } else {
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

    void requestList() {
        // doOnError shows a toast and stops both refresh indicators, then onErrorResumeNext swaps
        // the failed stream for an empty one, so the subscriber runs only on success and no error
        // reaches it.
        mSub.add(mApi.getGoodsList(cursor, tag_id).doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                    swipe_refreash_layout.setRefreshing(false);
                    refresh_view.refreshFinish(5);
                })
                        .onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
                        .subscribe(response -> {
                            swipe_refreash_layout.setRefreshing(false);
                            refresh_view.refreshFinish(5);
                            // Example: cursor 42 with an empty result fails the check below and
                            // leaves both the list and goodsList unchanged, and a response whose
                            // error_code is not 0 changes nothing at any cursor.
                            if (response == null) {
                                ToastUtil.showToast(this, "网络异常");
                            } else if (response.getError_code() == 0 && response.getResult() != null && (cursor == 0 || response.getResult().size() > 0)) {
                                goodsList = response;
                                // Only a first-page response is cached, even an empty one (a tag
                                // without goods). Later pages are appended; an empty one is ignored.
                                if (cursor == 0) {
                                    StorageHelper.getInstance(this).saveValue(StorageHelper.getGoodsList + tag_id, gson.toJson(response));
                                    goodsListAdapter.refreashList(goodsList.getResult());
                                } else {
                                    goodsListAdapter.addList(goodsList.getResult());
                                }
                            }
                        })
        );
    }


    void showTitleSelect() {
        // Does nothing until a non-empty tag list is available.
        if (tagResponse != null) {
            List<String> titleList = new ArrayList<>();
            titleList.add("全部");
            for (int i = 0; i < tagResponse.getResult().size(); i++) {
                titleList.add(tagResponse.getResult().get(i).getData().getName());
            }
            TitleListDialog titleListDialog = new TitleListDialog(this, titleList);
            titleListDialog.setItemButtonClick(new TitleListDialog.OnItemButtonClick() {
                @Override
                public void onItemClick(int position) {
                    // Entry 0 is the extra title added before the tags, so tag entries are shifted
                    // by one: menu position 3 maps to tag index 2.
                    if (position == 0) {
                        tag_id = "";
                        title_bar.setTitleText("全部▼");
                    } else {
                        tag_id = "" + tagResponse.getResult().get(position - 1).getId();
                        title_bar.setTitleText(tagResponse.getResult().get(position-1).getData().getName() + "▼");
                    }
                    // A new choice always starts from the first page, so its result replaces the
                    // list and is cached under the new tag's key.
                    cursor = 0;
                    requestList();
                }
            });
        }
    }

    void requestTag() {
        // Uses the same error handling as requestList and also stops the refresh indicators; a
        // failed or empty tag list leaves tagResponse unchanged.
        mSub.add(mApi.getTagList("mart").doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                    swipe_refreash_layout.setRefreshing(false);
                    refresh_view.refreshFinish(5);
                })
                        .onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
                        .subscribe(response -> {
                            swipe_refreash_layout.setRefreshing(false);
                            refresh_view.refreshFinish(5);
                            if (response == null) {
                                ToastUtil.showToast(this, "网络异常");
                            } else if (response.getError_code() == 0 && response.getResult() != null && response.getResult().size() > 0) {
                                tagResponse = response;
                            }
                        })
        );
    }
}
