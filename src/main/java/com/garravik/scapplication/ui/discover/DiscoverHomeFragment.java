/*
 * Builds a discover home screen with a top image banner, an ad banner, horizontal rows of hot
 * packages and hot albums, and a two-column grid of hot goods. initView sets up the lists and the
 * two refresh gestures, and initListener sets up navigation. initData calls requestData, which
 * fills each section from JSON cached through StorageHelper, or from the matching mApi request
 * when nothing is cached or on a swipe refresh. Each request callback keeps the response in a
 * field, writes it back to the cache and updates its adapter or banner. Click handlers later read
 * those same fields to build intents, and goods paging runs on the inherited page counter.
 */
package com.garravik.scapplication.ui.discover;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.base.BaseFragment;
import com.garravik.scapplication.ui.base.Urls;
import com.garravik.scapplication.ui.base.WebViewActivity;
import com.garravik.scapplication.ui.base.network.respone.Advanture;
import com.garravik.scapplication.ui.base.network.respone.BannerList;
import com.garravik.scapplication.ui.base.network.respone.GoodsHomeList;
import com.garravik.scapplication.ui.base.network.respone.HomePackageAlbumList;
import com.garravik.scapplication.ui.discover.adapter.DiscoverHomeGoodsAdapter;
import com.garravik.scapplication.ui.discover.adapter.DiscoverHomePackageAdapter;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.discover.goods.GoodsDetailActivity;
import com.garravik.scapplication.ui.discover.packageX.PackageDetailActivity;
import com.garravik.scapplication.util.GlideImageLoader;
import com.velnonex.ToastUtil;
import com.velnonex.helper.StorageHelper;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;
import com.velnonex.view.pulltorefresh.pullableview.PullableScrollView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * ValidFragment is suppressed because the class keeps a constructor with an argument alongside the
 * required no-argument one.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class DiscoverHomeFragment extends BaseFragment {

    @BindView(R.id.package_listview)
    RecyclerView package_listview;
    @BindView(R.id.album_listview)
    RecyclerView album_listview;
    @BindView(R.id.goods_listview)
    RecyclerView goods_listview;
    @BindView(R.id.swipe_refreash_layout)
    SwipeRefreshLayout swipe_refreash_layout;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    // Its scroll position decides in initListener whether the swipe refresh layout may react.
    @BindView(R.id.scrollView)PullableScrollView scrollView;


    // Both rows use the same adapter type; the click handlers index packageList for this one and
    // homePackageAlbumList for discoverAlbumAdapter.
    DiscoverHomePackageAdapter discoverPackageAdapter;
    DiscoverHomePackageAdapter discoverAlbumAdapter;
    DiscoverHomeGoodsAdapter discoverGoodsAdapter;
    // Last package and album responses, from cache or network; the click handlers read ids from
    // them by adapter position.
    HomePackageAlbumList packageList, homePackageAlbumList;
    // Holds only the most recent non-empty goods page, not the accumulated grid, so goods clicks
    // read from the adapter instead.
    GoodsHomeList goodsList;
    // Source of the top banner's images and titles and of its click targets.
    BannerList bannerList;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_ad)
    Banner banner_ad;
    // Plays the same role for banner_ad that bannerList plays for banner.
    Advanture advanture;

    @BindView(R.id.tv_all_goods)
    TextView tv_all_goods;
    @BindView(R.id.tv_all_album)
    TextView tv_all_album;
    @BindView(R.id.tv_all_package)
    TextView tv_all_package;

    // Parent whose mViewPager the "all" links switch, set by the constructor or, failing that, in
    // initListener.
    DiscoverFragment discoverFragment;
    public DiscoverHomeFragment() {
    }

    // The "all" click handlers in initListener dereference discoverFragment; a fragment the
    // system recreated through the no-argument constructor takes it from its parent fragment.
    public DiscoverHomeFragment(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }

    @Override
    protected int initLayoutView() {
        return R.layout.discover_home_layout;
    }

    @Override
    protected void initView() {

        // Packages and albums scroll sideways in single rows.
        package_listview.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        discoverPackageAdapter = new DiscoverHomePackageAdapter(getActivity());
        package_listview.setAdapter(discoverPackageAdapter);

        album_listview.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        discoverAlbumAdapter = new DiscoverHomePackageAdapter(getActivity());
        album_listview.setAdapter(discoverAlbumAdapter);

        // Goods are laid out two per row.
        goods_listview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        discoverGoodsAdapter = new DiscoverHomeGoodsAdapter(getActivity());
        goods_listview.setAdapter(discoverGoodsAdapter);


        swipe_refreash_layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A swipe marks the load as a refresh, so requestData skips the cache and refetches every
        // section, and resets goods paging to the first page.
        swipe_refreash_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreash = true;
                page = 1;
                requestData();
            }
        });
        // The pull layout drives only the goods grid, not the other sections.
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator is closed at once; requestHotGoods closes it again when its
                // reply or error arrives.
                refresh_view.refreshFinish(5);
                page = 1;
                requestHotGoods();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is advanced before the request, and requestHotGoods steps it back if that
                // page fails or comes back empty, so the next load-more asks for the same page; at
                // page 2, load-more asks for 3, and an empty reply leaves page at 2.
                page++;
                requestHotGoods();
            }
        });
    }

    @Override
    protected void initListener() {
        // Swipe refresh stays enabled only while the scroll view sits at its top, so dragging down
        // inside scrolled content scrolls instead of refreshing.
        if (scrollView != null) {
            scrollView.getViewTreeObserver()
                    .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (swipe_refreash_layout != null)
                                swipe_refreash_layout.setEnabled((scrollView.getScrollY() == 0));
                        }
                    });
        }
        // Covers a fragment built through the no-argument constructor, before any click handler
        // needs the parent.
        if (discoverFragment == null) discoverFragment = (DiscoverFragment) getParentFragment();
        // Each "all" link switches the parent's pager to a fixed page index: 4 for goods, 2 for
        // albums and 1 for packages.
        tv_all_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discoverFragment.mViewPager.setCurrentItem(4);
            }
        });
        tv_all_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discoverFragment.mViewPager.setCurrentItem(2);
            }
        });
        tv_all_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discoverFragment.mViewPager.setCurrentItem(1);
            }
        });

        // The position indexes packageList's result, and the id goes out as the packageId extra.
        discoverPackageAdapter.setOnItemClickLitener(new DiscoverHomePackageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("packageId", packageList.getResult().get(position).getId());
                intent.setClass(getActivity(), PackageDetailActivity.class);
                startActivity(intent);
            }
        });

        discoverAlbumAdapter.setOnItemClickLitener(new DiscoverHomePackageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The album id goes into a Bundle together with listenState 1, whereas the package
                // and goods paths put their extras on the intent directly.
                bundle.putSerializable("albumId", homePackageAlbumList.getResult().get(position).getId());
                bundle.putInt("listenState", 1);
                Intent intent = new Intent();
                intent.setClass(getActivity(), AlbumDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        discoverGoodsAdapter.setOnItemClickLitener(new DiscoverHomeGoodsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The adapter is read instead of goodsList because the grid accumulates pages;
                // with two pages of 20 loaded, position 25 exists in the adapter while goodsList
                // holds only 20 items.
                intent.putExtra("goodsId", discoverGoodsAdapter.getMode().get(position).getId());
                intent.setClass(getActivity(), GoodsDetailActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // The first load runs with isRefreash still false, so sections with cached data show
        // without a request.
        requestData();
    }


    // Shows cached responses when present and only requests what is missing; a refresh requests everything.
    @Override
    protected void requestData() {
        // showLoading and hidingLoading bracket only the synchronous part here; the requests
        // started in between complete later in their own callbacks.
        showLoading();
        // Only the swipe listener sets isRefreash to true, and nothing in this class sets it back,
        // so after one swipe every later requestData call fetches all five sections.
        if (!isRefreash) {
            isRefreash = false;
            // Each section follows the same pattern: gson parses its cached JSON, a non-null
            // result fills the view directly, and a null one starts that section's request.
            bannerList = gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.requestBanner, "")
                    .toString(), BannerList.class);
            if (bannerList != null) {
                initBanner();
            } else {
                requestBanner();
            }
            packageList = gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.getHomeHotPackage, "")
                    .toString(), HomePackageAlbumList.class);
            if (packageList != null) {
                discoverPackageAdapter.addList(packageList.getResult());
            } else {
                requestHotPackage();
            }
            homePackageAlbumList=gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.getHomeHotAlbum, "")
                    .toString(), HomePackageAlbumList.class);
            if (homePackageAlbumList!=null){
                discoverAlbumAdapter.addList(homePackageAlbumList.getResult());
            }else{
                requestHotAlbum();
            }
            goodsList = gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.getHomeHotGoods, "")
                    .toString(), GoodsHomeList.class);
            if (goodsList != null) {
                // The cached goods page goes through refreashList, the same call requestHotGoods
                // uses for page 1.
                discoverGoodsAdapter.refreashList(goodsList.getResult());
            } else {
                requestHotGoods();
            }
            advanture=gson.fromJson(StorageHelper.getInstance(getActivity()).getKeyVal(StorageHelper.getHomeAD,"")
                    .toString(),Advanture.class);
            if (advanture!=null){
                initBannerAd();
            }else{
                requestAD();
            }
        } else {
            // The refresh path ignores the cache and each callback overwrites its cache entry on
            // success.
            requestBanner();
            requestHotPackage();
            requestHotAlbum();
            requestHotGoods();
            requestAD();
        }
        hidingLoading();
    }

    void requestBanner() {
        // Errors show a toast in doOnError and are then swapped for an empty stream, so the
        // subscribe lambda, which has no error handler, never receives an error and the banner
        // stays as it was.
        mSub.add(mApi
                .getHomeBanner(Urls.pageSize, 1)
                .doOnError(throwable -> ToastUtil.showToast(getActivity(), "网络异常"))
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                            // A reply with a non-zero error_code is dropped without a toast, a
                            // cache write or a view change.
                            if (response == null)
                                ToastUtil.showToast(getActivity(), "网络异常");
                            else if (response.getError_code() == 0) {
                                // The reply is saved before display, so the next non-refresh
                                // requestData can show it without a request.
                                StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.requestBanner,
                                        gson.toJson(response));
                                bannerList = response;
                                initBanner();
                            }
                        })
        );
    }

    // Always asks for page 1 with Urls.pageSize items; the reply replaces packageList, which the
    // package click handler indexes.
    void requestHotPackage() {
        mSub.add(mApi
                .getHomeHotPackage(Urls.pageSize, 1)
                .doOnError(throwable -> ToastUtil.showToast(getActivity(), "网络异常"))
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                            if (response == null)
                                ToastUtil.showToast(getActivity(), "网络异常");
                            else if (response.getError_code() == 0) {
                                packageList = response;
                                StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.getHomeHotPackage,
                                        gson.toJson(response));
                                discoverPackageAdapter.addList(packageList.getResult());
                            }
                        })
        );
    }

    // Follows the same flow as requestHotPackage, for the album row and its own cache key.
    void requestHotAlbum() {
        mSub.add(mApi
                .getHomeHotAlbum(Urls.pageSize, 1)
                .doOnError(throwable -> ToastUtil.showToast(getActivity(), "网络异常"))
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                            if (response == null)
                                ToastUtil.showToast(getActivity(), "网络异常");
                            else if (response.getError_code() == 0) {
                                homePackageAlbumList = response;
                                StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.getHomeHotAlbum,
                                        gson.toJson(response));
                                discoverAlbumAdapter.addList(homePackageAlbumList.getResult());
                            }
                        })
        );
    }

    // Requests the page held in page; page 1 replaces the grid and is the only page cached, while
    // later pages are appended and kept only in memory.
    void requestHotGoods() {
        mSub.add(mApi
                .getHomeHotGoods(Urls.pageSize, page)
                .doOnError(throwable -> {
                    // A failed request also closes the pull indicator and steps page back, as an
                    // empty page does.
                    refresh_view.refreshFinish(5);
                    page--;
                    ToastUtil.showToast(getActivity(), "网络异常");
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                            // The pull indicator closes on every reply, whether it carries data,
                            // an error code or nothing.
                            refresh_view.refreshFinish(5);
                            if (response == null)
                                ToastUtil.showToast(getActivity(), "网络异常");
                            else if (response.getError_code() == 0) {
                                // An empty or missing result steps page back; after a refresh that
                                // returns nothing, page drops to 0, the next load-more asks for
                                // page 1 again, and its reply replaces the grid.
                                if (response.getResult() != null &&
                                        response.getResult().size() > 0) {
                                    goodsList = response;
                                    if (page == 1) {
                                        discoverGoodsAdapter.refreashList(goodsList.getResult());
                                        StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.getHomeHotGoods,
                                                gson.toJson(response));
                                    } else
                                        discoverGoodsAdapter.addList(goodsList.getResult());
                                } else
                                    page--;
                            }
                        })
        );
    }

    // These callbacks are the only place in this class that stop the swipe spinner, so the spinner
    // ends when the ad request ends, success or failure, whatever state the other sections are in.
    void requestAD(){
        mSub.add(mApi
                .getHomeAD(Urls.pageSize, 1)
                .doOnError(throwable -> {ToastUtil.showToast(getActivity(), "网络异常");
                    swipe_refreash_layout.setRefreshing(false);
                })
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .subscribe(response -> {
                            swipe_refreash_layout.setRefreshing(false);
                            if (response == null)
                                ToastUtil.showToast(getActivity(), "网络异常");
                            else if (response.getError_code() == 0) {
                                advanture=response;
                                StorageHelper.getInstance(getActivity()).saveValue(StorageHelper.getHomeAD,
                                        gson.toJson(response));
                                initBannerAd();
                            }
                        })
        );
    }
    // Scratch lists that feed banner, rebuilt from bannerList on every initBanner call.
    List<String> images = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    // Scratch lists that feed banner_ad, rebuilt from advanture on every initBannerAd call.
    List<String> imagesad = new ArrayList<>();
    List<String> titlesad = new ArrayList<>();

    // While false, requestData prefers cached data; once true, it refetches everything.
    boolean isRefreash = false;

    // Does nothing until bannerList and its result are non-null; the lists are cleared first so a
    // repeat call, such as after a refresh, replaces the slides instead of adding to them.
    void initBanner() {
        if (bannerList != null && bannerList.getResult() != null) {
            images.clear();
            titles.clear();
                // The image and title at index i come from the same result entry, so banner
                // position i maps back to bannerList.getResult().get(i) in the click listener.
                for (int i = 0; i < bannerList.getResult().size(); i++) {
                    images.add(bannerList.getResult().get(i).getData().getImage_url());
                    titles.add(bannerList.getResult().get(i).getData().getName());
                }
                banner.setBannerStyle(1);
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(images);
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setBannerTitles(titles);
                banner.isAutoPlay(true);
                // Slides advance every 2000 milliseconds while auto-play is on.
                banner.setDelayTime(2000);
                banner.setIndicatorGravity(6);
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Only a redirect_type of "url" opens WebViewActivity, with redirect_value
                        // as the url and name as the title; a click on any other type does
                        // nothing.
                        if (bannerList.getResult().get(position).getData().getRedirect_type().equals("url")) {
                            Intent intent = new Intent();
                            intent.putExtra("url", bannerList.getResult().get(position).getData().getRedirect_value());
                            intent.putExtra("title", bannerList.getResult().get(position).getData().getName());
                            intent.setClass(getActivity(), WebViewActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                });
        }
    }

    // Mirrors initBanner for banner_ad, built from advanture through imagesad and titlesad and
    // with the same click rule.
    void initBannerAd(){
        if (advanture != null && advanture.getResult() != null) {
            imagesad.clear();
            titlesad.clear();
            for (int i = 0; i <advanture.getResult().size(); i++) {
                imagesad.add(advanture.getResult().get(i).getData().getImage_url());
                titlesad.add(advanture.getResult().get(i).getData().getName());
            }
            banner_ad.setBannerStyle(1);
            banner_ad.setImageLoader(new GlideImageLoader());
            banner_ad.setImages(imagesad);
            banner_ad.setBannerAnimation(Transformer.DepthPage);
            banner_ad.setBannerTitles(titlesad);
            banner_ad.isAutoPlay(true);
            banner_ad.setDelayTime(2000);
            banner_ad.setIndicatorGravity(6);
            banner_ad.start();
            banner_ad.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Position i here indexes advanture's result in the same order imagesad was
                    // filled.
                    if (advanture.getResult().get(position).getData().getRedirect_type().equals("url")) {
                        Intent intent = new Intent();
                        intent.putExtra("url", advanture.getResult().get(position).getData().getRedirect_value());
                        intent.putExtra("title", advanture.getResult().get(position).getData().getName());
                        intent.setClass(getActivity(), WebViewActivity.class);
                        getActivity().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the top banner's auto-play is resumed here and paused in onStop; banner_ad is not
        // touched by either method.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }
}
