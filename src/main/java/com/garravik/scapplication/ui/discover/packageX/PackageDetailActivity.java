/*
 * Shows one package's detail page. It reads a package id from the launching intent, builds two
 * tabs that swap an introduction fragment and an album-list fragment in one container, then
 * requests the package detail and fills the title, prices, cover image and free-trial row from the
 * first package entry. Buttons on the page add the package to the cart, open a share board, or
 * start a purchase for oneself or as a gift through the inherited pay flow. Network subscriptions
 * go into the inherited mSub holder, and the loaded response is kept so the share board can reuse
 * it.
 */
package com.garravik.scapplication.ui.discover.packageX;

import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.PayControl;
import com.garravik.scapplication.ui.base.network.model.OnShareClick;
import com.garravik.scapplication.ui.base.network.respone.AddShopCarOperation;
import com.garravik.scapplication.ui.base.network.respone.AudioItemList;
import com.garravik.scapplication.ui.base.network.respone.PackageListDetailPage;
import com.garravik.scapplication.ui.base.network.respone.PayOrderResult;
import com.garravik.scapplication.ui.listener.AlbumListFragment;
import com.garravik.scapplication.ui.listener.AudioIntroduceFragment;
import com.garravik.scapplication.ui.listener.AudioPlayerActivity;
import com.garravik.scapplication.ui.shopcar.ShopCarActivity;
import com.garravik.scapplication.util.CustomShareBoard;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnonex.ToastUtil;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PackageDetailActivity extends PayControl {
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.iv_album_img)
    ImageView iv_album_img;
    @BindView(R.id.rl_container)
    FrameLayout rl_container;
    @BindView(R.id.pll_try_layout)//试听
    PercentLinearLayout pll_try_layout;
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
    @BindView(R.id.pll_to_buy)//立即购买
    PercentLinearLayout pll_to_buy;
    @BindView(R.id.pll_send_other)//赠送他人
    PercentLinearLayout pll_send_other;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_public_price)
    TextView tv_public_price;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.tv_real_price1)
    TextView tv_real_price1;

    AudioItemList albumList;
    AlbumListFragment albumListFragment;
    AudioIntroduceFragment audioIntroduceFragment;
    /**
     * Index of the selected tab, 0 for the introduction and 1 for the album list, updated just
     * before each fragment switch.
     */
    int currentTag=0;
    public static final int TRY_STATE = 1; //试听
    public static final int NORMAL_STATE = 2;//正常
    public static final String LISTEN_STATE = "listenState";
    long packageId=0;
    /**
     * Stays null until the first response with error code 0 arrives; the share board checks it
     * before reading any package data.
     */
    PackageListDetailPage packageListDetailPage;
    /**
     * Holds the last successful add-to-cart response; failed or rejected requests leave it
     * unchanged.
     */
    AddShopCarOperation addShopCarOperation;
    PayOrderResult  orderResult;
    public String[] contractStatus = {""};

    @Override
    protected int initLayoutView() {
        return R.layout.activity_package_detail;
    }

    @Override
    protected void initView() {
        // context and msgApi are inherited fields, filled here each time the activity sets up its
        // views.
        context = this;
        msgApi = WXAPIFactory.createWXAPI(this, null);
        title_bar.setTitleText("套餐详情");
        title_bar.setLeftText("", R.mipmap.ic_back);
        title_bar.setRightText("", R.mipmap.ic_music_sound_waves);
        title_bar.setRightTwoText("", R.mipmap.ic_home_shop_car);//购物车
        initSystemBar(this, R.color.e5F2F8FA);
        title_bar.setLayoutBackground("#e5F2F8FA");
        // setTabTextColors takes the normal text color first and the selected text color second.
        mTabLayout.setSelectedTabIndicatorColor(getResources().
                getColor(R.color.c72d7f9));
        mTabLayout.setTabTextColors(getResources().
                getColor(R.color.c989898), getResources().getColor(R.color.c57132e));
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_bar.getRightTwoLinearLayout().setOnClickListener(new View.OnClickListener() {//购物车
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PackageDetailActivity.this,ShopCarActivity.class));
            }
        });
        title_bar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iv_shopcar.setOnClickListener(new View.OnClickListener() {//加入购物车
            @Override
            public void onClick(View v) {
                // packageId is still 0 here if the intent carried no extras, because initData then
                // never assigns it.
                addToShopCar(packageId, PRY_PACKAGE);
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View v) {
                showShareBorad();
            }
        });
        iv_try_listen.setOnClickListener(new View.OnClickListener() {//试听
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(PackageDetailActivity.this,"试听");
            }
        });
        pll_to_buy.setOnClickListener(new View.OnClickListener() {//立即购买
            @Override
            public void onClick(View v) {
                // Both purchase buttons pass the same id and item type and differ only in the
                // purpose flag, own use versus sending to another person.
                readToPay(packageId,PRY_PACKAGE,PURPOSE_OWN);
            }
        });
        pll_send_other.setOnClickListener(new View.OnClickListener() {//赠送他人
            @Override
            public void onClick(View v) {
                readToPay(packageId,PRY_PACKAGE,PURPOSE_SEND);
            }
        });
    }
    /**
     * Builds the share board from the first package entry's name and description plus a share link
     * ending in packageId, then shows it anchored to the bottom of the window.
     */
    void showShareBorad(){
        // nothing to share until the package detail has loaded
        if(packageListDetailPage==null||packageListDetailPage.getResult().getPackageX()==null
                ||packageListDetailPage.getResult().getPackageX().size()==0){
            return;
        }
        String title=packageListDetailPage.getResult().getPackageX().get(0)
                .getData().getName();
        String des=packageListDetailPage.getResult().getPackageX().get(0)
                .getData().getDesc();
        CustomShareBoard customShareBoard = new CustomShareBoard(PackageDetailActivity.this,
                title,
                des,
                "http://www.share.example/captain/packageShare.html?album_set_id="+packageId
                ,null);
        customShareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        customShareBoard.setOnShareBtnClick(new OnShareClick() {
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
    protected void initData() {
        // Without extras nothing is built or requested, so the page stays empty with packageId 0.
        if(getIntent().getExtras()!=null){
            // The extra must be stored as a Long; a missing key gives null, and unboxing null into
            // the long field throws a NullPointerException.
            packageId=(Long)getIntent().getExtras().getSerializable("packageId");
            // initViewPager must run before requestData, because initDetail calls setDes on the
            // intro fragment created there and the album fragment is built with the packageId read
            // just above.
            initViewPager();
            requestData();
        }
    }
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("简介");
        titles.add("所有专辑");
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }
        // The listener is registered after the tabs are added, so the automatic selection of the
        // first added tab fires no switch; the intro fragment is placed explicitly below instead.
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
        audioIntroduceFragment=new AudioIntroduceFragment();
        albumListFragment=new AlbumListFragment(this,packageId);
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost that this replacement may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container,audioIntroduceFragment)
                .commitAllowingStateLoss();
    }
    /**
     * Creates a fragment again only if its field is null, so each tab keeps reusing one instance;
     * positions come from the tab listener, and initViewPager adds exactly two tabs, so only 0 and
     * 1 arrive.
     */
    void switchFragment(int positon){
        Fragment fragment=null;
        switch (positon){
            case 0://简介
                if(audioIntroduceFragment==null){
                    audioIntroduceFragment=new AudioIntroduceFragment();
                }
                fragment=audioIntroduceFragment;
            break;
            case 1://所有专辑
                if(albumListFragment==null){
                    albumListFragment=new AlbumListFragment(this,packageId);
                }
                fragment=albumListFragment;
            break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container,fragment)
                .commitAllowingStateLoss();
    }
    @Override
    protected void loadData() {

    }
    @Override
    protected void requestData(){
         // The loading indicator is hidden on both the error path and the response path.
         showLoading();
         // doOnError shows a toast and hides the loader, then the error is replaced by an empty
         // stream, so the subscriber, which has no error callback, receives neither a value nor an
         // error.
         mSub.add(mApi.getPackageDetail(packageId)
                 .doOnError(throwable -> {
                     ToastUtil.showToast(this, "网络异常");
                     hidingLoading();
                 })
                 .onErrorResumeNext(Observable.<PackageListDetailPage>empty())
                 .onExceptionResumeNext(Observable.<PackageListDetailPage>empty())
                 .subscribe(response -> {
                     hidingLoading();
                     // Only error code 0 stores the response and fills the views; any other code
                     // is turned into a string, e.g. 40001 becomes "40001", and looked up in
                     // RequestErrorCode for the toast text.
                     if (response.getError_code() == 0) {
                         packageListDetailPage=response;
                         initDetail();
                     } else {
                         ToastUtil.showToast(this, RequestErrorCode.getByCode("" + response.getError_code()).getMessage());
                     }
                 }));
         }
    /**
     * Fills the header from the first package entry and the trial row from the first free track;
     * each block is skipped when its list is null or empty, and a skipped trial block leaves the
     * row's visibility as the layout set it.
     */
    void initDetail(){
        if(packageListDetailPage.getResult().getPackageX()!=null&&
             packageListDetailPage.getResult().getPackageX().size()>0){
              audioIntroduceFragment.setDes(packageListDetailPage.getResult().getPackageX().get(0).getData().getDesc());
              tv_subtitle.setText(packageListDetailPage.getResult().getPackageX().get(0).getData().getSub_title());
              tv_title.setText(packageListDetailPage.getResult().getPackageX().get(0).getData().getName());
              tv_public_price.setText("原    价："+"¥"+packageListDetailPage.getResult().getPackageX().get(0).getData().getPublic_price());
              tv_public_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
              tv_real_price.setText("尝鲜价："+"¥"+packageListDetailPage.getResult().getPackageX().get(0).getData().getReal_price());
              tv_real_price1.setText("¥"+packageListDetailPage.getResult().getPackageX().get(0).getData().getReal_price());
              // Picasso shows the placeholder image until the first title picture has loaded.
              Picasso.with(this).load(packageListDetailPage.getResult().getPackageX().get(0).getData().getTitle_pics().get(0)).placeholder(R.mipmap.iv_defalt_headimg).
                     into(iv_album_img);
            }
        if(packageListDetailPage.getResult().getFree_track()!=null&&packageListDetailPage.getResult().getFree_track().size()>0){
          tv_try_title.setText("免费试听："+packageListDetailPage.getResult().getFree_track().get(0).getData().getName());
          // A null track name hides the whole trial row; any non-null name, even an empty one,
          // shows it.
          if(packageListDetailPage.getResult().getFree_track().get(0).getData().getName()==null){
              pll_try_layout.setVisibility(View.GONE);
          }else{
              pll_try_layout.setVisibility(View.VISIBLE);
          }

        }
    }
    /**
     * Unlike requestData this shows no loader; on code 0 it toasts and keeps the response, code
     * 20022 gets its own toast, and every other code is dropped without feedback.
     */
    protected void addToShopCar(long item_id,int item_type) {
        mSub.add(mApi.addToShopCar(item_id,item_type)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                })
                .onErrorResumeNext(Observable.<AddShopCarOperation>empty())
                .onExceptionResumeNext(Observable.<AddShopCarOperation>empty())
                .subscribe(response -> {
                    if (response.getError_code() == 0) {
                        ToastUtil.showToast(this, "添加成功");
                        addShopCarOperation=response;
                    }else if(response.getError_code()==20022){
                        ToastUtil.showToast(this, "已经添加过该商品");
                    }
                }));

    }
    @Override
    protected void onResume() {
        super.onResume();
        // jcAudioPlayer is a static field of the player screen, so it is null-checked before
        // asking whether playback is running; while playing, Glide loads the wave image into the
        // title bar's right icon on every resume.
        if(AudioPlayerActivity.jcAudioPlayer!=null){
            if(AudioPlayerActivity.jcAudioPlayer.isPlaying()){
                Glide.with(this)
                        .load(R.mipmap.iv_play_wave)
                        .into(title_bar.menu_top_right_ico);
            }
        }
    }
}
