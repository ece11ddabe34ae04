/*
 * Message center screen that only sets up its title bar: initView sets the title 消息中心 and a back
 * icon, and initListener makes a tap on that left area finish the activity. The data hooks
 * initData, loadData and requestData are empty, so nothing is fetched and the screen shows only
 * its layout.
 */
package com.garravik.scapplication.ui.useraccount;

import android.view.View;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.velnonex.view.NormalTitleBar;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @Override
    protected int initLayoutView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("消息中心");
        title_bar.setLeftText("",R.mipmap.ic_back);
    }

    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
