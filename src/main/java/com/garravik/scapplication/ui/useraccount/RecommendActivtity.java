/*
 * Shows a referral screen that sends the current user's invite link to WeChat chat or WeChat
 * Moments through the UMeng share SDK. initView builds one web share card, whose link is the
 * invite page with the user id appended. The two share click handlers both pass that same card, so
 * it must exist before either button is tapped. Share outcomes go to one listener, and only a
 * successful share gives visible feedback. A separate button opens the earnings screen on top of
 * this one.
 */
package com.garravik.scapplication.ui.useraccount;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.velnonex.view.NormalTitleBar;

public class RecommendActivtity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.iv_rec_circle)
    ImageView iv_rec_circle;
    @BindView(R.id.iv_rec_wechat)
    ImageView iv_rec_wechat;
    @BindView(R.id.iv_rec_qrcode)
    ImageView iv_rec_qrcode;
    @BindView(R.id.tv_check_btn)
    TextView tv_check_btn;
    UMImage mUMImgBitmap;
    UMWeb web;
    /**
     * Base of the invite link; the uid is appended straight after it, so it has to end with
     * "uid=".
     */
    public String webSiteUrl = "http://www.invite-site.example/captain/invite.html?uid=";

    @Override
    protected int initLayoutView() {
        return R.layout.activity_recommend_activtity;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("推广大使");
        title_bar.setLeftText("",R.mipmap.ic_back);
        // The link is built once here, so for uid 42 it becomes the base plus "42". A uid that
        // changes later is not picked up until the screen is set up again.
        web = new UMWeb(webSiteUrl + CoreApplication.getUid());
        web.setTitle(getResources().getString(R.string.app_name));//标题
        // The thumbnail comes from the launcher icon resource, not from a downloaded image.
        mUMImgBitmap = new UMImage(this, R.mipmap.ic_launcher);
        web.setThumb(mUMImgBitmap);  //缩略图
        web.setDescription("");//描述
    }

    @Override
    protected void initListener() {
        // The left area of the title bar acts as back and closes this screen.
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // WeChat chat share, which uses the same web card as the Moments button below.
        iv_rec_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(RecommendActivtity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        iv_rec_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(RecommendActivtity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        iv_rec_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // This starts the earnings screen without calling finish, so back returns here.
        tv_check_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RecommendActivtity.this, CheckEarningsActivity.class));
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {

    }

    /**
     * Both share buttons use this one callback. Only onResult acts: it logs the platform and shows
     * a success toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(RecommendActivtity.this, " 分享成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

}
