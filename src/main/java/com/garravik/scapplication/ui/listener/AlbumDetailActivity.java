/*
 * Shows one album's detail screen: a header with cover art, rights-holder info and price, tabs
 * whose content (introduction, track list, comments) is swapped into one container, and buttons to
 * play, try, buy, share or add to the cart. initData reads the album id and listen state from the
 * intent, builds the tabs and fragments, then requestData fires the detail request (try or owned
 * variant) alongside the track-list request. Each successful response is stored in a field, and
 * detail responses call initDetail, which picks the bottom layouts and fills the header. The play,
 * try and buy handlers read those fields and return early until the needed response has arrived.
 */
package com.garravik.scapplication.ui.listener;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Gravity;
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
import com.garravik.scapplication.ui.base.network.model.OnShareClick;
import com.garravik.scapplication.ui.base.network.respone.AddShopCarOperation;
import com.garravik.scapplication.ui.base.network.respone.AlbumDetailPage;
import com.garravik.scapplication.ui.base.network.respone.AlbumDetailTryPage;
import com.garravik.scapplication.ui.base.network.respone.AudioItemList;
import com.garravik.scapplication.ui.shopcar.ShopCarActivity;
import com.garravik.scapplication.ui.useraccount.LoginActivity;
import com.garravik.scapplication.util.CustomShareBoard;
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

