/*
 * Shows one album's detail page. initData reads an album id and a listen mode from the intent,
 * builds three tabs that share one container, then starts the requests. Mode 2 fetches the full
 * album detail and any other mode fetches the try-listen detail; the track list is fetched in
 * both. Each successful reply is stored in a field, and initDetail fills the header from the one
 * that matches the mode. The play, try-listen and buy handlers read those fields and do nothing
 * until the reply they need is stored. Buying goes through a price dialog, then login or a pay-way
 * dialog.
 */
package com.garravik.scapplication.ui.listener;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.AudioItemEnum;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.AlbumBean;
import com.garravik.scapplication.ui.base.network.model.AudioBean;
import com.garravik.scapplication.ui.base.network.respone.AddShopCarOperation;
import com.garravik.scapplication.ui.base.network.respone.AlbumDetailPage;
import com.garravik.scapplication.ui.base.network.respone.AlbumDetailTryPage;
import com.garravik.scapplication.ui.base.network.respone.AudioItemList;
import com.garravik.scapplication.ui.shopcar.ShopCarActivity;
import com.garravik.scapplication.ui.useraccount.LoginActivity;
import com.garravik.scapplication.util.PlaySureDialog;
import com.garravik.scapplication.util.SelectPlayWayDialog;
import com.velnonex.ToastUtil;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class AudioDetailActivity extends BaseActivity {
    /**
     * Intent extra key that initData reads into isTry; callers pass TRY_STATE or NORMAL_STATE
     * under it.
     */
    public static final String LISTEN_STATE = "listenState";
    /**
     * Value of isTry that makes requestData call ownAlbum and makes initDetail show the normal
     * layout.
     */
    public static final int NORMAL_STATE = 2;
    /**
     * Value of isTry that shows the try and buy layouts in initDetail; requestData treats it like
     * any value other than 2 and calls tryAlbum.
     */
    public static final int TRY_STATE = 1;

    @BindView(R.id.iv_shopcar)         ImageView iv_shopcar;
    @BindView(R.id.iv_share)           ImageView iv_share;
    @BindView(R.id.iv_try_listen)      ImageView iv_try_listen;
    @BindView(R.id.tv_try_title)       TextView  tv_try_title;
    @BindView(R.id.tv_real_price)      TextView  tv_real_price;
    @BindView(R.id.title_bar)          NormalTitleBar title_bar;
    @BindView(R.id.tabs)                   TabLayout mTabLayout;
    /**
     * The single container that switchFragment swaps the tab fragments into.
     */
    @BindView(R.id.rl_container)           FrameLayout rl_container;
    /**
     * Its load-more gesture is routed by currentTag to the track list or comment fragment.
     */
    @BindView(R.id.refresh_view)           PullToRefreshLayout refresh_view;
    @BindView(R.id.tv_play_btn)            TextView  tv_play_btn;
    @BindView(R.id.iv_album_img)           ImageView iv_album_img;
    @BindView(R.id.tv_history_record)      TextView  tv_history_record;
    @BindView(R.id.tv_copyright_user_desc) TextView  tv_copyright_user_desc;
    @BindView(R.id.iv_img)                 ImageView iv_img;
    @BindView(R.id.pll_send_other)         PercentLinearLayout pll_send_other;
    @BindView(R.id.pll_to_buy)             PercentLinearLayout pll_to_buy;
    @BindView(R.id.pll_buy_layout)         PercentLinearLayout pll_buy_layout;
    @BindView(R.id.pll_try_layout)         PercentLinearLayout pll_try_layout;
    @BindView(R.id.pll_normal_layout)      PercentLinearLayout pll_normal_layout;
    @BindView(R.id.pll_operation_layout)   PercentLinearLayout pll_operation_layout;

    /**
     * The three tab fragments are built in initViewPager and reused by switchFragment, which
     * rebuilds one only if its field is null.
     */
    AudioCommentListFragment audioCommentListFragment;
    AudioListFragment audioListFragment;
    AudioIntroduceFragment audioIntroduceFragment ;
    /**
     * Position of the selected tab, 0 to 2, set by the tab listener; onLoadMore uses it to choose
     * which fragment pages. It starts at 0, which matches the introduction fragment shown first.
     */
    int currentTag ;
    int isTry = 0;//1 试听 2 正常

    /**
     * Full album detail from getAlbumDetail. It stays null in the try mode, and initDetail reads
     * it whenever isTry is not 1.
     */
    AlbumDetailPage albumDetailPage;
    /**
     * Track list from virtualItem, fetched in both modes; only the play button reads it.
     */
    AudioItemList albumList;
    /**
     * Try-listen detail from getAlbumDetailByTry; the try-listen handler and both buy handlers
     * read its free tracks and its first album.
     */
    AlbumDetailTryPage albumDetailTryPage;
    /**
     * The album whose data fills the header; initDetail sets it from whichever detail is in use.
     */
    AlbumBean albumBean;
    /**
     * Album id from the intent extras; every request, the player shortcut and the list and comment
     * fragments use it.
     */
    long albumId = 0L;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_audio_detail;
    }

    @Override
    protected void initView() {
        // Only the icons are set here; initListener wires their clicks: left closes, right opens
        // the player for this album, right-two opens the shop car.
        title_bar.setLeftText("", R.mipmap.ic_back);
        title_bar.setRightText( "", R.mipmap.ic_music_pre_small);
        title_bar.setRightTwoText("", R.mipmap.ic_dialog_close);
        initSystemBar(this, R.color.dim_foreground_material_light);
        title_bar.setLayoutBackground("#e5F2F8FA");

        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.c666666));
        // The first color is for unselected tab text, the second for the selected tab.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.c979797), getResources().getColor(R.color.c5572d7f9));

    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_bar.getRightTwoLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AudioDetailActivity.this, ShopCarActivity.class));
            }
        });

        title_bar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Passes only the album id, unlike the play button, which passes a list of track
                // ids.
                bundle.putLong("albumId", albumId);
                intent.setClass(AudioDetailActivity.this, AudioPlayerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Tab 0 has nothing to page, so the load-more state is ended at once.
                if(currentTag == 0){
                    refresh_view.loadmoreFinish(1);
                }else if(currentTag == 1){
                    // Tabs 1 and 2 hand paging to their fragment; initViewPager creates both
                    // before any tab can be selected.
                    audioListFragment.loadMore();
                }else if(currentTag == 2){
                    audioCommentListFragment.loadMore();
                }
            }
        });

        tv_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AudioDetailActivity.this, AudioPlayerActivity.class);
                Bundle bundle = new Bundle();
                // Needs both the virtualItem response and the getAlbumDetail response. albumList
                // and albumDetailPage stay null until a successful reply sets them; until then the
                // tap does nothing.
                if (albumList == null || albumDetailPage == null) return;
                // The player reads the track ids, in albumList order.
                List<Long> audioIdList = new ArrayList<>();
                for (AudioBean audio : albumList.getResult()) audioIdList.add(audio.getId());
                // The cast is needed because putSerializable takes a Serializable and List does
                // not extend it; the ArrayList built above implements it.
                bundle.putSerializable(AudioPlayerActivity.IDS_PARAM, (Serializable) audioIdList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        iv_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//加入购物车
                // Adds this album to the cart; addToShopCar handles the reply.
                addToShopCar(albumId, 101);
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//分享
                ToastUtil.showToast(AudioDetailActivity.this, "分享");
            }
        });
        iv_try_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//试听
                Intent intent = new Intent();
                intent.setClass(AudioDetailActivity.this, AudioPlayerActivity.class);
                Bundle bundle = new Bundle();
                // albumDetailTryPage is set only by a successful tryAlbum response; until then,
                // or without free tracks, the tap does nothing.
                if (albumDetailTryPage == null || albumDetailTryPage.getResult().getFree_track().size() == 0) return;
                List<Long> audioIdList = new ArrayList<>();
                // Only the free tracks are passed, so the player gets just the try-listen part of
                // the album.
                for (AudioBean audio : albumDetailTryPage.getResult().getFree_track()) audioIdList.add(audio.getId());
                bundle.putSerializable(AudioPlayerActivity.IDS_PARAM, (Serializable) audioIdList);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        pll_to_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//去购买
                // The buy button and the gift button open the same price dialog.
                showBuyDialog();
            }
        });
        pll_send_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//赠送给别人
                showBuyDialog();
            }
        });

    }
    /**
     * Holds each map from AudioItemEnum, filled by initViewPager; each call to it appends the maps
     * again.
     */
    List<Map<String, String>> statusList = new ArrayList<>();
    public String[] contractStatus = {""};


    @Override
    protected void initData() {

        // Without extras nothing is set up: no tabs, no fragments and no requests. With extras, a
        // missing key reads as 0.
        if(getIntent().getExtras() != null){
            albumId = getIntent().getExtras().getLong("albumId");
            isTry = getIntent().getExtras().getInt(LISTEN_STATE);
            // Tabs and fragments must exist before requestData, because initDetail writes into
            // audioIntroduceFragment when a reply arrives.
            initViewPager();
            requestData();
        }

    }

    private void initViewPager(){
        List<String> titles = new ArrayList<>();
        // The values of each map become tab titles in iteration order. switchFragment maps
        // positions 0, 1 and 2 to introduction, track list and comments, so this order must match.
        for (Map<String, String> map : AudioItemEnum.getAllEnumStr()) {
            statusList.add(map);// 从enum中将枚举状态名和枚举状态代码加入list
            map.keySet().toString();
            for (String key : map.keySet()) {
                titles.add(map.get(key));
            }
        }

        for(int i = 0; i< titles.size(); i++){
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }

        // The listener is attached after the tabs, so TabLayout's automatic selection of the first
        // added tab does not reach it; the transaction below places the introduction fragment
        // instead.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTag = tab.getPosition();
                switchFragment(currentTag);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        audioIntroduceFragment = new AudioIntroduceFragment();
        // The list and comment fragments receive albumId here, so initData must read albumId
        // before calling this method.
        audioListFragment = new AudioListFragment(null, albumId);
        audioCommentListFragment = new AudioCommentListFragment(null, albumId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl_container, audioIntroduceFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Puts the fragment for a tab position into rl_container, rebuilding it if its field is null;
     * only positions 0 to 2 are mapped. replace removes whatever fragment was there, and
     * commitAllowingStateLoss does not throw when called after the activity's state was saved.
     */
    @TargetApi(Build.VERSION_CODES.N)
    void  switchFragment(int index){
        Fragment fragment = null;
        switch (index) {
            case 0:
                if(audioIntroduceFragment == null){
                    audioIntroduceFragment = new AudioIntroduceFragment();
                }
                fragment = audioIntroduceFragment;
                break;
            case 1:
                if(audioListFragment == null){
                    audioListFragment = new AudioListFragment(null, albumId);
                }
                fragment = audioListFragment;
                break;
            case 2:
                if(audioCommentListFragment == null){
                    audioCommentListFragment = new AudioCommentListFragment(null, albumId);
                }
                fragment = audioCommentListFragment;
                break;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl_container, fragment)
                .commitAllowingStateLoss();

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void requestData() {
        // Mode 2 loads the owned album's full detail; every other value, including the 0 from a
        // missing extra, loads the try detail.
        if(isTry == 2){//自己专辑
            ownAlbum();
        }else {
            tryAlbum();
        }

        // This track-list request is independent of the detail request, and only the play button
        // reads its result.
        mSub.add(mApi.virtualItem( albumId, 1, 0, CoreApplication.getUid())
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    // Error code 0 is success. Any other code is looked up in RxquestErrorCode as
                    // a string and its message is shown; for example, code 5 is looked up as "5".
                    if (response.getError_code() == 0) {
                        this.albumList = response;
                    } else {

                        ToastUtil.showToast(this,
                                RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                    }
                }));

    }

    /**
     * Loads the try-listen detail, stores it on success and redraws the header. Errors take the
     * same toast-then-empty-stream path as in requestData.
     */
    void tryAlbum(){
        mSub.add(mApi.getAlbumDetailByTry( albumId)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        this.albumDetailTryPage = response;
                        initDetail();
                    } else {

                        ToastUtil.showToast(this,
                                RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                    }
                }));

    }
    /**
     * Loads the full detail of an owned album, stores it on success and redraws the header. Errors
     * take the same path as in requestData.
     */
    void  ownAlbum(){

        mSub.add(mApi.getAlbumDetail( albumId)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        this.albumDetailPage = response;
                        initDetail();
                    } else {

                        ToastUtil.showToast(this,
                                RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                    }
                }));
    }
    /**
     * Picks the layout and the header source by isTry, not by which reply arrived: 1 reads
     * albumDetailTryPage and any other value reads albumDetailPage, so the reply that matches
     * isTry must be stored first. Each successful detail reply calls this.
     */
    void initDetail(){
        if(isTry == 1){//试听
            pll_operation_layout.setVisibility(View.VISIBLE);
            pll_normal_layout.setVisibility(View.GONE);
            pll_try_layout.setVisibility(View.VISIBLE);
            pll_buy_layout.setVisibility(View.VISIBLE);
            // An empty album list leaves albumBean as it was, and the check below then skips the
            // header while it is still null.
            if(albumDetailTryPage.getResult().getAlbum().size()>0) {
                albumBean = albumDetailTryPage.getResult().getAlbum().get(0);

            }
        }else {
            // INVISIBLE keeps the operation row's space in the layout, while GONE removes the try
            // and buy rows entirely.
            pll_operation_layout.setVisibility(View.INVISIBLE);
            pll_normal_layout.setVisibility(View.VISIBLE);
            pll_try_layout.setVisibility(View.GONE);
            pll_buy_layout.setVisibility(View.GONE);
            albumBean = albumDetailPage.getResult().get(0);
        }
        // The header is filled only when album data is present; only the first title picture is
        // shown.
        if(albumBean != null && albumBean.getData() != null){

            Glide.with(this)
                    .load(albumBean.getData().getCopyright_user_pic())
                    .placeholder(R.mipmap.iv_change)
                    .into(iv_img);
            Glide.with(this)
                    .load(albumBean.getData().getTitle_pics().get(0))
                    .placeholder(R.mipmap.iv_change)
                    .into(iv_album_img);
            tv_copyright_user_desc.setText(albumBean.getData().getCopyright_user_desc());
            audioIntroduceFragment.setDes(albumBean.getData().getAlbum_desc());
            title_bar.setTitleText(albumBean.getData().getName());
            // The real price is shown with a yuan sign in front; for example, a real price of 9.9
            // gives ¥9.9.
            tv_real_price.setText("¥" + albumBean.getData().getReal_price());

        }
    }

    /**
     * Shows the first album's real price in a confirm dialog. Confirming sends a logged-out user
     * to LoginActivity for a result, or opens the pay-way dialog once CoreApplication holds a
     * login result.
     */
    void showBuyDialog(){
        // Until the try page with its album has loaded, the tap does nothing.
        if (albumDetailTryPage == null || albumDetailTryPage.getResult().getAlbum().size() == 0) return;
        PlaySureDialog playSureDialog = new PlaySureDialog();
        playSureDialog.common_dialog(this, "支付信息", albumDetailTryPage.getResult().getAlbum().get(0).getData().getReal_price());
        playSureDialog.setItemButtonClick(new PlaySureDialog.OnItemButtonClick() {
            @Override
            public void onItemButton_true() {
                // A user counts as logged in only when loginResponse and its result are both
                // non-null.
                if(CoreApplication.loginResponse == null ||CoreApplication.loginResponse.getResult() == null ){
                    startActivityForResult(new Intent(AudioDetailActivity.this, LoginActivity.class),
                            LoginActivity.LOGIN);
                }else {
                    showPayWaySelect();
                }
            }

            @Override
            public void onClose_Win() {
            }

        });
    }

    /**
     * Reads the first album of albumDetailTryPage without checks, so it must be reached only
     * through showBuyDialog, whose guard ensures that album exists. The chosen way id is only
     * shown as a toast.
     */
    void showPayWaySelect(){
        SelectPlayWayDialog selectPlayWayDialog = new SelectPlayWayDialog();
        selectPlayWayDialog.common_dialog(this, "请选择支付方式", albumDetailTryPage.getResult().getAlbum().get(0).getData().getReal_price(), 0);
        selectPlayWayDialog.setItemButtonClick(new SelectPlayWayDialog.OnItemButtonClick() {
            @Override
            public void onItemButton_true(int wayId) {
                ToastUtil.showToast(AudioDetailActivity.this, "" + wayId);
            }

            public void onPaywaySelect() {

            }
        });
    }
    /**
     * Last successful add-to-cart reply; nothing in this class reads it.
     */
    AddShopCarOperation addShopCarOperation;
    /**
     * 把item加入购物车
     *
     * @param ids 条目id
     * @param itemType 服务器需要类型，专辑101
     */
    protected void addToShopCar(long ids, int itemType) {
        mSub.add(mApi.addToShopCar(ids, itemType)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                    // Code 0 stores the reply and confirms it, and 20022 gets its own toast; any
                    // other nonzero code shows nothing. Network errors take the same
                    // toast-then-empty-stream path as in requestData.
                    if (response.getError_code() == 0) {
                        ToastUtil.showToast(this, "添加成功");
                        this.addShopCarOperation = response;
                    } else if(response.getError_code() == 20022) {
                        ToastUtil.showToast(this, "已经添加过该商品");
                    }


                }));
    }

}
