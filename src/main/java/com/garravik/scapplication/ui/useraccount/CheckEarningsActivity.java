/*
 * Shows the activity_check_earnings layout under a titled bar whose left area closes the screen;
 * the data and request hooks do nothing.
 */
package com.garravik.scapplication.ui.useraccount;

import android.view.View;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.velnonex.view.NormalTitleBar;

public class CheckEarningsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_check_earnings;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("推广收益");
        title_bar.setLeftText("", R.mipmap.ic_back);
    }

    @Override
    protected void initListener() {
        // The left area carries the back icon set in initView, and tapping it finishes the
        // activity.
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
