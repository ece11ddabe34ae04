/*
 * Presents a full-width popup with three share targets and, on a tap, shares a prepared UMWeb link
 * card through the Umeng share SDK to that platform, then closes. The link card is built in the
 * constructor from a title, description, URL and optional thumbnail. A tap records its target in
 * shareType; for the QQ target a delayed handler message later turns that number into the matching
 * OnShareClick callback, which setOnShareBtnClick must have registered.
 */
package com.garravik.scapplication.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.model.OnShareClick;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private String shareContent = "";
    private OnShareClick mOnShareClick;
    /**
     * Defaults used by the short constructor; the long constructor overwrites both with its
     * arguments.
     */
    public String webSiteUrl = "http://www.baidu.com"; //分享的链接
    public String shareTitle = "科学队长！"; //分享的标题
    UMWeb web;
    UMImage mUMImgBitmap;
    Message message;
    /**
     * 判断返回的是哪个点击item
     */
    private int shareType = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread building the board, which
     * therefore must have one. Message 1 maps the shareType current at delivery time to a
     * callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    setClick(shareType);
                    break;
            }

        }
    };

    /**
     * Shares the default link and title with the given content as its description; no thumbnail.
     */
    public CustomShareBoard(Activity activity, String content) {
        super(activity);
        mActivity = activity;
        shareContent = content;
        initView(activity);
        web = new UMWeb(webSiteUrl);
        web.setTitle(shareTitle);
        web.setDescription(content);
    }

    /**
     * The thumbnail goes to the link card exactly as given, while mUMImgBitmap falls back to the
     * launcher icon when img is null.
     */
    public CustomShareBoard(Activity activity, String title, String content, String url, UMImage img) {
        super(activity);
        mActivity = activity;
        shareContent = content;
        webSiteUrl = url;
        shareTitle = title;
        initView(activity);
        web = new UMWeb(webSiteUrl);
        web.setTitle(title);//标题
        web.setThumb(img);  //缩略图
        web.setDescription(content);//描述
        if(img!=null){
            mUMImgBitmap =img;
        }else{
            mUMImgBitmap = new UMImage(mActivity, R.mipmap.ic_launcher);
        }

    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_board, null);
        // All three targets route to this object's onClick, which tells them apart by view id.
        rootView.findViewById(R.id.wechat).setOnClickListener(this);
        rootView.findViewById(R.id.wechat_circle).setOnClickListener(this);
        rootView.findViewById(R.id.tencent_qq).setOnClickListener(this);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    /**
     * The listener is read when the delayed message arrives, not at tap time, so it must be
     * registered before that delay elapses.
     */
    public void setOnShareBtnClick(OnShareClick onShareBtnClick) {
        this.mOnShareClick = onShareBtnClick;
    }

    @Override
    public void onClick(View v) {
        // Each branch starts the share before recording shareType and dismissing; only the QQ
        // branch posts message 1, so only a QQ tap leads to an OnShareClick callback from this
        // class, 2500 ms later.
        switch (v.getId()) {
            case R.id.wechat:
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
                shareType = 1;
                dismiss();
                break;
            case R.id.wechat_circle:
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
                shareType = 2;
                dismiss();
                break;
            case R.id.tencent_qq: {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
                shareType = 3;
                message = mHandler.obtainMessage(1);
                mHandler.sendMessageDelayed(message, 2500);
                dismiss();
                break;
            }
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Logs which platform reported a result.
            Log.d("plat", "platform" + platform);

            if (shareType > 0 && mOnShareClick != null) {
                switch (shareType) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;

                }

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    /**
     * Example: a QQ tap sets shareType to 3, the delayed message calls setClick(3), and onQQClick
     * runs; 1 and 2 map to onWeiXinClick and onWXCircleClick, while 0 or a missing listener does
     * nothing.
     */
    private void setClick(int typeNum) {
        if (typeNum > 0 && mOnShareClick != null) {
            switch (typeNum) {
                case 1:
                    mOnShareClick.onWeiXinClick();
                    break;
                case 2:
                    mOnShareClick.onWXCircleClick();
                    break;
                case 3:
                    mOnShareClick.onQQClick();
                    break;

            }

        }


    }
}
