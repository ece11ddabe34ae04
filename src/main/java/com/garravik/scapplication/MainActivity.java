/*
 * Builds the home screen as a FragmentTabHost with three tabs, each backed by its own fragment
 * class. BaseActivity.onCreate calls initLayoutView first, which records this activity in a static
 * field. It then calls initView, which sets up the tab host and adds the tabs in a fixed order.
 * The other lifecycle hooks are empty.
 */
package com.garravik.scapplication;

import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.discover.DiscoverFragment;
import com.garravik.scapplication.ui.listener.ListenerFragment;
import com.garravik.scapplication.ui.useraccount.PersonFragment;

/**
 * Home screen with three tabs: discover, listening and the account.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set in initLayoutView and read through getInstance; it holds the most recently created
     * MainActivity.
     */
    private static MainActivity instance;
    public FragmentTabHost mTabHost;

    /**
     * Returns null until some MainActivity has reached initLayoutView.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected int initLayoutView() {
        instance = this;
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab, because the host needs the fragment manager and the
        // container id to swap tab fragments.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        addTab("discover", R.string.tab_discover, R.mipmap.ic_tab_discover, DiscoverFragment.class);
        addTab("listener", R.string.tab_listener, R.mipmap.ic_tab_listener, ListenerFragment.class);
        addTab("person", R.string.tab_person, R.mipmap.ic_tab_person, PersonFragment.class);
    }

    private void addTab(String tag, int text, int icon, Class<?> fragment) {
        View indicator = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        ((ImageView) indicator.findViewById(R.id.tab_icon)).setImageResource(icon);
        ((TextView) indicator.findViewById(R.id.tab_text)).setText(text);
        // The tag names the tab's fragment in the fragment manager, so each tag should be
        // distinct; the null argument means the fragment gets no arguments Bundle.
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(indicator), fragment, null);
    }

    @Override
    protected void initListener() {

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
