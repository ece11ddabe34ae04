/*
 * Logistics tracking screen. It shows the logistics_tracking layout under a title bar titled for
 * logistics tracking, with a back arrow that closes the screen. Nothing is loaded or requested.
 */
package com.garravik.scapplication.ui.useraccount;

import android.view.View;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.velnonex.view.NormalTitleBar;

public class LogisticsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;

    @Override
    protected int initLayoutView() {
        return R.layout.logistics_tracking;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("物流跟踪");
        title_bar.setLeftText("", R.mipmap.ic_back);
    }

    @Override
    protected void initListener() {
        // The title bar's left area, given the back icon in initView, acts as the back button.
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
}
