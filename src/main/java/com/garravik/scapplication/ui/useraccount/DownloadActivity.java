/*
 * Shows the download screen: a ViewPager with two DownloadFragment pages, built with true and with
 * false, under a TabLayout, plus a top-left control that closes the screen. initLayoutView names
 * the layout, initView fills the pager and links the tabs to it, and initListener wires the close
 * control. The other three hooks are empty.
 */
package com.garravik.scapplication.ui.useraccount;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.discover.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My downloads: the downloaded tracks and the ones still downloading, one tab each.
 */
public class DownloadActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.menu_topll_left)
    LinearLayout menu_topll_left;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_download;
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        // The order of the pages here sets the order of the tabs. The title list on the next line
        // is given in the same order, one title per page.
        fragments.add(new DownloadFragment(true));
        fragments.add(new DownloadFragment(false));
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList("已下载", "下载中")));
        // The tabs are taken from the pager's adapter, so this call has to follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initListener() {
        menu_topll_left.setOnClickListener(new View.OnClickListener() {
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
