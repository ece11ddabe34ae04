/*
 * Shows the account screen in one of two states, chosen by CoreApplication.getUid(): -1 means
 * logged out and gets loadUnLoginData, and any other id gets loadLoginData, which fills the header
 * from the static CoreApplication.loginResponse. initView picks the state once, onResume picks it
 * again on every resume, and onActivityResult switches to the logged-in state when the login
 * screen reports success. initListener wires each row and button to the screen it opens. Both load
 * methods work on the same bound views, so each one sets every visibility it depends on instead of
 * relying on the previous state.
 */
package com.garravik.scapplication.ui.useraccount;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.NetworkOnMainThreadException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.shopcar.ShopCarActivity;
import com.garravik.scapplication.ui.useraccount.orders.MyOrdersActivity;
import com.squareup.picasso.Picasso;
import com.velnonex.BitmapUtil;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class PersonFragment extends BaseFragment {
    /**
     * Views assigned by PersonFragment_ViewBinding; they hold null again after its unbind runs, so
     * the load methods are only usable while bound.
     */
    @BindView(R.id.iv_user_headimg)
    ImageView iv_user_headimg;
    @BindView(R.id.tv_login_btn)
    TextView tv_login_btn;
    @BindView(R.id.tv_regist_btn)
    TextView tv_regist_btn;
    @BindView(R.id.pll_unlogin_layout)
    PercentLinearLayout pll_unlogin_layout;
    @BindView(R.id.pll_login_layout)
    PercentLinearLayout pll_login_layout;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_edit_btn)
    TextView tv_edit_btn;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    /**
     * pll_mywallect, pll_myorder, pll_send_record, pll_my_collect and pll_change are shown only in
     * the logged-in state; the other rows keep whatever visibility the layout gives them.
     */
    @BindView(R.id.pll_mywallect)
    PercentLinearLayout pll_mywallect;
    @BindView(R.id.pll_myorder)
    PercentLinearLayout pll_myorder;
    @BindView(R.id.pll_send_record)
    PercentLinearLayout pll_send_record;
    @BindView(R.id.pll_shopcar)
    PercentLinearLayout pll_shopcar;
    @BindView(R.id.pll_change)
    PercentLinearLayout pll_change;
    @BindView(R.id.pll_my_collect)
    PercentLinearLayout pll_my_collect;
    @BindView(R.id.pll_downloaded)
    PercentLinearLayout pll_downloaded;
    @BindView(R.id.pll_recommend)
    PercentLinearLayout pll_recommend;
    @BindView(R.id.pll_feedback)
    PercentLinearLayout pll_feedback;
    /**
     * Header container whose background is the blurred avatar when logged in and iv_unlogin_bg
     * when logged out.
     */
    @BindView(R.id.rll_layout)
    PercentLinearLayout rll_layout;
    @BindView(R.id.iv_message_btn)
    ImageView iv_message_btn;
    @BindView(R.id.iv_setting_btn)
    ImageView iv_setting_btn;


    @Override
    protected int initLayoutView() {
        return R.layout.person_fragment;
    }

    @Override
    protected void initView() {

        //判断是否登陆
        if (CoreApplication.getUid() == -1) {
            //do unlogin
            loadUnLoginData();
        } else {
            //do login
            loadLoginData();
        }
    }

    /**
     * TargetApi covers View.setBackground, which exists from API 16; the annotation only silences
     * the lint check and does not guard older devices.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void loadLoginData() {
        pll_login_layout.setVisibility(View.VISIBLE);
        pll_unlogin_layout.setVisibility(View.GONE);
        pll_mywallect.setVisibility(View.VISIBLE);
        pll_myorder.setVisibility(View.VISIBLE);
        pll_send_record.setVisibility(View.VISIBLE);
        pll_my_collect.setVisibility(View.VISIBLE);
        pll_change.setVisibility(View.VISIBLE);

        // Only a null avatar url takes the fallback branch below.
        if (CoreApplication.loginResponse.getResult().getUser_data().getAvatar_url() != null) {
            // Picasso loads asynchronously, shows iv_default_headimg while loading and on failure,
            // and scales the result to 100 by 100 pixels.
            Picasso.with(getActivity())
                    .load(CoreApplication.loginResponse.getResult().getUser_data().getAvatar_url())
                    .placeholder(R.mipmap.iv_default_headimg)
                    .error(R.mipmap.iv_default_headimg)
                    .resize(100, 100)
                    .into(iv_user_headimg);

            try {
                // The header background comes from a second decode of the same url through
                // decodeUriAsBitmapFromNet, separate from the Picasso load; the bitmap goes with
                // 10 to BitmapUtil.createBlurBitmap and is wrapped in a BitmapDrawable. If
                // NetworkOnMainThreadException is thrown in this block, rll_layout keeps its
                // previous background, for example iv_unlogin_bg from an earlier logged-out pass.
                Bitmap bitmap = decodeUriAsBitmapFromNet(
                        CoreApplication.loginResponse.getResult().getUser_data().getAvatar_url());
                Drawable drawable = new BitmapDrawable(getResources(),
                        BitmapUtil.createBlurBitmap(bitmap, 10));
                rll_layout.setBackground(drawable);
            } catch (NetworkOnMainThreadException e) {
                // blurred background is skipped when the download is refused on the main thread
            }
        } else {
            // Without an avatar only the header image changes; rll_layout's background is left as
            // it was.
            Picasso.with(getActivity())
                    .load(R.mipmap.iv_unlogin_bg)
                    .resize(100, 100)
                    .into(iv_user_headimg);
        }
        // The nickname is set unconditionally, while a null sign leaves the text from the layout
        // or an earlier call in place.
        tv_nickname.setText(CoreApplication.loginResponse
                .getResult().getUser_data().getNickname());
        if (CoreApplication.loginResponse
                .getResult().getUser_data().getSign() != null) {
            tv_sign.setText(CoreApplication.loginResponse
                    .getResult().getUser_data().getSign());
        }
    }

    /**
     * Logged-out state: hides the member rows and pll_login_layout, shows pll_unlogin_layout and
     * resets header image and background to iv_unlogin_bg. tv_nickname and tv_sign are not
     * cleared; they stay inside the hidden login layout.
     */
    void loadUnLoginData() {
        pll_login_layout.setVisibility(View.GONE);
        pll_unlogin_layout.setVisibility(View.VISIBLE);
        pll_mywallect.setVisibility(View.GONE);
        pll_myorder.setVisibility(View.GONE);
        pll_send_record.setVisibility(View.GONE);
        pll_my_collect.setVisibility(View.GONE);
        pll_change.setVisibility(View.GONE);
        Picasso.with(getActivity())
                .load(R.mipmap.iv_unlogin_bg)
                .resize(100, 100)
                .into(iv_user_headimg);
        rll_layout.setBackgroundResource(R.mipmap.iv_unlogin_bg);
    }

    @Override
    protected void initListener() {
        // Login is the only screen opened for a result, with request code LoginActivity.LOGIN;
        // onActivityResult checks only the result code.
        tv_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivityForResult(intent, LoginActivity.LOGIN);
            }
        });
        tv_regist_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RegisterActivity.class));
            }
        });

        tv_edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PersonDetailActivity.class));
            }
        });
        pll_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShopCarActivity.class));
            }
        });
        pll_mywallect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
            }
        });
        pll_send_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SendRecordActivity.class));
            }
        });
        pll_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ExchangeActivity.class));
            }
        });
        pll_my_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
            }
        });
        pll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
            }
        });
        iv_message_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });
        iv_setting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        pll_myorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyOrdersActivity.class));
            }
        });
        pll_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin runs first, but RecommendActivtity is started here whatever it
                // decides, unless it throws.
                checkLogin();
                startActivity(new Intent(getActivity(), RecommendActivtity.class));
            }
        });
        pll_downloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DownloadActivity.class));
            }
        });

    }

    /**
     * No setup or request happens here; all shown content comes from CoreApplication.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void requestData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result equal to LoginActivity.LOGINSUC redraws the logged-in state whatever the
        // request code; other results are left for onResume.
        if (resultCode == LoginActivity.LOGINSUC) {
            loadLoginData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on every resume, so a uid change made while another screen was in front shows
        // up; after a login this may run loadLoginData a second time with the same values.
        if (CoreApplication.getUid() == -1) {
            //do unlogin
            loadUnLoginData();
        } else {
            //do login
            loadLoginData();
        }
    }
}
