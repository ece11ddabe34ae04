package com.garravik.scapplication.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.network.NetApi;
import com.garravik.scapplication.ui.useraccount.LoginActivity;
import com.google.gson.Gson;
import com.squareup.picasso.Transformation;
import com.umeng.socialize.UMShareAPI;
import com.velnonex.BitmapUtil;
import com.velnonex.view.LoadingGifDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.inject.Inject;

import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens: sets the layout, binds the views, injects mApi, then runs
 * initView, initListener and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Inject
    protected NetApi mApi;
    protected CompositeSubscription mSub = new CompositeSubscription();
    protected Gson gson = new Gson();
    protected long cursor = 0;
    protected UMShareAPI umShareAPI;
    /**
     * Set false in initView to keep the default status bar tint off.
     */
    protected boolean initSystemBar = true;
    private LoadingGifDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (initLayoutView() != 0) {
            setContentView(initLayoutView());
            ButterKnife.bind(this);
        }
        ((CoreApplication) getApplication()).getAppComponent().inject(this);
        umShareAPI = CoreApplication.umShareAPI;
        initView();
        if (initSystemBar) {
            initSystemBar(this, R.color.e5F2F8FA);
        }
        initListener();
        initData();
    }

    protected abstract int initLayoutView();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void loadData();

    protected abstract void requestData();

    /**
     * Tints the status bar; called from initView it replaces the default tint.
     */
    protected void initSystemBar(Activity activity, int colorRes) {
        initSystemBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * Lets the content run under a translucent status bar, padded by the bar's height.
     */
    protected void setTranslucentStatusPadding() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + height,
                    content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingGifDialog(this);
        }
        loadingDialog.showLoading();
    }

    public void hidingLoading() {
        if (loadingDialog != null) {
            loadingDialog.hidingLoading();
        }
    }

    /**
     * Opens the login screen when nobody is logged in; returns whether someone is.
     */
    public boolean checkLogin() {
        if (CoreApplication.loginResponse == null || CoreApplication.loginResponse.getResult() == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), LoginActivity.LOGIN);
            return false;
        }
        return true;
    }

    /**
     * Binds the WeChat account to the user and keeps its open id for the payment screens.
     */
    protected void bindWeChat(String accessToken, String openId) {
        mSub.add(mApi.bindWechat(accessToken, openId)
                .onErrorResumeNext(throwable -> rx.Observable.empty())
                .subscribe(baseResponse -> {
                    if (baseResponse.getError_code() == 0 && CoreApplication.loginResponse != null) {
                        CoreApplication.loginResponse.getResult().getUser_data().setUser_open_id(openId);
                    }
                }));
    }

    /**
     * Downloads and decodes an image synchronously; on the main thread this throws
     * NetworkOnMainThreadException.
     */
    public Bitmap decodeUriAsBitmapFromNet(String url) {
        return decodeBitmap(url);
    }

    static Bitmap decodeBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        mSub.clear();
        hidingLoading();
        super.onDestroy();
    }

    /**
     * Picasso transformation that blurs the loaded image.
     */
    public static class BlurTransformation implements Transformation {
        public BlurTransformation(Context context) {
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap blurred = BitmapUtil.createBlurBitmap(source, 10);
            if (blurred != source) {
                source.recycle();
            }
            return blurred;
        }

        @Override
        public String key() {
            return "blur";
        }
    }
}
