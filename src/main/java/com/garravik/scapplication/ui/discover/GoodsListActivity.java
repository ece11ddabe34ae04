/*
 * Lists goods for one tag with pull-to-refresh and paging, showing a stored first page for that
 * tag before going to the network. The starting tag comes from the intent's tag_position and
 * tagResponse extras, and tapping the title opens a dialog that switches tag_id. Both refresh
 * layouts and the dialog set the shared cursor and then call requestList, which fetches one page
 * for cursor and tag_id. A first page replaces the list and is stored under a tag-specific key,
 * while later pages are appended. The swipe layout is enabled only while the scroll view is at its
 * top.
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
    @BindView(R.id.swipe_refreash_layout)
    SwipeRefreshLayout swipe_refreash_layout;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.scrollView)
    PullableScrollView scrollView;

    /**
     * Sent with every request and appended to the cache key; it holds a tag id converted to a
     * string.
     */
    String tag_id = "";
    TagResponse tagResponse;
    /**
     * Index, within tagResponse's result list, of the tag chosen when the activity was launched.
     */
    int tag_position = 0;
    /**
     * Holds only the latest non-empty page; onLoadMore takes its last item's id as the next
     * cursor.
     */
    GoodsList goodsList;
    GoodsListAdapter goodsListAdapter;
    DiscoverTagAdapter discoverTagAdapter;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        title_bar.setLeftText("",R.mipmap.ic_back);
        // Without a tag_position extra, tagResponse stays null and tag_id keeps its initial value,
        // so tapping the title opens no dialog.
        if(getIntent().getExtras().containsKey("tag_position")) {
            tag_position = getIntent().getExtras().getInt("tag_position");
            tagResponse = (TagResponse) getIntent().getExtras().getSerializable("tagResponse");
            // For a tag named Shoes with id 12, the title reads "Shoes▼" and tag_id becomes "12".
            title_bar.setTitleText(tagResponse.getResult().get(tag_position).getData().getName()+"▼");
            tag_id = ""+tagResponse.getResult().get(tag_position).getId();
        }

        listview.setLayoutManager(new LinearLayoutManager(this));
        goodsListAdapter = new GoodsListAdapter(this);
        listview.setAdapter(goodsListAdapter);
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsListActivity.this.finish();
            }
        });
        if (null != scrollView) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (swipe_refreash_layout != null) {
                        // Swipe refresh is allowed only at scrollY 0, so dragging down in the
                        // middle of the list scrolls the content instead of starting a refresh.
                        swipe_refreash_layout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }
        swipe_refreash_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipe_refreash_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cursor = 0;
                requestData();
            }
        });
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // This refresh starts again from cursor 0.
                refresh_view.refreshFinish(5);
                cursor = 0;
                requestData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // With no loaded page, the cursor is left unchanged instead of being read from an
                // empty list, and the request repeats with that cursor.
                if(goodsList!= null && goodsList.getResult() != null && goodsList.getResult().size() >0) {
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
    }

    @Override
    protected void initData() {
        // The cache key includes tag_id, so each tag shows its own cached list.
        goodsList = gson.fromJson(StorageHelper.getInstance(this).getKeyVal(StorageHelper.getGoodsList + tag_id,"").toString(),GoodsList.class);
        // If fromJson yields a stored page for this tag, it is shown and nothing is requested
        // here; otherwise the first page is fetched. This relies on goodsListAdapter already
        // existing from initView.
        if(goodsList != null){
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

    void requestList(){
        // Every showLoading here is matched by hidingLoading in both the error path and the
        // success path, so the indicator clears however the request ends.
        showLoading();
        mSub.add(mApi.getGoodsList(cursor, tag_id)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                    hidingLoading();
                    swipe_refreash_layout.setRefreshing(false);
                    refresh_view.refreshFinish(5);
                }).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    hidingLoading();
                    swipe_refreash_layout.setRefreshing(false);
                    refresh_view.refreshFinish(5);
                    // A null response, a nonzero error code or an empty result leaves the current
                    // list and its stored copy untouched.
                    if (response == null){
                        ToastUtil.showToast(this, "网络异常");
                    } else if (response.getError_code() == 0){
                        if(response.getResult() != null && response.getResult().size()>0){
                            goodsList = response;
                            // Cursor 0 means a first page: it replaces the list and overwrites
                            // this tag's stored copy. Other cursors append the page.
                            if (cursor == 0) {
                                StorageHelper.getInstance(this).saveValue(StorageHelper.getGoodsList + tag_id, gson.toJson(response));
                                goodsListAdapter.refreashList(goodsList.getResult());
                            } else {
                                goodsListAdapter.addList(goodsList.getResult());
                            }
                        }
                    }
                }));
    }

    void showTitleSelect(){
        if(tagResponse != null) {
            List<String> titleList = new ArrayList<>();
            // "全部" takes position 0 ahead of every tag name, shifting each tag down one place; for
            // example, position 3 selects result index 2.
            titleList.add("全部");
            for (int i = 0; i < tagResponse.getResult().size(); i++) {
                titleList.add(tagResponse.getResult().get(i).getData().getName());
            }
            TitleListDialog titleListDialog = new TitleListDialog(this, titleList);
            titleListDialog.setItemButtonClick(new TitleListDialog.OnItemButtonClick() {
                @Override
                public void onItemClick(int position) {
                    // Position 0 empties tag_id, so later requests and the cache key carry no tag
                    // value.
                    if(position == 0){
                        GoodsListActivity.this.tag_id = "";
                        title_bar.setTitleText("全部▼");
                    } else {
                        GoodsListActivity.this.tag_id = "" + tagResponse.getResult().get(position-1).getId();
                        title_bar.setTitleText(tagResponse.getResult().get(position-1).getData().getName() + "▼");
                    }
                    // Reloads the new tag's first page.
                    cursor = 0;
                    requestList();
                }
            });
        }
    }
}
