/*
 * Shows the signed-in user's album list one page at a time and opens an album's detail screen when
 * a row is tapped. On start it shows the page-1 response cached in StorageHelper if one parses,
 * and otherwise requests it from the server. Swipe refresh and the list's pull-down both reset
 * page to 1, while pull-up adds one. requestData needs a login; on success it replaces or appends
 * the adapter's rows, caches page 1 and switches between the list and the empty view. The title
 * bar's right icon opens the audio player and shows a wave image while the shared player is
 * playing.
 */
package com.garravik.scapplication.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.ListenerListResponse;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.listener.adapter.ListenerItemAdapter;
import com.garravik.scapplication.ui.useraccount.LoginActivity;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

import rx.Observable;

/**
 * 听科学列表
 */
public class ListenerFragment extends BaseFragment {
    @BindView(R.id.listview)
    XRecyclerView listview;
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.swipe_refreash_layout)
    SwipeRefreshLayout swipe_refreash_layout;
    @BindView(R.id.pll_nodata_layout)
    PercentLinearLayout pll_nodata_layout;
    @BindView(R.id.tv_to_home)
    TextView tv_to_home;

    /**
     * Next page to request: refresh sets it to 1, load more adds 1, and a failed load steps it
     * back so the same page is asked for again.
     */
    int page = 1;
    ListenerItemAdapter listenerItemAdapter;
    /**
     * Page-1 result kept in memory; it is filled from the stored JSON in initData and replaced
     * each time page 1 loads.
     */
    ListenerListResponse listenerListResponse;

    @Override
    protected int initLayoutView() {
        return R.layout.listener_fragment;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("听科学");
        title_bar.setLayoutBackground("#e5F2F8FA");
        // This is the right icon shown at first; onResume replaces it with the wave image while
        // the player is playing.
        title_bar.setRightText("", R.mipmap.ic_music_sound_waves);

        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        listenerItemAdapter = new ListenerItemAdapter(getActivity());
        listview.setAdapter(listenerItemAdapter);
    }

    @Override
    protected void initListener() {
        listenerItemAdapter.setOnItemClickLitener(new ListenerItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The album id is stored with putSerializable, so the receiver must read "albumId"
                // the same way. The position indexes the adapter's rows, every page shown.
                bundle.putSerializable("albumId", listenerItemAdapter.getMode().get(position).getAlbum().getId());
                bundle.putInt("listenState", 2);
                Intent intent = new Intent();
                intent.setClass(getActivity(), AlbumDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        swipe_refreash_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipe_refreash_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Like the list's own pull-to-refresh, this starts again from page 1.
                page = 1;
                requestData();
            }
        });

        listview.setRefreshProgressStyle(22);
        // Pull-up loading must be enabled for onLoadMore below to be called.
        listview.setLoadingMoreEnabled(true);
        listview.setLoadingMoreProgressStyle(22);
        listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a null result, an error code or a
                // failure steps it back.
                page += 1;
                requestData();
            }
        });

        tv_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the main screen's tab host to tab 0 through the static MainActivity
                // instance.
                MainActivity.getInstance().mTabHost.setCurrentTab(0);
            }
        });
        title_bar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player with an empty bundle, without the audioIDList that
                // AudioListFragment passes.
                Intent intent = new Intent();
                intent.setClass(getActivity(), AudioPlayerActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        checkLogin();
        // Reads the page-1 JSON saved by requestData under the StorageHelper.ListenerFragment key
        // and parses it with Gson.
        listenerListResponse = gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.ListenerFragment, "").toString(), ListenerListResponse.class);
        if (listenerListResponse != null) {
            // With a cached result no request is made here; newer data comes only through a
            // refresh or a load more.
            listenerItemAdapter.refreashList(listenerListResponse.getResult().getList());
        } else {
            requestData();
        }
    }


    @Override
    protected void requestData() {
        // Without a login it opens the login screen and stops. onActivityResult retries after a
        // successful login.
        if (CoreApplication.loginResponse == null || CoreApplication.loginResponse.getResult() == null) {
            // The result of this screen comes back to onActivityResult, with LoginActivity.LOGIN
            // as the request code.
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LoginActivity.LOGIN);
            return;
        }
        // showLoading is matched by hidingLoading on both the error path and the response path.
        showLoading();
        mSub.add(mApi.userAlbumList(page, CoreApplication.loginResponse.getResult().getId())
                .doOnError(throwable -> {
                    // The resume-to-empty operators below end the stream quietly, so the
                    // subscriber never runs on failure and every indicator has to be stopped here.
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.net_exception));
                    hidingLoading();
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    swipe_refreash_layout.setRefreshing(false);
                    // A failed later page is asked for again by the next load more.
                    if (page > 1) page--;
                })
                .onExceptionResumeNext(Observable.<ListenerListResponse>empty())
                .onErrorResumeNext(Observable.<ListenerListResponse>empty())
                .subscribe(response -> {
                    // The indicators are stopped before the branches, so every outcome ends them.
                    hidingLoading();
                    swipe_refreash_layout.setRefreshing(false);
                    listview.loadMoreComplete();
                    listview.refreshComplete();
                    if (response.getError_code() == 0) {
                        if (response.getResult() != null) {
                            // Page 1 replaces the rows; later pages append to them.
                            if (page == 1) {
                                listenerListResponse = new ListenerListResponse();
                                listenerListResponse.setResult(response.getResult());
                                // The whole response is saved as JSON, which initData parses back
                                // on the next start.
                                StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.ListenerFragment, gson.toJson(response));
                                listenerItemAdapter.refreashList(response.getResult().getList());
                                // An empty first page hides the list and shows the empty view,
                                // whose button leads to the home tab.
                                if (response.getResult().getList().size() == 0) {
                                    pll_nodata_layout.setVisibility(View.VISIBLE);
                                    swipe_refreash_layout.setVisibility(View.GONE);
                                } else {
                                    pll_nodata_layout.setVisibility(View.GONE);
                                    swipe_refreash_layout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A later page shows the list and appends its rows.
                                pll_nodata_layout.setVisibility(View.GONE);
                                swipe_refreash_layout.setVisibility(View.VISIBLE);
                                listenerItemAdapter.addList(response.getResult().getList());
                            }
                        } else {
                            // A null result undoes the page increment. For example, a request for
                            // page 3 leaves page at 2. The empty view appears only when page 1
                            // itself was empty.
                            page--;
                            if (page < 1) {
                                pll_nodata_layout.setVisibility(View.VISIBLE);
                                swipe_refreash_layout.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        // A non-zero error code for a later page keeps the list and undoes the
                        // page increment; for page 1 it hides the list and shows the empty view.
                        if (page > 1) {
                            page--;
                        } else {
                            pll_nodata_layout.setVisibility(View.VISIBLE);
                            swipe_refreash_layout.setVisibility(View.GONE);
                        }
                        // The message for the code is shown for every page, after the page
                        // step-back or the empty view above.
                        ToastUtil.showToast(getActivity(), RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login (LoginActivity.LOGINSUC) triggers a reload.
        if (resultCode == LoginActivity.LOGINSUC) {
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // jcAudioPlayer is a static field of AudioPlayerActivity and may be null, hence the check
        // before isPlaying.
        if (AudioPlayerActivity.jcAudioPlayer != null && AudioPlayerActivity.jcAudioPlayer.isPlaying()) {
            // Glide loads the wave image resource into the title bar's right icon.
            Glide.with(getActivity()).load(R.mipmap.iv_play_wave).into(title_bar.menu_top_right_ico);
        }
    }
}
