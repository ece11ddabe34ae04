/*
 * Hosts the discover screen: a toolbar set as the main activity's action bar, a search box that
 * opens SearchActivity, and a TabLayout linked to a ViewPager of five child fragments. initData
 * builds the tabs once from the titles in HomeTitleEnum.getAllEnumStr() and puts the fragments and
 * titles in a FragmentAdapter on the child fragment manager. It tracks the selected page by
 * writing that page's enum key into contractStatus. Each child fragment receives this fragment in
 * its constructor. onResume swaps the play icon for a wave image while the static audio player is
 * playing.
 */
package com.garravik.scapplication.ui.discover;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garravik.scapplication.Enum.HomeTitleEnum;
import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.discover.adapter.FragmentAdapter;
import com.garravik.scapplication.ui.listener.AudioPlayerActivity;
import com.garravik.scapplication.ui.shopcar.ShopCarActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscoverFragment extends BaseFragment{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.iv_play)
    ImageView iv_play;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    /**
     * Collects each title map from HomeTitleEnum as initViewPager walks them.
     */
    List<Map<String,String>> statusList = new ArrayList<>();

    /**
     * One-element array holding the key of the selected page's title map. In this class only
     * onPageSelected writes it, so before the first page change it still holds its starting empty
     * string.
     */
    public String[] contractStatus = {""};

    @Override
    protected void initView() {
        // Reaches the action bar through MainActivity's static instance, so that activity must
        // exist before this view is set up.
        MainActivity.getInstance().setSupportActionBar(toolbar);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.c72d7f9));//Tab指示器颜色
        mTabLayout.setTabTextColors(getResources().getColor(R.color.c989898),getResources().getColor(R.color.c57132e));//标签和选中的标签文本颜色
    }

    @Override
    protected void initListener() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        initViewPager();
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected int initLayoutView() {
        return R.layout.discover_fragment;
    }

    private void initViewPager() {
        // The null-adapter guard stops a repeat call on the same ViewPager from adding the tabs
        // and pages a second time.
        if(mViewPager.getAdapter()==null){
            List<String> titles = new ArrayList<>();
            for (Map<String,String> statusMap:HomeTitleEnum.getAllEnumStr()) {
                statusList.add(statusMap);
                statusMap.keySet().toString();
                // Every value of every map becomes a tab title, so a map with two entries gives
                // two tabs. The tab count follows the enum, not the five fragments below.
                for(String key:statusMap.keySet()){
                    titles.add(statusMap.get(key));
                }
            }
            //tablayout添加
            for (int i = 0; i < titles.size(); i++)
                mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
            // Pages are listed in this fixed order. onPageSelected maps a page position back to
            // HomeTitleEnum.getAllEnumStr() by the same index, so reordering here changes which
            // key is recorded for a page.
            List<Fragment> fragments = new ArrayList<>();
            DiscoverHomeFragment discoverHomeFragment = new DiscoverHomeFragment(this);
            DiscoverPackageFragment discoverPackageFragment = new DiscoverPackageFragment(this);
            DiscoverAlbumFragment discoverAlbumFragment = new DiscoverAlbumFragment(this);
            DiscoverActivityFragment discoverActivityFragment = new DiscoverActivityFragment(this);
            DiscoverMallFragment discoverMallFragment = new DiscoverMallFragment(this);
            fragments.add(discoverHomeFragment);
            fragments.add(discoverPackageFragment);
            fragments.add(discoverAlbumFragment);
            fragments.add(discoverActivityFragment);
            fragments.add(discoverMallFragment);
            FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
            mViewPager.setAdapter(adapter);
            // setupWithViewPager links tab taps and page swipes in both directions.
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setTabsFromPagerAdapter(adapter);
            // Keeps up to two pages on each side of the current one alive. With five pages,
            // sitting on the middle page keeps all five created.
            mViewPager.setOffscreenPageLimit(2);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // If a map has several keys, the loop leaves the last key it iterated in
                    // contractStatus[0].
                    for (String key : HomeTitleEnum.getAllEnumStr().get(position).keySet()) {
                        contractStatus[0] = key;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @OnClick({R.id.iv_play, R.id.iv_shopcar, R.id.tv_search})
    void onClick(View view) {
        switch (view.getId()){
            // Opens ShopCarActivity when the shop-car icon is clicked.
            case R.id.iv_shopcar:
                startActivity(new Intent(getActivity(),ShopCarActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check on the static player must come before isPlaying is called.
        if(AudioPlayerActivity.jcAudioPlayer != null && AudioPlayerActivity.jcAudioPlayer.isPlaying()){
            Glide.with(getActivity()).load(R.mipmap.iv_play_wave).into(iv_play);
        }
    }
}