public class AlbumDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_copyright_user_desc)
    TextView tv_copyright_user_desc;
    @BindView(R.id.iv_album_img)
    ImageView iv_album_img;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.tv_play_btn)
    TextView tv_play_btn;
    @BindView(R.id.tv_history_record)
    TextView tv_history_record;
    @BindView(R.id.rl_container)
    FrameLayout rl_container;
    @BindView(R.id.pll_try_layout)
    PercentLinearLayout pll_try_layout;
    @BindView(R.id.pll_operation_layout)
    PercentLinearLayout pll_operation_layout;
    @BindView(R.id.iv_shopcar)
    ImageView iv_shopcar;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_try_listen)
    ImageView iv_try_listen;
    @BindView(R.id.tv_try_title)
    TextView tv_try_title;
    @BindView(R.id.pll_buy_layout)
    PercentLinearLayout pll_buy_layout;
    @BindView(R.id.pll_to_buy)
    PercentLinearLayout pll_to_buy;
    @BindView(R.id.pll_send_other)
    PercentLinearLayout pll_send_other;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.pll_normal_layout)
    PercentLinearLayout pll_normal_layout;
    /**
     * Position of the selected tab; onLoadMore uses it to route pull-up paging to the visible
     * fragment.
     */
    int currentTag = 0;

    /**
     * Created once in initViewPager and reused by switchFragment, so each tab keeps the same
     * fragment instance across switches.
     */
    AudioListFragment audioListFragment;
    AudioCommentListFragment audioCommentListFragment;
    AudioIntroduceFragment audioIntroduceFragment;
    /**
     * Set only by a successful tryAlbum; the try and buy handlers test it before use.
     */
    AlbumDetailTryPage albumDetailTryPage;
    /**
     * Set only by a successful ownAlbum; the play button needs it together with albumList.
     */
    AlbumDetailPage albumDetailPage;
    /**
     * Album shown in the header: the first album of whichever detail page loaded, left null when
     * the try page has no album.
     */
    AlbumBean albumBean;
    /**
     * Track list from virtualItem; the play button sends its ids to the player in this order.
     */
    AudioItemList albumList;
    AddShopCarOperation addShopCarOperation;
    /**
     * Listen state from the intent extra LISTEN_STATE, compared against TRY_STATE and
     * NORMAL_STATE; Bundle.getInt yields 0 when the key is absent.
     */
    int isTry = 0;

    public static final int TRY_STATE = 1;
    public static final int NORMAL_STATE = 2;
    public static final String LISTEN_STATE = "listenState";

    /**
     * Stays 0 until initData reads it; the fragments, requests and player intents all take the id
     * from here.
     */
    long albumId = 0;
    public String[] contractStatus = {""};

    /**
     * Maps from AudioItemEnum, kept in the same order as the tabs built from them.
     */
    List<Map<String, String>> statusList = new ArrayList<>();

    @Override
    protected int initLayoutView() {
        return R.layout.activity_audio_detail;
    }


    @Override
    protected void initView() {
        // The left, right and right-two slots get back, player and cart icons; initListener wires
        // the matching clicks.
        title_bar.setLeftText("", R.mipmap.ic_back);
        title_bar.setRightText("", R.mipmap.ic_music_sound_waves);
        title_bar.setRightTwoText("", R.mipmap.ic_home_shop_car);
        initSystemBar(this, R.color.e0e0e0);
        title_bar.setLayoutBackground("#e5F2F8FA");
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.c72d7f9));
        // setTabTextColors takes the normal color first, then the selected one.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.c989898), getResources().getColor(R.color.c57132e));

    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title_bar.getRightTwoLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AlbumDetailActivity.this, ShopCarActivity.class));
            }
        });

        title_bar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the player with only the album id, without a track list.
                Intent intent = new Intent();
                intent.setClass(AlbumDetailActivity.this, AudioPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("albumId", albumId);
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
                // Tab 0 is the introduction, which has nothing to page, so the pull-up is closed
                // at once; tabs 1 and 2 forward to their own fragment's loadMore.
                if (currentTag == 0) {
                    refresh_view.loadmoreFinish(1);
                } else if (currentTag == 1) {
                    audioListFragment.loadMore();
                } else if (currentTag == 2) {
                    audioCommentListFragment.loadMore();
                }
            }
        });

        tv_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AlbumDetailActivity.this, AudioPlayerActivity.class);
                Bundle bundle = new Bundle();
                // Needs both albumList and albumDetailPage to be loaded. Each is assigned only
                // after a response with error code 0; until then the tap does nothing.
                if (albumList == null || albumDetailPage == null) return;
                // The player reads the track ids, in albumList order.
                List<Long> audioIdList = new ArrayList<>();
                for (AudioBean audio : albumList.getResult()) audioIdList.add(audio.getId());
                bundle.putSerializable(AudioPlayerActivity.IDS_PARAM, (Serializable) audioIdList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        /**
         * 加入购物车
         */
        iv_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds this album to the cart by albumId.
                addToShopCar(albumId, 101);
            }
        });

        /**
         * 分享
         */
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareBorad();
            }
        });

        /**
         * 试听
         */
        iv_try_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AlbumDetailActivity.this, AudioPlayerActivity.class);
                Bundle bundle = new Bundle();
                // Try mode only, since the data comes from albumDetailTryPage. That page is set
                // only by a successful tryAlbum; until then, or without free tracks, the tap does
                // nothing.
                if (albumDetailTryPage == null || albumDetailTryPage.getResult().getFree_track().size() == 0) return;
                List<Long> audioIdList = new ArrayList<>();
                for (AudioBean audio : albumDetailTryPage.getResult().getFree_track()) audioIdList.add(audio.getId());
                bundle.putSerializable(AudioPlayerActivity.IDS_PARAM, (Serializable) audioIdList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        /**
         * 试听后购买
         */
        pll_to_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons sit in pll_buy_layout, which initDetail shows only in try mode, and
                // both open the same payment dialog.
                showBuyDialog();
            }
        });

        /**
         * 赠送朋友
         */
        pll_send_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBuyDialog();
            }
        });

    }

    @Override
    protected void initData() {
        // Without extras nothing is set up: no tabs, no fragments and no requests, so albumId
        // stays 0.
        if (getIntent().getExtras() != null) {
            albumId = getIntent().getExtras().getLong("albumId");
            // With LISTEN_STATE = 2 requestData calls ownAlbum; with 1, or 0 when the extra is
            // absent, it calls tryAlbum.
            isTry = getIntent().getExtras().getInt(LISTEN_STATE);
            // initViewPager must run before requestData, because initDetail hands the description
            // to audioIntroduceFragment, which is created there.
            initViewPager();
            requestData();
        }
    }

    private void initViewPager() {

        List<String> titles = new ArrayList<>();
        // Each map from AudioItemEnum adds one tab per value, in its key-iteration order;
        // switchFragment and onLoadMore take positions 0, 1 and 2 as introduction, tracks and
        // comments.
        for (Map<String, String> mapItem : AudioItemEnum.getAllEnumStr()) {
            statusList.add(mapItem);
            mapItem.keySet().toString();
            for (String key : mapItem.keySet()) {
                titles.add(mapItem.get(key));
            }
        }
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(titles.get(i));
            mTabLayout.addTab(tab);
        }


        // Registered after the tabs are added, so the automatic selection of the first tab does
        // not reach switchFragment; that is why the introduction fragment is placed by hand below.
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
        audioListFragment = new AudioListFragment(null, albumId);
        audioCommentListFragment = new AudioCommentListFragment(null, albumId);
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, at the cost of the change possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container,
                audioIntroduceFragment).commitAllowingStateLoss();
    }


    @TargetApi(24)
    void switchFragment(int positon) {
        Fragment fragment = null;
        switch (positon) {
            case 0:
                if (audioIntroduceFragment == null)
                    audioIntroduceFragment = new AudioIntroduceFragment();
                fragment = audioIntroduceFragment;

                break;

            case 1:
                if (audioListFragment == null)
                    audioListFragment = new AudioListFragment(null, albumId);
                fragment = audioListFragment;

                break;

            case 2:
                if (audioCommentListFragment == null)
                    audioCommentListFragment = new AudioCommentListFragment(null, albumId);

                fragment = audioCommentListFragment;
                break;
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container, fragment).commitAllowingStateLoss();
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {

        // Only NORMAL_STATE loads the owned-album detail; any other value, including the 0
        // default, loads the try detail.
        if (isTry == NORMAL_STATE) {
            ownAlbum();
        } else {
            tryAlbum();
        }

        // Runs alongside the detail request and fills a separate field. On a network error
        // doOnError shows a toast and onErrorResumeNext swaps in an empty stream, so subscribe
        // receives no item and needs no error handler.
        mSub.add(mApi.virtualItem(albumId, 1, 0, CoreApplication.getUid())
                .doOnError(throwable -> ToastUtil.showToast(this, "网络异常"))
                .onErrorResumeNext(Observable.<AudioItemList>empty())
                .onExceptionResumeNext(Observable.<AudioItemList>empty())
                .subscribe(response -> {
                    // Only error code 0 stores the list; other codes show the message
                    // RequestErrorCode maps from the code's string form.
                    if (response.getError_code() == 0) {
                        albumList = response;
                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                }));
    }

    /**
     * Fetches the try-mode detail; on success it stores the page and then calls initDetail, so the
     * header is filled only once data exists. Errors follow the same toast-then-empty pattern as
     * requestData.
     */
    void tryAlbum() {
        mSub.add(mApi.getAlbumDetailByTry(albumId)
                .doOnError(throwable -> ToastUtil.showToast(this, "网络异常"))
                .onErrorResumeNext(Observable.<AlbumDetailTryPage>empty())
                .onExceptionResumeNext(Observable.<AlbumDetailTryPage>empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        albumDetailTryPage = response;
                        initDetail();
                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                }));
    }


    /**
     * Same flow as tryAlbum, but for the owned-album page, stored in albumDetailPage.
     */
    void ownAlbum() {
        mSub.add(mApi.getAlbumDetail(albumId)
                .doOnError(throwable -> ToastUtil.showToast(this, "网络异常"))
                .onErrorResumeNext(Observable.<AlbumDetailPage>empty())
                .onExceptionResumeNext(Observable.<AlbumDetailPage>empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        albumDetailPage = response;
                        initDetail();
                    } else {
                        ToastUtil.showToast(this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                    }
                }));
    }

    /**
     * Picks the bottom layouts by isTry and fills the header from albumBean; called from each
     * detail response after its field is set.
     */
    void initDetail() {
        if (isTry == TRY_STATE) {
            // Try mode shows the operation bar together with the try and buy rows and removes the
            // normal row.
            pll_operation_layout.setVisibility(View.VISIBLE);
            pll_normal_layout.setVisibility(View.GONE);

            pll_try_layout.setVisibility(View.VISIBLE);
            pll_buy_layout.setVisibility(View.VISIBLE);
            // An empty album list leaves albumBean unchanged, and the header block below is
            // skipped while it is null.
            if (albumDetailTryPage.getResult().getAlbum().size() > 0) {
                albumBean = albumDetailTryPage.getResult().getAlbum().get(0);
            }

        } else {
            // INVISIBLE keeps the operation bar's space, while the try and buy rows go GONE and
            // take none.
            pll_operation_layout.setVisibility(View.INVISIBLE);
            pll_normal_layout.setVisibility(View.VISIBLE);

            pll_try_layout.setVisibility(View.GONE);
            pll_buy_layout.setVisibility(View.GONE);
            // Takes the first album of the owned page's result.
            albumBean = albumDetailPage.getResult().get(0);
        }

        // The first title picture is read by index, so title_pics needs at least one entry.
        if (albumBean != null && albumBean.getData() != null) {
            Glide.with(this).load(albumBean.getData().getCopyright_user_pic()).placeholder(R.mipmap.iv_collect).into(iv_img);
            Glide.with(this).load(albumBean.getData().getTitle_pics().get(0)).placeholder(R.mipmap.iv_defalt_headimg).into(iv_album_img);
            tv_copyright_user_desc.setText(albumBean.getData().getCopyright_user_desc());
            audioIntroduceFragment.setDes(albumBean.getData().getAlbum_desc());
            title_bar.setTitleText(albumBean.getData().getName());
            // The price gets a yuan sign in front; a real price of 9.9 shows as ¥9.9.
            tv_real_price.setText("¥" + albumBean.getData().getReal_price());
        }

    }

    /**
     * Opens the payment confirmation with the price of the try page's first album. Confirming goes
     * to payment-method selection when a login result exists; otherwise it starts LoginActivity
     * for a result with request code LoginActivity.LOGIN.
     */
    void showBuyDialog() {
        // Until the try page with its album has loaded, the tap does nothing.
        if (albumDetailTryPage == null || albumDetailTryPage.getResult().getAlbum().size() == 0) return;
        final PlaySureDialog playSureDialog = new PlaySureDialog();
        playSureDialog.common_dialog(this, "支付信息",
                albumDetailTryPage.getResult().getAlbum().get(0).getData().getReal_price());
        playSureDialog.setItemButtonClick(new PlaySureDialog.OnItemButtonClick() {
            @Override
            public void onItemButton_true() {
                if (CoreApplication.loginResponse != null && CoreApplication.loginResponse.getResult() != null)
                    showPayWaySelect();
                else
                    startActivityForResult(new Intent(AlbumDetailActivity.this, LoginActivity.class), LoginActivity.LOGIN);
            }

            @Override
            public void onClose_Win() {
            }
        });

        }

    /**
     * Reached only from showBuyDialog's confirm, whose guard already ensured that the try page
     * holds an album.
     */
    void showPayWaySelect() {
        final SelectPlayWayDialog selectPlayWayDialog = new SelectPlayWayDialog();
        selectPlayWayDialog.common_dialog(this, "请选择支付方式", albumDetailTryPage.getResult().getAlbum().get(0).getData().getReal_price(), 0);
        selectPlayWayDialog.setItemButtonClick(new SelectPlayWayDialog.OnItemButtonClick() {
            @Override
            public void onItemButton_true(int selectPayway) {
                ToastUtil.showToast(AlbumDetailActivity.this, selectPayway+"");
            }

            public void onPaywaySelect() {

            }
        });
    }

    /**
     * Error code 0 shows a success toast and keeps the response, and code 20022 has its own toast.
     * Any other code, like a network error after its toast, ends without further action.
     */
    protected void addToShopCar(long item_id, int item_type) {
        mSub.add(mApi.addToShopCar(item_id, item_type)
                .doOnError(throwable -> ToastUtil.showToast(this, "网络异常"))
                .onErrorResumeNext(Observable.<AddShopCarOperation>empty())
                .onExceptionResumeNext(Observable.<AddShopCarOperation>empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        ToastUtil.showToast(this, "添加成功");
                        addShopCarOperation = response;
                    } else if (response.getError_code() == 20022) {
                        ToastUtil.showToast(this, "已经添加过该商品");
                    }
                }));
    }

    void showShareBorad() {
        // The board is anchored to the bottom of the window's decor view with no offset.
        CustomShareBoard shareBoard = new CustomShareBoard(this,"科学队长","","http://www.baidu.com",null);
        shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shareBoard.setOnShareBtnClick(new OnShareClick() {
            @Override
            public void onWeiXinClick() {

            }

            @Override
            public void onWXCircleClick() {

            }

            @Override
            public void onQQClick() {

            }
        });

    }

}
