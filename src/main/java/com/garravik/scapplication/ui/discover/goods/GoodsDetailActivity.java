/*
 * Shows one goods item's detail screen: reads a goods id from the launching intent, fetches that
 * item from the API, and fills a picture carousel, price, stock, sales and freight labels, and an
 * HTML description web view. initData starts requestData only when the id extra is present. A
 * response with error code 0 is stored in goodsDetailPage, then initDetail and initBanner read it,
 * always using the data of the first result entry. The buy button opens the order form and the
 * share icon opens a share board, and both pass the same goodsId.
 */
package com.garravik.scapplication.ui.discover.goods;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.OnShareClick;
import com.garravik.scapplication.ui.base.network.respone.GoodsDetailPage;
import com.garravik.scapplication.ui.useraccount.orders.InputOrderActivity;
import com.garravik.scapplication.util.CustomShareBoard;
import com.garravik.scapplication.util.GlideImageLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnonex.ToastUtil;
import com.velnonex.view.NormalTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GoodsDetailActivity extends BaseActivity {
    /**
     * Each view field is filled by id from activity_goods_detail through
     * GoodsDetailActivity_ViewBinding, and set back to null when those bindings are released.
     */
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_right_bug)
    TextView tv_right_bug;
    @BindView(R.id.tv_storage)
    TextView tv_storage;
    @BindView(R.id.tv_sale_count)
    TextView tv_sale_count;
    @BindView(R.id.tv_freight)
    TextView tv_freight;

    protected Context context;
    /**
     * Messaging SDK handle created in initView without an app id.
     */
    protected IWXAPI msgApi = null;
    /**
     * Holds the last successful response and stays null until requestData sees error code 0;
     * initDetail and initBanner do nothing while it is null.
     */
    GoodsDetailPage goodsDetailPage;
    /**
     * images and titles are parallel lists: entry i holds title picture i and a copy of the item
     * name, so both always have the same size.
     */
    List<String> images = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Read from the "goodsId" extra and left at 0 when that extra is missing; it is sent in the
     * detail request, the order intent and the share link.
     */
    long goodsId;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        context = this;
        msgApi = WXAPIFactory.createWXAPI(this, null);
        title_bar.setTitleText("商品详情");
        title_bar.setLeftText("", R.mipmap.ic_back);
        title_bar.setRightText("", R.mipmap.ic_share);
        title_bar.setRightTwoText("", R.mipmap.ic_music_sound_waves);
        // An eight-digit colour string puts alpha first, so the bar is drawn slightly translucent.
        title_bar.setLayoutBackground("#e5F2F8FA");

    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.this.finish();
            }
        });
        tv_right_bug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin();
                // The order form receives the id under the key "item_id", not "goodsId".
                startActivity(new Intent(GoodsDetailActivity.this, InputOrderActivity.class)
                        .putExtra("item_id", goodsId));


            }
        });
        title_bar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBorad();
            }
        });
    }

    /**
     * Builds a share board whose link carries both the goods id and the current user id, and shows
     * it anchored to the bottom of the window.
     */
    void showShareBorad() {

        checkLogin();
        CustomShareBoard shareBoard = new CustomShareBoard(this, "科学队长", "", "http://www.share-host.example/captain/activitySign.html?id=" + goodsId + "&uid=" + CoreApplication.getUid(), null);
        shareBoard.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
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
    protected void initData() {
        // Nothing is requested unless the launching intent carries "goodsId", so the views keep
        // their layout defaults.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("goodsId")) {
            goodsId = getIntent().getExtras().getLong("goodsId");
            requestData();

        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {
        // The subscription is added to mSub together with the activity's other subscriptions.
        mSub.add(mApi.getGoodsDetail(goodsId)
                .doOnError(throwable -> {
                    ToastUtil.showToast(GoodsDetailActivity.this, "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {

                    // Code 0 means success; any other code is looked up in RequestErrorCode and
                    // its message is shown as a toast, while the previously stored page and views
                    // stay as they were.
                    if (response.getError_code() == 0) {
                        goodsDetailPage = response;
                        initDetail();


                    } else {

                        ToastUtil.showToast(GoodsDetailActivity.this, RequestErrorCode
                                .getByCode("" + response.getError_code())
                                .getMessage());

                    }


                }));
    }

    /**
     * Reads every value from the data of result entry 0, e.g. a real price of 99 gives the buy
     * label "¥ 99" followed by the purchase text.
     */
    void initDetail() {
        if (goodsDetailPage != null) {
            initBanner();
            tv_right_bug.setText("¥ " + goodsDetailPage.getResult().get(0).getData().getReal_price() + " 立即购买");
            tv_storage.setText("剩余：" + goodsDetailPage.getResult().get(0).getData().getStorage() + "件");
            tv_sale_count.setText("销量：" + goodsDetailPage.getResult().get(0).getData().getSales_count());
            // Only a freight of exactly 0 shows the free-shipping text; any other value, e.g. 12,
            // is shown after the currency sign.
            if (goodsDetailPage.getResult().get(0).getData().getFreight() == 0) {
                tv_freight.setText("免运费");
            } else {
                tv_freight.setText("运费：¥" + goodsDetailPage.getResult().get(0).getData().getFreight());
            }
            setDes(goodsDetailPage.getResult().get(0).getData().getDetail_desc());
        }
    }

    /**
     * Wraps the server's HTML fragment in a minimal UTF-8 page and loads it with null base and
     * history URLs.
     */
    public void setDes(String detail) {
        webview.loadDataWithBaseURL(null, "<html><head><title><meta name=\"content-type\" content=\"text/html; charset=utf-8\"> <meta http-equlv=\"Content-Type\" content=\"text/html;" +
                "charset=utf-8\"></title></head><body>" + detail + "</body></html>", "text/html", "UTF-8", null);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
    }

    /**
     * Both lists are cleared first, so a repeated response replaces the carousel content instead
     * of appending to it; three title pictures, for example, give three images and three copies of
     * the name.
     */
    void initBanner() {
        if (goodsDetailPage != null) {
            if (goodsDetailPage.getResult() != null) {
                images.clear();
                titles.clear();
                for (int i = 0; i < goodsDetailPage.getResult().get(0).getData().getTitle_pics().size(); i++) {
                    images.add(goodsDetailPage.getResult().get(0).getData().getTitle_pics().get(i));
                    titles.add(goodsDetailPage.getResult().get(0).getData().getName());
                }
                //设置banner样式
                banner.setBannerStyle(1);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置图片集合
                banner.setImages(images);
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.DepthPage);
                //设置标题集合（当banner样式有显示title时）
                banner.setBannerTitles(titles);
                //设置自动轮播
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(2000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(6);
                //banner设置方法全部调用完毕时最后调用
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                    }
                });
            }
        }
    }
}
