/*
 * Runs a search screen with two views: a panel of hot keywords and past searches, and a result
 * view split into package, album, meetup and goods sections, where each list item opens a detail
 * screen. A search starts from the keyboard search action or from tapping a tag, and goes through
 * searchByKey. Its successful response reaches initSearchResult, which adds the keyword to a
 * comma-joined history string in StorageHelper, rebuilds the history tags and fills the four
 * sections. Hot keywords are fetched in initData and again each time the search box is tapped.
 * That tap also swaps the result view back to the panel.
 */
package com.garravik.scapplication.ui.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.ActivityBean;
import com.garravik.scapplication.ui.base.network.model.AlbumBean;
import com.garravik.scapplication.ui.base.network.model.GoodsBean;
import com.garravik.scapplication.ui.base.network.model.PackAgeBean;
import com.garravik.scapplication.ui.base.network.model.SearchItem;
import com.garravik.scapplication.ui.base.network.model.SearchTag;
import com.garravik.scapplication.ui.base.network.respone.SearchHotKey;
import com.garravik.scapplication.ui.base.network.respone.SearchResultPage;
import com.garravik.scapplication.ui.discover.activity.ActivityDetailActivity;
import com.garravik.scapplication.ui.discover.adapter.SearchResultAdapter;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.discover.album.AlbumListActivity;
import com.garravik.scapplication.ui.discover.goods.GoodsDetailActivity;
import com.garravik.scapplication.ui.discover.goods.GoodsListActivity;
import com.garravik.scapplication.ui.discover.packageX.PackageDetailActivity;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;
import com.velnonex.view.MyScrollView;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_cancle_btn)
    TextView tv_cancle_btn;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.pll_search_layout)
    PercentLinearLayout pll_search_layout;

    @BindView(R.id.iv_delete_history)
    ImageView iv_delete_history;

    @BindView(R.id.tgl_search_hot)
    TagFlowLayout tgl_search_hot;

    @BindView(R.id.tgl_search_history)
    TagFlowLayout tgl_search_history;

    @BindView(R.id.result_list)
    MyScrollView result_list;

    @BindView(R.id.pll_package_layout)
    PercentLinearLayout pll_package_layout;

    @BindView(R.id.package_listview)
    XRecyclerView package_listview;

    @BindView(R.id.tv_more_package)
    TextView tv_more_package;

    @BindView(R.id.pll_album_layout)
    PercentLinearLayout pll_album_layout;

    @BindView(R.id.album_listview)
    XRecyclerView album_listview;

    @BindView(R.id.tv_more_album)
    TextView tv_more_album;

    @BindView(R.id.pll_meetup_layout)
    PercentLinearLayout pll_meetup_layout;

    @BindView(R.id.meetup_listview)
    XRecyclerView meetup_listview;

    @BindView(R.id.tv_more_meetup)
    TextView tv_more_meetup;

    @BindView(R.id.pll_goods_layout)
    PercentLinearLayout pll_goods_layout;

    @BindView(R.id.goods_listview)
    XRecyclerView goods_listview;

    @BindView(R.id.tv_more_goods)
    TextView tv_more_goods;

    /**
     * One adapter per result section. They are created in initView, and initListener attaches
     * click listeners to them, so initView must run before initListener.
     */
    SearchResultAdapter packageResultAdapter;
    SearchResultAdapter albumResultAdapter;
    SearchResultAdapter meetupResultAdapter;
    SearchResultAdapter goodsResultAdapter;

    /**
     * Latest response whose error code was 0. loadHotTag reads it after the field is assigned.
     */
    SearchHotKey searchHotKey;
    /**
     * Latest successful search response, read by initSearchResult right after it is stored.
     */
    SearchResultPage searchResultPage;

    /**
     * Copy of the hot keywords behind the hot tag adapter. The tag click listener indexes it by
     * position.
     */
    List<SearchTag> hotTagList = new ArrayList<>();
    /**
     * Past keywords, newest first. The history tag adapter and its click listener both index this
     * list.
     */
    List<String> historyTagList = new ArrayList<>();

    /**
     * Items built from the latest search result, one list per section. The item click listeners
     * look up ids here by adapter position, so each list must keep the order in which it was
     * handed to its adapter.
     */
    List<SearchItem> packResultList = new ArrayList<>();
    List<SearchItem> albumResultList = new ArrayList<>();
    List<SearchItem> meetupResultList = new ArrayList<>();
    List<SearchItem> goodsResultList = new ArrayList<>();


    @Override
    protected int initLayoutView() {
        return R.layout.activity_search;
    }


    @Override
    protected void initView() {
        // Builds the history tags from storage before the result lists are set up.
        initHistoryTag();

        package_listview.setLayoutManager(new LinearLayoutManager(this));
        packageResultAdapter = new SearchResultAdapter(this);
        package_listview.setAdapter(packageResultAdapter);

        album_listview.setLayoutManager(new LinearLayoutManager(this));
        albumResultAdapter = new SearchResultAdapter(this);
        album_listview.setAdapter(albumResultAdapter);

        meetup_listview.setLayoutManager(new LinearLayoutManager(this));
        meetupResultAdapter = new SearchResultAdapter(this);
        meetup_listview.setAdapter(meetupResultAdapter);

        goods_listview.setLayoutManager(new LinearLayoutManager(this));
        goodsResultAdapter = new SearchResultAdapter(this);
        goods_listview.setAdapter(goodsResultAdapter);
    }

    void initHistoryTag() {
        // History is one comma-joined string. An empty string means no searches have been saved.
        String tagHistStr = (String) StorageHelper.getInstance(SearchActivity.this).getKeyVal(StorageHelper.searchTagHistory, "");

        // history is stored oldest first; show the most recent first
        if (!tagHistStr.equals("")) {
            // Cleared only when there is stored history. With empty storage the list keeps its
            // contents, so callers that wipe history clear the list themselves.
            historyTagList.clear();
            // Reverses the split order. For "a,b,c" the split has length 3 and position is 2, so i
            // = 0, 1, 2 reads indexes 2, 1, 0 and the list becomes c, b, a.
            int position = tagHistStr.split(",").length - 1;
            for (int i = 0; i < tagHistStr.split(",").length; i++) {
                historyTagList.add(tagHistStr.split(",")[position - i]);
            }
        }

        // A new adapter is set on every call, so the tag view redraws from the current
        // historyTagList.
        tgl_search_history.setAdapter(new TagAdapter<String>(historyTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String searchTag) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tagview_item_layout, tgl_search_history, false);
                tv.setText(searchTag);
                return tv;
            }
        });

        // Tapping a tag searches its text again, which also appends that keyword to the history
        // once more.
        tgl_search_history.setOnTagClickListener((view, position, parent) -> {
            searchByKey(historyTagList.get(position));
            return true;
        });
    }

    @Override
    protected void initListener() {

        tv_cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The click listener is set but does nothing.
        tv_more_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tv_more_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SearchActivity.this , AlbumListActivity.class);
                startActivity(intent);

            }
        });

        tv_more_meetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows a fixed toast instead of opening a list screen.
                ToastUtil.showToast(SearchActivity.this , "更多活动");
            }
        });

        tv_more_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SearchActivity.this , GoodsListActivity.class);
                startActivity(intent);
            }
        });

        tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; other editor actions are ignored.
                if (actionId== EditorInfo.IME_ACTION_SEARCH){
                    searchByKey(v.getText().toString().trim());
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the box hides any results, shows the keyword panel again and refreshes
                // both the history and the hot keywords.
                result_list.setVisibility(View.GONE);
                pll_search_layout.setVisibility(View.VISIBLE);
                initHistoryTag();
                getHotKey();
            }
        });

        iv_delete_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores an empty string, which initHistoryTag reads as no history.
                StorageHelper.getInstance(SearchActivity.this).saveValue(StorageHelper.searchTagHistory , "");
                // This clear is needed because initHistoryTag does not clear the list when storage
                // is empty; without it the old tags would stay on screen.
                historyTagList.clear();
                initHistoryTag();
            }
        });

        packageResultAdapter.setOnItemClickLitener(new SearchResultAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent();
                // The id comes from packResultList at the tapped position, which holds the items
                // built for the current result.
                intent.putExtra("packageId",packResultList.get(position).getId());
                intent.setClass(SearchActivity.this, PackageDetailActivity.class);
                startActivity(intent);
            }
        });

        albumResultAdapter.setOnItemClickLitener(new SearchResultAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle =new Bundle();
                bundle.putLong("albumId",albumResultList.get(position).getId());
                // Passes a listenState of 1 alongside the album id to the detail screen.
                bundle.putInt("listenState",1);
                Intent intent=new Intent();
                intent.setClass(SearchActivity.this, AlbumDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        meetupResultAdapter.setOnItemClickLitener(new SearchResultAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle =new Bundle();
                bundle.putLong("meetupId", meetupResultList.get(position).getId());
                Intent intent=new Intent();
                intent.setClass(SearchActivity.this, ActivityDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        goodsResultAdapter.setOnItemClickLitener(new SearchResultAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent();
                intent.putExtra("goodsId",goodsResultList.get(position).getId());
                intent.setClass(SearchActivity.this, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Only hot keywords are loaded at start; results appear after the first search.
        getHotKey();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {

    }

    void searchByKey(String searchContent){
        // doOnError shows a network toast and hides the loading indicator. The resume operators
        // then replace the failure with an empty stream, so the subscriber gets no item and the
        // error does not propagate.
        mSub.add(mApi.searchByKey( searchContent).
                doOnError(throwable -> {
                            ToastUtil.showToast(this, "网络异常");
                            hidingLoading();
                        }
                ).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty()).subscribe(response -> {
                    hidingLoading();
                    // An error code of 0 means success. Any other code is looked up in
                    // RequestErrorCode as a string and its message is shown as a toast.
                    if (response.getError_code() == 0) {
                        searchResultPage = response;
                        initSearchResult(searchContent);
                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                    }
                })
        );
    }

    void getHotKey(){
        // Follows the same error handling as searchByKey. On success the hot tags are rebuilt from
        // the stored response.
        mSub.add(mApi.getHotKey().
                doOnError(throwable -> {
                            ToastUtil.showToast(this, "网络异常");
                            hidingLoading();
                        }
                ).onErrorResumeNext(Observable.empty()).onExceptionResumeNext(Observable.empty()).subscribe(response -> {
                    hidingLoading();
                    if (response.getError_code() == 0) {
                        searchHotKey = response;
                        loadHotTag();
                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                    }
                })
        );
    }

    void loadHotTag(){
        // Returns when the response, its result or the result list is missing or empty, which
        // leaves the previous hot tags on screen.
        if (searchHotKey == null || ( searchHotKey != null && searchHotKey.getResult() == null ) || ( searchHotKey != null && searchHotKey.getResult() != null && searchHotKey.getResult().size() == 0))
            return;
        // Refills the list in place, so the click listener below reads the keywords that the new
        // adapter shows.
        hotTagList.clear();
        for (int i =0 ; i <searchHotKey.getResult().size() ;i++){
            hotTagList.add(searchHotKey.getResult().get(i));
        }
        tgl_search_hot.setAdapter(new TagAdapter<SearchTag>(hotTagList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchTag searchTag) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tagview_item_layout, tgl_search_hot, false);
                tv.setText(searchTag.getData().getContent());
                return tv;
            }
        });

        tgl_search_hot.setOnTagClickListener((view, position, parent) -> {
            // Searches with the tag's content text, which is the same text the tag displays.
            searchByKey(hotTagList.get(position).getData().getContent());
            return true;
        });
    }

    void initSearchResult(String searchContent){
        // The keyword is saved before the result is checked, so it enters history even when the
        // result body is missing. For example, stored "a" plus a search for "b" becomes "a,b", and
        // an empty store becomes just "b".
        String tagHistStr = (String) StorageHelper.getInstance(SearchActivity.this).getKeyVal(StorageHelper.searchTagHistory, "");
        tagHistStr = tagHistStr.equals("")? searchContent : tagHistStr+","+searchContent;
        StorageHelper.getInstance(this).saveValue(StorageHelper.searchTagHistory , tagHistStr);
        initHistoryTag();

        // With no result body, the keyword panel stays in view and the sections are left
        // untouched.
        if (searchResultPage == null || ( searchResultPage != null && searchResultPage.getResult() == null )){
            pll_search_layout.setVisibility(View.VISIBLE);
            result_list.setVisibility(View.GONE);
            return;
        }
        // Clears all four lists before any section is filled, so stale items cannot be matched to
        // new positions.
        packResultList.clear();
        albumResultList.clear();
        meetupResultList.clear();
        goodsResultList.clear();

        pll_search_layout.setVisibility(View.GONE);
        result_list.setVisibility(View.VISIBLE);

        // Each section is hidden when its list is null or empty. Otherwise it is shown and filled.
        if (searchResultPage.getResult().getPackage_list() == null ||  ( searchResultPage.getResult().getPackage_list() != null && searchResultPage.getResult().getPackage_list().size() <= 0) ){
            pll_package_layout.setVisibility(View.GONE);
        }else
        {
            pll_package_layout.setVisibility(View.VISIBLE);
            for (PackAgeBean packageBean : searchResultPage.getResult().getPackage_list())
            {
                SearchItem searchItem =new SearchItem();
                searchItem.setId(packageBean.getId());
                searchItem.setTitle(packageBean.getData().getName());
                // Uses the first title picture as the thumbnail. This assumes every package has at
                // least one picture.
                searchItem.setImgUrl(packageBean.getData().getTitle_pics().get(0));
                packResultList.add(searchItem);
            }
            packageResultAdapter.addList(packResultList);
        }

        if (searchResultPage.getResult().getAlbum_list() == null ||  ( searchResultPage.getResult().getAlbum_list() != null && searchResultPage.getResult().getAlbum_list().size() <= 0) ){
            pll_album_layout.setVisibility(View.GONE);
        }else
        {
            pll_album_layout.setVisibility(View.VISIBLE);
            for (AlbumBean albumBean : searchResultPage.getResult().getAlbum_list()) {
                SearchItem searchItem = new SearchItem();
                searchItem.setId(albumBean.getId());
                searchItem.setTitle(albumBean.getData().getName());
                searchItem.setSubTitle(albumBean.getData().getCopyright_user_name());
                searchItem.setImgUrl(albumBean.getData().getTitle_pics().get(0));
                albumResultList.add(searchItem);
            }
            albumResultAdapter.addList(albumResultList);
        }

        if (searchResultPage.getResult().getMeetup_list() == null ||  ( searchResultPage.getResult().getMeetup_list() != null && searchResultPage.getResult().getMeetup_list().size() <= 0) ){
            pll_meetup_layout.setVisibility(View.GONE);
        }else
        {
            pll_meetup_layout.setVisibility(View.VISIBLE);
            for (ActivityBean activityBean : searchResultPage.getResult().getMeetup_list())
            {
                SearchItem searchItem =new SearchItem();
                searchItem.setId(activityBean.getId());
                searchItem.setTitle(activityBean.getData().getName());
                // Meetups use a single image URL instead of a picture list.
                searchItem.setImgUrl(activityBean.getData().getImage_url());
                meetupResultList.add(searchItem);
            }
            meetupResultAdapter.addList(meetupResultList);
        }

        if (searchResultPage.getResult().getGood_list() == null ||  ( searchResultPage.getResult().getGood_list() != null && searchResultPage.getResult().getGood_list().size() <= 0) ){
            pll_goods_layout.setVisibility(View.GONE);
        }else
        {
            pll_goods_layout.setVisibility(View.VISIBLE);
            for (GoodsBean goodsBean : searchResultPage.getResult().getGood_list())
            {
                SearchItem searchItem =new SearchItem();
                searchItem.setId(goodsBean.getId());
                searchItem.setTitle(goodsBean.getData().getName());
                // Goods items also take the first title picture as the thumbnail.
                searchItem.setImgUrl(goodsBean.getData().getTitle_pics().get(0));
                goodsResultList.add(searchItem);
            }
            goodsResultAdapter.addList(goodsResultList);
        }

    }
}
