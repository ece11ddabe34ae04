/*
 * Shows the user's orders as three swipeable tabs, each a MyOrderAllFragment built with a filter
 * string: "all", "pay" or "delivery". initView sets the title, back icon and tab colors.
 * initListener makes the back button close the screen. initData builds the ViewPager and tabs once
 * and links them.
 */
package com.garravik.scapplication.ui.useraccount;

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

public class MyOrdersActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;

    @BindView(R.id.et_password)
    Toolbar toolbar;
    @BindView(R.id.tv_play_btn)
    TabLayout mTabLayout;
    @BindView(R.id.tv_history_record)
    public ViewPager mViewPager;

    @Override
    protected int initLayoutView() {
        return R.layout.activity_meetup_detail;
    }

    @Override
    protected void initView() {

        title_bar.setTitleText("我的订单");
        title_bar.setLeftText("", R.mipmap.ic_back);

        // setTabTextColors takes the unselected color first, c989898, and then the selected color,
        // c57132e.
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

    //初始化viewpager
    private void initViewPager() {
        // The adapter check makes this run only once, so tabs and fragments are not added again if
        // initData runs another time.
        if (mViewPager.getAdapter() == null) {
            List<String> titles = new ArrayList<>();
            titles.add("全部");
            titles.add("待付款");
            titles.add("待收货");

            for (int i = 0; i < titles.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
            }
            // Fragments must stay in the same order as titles, since index i pairs title i with
            // fragment i in the adapter.
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(new MyOrderAllFragment("all"));
            fragments.add(new MyOrderAllFragment("pay"));
            fragments.add(new MyOrderAllFragment("delivery"));

            //创建适配器
            FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
            mViewPager.setAdapter(fragmentAdapter);
            mTabLayout.setupWithViewPager(mViewPager); //使TabLayout与ViewPager相关联
            mTabLayout.setTabsFromPagerAdapter(fragmentAdapter);//给Tabs设置适配器
            // Keeps one page on each side of the current one alive; with three pages, selecting
            // the middle tab keeps all three in memory.
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    for (String key : HomeTitleEnum.getAllEnumStr().get(position).keySet()) {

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
