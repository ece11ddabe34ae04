/*
 * Shows a screen with a title bar, a blurred background and a submit button. The back item closes
 * the screen, and when the submit ripple completes, MainActivity opens while this screen stays on
 * the back stack. Only the layout, view and listener hooks of BaseActivity are filled in; the data
 * hooks are left empty.
 */
package com.garravik.scapplication.ui.useraccount;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import butterknife.BindView;

import com.andexert.library.RippleView;
import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.velnonex.BitmapUtil;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class ForgetPassActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.rll_layout)
    PercentLinearLayout rll_layout;
    @BindView(R.id.rv_submit_btn)
    RippleView rv_submit_btn;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_forgetpass;
    }

    /**
     * setBackground(Drawable) needs API 16. The annotation only silences the lint check and adds
     * no runtime guard.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        title_bar.setTitleText("重置秘密");
        title_bar.setLeftText("", R.mipmap.ic_back);
        title_bar.setLayoutBackground("#c4D2EDF6");

        // The login background is decoded, passed to BitmapUtil.createBlurBitmap with 30 and
        // wrapped as a drawable for the root layout.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.iv_login_index_bg);
        Drawable drawable = new BitmapDrawable(getResources(),
                BitmapUtil.createBlurBitmap(bitmap,30));
        rll_layout.setBackground(drawable);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rv_submit_btn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Navigation waits until the ripple reports completion rather than firing on the
                // first touch.
                startActivity(new Intent(ForgetPassActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void requestData() {

    }
}
