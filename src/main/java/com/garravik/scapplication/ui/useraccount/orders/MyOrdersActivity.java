/*
 * Shows the user's orders as three swipeable tabs, each page a MyOrderAllFragment given a
 * different filter string. initLayoutView supplies the layout, initView styles the title bar and
 * tab colours, initListener wires the back action, and initData builds the pager and tabs.
 * loadData and requestData do nothing here.
 */
package com.garravik.scapplication.ui.useraccount.orders;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.garravik.scapplication.Enum.HomeTitleEnum;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.discover.adapter.FragmentAdapter;
import com.garravik.scapplication.ui.useraccount.fragment.MyOrderAllFragment;
import com.velnonex.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyOrdersActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    /**
     * Public, unlike the other bound fields, so it is reachable from outside the activity.
     */
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_my_orders;
    }

    @Override
    protected void initView() {
        title_bar.setTitleText("我的订单");
        // An empty left label with the back icon; tapping that area finishes the activity, as
        // wired in initListener.
        title_bar.setLeftText("", R.mipmap.ic_back);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.c72d7f9));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.c989898), getResources().getColor(R.color.c57132e));

    }


    @Override
    protected void initListener() {
        title_bar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        initViewPager();
    }

    @Override
    protected void loadData() {

    }

    private void initViewPager() {
        // Building only when the pager has no adapter keeps a repeated call from adding a second
        // set of tabs and fragments.
        if (mViewPager.getAdapter() == null) {
            List<String> tabs = new ArrayList<>();
            tabs.add("全部");
            tabs.add("待付款");
            tabs.add("待收货");
            for (int i = 0; i < tabs.size(); i++) {

                mTabLayout.addTab(mTabLayout.newTab().setText(tabs.get(i)));
            }
            // Fragment order must follow the tabs list, since both lists are handed to the adapter
            // side by side: index 0 gets "all", 1 "pay", 2 "delivery".
            List<Fragment> fragmentlist = new ArrayList<>();
            fragmentlist.add(new MyOrderAllFragment("all"));
            fragmentlist.add(new MyOrderAllFragment("pay"));
            fragmentlist.add(new MyOrderAllFragment("delivery"));
            FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentlist, tabs);
            mViewPager.setAdapter(fragmentAdapter);
            // setupWithViewPager replaces the tabs added above with ones built from the adapter's
            // page titles and keeps the selected tab and page in step.
            mTabLayout.setupWithViewPager(mViewPager);//通过ViewPager自动生成tab
            mTabLayout.setTabsFromPagerAdapter(fragmentAdapter);
            // With a limit of 1 the pages next to the current one stay alive; on the middle page
            // all three are kept, while on an end page the far page may be destroyed.
            mViewPager.setOffscreenPageLimit(1);//设置缓存页数
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Map map = HomeTitleEnum.getAllEnumStr().get(position);
                    for (String categoryID : (Set<String>) map.keySet()) {
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    @Override
    protected void requestData() {

    }
}
