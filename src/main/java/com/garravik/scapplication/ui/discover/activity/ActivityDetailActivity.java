/*
 * Shows one meetup's detail, fetched by the id passed in the intent. initData reads the "meetupId"
 * extra and calls requestData, whose successful response is kept in activityList and handed to
 * initDetail to fill the banner, title, summary, points limit, HTML description and sign-up
 * button. The share button and the sign-up click both depend on that stored state: sharing returns
 * early until activityList is set, and the sign-up listener is attached only when the response
 * says the user has not signed up. Both network calls go through mApi, are added to mSub, and turn
 * errors into a toast plus an empty stream.
 */
package com.garravik.scapplication.ui.discover.activity;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.base.network.model.ActivityBean;
import com.garravik.scapplication.ui.base.network.model.OnShareClick;
import com.garravik.scapplication.ui.base.network.respone.ActivityList;
import com.garravik.scapplication.ui.base.network.respone.BaseResponse;
import com.garravik.scapplication.util.CustomShareBoard;
import com.garravik.scapplication.util.GlideImageLoader;
import com.velnonex.ToastUtil;
import com.velnonex.view.NormalTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ActivityDetailActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_detail_dec)
    TextView tv_detail_dec;
    @BindView(R.id.tv_sign_up)
    TextView tv_sign_up;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    /**
     * Reused by initBanner, which clears both lists first so a repeat load replaces rather than
     * appends.
     */
    List<String> images = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Null until a response with error code 0 arrives; every reader takes the first entry of
     * getResult().
     */
    ActivityList activityList;
    BaseResponse baseResponse;
    /**
     * Stays 0 when the intent lacks the extra, and in that case no request is made.
     */
    long meetupId;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_meetup_detail;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("商品详情");
        title_bar.setLeftText("", R.mipmap.ic_back);
        title_bar.setRightText("", R.mipmap.ic_share);
        title_bar.setRightTwoText("", R.mipmap.ic_music_sound_waves);
        title_bar.setLayoutBackground("#e5F2F8FA");
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Sharing reads the loaded detail, so this click does nothing until requestData has
        // stored activityList.
        title_bar.getRightLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareBorad();
            }
        });
    }

    /**
     * Builds the share board from the loaded name and description plus a link carrying meetupId
     * and the current uid, and shows it anchored to the bottom of the window's decor view.
     */
    void showShareBorad() {
        if (activityList == null) {
            return;
        }
        // get(0) needs a non-empty result list; an empty one would throw here.
        String title = activityList.getResult().get(0).getData().getName();
        String des=activityList.getResult().get(0).getData().getDesc();
        CustomShareBoard customShareBoard = new CustomShareBoard(this, title,des, "http://www.appvendor.example/captain/activitySign.html?id=" + meetupId + "&uid=" + CoreApplication.getUid(), null);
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
        // getExtras() must return a bundle; if the key is missing, the views stay unfilled because
        // nothing is requested.
        if (getIntent().getExtras().containsKey("meetupId")) {
            meetupId = getIntent().getExtras().getLong("meetupId");
            requestData();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * doOnError toasts and hides the loading view, then onErrorResumeNext swaps the error for an
     * empty stream, so the single-action subscriber, which has no error handler, just completes
     * without being called.
     */
    @Override
    protected void requestData() {
        showLoading();
        mSub.add(mApi.getActivityDetail(meetupId)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                    hidingLoading();
                })
                .onErrorResumeNext(Observable.<ActivityList>empty())
                .onExceptionResumeNext(Observable.<ActivityList>empty())
                .subscribe(new Action1<ActivityList>() {
                    @Override
                    public void call(ActivityList response) {
                        hidingLoading();
                        // Error code 0 means success; any other code is turned into a string for
                        // the lookup, e.g. 1001 becomes "1001", and the mapped message is toasted.
                        if (response.getError_code() == 0) {
                            activityList = response;
                            initDetail();
                        } else {
                            ToastUtil.showToast(ActivityDetailActivity.this, RequestErrorCode.getByCode(response.getError_code() + "").getMessage());
                        }
                    }
                }));
    }

    /**
     * Same error handling as requestData. Both branches toast the server's error_msg, and only a
     * code of 0 stores the response in baseResponse.
     */
    void sumbitSignUp() {
        showLoading();
        mSub.add(mApi.signUp(meetupId)
                .doOnError(throwable -> {
                    ToastUtil.showToast(this, "网络异常");
                    hidingLoading();
                })
                .onErrorResumeNext(Observable.<BaseResponse>empty())
                .onExceptionResumeNext(Observable.<BaseResponse>empty())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        hidingLoading();
                        if (response.getError_code() == 0) {
                            baseResponse = response;
                            ToastUtil.showToast(ActivityDetailActivity.this, baseResponse.getError_msg());
                        } else {
                            ToastUtil.showToast(ActivityDetailActivity.this, response.getError_msg());
                        }
                    }
                }));
    }

    /**
     * Does nothing if no detail is loaded. The sign-up button gets a red background and a click
     * listener only when is_sign is 0; otherwise it turns gray and no listener is set here.
     */
    void initDetail() {
        if (activityList != null) {
            initBanner();
            tv_title.setText(activityList.getResult().get(0).getData().getName());
            tv_detail_dec.setText(activityList.getResult().get(0).getData().getSummary());
            // Html.fromHtml renders the points inside a red font span, e.g. for 100 points the red
            // part reads "100积分以上".
            tv_limit.setText(Html.fromHtml("限<font color='#FF0000'>" + activityList.getResult().get(0).getData().getPoints() + "积分以上</font>的科学队员"));
            setDes(activityList.getResult().get(0).getData().getDesc());
            if (activityList.getResult().get(0).getIs_sign() == 0) {
                tv_sign_up.setBackgroundResource(R.drawable.red_radius_bg);
                tv_sign_up.setText("立即报名");
                tv_sign_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sumbitSignUp();
                    }
                });
            } else {
                tv_sign_up.setText("已报名");
                tv_sign_up.setBackgroundResource(R.drawable.gray_radius_bg);
            }
        }
    }

    /**
     * Wraps the description in a minimal HTML page declaring utf-8 and loads it with a null base
     * URL, so the markup from the server is rendered as-is in the WebView.
     */
    public void setDes(String des) {
        String html = "<html><head><title>" +
                "<meta name=\"content-type\" content=\"text/html; charset=utf-8\">" +
                " <meta http-equlv=\"Content-Type\" content=\"text/html;charset=utf-8\"></title></head><body>"
                + des + "</body></html>";
        webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
    }

    /**
     * Shows a single slide: the first result's image with its name as caption.
     */
    void initBanner() {
        if (activityList == null || activityList.getResult() == null)
            return;
        images.clear();
        titles.clear();
        images.add(activityList.getResult().get(0).getData().getImage_url());
        titles.add(activityList.getResult().get(0).getData().getName());
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setBannerTitles(titles);
        banner.isAutoPlay(true);
        // Two seconds between pages, in milliseconds, while auto-play is on.
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(6);
        // Called after all settings above so the banner starts with them applied.
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }
}
