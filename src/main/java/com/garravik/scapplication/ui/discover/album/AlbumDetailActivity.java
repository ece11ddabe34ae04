/*
 * Shows one album's detail screen. initData reads the album id and listen mode from the intent,
 * builds the tabs and their fragments, then requestData fetches the album detail for that mode
 * along with the album's audio list. Responses are stored in fields (albumDetailTryPage or
 * albumDetailPage, albumList, albumBean). initDetail turns them into header views, and the click
 * listeners read them at click time, so each button does nothing until its data has loaded. The
 * listen mode decides which of the trial and normal layouts is visible and which detail page the
 * buy, gift and share actions consult. Buying and gifting go through readToPay from PayControl;
 * adding to the cart and sharing are handled here.
 */
package com.garravik.scapplication.ui.discover.album;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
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
import com.garravik.scapplication.ui.base.PayControl;
import com.garravik.scapplication.ui.base.network.model.AlbumBean;
import com.garravik.scapplication.ui.base.network.model.OnShareClick;
import com.garravik.scapplication.ui.base.network.respone.AddShopCarOperation;
import com.garravik.scapplication.ui.base.network.respone.AlbumDetailPage;
import com.garravik.scapplication.ui.base.network.respone.AlbumDetailTryPage;
import com.garravik.scapplication.ui.base.network.respone.AudioItemList;
import com.garravik.scapplication.ui.listener.AudioCommentListFragment;
import com.garravik.scapplication.ui.listener.AudioIntroduceFragment;
import com.garravik.scapplication.ui.listener.AudioListFragment;
import com.garravik.scapplication.ui.listener.AudioPlayerActivity;
import com.garravik.scapplication.ui.shopcar.ShopCarActivity;
import com.garravik.scapplication.util.CustomShareBoard;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnonex.ToastUtil;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class AlbumDetailActivity extends PayControl {


    /**
     * Intent extra key for the listen mode; its value is compared with TRY_STATE and NORMAL_STATE.
     */
    public static final String LISTEN_STATE="listenState";
    public static final int TRY_STATE=1;
    public static final int NORMAL_STATE=2;
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.refresh_view)
    public PullToRefreshLayout refresh_view;

    @BindView(R.id.rl_container)
    FrameLayout rl_container;

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_album_img)
    ImageView iv_album_img;
    @BindView(R.id.tv_copyright_user_desc)
    TextView tv_copyright_user_desc;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.tv_history_record)
    TextView tv_history_record;
    @BindView(R.id.tv_play_btn)
    TextView tv_play_btn;
    @BindView(R.id.iv_shopcar)
    ImageView iv_shopcar;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.pll_try_layout)
    PercentLinearLayout pll_try_layout;

    @BindView(R.id.tv_try_title)
    TextView tv_try_title;

    @BindView(R.id.iv_try_listen)
    ImageView iv_try_listen;

    @BindView(R.id.pll_normal_layout)
    PercentLinearLayout pll_normal_layout;

    @BindView(R.id.pll_operation_layout)
    PercentLinearLayout pll_operation_layout;

    @BindView(R.id.pll_buy_layout)
    PercentLinearLayout pll_buy_layout;

    @BindView(R.id.pll_to_buy)
    PercentLinearLayout pll_to_buy;

    @BindView(R.id.pll_send_other)
    PercentLinearLayout pll_send_other;
    //监听碎片
    AudioIntroduceFragment audioIntroduceFragment;
    AudioCommentListFragment audioCommentListFragment;

    AlbumDetailTryPage albumDetailTryPage;
    AlbumDetailPage albumDetailPage;
    public AudioItemList albumList;
    AlbumBean albumBean;
    AddShopCarOperation addShopCarOperation;
    /**
     * Index of the selected tab, updated by the tab listener and used by onLoadMore to route
     * paging: 0 is the introduction, 1 the audio list, 2 the comments.
     */
    int currentTag=0;

    /**
     * Listen mode read from the LISTEN_STATE extra; it stays 0 when the extra is absent, because
     * Bundle.getInt defaults to 0.
     */
    int isTry=0;

    Bitmap bitmap;

    /**
     * Album id from the albumId extra, passed to every request, to the list and comment fragments,
     * and into the share link.
     */
    long albumId=0;

    public String[] contractStatus= {""};

    /**
     * Filled by initViewPager with each map from AudioItemEnum; every map value also becomes one
     * tab title.
     */
    List<Map<String,String>> statusList=new ArrayList<>();




    @Override
    protected int initLayoutView() {
        return R.layout.activity_audio_detail;
    }

    @Override
    protected void initView() {
        // context and msgApi are not declared in this class, so they come from the superclass;
        // msgApi is the WeChat API object, created here with a null app id.
        context=this;
        msgApi= WXAPIFactory.createWXAPI(this, null);
        title_bar.setLeftText("", R.mipmap.ic_back);
        title_bar.setRightText("",R.mipmap.ic_music_sound_waves);
        title_bar.setRightTwoText("",R.mipmap.ic_home_shop_car);
        initSystemBar(this,R.color.e5F2F8FA);
        title_bar.setLayoutBackground("#e5F2F8FA");
        // In setTabTextColors the first argument is the normal text color and the second the
        // selected one.
        mTabLayout.setSelectedTabIndicatorColor(this.getResources().getColor(R.color.c72d7f9));
        mTabLayout.setTabTextColors(this.getResources().getColor(R.color.c989898),this.getResources().getColor(R.color.c57132e));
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

                startActivity(new Intent(AlbumDetailActivity.this,ShopCarActivity.class));

            }
        });

        title_bar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The introduction tab has nothing to page, so the load-more spinner ends at once
                // with FAIL; tabs 1 and 2 pass the request to their fragment's loadMore.
                if (currentTag==0)
                    refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
                else if (currentTag==1)
                    audioListFragment.loadMore();
                else if (currentTag==2)
                    audioCommentListFragment.loadMore();
            }
        });

        tv_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs both the normal-mode detail and the audio list; in trial mode ownAlbum
                // never runs, so albumDetailPage stays null and this button does nothing.
                if (albumDetailPage!=null && albumDetailPage.getResult()!=null && albumDetailPage.getResult().size()!=0 && albumList!=null){
                    Intent intent=new Intent();
                    intent.setClass(AlbumDetailActivity.this, AudioPlayerActivity.class);
                    Bundle bundle=new Bundle();
                    List<Long> audioIdList=new ArrayList<>();
                    // Collects the id of every item in the album list, in list order, and hands
                    // the list to the player as a serializable extra.
                    for (int y=0;y<albumList.getResult().size();y++)
                        audioIdList.add(albumList.getResult().get(y).getId());
                    bundle.putSerializable("audioIDList",(Serializable)audioIdList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        iv_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds the whole album, typed as PRY_ALBUM, to the cart; the response is handled
                // in addToShopCar.
                addToShopCar(albumId,PRY_ALBUM);
            }
        });


        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareBorad();

            }
        });


        pll_try_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The free tracks' ids are passed under the same "audioIDList" key the play button
                // uses.
                if (albumDetailTryPage!=null && albumDetailTryPage.getResult()!=null && albumDetailTryPage.getResult().getFree_track()!=null && albumDetailTryPage.getResult().getFree_track().size()!=0){
                    Intent intent=new Intent();
                    intent.setClass(AlbumDetailActivity.this, AudioPlayerActivity.class);
                    Bundle bundle=new Bundle();
                    List<Long> audioIdList=new ArrayList<>();
                    for (int y=0;y<albumDetailTryPage.getResult().getFree_track().size();y++)
                        audioIdList.add(albumDetailTryPage.getResult().getFree_track().get(y).getId());
                    bundle.putSerializable("audioIDList",(Serializable)audioIdList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else
                    ToastUtil.showToast(AlbumDetailActivity.this,"试听音频无效");
            }
        });


        pll_to_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isHaveAudio;

                // Picks the detail page that the current mode loads; only a non-empty album list
                // there lets the purchase proceed, otherwise the tap is ignored without feedback.
                if (isTry==TRY_STATE)
                  isHaveAudio=(albumDetailTryPage!=null && albumDetailTryPage.getResult()!=null && albumDetailTryPage.getResult().getAlbum().size()!=0);
                else
                  isHaveAudio=(albumDetailPage!=null && albumDetailPage.getResult()!=null && albumDetailPage.getResult().size()!=0);

                // Hands over to PayControl's readToPay with PURPOSE_OWN; the gift button below
                // differs only in passing PURPOSE_SEND.
                if (isHaveAudio)
                    readToPay(albumId,PRY_ALBUM,PURPOSE_OWN);

            }
        });


        pll_send_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isHaveAudio;

                if (isTry==TRY_STATE)
                    isHaveAudio=(albumDetailTryPage!=null && albumDetailTryPage.getResult()!=null && albumDetailTryPage.getResult().getAlbum().size()!=0);
                else
                    isHaveAudio=(albumDetailPage!=null && albumDetailPage.getResult()!=null &&  albumDetailPage.getResult().size()!=0);

                if (isHaveAudio)
                    readToPay(albumId,PRY_ALBUM,PURPOSE_SEND);


            }
        });
    }

    @Override
    protected void initData() {
        // Without extras nothing is built or requested, so the tabs and header stay empty.
        if (getIntent().getExtras()!=null){
            albumId=getIntent().getExtras().getLong("albumId");
            isTry=getIntent().getExtras().getInt(LISTEN_STATE);
            // initViewPager must run before requestData, because initDetail calls setDes on
            // audioIntroduceFragment, which is created there.
            initViewPager();
            requestData();
        }

    }

    private void initViewPager(){
        List<String> titles=new ArrayList<>();
        // Tab titles are the values of each enum map, so tab order follows the list order and then
        // each map's iteration order; switchFragment maps positions 0, 1 and 2 only.
        for (Map<String,String> statusMap:AudioItemEnum.getAllEnumStr()){
            statusList.add(statusMap);
            statusMap.keySet().toString();
            for (String item:statusMap.keySet())
                titles.add(statusMap.get(item));
        }
        for (int i=0;i<titles.size();i++)
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));



        // Registered after the tabs are added, so the automatic selection of the first tab while
        // adding does not reach it; the introduction fragment is installed directly below instead.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTag=tab.getPosition();
                switchFragment(currentTag);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // All three fragments are created up front, so switchFragment reuses these same instances;
        // its null checks only create a fragment that does not exist yet.
        audioIntroduceFragment=new AudioIntroduceFragment();
        audioListFragment=new AudioListFragment(this,albumId);
        audioCommentListFragment=new AudioCommentListFragment(this,albumId);
        // commitAllowingStateLoss lets the commit go through even after the activity's state was
        // saved, at the cost of the change being lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container,audioIntroduceFragment).commitAllowingStateLoss();

    }

    AudioListFragment audioListFragment;
    @TargetApi(Build.VERSION_CODES.N)
    void switchFragment(int positon){
        // Replaces whatever fragment is in rl_container with the one for the given tab position.
        Fragment fragment = null;
        switch (positon){
            case 0:
                if (audioIntroduceFragment==null)
                    audioIntroduceFragment = new AudioIntroduceFragment();
                fragment = audioIntroduceFragment;
                break;
            case 1:
                if (audioListFragment==null)
                 audioListFragment = new AudioListFragment(this,albumId);
                fragment = audioListFragment;
                break;
            case 2:
                if (audioCommentListFragment==null)
                audioCommentListFragment = new AudioCommentListFragment(this,albumId);
                fragment = audioCommentListFragment;
                break;

        }
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container,fragment).commitAllowingStateLoss();
    }


    @Override
    protected void loadData() {
        // Only shows a fixed toast; nothing is reloaded here.
        ToastUtil.showToast(this,"购买成功");
    }

    @Override
    protected void requestData() {


        // Any mode other than NORMAL_STATE, including 0 from a missing extra, takes the trial
        // request; the detail request runs alongside the audio list request below.
        if (isTry==NORMAL_STATE)
            ownAlbum();
        else
            tryAlbum();
        // The loading indicator is hidden only by the audio list request; the detail requests show
        // no loading of their own.
        showLoading();
        // doOnError shows the toast and hides loading, then onErrorResumeNext swaps the failure
        // for an empty stream, so the subscriber, which has no error handler, only ever receives
        // successful emissions.
        mSub.add(mApi.virtualItem(albumId,1,0,CoreApplication.getUid())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(AlbumDetailActivity.this,"网络异常");
                        hidingLoading();
                    }
                }).onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(new Action1<AudioItemList>() {
                    @Override
                    public void call(AudioItemList response) {
                        hidingLoading();
                        // A non-zero error code is mapped through RequestErrorCode to a toast
                        // message, and albumList keeps its earlier value.
                        if (response.getError_code()==0){
                            albumList=response;
                            // Runs initListener again, which sets every click and refresh listener
                            // anew; the play button reads albumList at click time, so from now on
                            // it can open the player.
                            initListener();
                        }else
                            ToastUtil.showToast(AlbumDetailActivity.this, RequestErrorCode.getByCode(response.getError_code()+"").getMessage());

                    }
                }));
    }

    /**
     * Fetches the trial detail into albumDetailTryPage and then lays out the screen with
     * initDetail; a failure ends with a toast and leaves the field null.
     */
    void tryAlbum(){
        mSub.add(mApi.getAlbumDetailByTry(albumId)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(AlbumDetailActivity.this,"网络异常");
                    }
                }).onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(new Action1<AlbumDetailTryPage>() {
                    @Override
                    public void call(AlbumDetailTryPage response) {
                        if (response.getError_code()==0){
                            albumDetailTryPage=response;
                            initDetail();
                        }else
                            ToastUtil.showToast(AlbumDetailActivity.this, RequestErrorCode.getByCode(response.getError_code()+"").getMessage());
                    }
                }));
    }

    /**
     * Normal-mode counterpart of tryAlbum, filling albumDetailPage; in normal mode the play, buy,
     * gift and share actions all wait on this field.
     */
    void ownAlbum(){
        mSub.add(mApi.getAlbumDetail(albumId)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(AlbumDetailActivity.this,"网络异常");
                    }
                }).onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(new Action1<AlbumDetailPage>() {
                    @Override
                    public void call(AlbumDetailPage response) {
                        if (response.getError_code()==0){
                            albumDetailPage=response;
                            initDetail();
                        }else
                            ToastUtil.showToast(AlbumDetailActivity.this, RequestErrorCode.getByCode(response.getError_code()+"").getMessage());
                    }
                }));
    }

    /**
     * Lays out the screen for the mode in isTry, reading the page that mode's request filled.
     * Trial mode shows the operation bar, the free-listen row and the buy bar. Normal mode hides
     * the operation bar but keeps its space (INVISIBLE) and removes the trial and buy rows (GONE).
     */
    void initDetail(){
        if (isTry==TRY_STATE){
            pll_operation_layout.setVisibility(View.VISIBLE);
            pll_normal_layout.setVisibility(View.GONE);

            pll_try_layout.setVisibility(View.VISIBLE);
            // The free-listen label uses the first free track's name; with no free tracks the
            // label keeps its layout text.
            if (albumDetailTryPage.getResult().getFree_track()!=null && albumDetailTryPage.getResult().getFree_track().size()>0)
                tv_try_title.setText("免费试听："+albumDetailTryPage.getResult().getFree_track().get(0).getData().getName());
            pll_buy_layout.setVisibility(View.VISIBLE);
            if (albumDetailTryPage.getResult().getAlbum().size()>0){
                // albumBean is the first album of the page, and the header below is filled only
                // once it is set.
                albumBean=albumDetailTryPage.getResult().getAlbum().get(0);
                // If this throws NetworkOnMainThreadException, the exception is only printed,
                // bitmap keeps its previous value, and the header is still filled from albumBean.
                try {
                    bitmap=decodeUriAsBitmapFromNet(albumDetailTryPage.getResult().getAlbum().get(0).getData().getTitle_pics().get(0));
                }catch (NetworkOnMainThreadException n){
                    n.printStackTrace();
                }

            }
        }

        else{
            pll_operation_layout.setVisibility(View.INVISIBLE);
            pll_normal_layout.setVisibility(View.VISIBLE);


            pll_try_layout.setVisibility(View.GONE);

            pll_buy_layout.setVisibility(View.GONE);
            // In normal mode the result list itself holds the albums, whereas the trial page nests
            // them under getAlbum.
            if (albumDetailPage.getResult().size()>0){
                albumBean=albumDetailPage.getResult().get(0);
                try {
                    bitmap=decodeUriAsBitmapFromNet(albumDetailPage.getResult().get(0).getData().getTitle_pics().get(0));
                }catch (NetworkOnMainThreadException n){
                    n.printStackTrace();
                }

            }
        }

        if (albumBean!=null &&albumBean.getData()!=null){

            if (albumBean!=null && albumBean.getData()!=null){
                // Glide shows the placeholder resources until each image arrives; the album image
                // uses the first title picture.
                Glide.with(this).load(albumBean.getData().getCopyright_user_pic())
                        .placeholder(R.mipmap.iv_defalt_headimg)
                        .into(iv_img);

                Glide.with(this).load(albumBean.getData().getTitle_pics().get(0))
                        .placeholder(R.mipmap.iv_default_12080)
                        .into(iv_album_img);
                tv_copyright_user_desc.setText(albumBean.getData().getCopyright_user_desc());
                // Pushes the album description into the introduction tab, whose fragment exists
                // because initViewPager ran first.
                audioIntroduceFragment.setDes(albumBean.getData().getAlbum_desc());
                title_bar.setTitleText(albumBean.getData().getName());
                // The price is the yen sign followed by getReal_price's value as it is, e.g. 9.9
                // is shown as ¥9.9.
                tv_real_price.setText("¥"+albumBean.getData().getReal_price());
            }
        }
    }

    /**
     * Sends one item to the cart and reports the outcome by toast. Code 0 shows success and keeps
     * the response in addShopCarOperation, code 20022 gets its own toast, and any other code shows
     * nothing.
     */
    protected void addToShopCar(long item_id,int item_type){
        mSub.add(mApi.addToShopCar(item_id,item_type)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(AlbumDetailActivity.this,"网络异常");
                    }
                }).onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(new Action1<AddShopCarOperation>() {
                    @Override
                    public void call(AddShopCarOperation response) {
                        if (response.getError_code()==0){
                            ToastUtil.showToast(AlbumDetailActivity.this,"添加成功");
                            addShopCarOperation=response;
                        }
                        else if (response.getError_code()==20022)
                            ToastUtil.showToast(AlbumDetailActivity.this,"已经添加过该商品");
                    }
                }));
    }

    /**
     * Reads the first album of the detail for the current mode, so it does nothing until that
     * detail has loaded with at least one album (initDetail then sets albumBean).
     */
    void showShareBorad(){
        if (albumBean==null)
            return;
        String title="";
        String des="";

        // Title and description come from the first album of the current mode's page: the trial
        // page's album list or the normal page's result list.
        if (isTry==TRY_STATE){
            title=albumDetailTryPage.getResult().getAlbum().get(0).getData().getName();
            des=albumDetailTryPage.getResult().getAlbum().get(0).getData().getAlbum_desc();
        }else{
            title=albumDetailPage.getResult().get(0).getData().getName();
            des=albumDetailPage.getResult().get(0).getData().getAlbum_desc();
        }

        // The share link is built from albumId alone; the board is then shown anchored to the
        // bottom of the window's decor view.
        CustomShareBoard shareBoard=new CustomShareBoard(this,title,des,"http://www.albums.example/captain/albumShare.html?album_id="+albumId,null);
        shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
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



    @Override
    protected void onResume() {
        super.onResume();
        // jcAudioPlayer is a static field of AudioPlayerActivity, so every screen sees the same
        // player. While it plays, the top-right title icon shows the playing-wave image; otherwise
        // the icon set in initView stays.
        if (AudioPlayerActivity.jcAudioPlayer!=null && AudioPlayerActivity.jcAudioPlayer.isPlaying())
            Glide.with(this).load(R.mipmap.iv_play_wave).into(title_bar.menu_top_right_ico);
    }
}
