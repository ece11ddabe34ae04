/*
 * Shows one tab per "meetup" tag. Each tab is a DiscoverActivitySubFragment built with that tag's
 * id. On start, the tag list comes from StorageHelper's getActivityTagList cache if it parses.
 * Otherwise, and on every requestData, it is fetched, cached and handed to initViewPager. The
 * pager and tabs are built only once, while the ViewPager has no adapter. Later successful fetches
 * update the cache and tagResponse but not the visible tabs.
 */
package com.garravik.scapplication.ui.discover;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.network.respone.TagResponse;
import com.garravik.scapplication.ui.discover.adapter.FragmentAdapter;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * ValidFragment silences the lint check on the fragment's argument-taking constructor.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class DiscoverActivityFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public DiscoverActivityFragment() {}

    // After the system recreates the fragment, only the no-arg constructor runs, so
    // discoverFragment is then null.
    public DiscoverActivityFragment(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }
    List<Map<String, String>> statusList = new ArrayList<>();



    DiscoverFragment discoverFragment;

    TagResponse tagResponse;

    @Override
    protected int initLayoutView() {
        return R.layout.discover_home_activity_fragment;
    }

    @Override
    protected void initView() {

        // The toolbar becomes the action bar of the activity returned by
        // MainActivity.getInstance().
        MainActivity.getInstance().setSupportActionBar(toolbar);

        // Selected tab text and the indicator share one colour; unselected tab text uses the
        // other.
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.fe0000));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.c989898),
                getResources().getColor(R.color.fe0000));

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // A cache hit builds the tabs without any network call; a parse result of null triggers
        // the fetch instead.
        tagResponse=gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.getActivityTagList,"").toString(),TagResponse.class);
        if(tagResponse!=null){
            initViewPager();
        }else {
            requestTag();
        }
    }

    @Override
    protected void requestData() {
        requestTag();
    }

    void requestTag(){
        // The "meetup" argument selects which tag set is listed. On error, doOnError shows a toast
        // and the stream completes empty.
        mSub.add(mApi.getTagList("meetup")
                .doOnError(throwable -> ToastUtil.showToast(getActivity(),"网络异常"))
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response ->{
                    if(response==null){
                        ToastUtil.showToast(getActivity(),"网络异常");
                    }else {
                        // Only a successful, non-empty response is cached and shown; anything else
                        // leaves the current tabs and cache untouched.
                        if(response.getError_code()==0&& response.getResult()!=null
                                && response.getResult().size()>0){
                            tagResponse=response;
                            StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.getActivityTagList,gson.toJson(response));
                            initViewPager();
                        }
                    }
                })
        );
    }


    void initViewPager(){

        // This guard makes the build run once, so a refresh that returns again does not add
        // duplicate tabs or pages.
        if(mViewPager.getAdapter()==null){

            List<String> titles=new ArrayList<>();
            if(tagResponse!=null&&tagResponse.getResult()!=null){
                for(int i=0;i<tagResponse.getResult().size();i++){
                    titles.add(tagResponse.getResult().get(i).getData().getName());
                }
                for (int j=0;j<titles.size();j++){
                    mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(j)));
                }

                List<Fragment> fragments=new ArrayList<>();
                for(int k=0;k<titles.size();k++){
                    // Pages are created in the same order as titles, so tab i shows the albums of
                    // tag result i.
                    fragments.add(new DiscoverActivitySubFragment(this,
                            tagResponse.getResult().get(k).getId()));
                }

                // Pages are child fragments of this fragment, so their lifecycle follows it.
                FragmentAdapter adapter=new FragmentAdapter(getChildFragmentManager(),fragments,titles);
                mViewPager.setAdapter(adapter);

                mTabLayout.setupWithViewPager(mViewPager);
                mTabLayout.setTabsFromPagerAdapter(adapter);


                // Up to three pages on each side of the current one are kept alive, so switching
                // between nearby tabs does not rebuild them.
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
    }

}
