/*
 * Drives MainActivity's discover tab under Robolectric against the replacement server. Tests swipe
 * the pager, tap rows, trigger load more or refresh through the widgets' own listeners, and open
 * the screens that the fired intents name. Adapter counts and intent extras are checked against
 * rows fetched straight from the API, mostly through paged(), which walks a cursor-paged endpoint
 * until it gets an empty page. Each action is followed by settle() before anything is asserted.
 * MainActivity is built lazily by discover() and held in main. TestServer.calls is reset to 0 and
 * read back to show whether a screen was filled without asking the server.
 */
package com.garravik.scapplication.ui.discover;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.TestServer;
import com.garravik.scapplication.stubserver.StubServer;
import com.garravik.scapplication.ui.base.PayControl;
import com.garravik.scapplication.ui.base.WebViewActivity;
import com.garravik.scapplication.ui.base.network.NetApi;
import com.garravik.scapplication.ui.base.network.respone.TagResponse;
import com.garravik.scapplication.ui.discover.activity.ActivityDetailActivity;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.discover.album.AlbumListActivity;
import com.garravik.scapplication.ui.discover.goods.GoodsDetailActivity;
import com.garravik.scapplication.ui.discover.goods.GoodsListActivity;
import com.garravik.scapplication.ui.discover.packageX.PackageDetailActivity;
import com.garravik.scapplication.ui.listener.AlbumListFragment;
import com.garravik.scapplication.ui.shopcar.ShopCarActivity;
import com.garravik.scapplication.ui.useraccount.orders.InputOrderActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.LongFunction;

import rx.Observable;

import static com.garravik.scapplication.TestServer.call;
import static com.garravik.scapplication.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing jobs (HOME, ALB1-3, PKG, GDS, MTP, SRC) from MainActivity's discover tab, against the replacement
 * server. Lists page by 20: the seed's copies make 24 hot goods, 32 albums, 24 packages, 24 goods and 24 meetups
 * of the first meetup tag, while every album or goods tag holds at most 16.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingJobsTest {
    /**
     * Built by TestServer, not taken from a screen; it fetches the rows the screens are compared
     * with.
     */
    private NetApi api;
    /**
     * Null until discover() first builds it. A test that sets it back to null makes the next
     * discover() build a new MainActivity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before every test; main starts null on each new test instance, so each test gets
        // its own MainActivity.
        TestServer.start();
        api = TestServer.api();
    }

    // ---------------------------------------------------------------- HOME

    @Test
    public void home1HomePagesItsGoodsAndASwipeStartsAgainFromPageOne() throws Exception {
        // All hot goods fetched in one call; the class comment gives 24 of them. Positions 21 and
        // 19 are compared with this list.
        List<JsonObject> goods = rows(call(api.getHomeHotGoods(100, 1)));
        DiscoverHomeFragment home = page(0, DiscoverHomeFragment.class);
        RecyclerView list = view(home, R.id.goods_listview);
        // The first page shows 20 rows. Load more through the refresh view brings the list to all
        // 24.
        assertEquals(20, list.getAdapter().getItemCount());
        loadMore(view(home, R.id.refresh_view));
        assertEquals(24, list.getAdapter().getItemCount());
        // Row 21 is on the appended page, so this checks that appended rows keep the server's
        // order.
        assertOpens(tap(list, 21), GoodsDetailActivity.class, "goodsId", goods.get(21));
        assertOpens(tap(view(home, R.id.package_listview), 1), PackageDetailActivity.class, "packageId",
                rows(call(api.getHomeHotPackage(20, 1))).get(1));
        Intent album = tap(view(home, R.id.album_listview), 1);
        assertOpens(album, AlbumDetailActivity.class, "albumId", rows(call(api.getHomeHotAlbum(20, 1))).get(1));
        // Albums opened from discover carry listenState 1. An owned album opened from the
        // listening tab carries 2.
        assertEquals(1, album.getIntExtra("listenState", 0));

        SwipeRefreshLayout swipe = view(home, R.id.swipe_refreash_layout);
        // The swipe widget's listener is called directly, as the gesture would call it. The goods
        // list then falls back to the first 20 rows.
        listener(swipe, SwipeRefreshLayout.class, SwipeRefreshLayout.OnRefreshListener.class).onRefresh();
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
        // Row 19, the last row of page one, still opens the same goods after the refresh.
        assertOpens(tap(list, 19), GoodsDetailActivity.class, "goodsId", goods.get(19));
    }

    @Test
    public void home2BannerAndAdOpenTheirLinks() throws Exception {
        DiscoverHomeFragment home = page(0, DiscoverHomeFragment.class);
        // The banner's first page opens WebViewActivity, with the link and its title passed as the
        // url and title extras.
        Intent link = clickFirstPage(view(home, R.id.banner));
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("about:blank", link.getStringExtra("url"));
        assertEquals("新专辑上线", link.getStringExtra("title"));
        Intent ad = clickFirstPage(view(home, R.id.banner_ad));
        assertEquals("合集优惠", ad.getStringExtra("title"));
        // Opening the ad's intent shows its title in the title bar and loads its url into the
        // WebView.
        WebViewActivity web = open(ad, WebViewActivity.class);
        assertEquals("合集优惠", title(web));
        assertEquals("about:blank", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void home3TopBarOpensSearchAndCart() throws Exception {
        View bar = discover().getView();
        // getNextStartedActivity takes the started intents in order, so each click is checked
        // against its own intent.
        bar.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.iv_shopcar).performClick();
        settle(); // butterknife's click guard opens again on the looper
        assertEquals(ShopCarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- ALB

    @Test
    public void alb1AlbumTabPagesAndOpensAlbumsAndTags() throws Exception {
        // Expected albums from every page, 32 in all.
        List<JsonObject> albums = paged(c -> api.getAlbumList(c, ""));
        // Pager index 2 is the album page. The indices used in these tests are 0 home, 1 packages,
        // 2 albums, 3 meetups and 4 mall.
        DiscoverAlbumFragment tab = page(2, DiscoverAlbumFragment.class);
        RecyclerView list = view(tab, R.id.listview);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("140x140", pictureSize(list)); // the server's square picture, at most 140 wide
        loadMore(view(tab, R.id.refresh_view));
        // Load more appends the remaining 12 rows, reaching 32.
        assertEquals(32, list.getAdapter().getItemCount());
        Intent album = tap(list, 25);
        assertOpens(album, AlbumDetailActivity.class, "albumId", albums.get(25));
        assertEquals(1, album.getIntExtra("listenState", 0));

        // Tapping the second tag opens AlbumListActivity. Its tag_position is 1, and the whole
        // list of 4 tags comes as a Serializable extra.
        Intent tag = tap(view(tab, R.id.rv_tag_view), 1);
        assertEquals(AlbumListActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals(1, tag.getIntExtra("tag_position", -1));
        assertEquals(4, ((TagResponse) tag.getSerializableExtra("tagResponse")).getResult().size());
    }

    @Test
    public void alb2AlbumsOfATagThenAllAfterLoadMore() throws Exception {
        Intent intent = tap(view(page(2, DiscoverAlbumFragment.class), R.id.rv_tag_view), 0);
        AlbumListActivity screen = open(intent, AlbumListActivity.class);
        // The tag id is read from the list carried in the intent, so the expected rows come from
        // the same tag the screen asks for.
        String tagId = "" + ((TagResponse) intent.getSerializableExtra("tagResponse")).getResult().get(0).getId();
        List<JsonObject> tagged = paged(c -> api.getAlbumList(c, tagId));
        XRecyclerView list = screen.findViewById(R.id.listview);
        // A tag holds at most 16 albums, so the screen's first page already equals every row of
        // the tag.
        assertEquals(tagged.size(), list.getAdapter().getItemCount());
        assertOpens(tap(list, 0), AlbumDetailActivity.class, "albumId", tagged.get(0));
        loadMore(list); // the tag's last page: an empty answer

        pickTitle(screen, 0); // 全部
        // Picking the first row of the title picker reloads a fresh first page of 20 rows. The
        // title then shows the picked name followed by ▼.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("全部▼", title(screen));
        loadMore(list);
        // Load more now pages the whole album list up to 32.
        assertEquals(32, list.getAdapter().getItemCount());
        assertOpens(tap(list, 25), AlbumDetailActivity.class, "albumId", paged(c -> api.getAlbumList(c, "")).get(25));
    }

    @Test
    public void alb3AlbumDetailForTryAndForOwned() throws Exception {
        JsonObject album = paged(c -> api.getAlbumList(c, "")).get(0);
        AlbumDetailActivity tryIt = open(tap(view(page(2, DiscoverAlbumFragment.class), R.id.listview), 0),
                AlbumDetailActivity.class);
        assertEquals(album.getAsJsonObject("data").get("name").getAsString(), title(tryIt));
        // An album not yet owned shows the try layout, hides the normal layout, and shows its
        // price as ¥ followed by the integer real price.
        assertEquals(View.VISIBLE, tryIt.findViewById(R.id.pll_try_layout).getVisibility());
        assertEquals(View.GONE, tryIt.findViewById(R.id.pll_normal_layout).getVisibility());
        assertEquals("¥" + album.getAsJsonObject("data").get("real_price").getAsInt(),
                ((TextView) tryIt.findViewById(R.id.tv_real_price)).getText().toString());

        // owned: paid (by the payment notice) and opened from the listening tab
        String openId = TestServer.registerAndLogin(api, "secret9").getResult().getUser_data().getUser_open_id();
        // Same purchase path as in the API test: settle the album, pay with 1 to create the order,
        // then send the payment notice for that order.
        call(api.rightSettlement(album.get("id").getAsLong(), PayControl.PRY_ALBUM));
        StubServer.paymentNotice(call(api.rightPay(openId, 1)).getResult().get(0).getId());
        // Tab index 1 of the tab host is the listening tab; its fragment is found by the tag
        // "listener".
        main.mTabHost.setCurrentTab(1);
        settle();
        Intent owned = tap(view(main.getSupportFragmentManager().findFragmentByTag("listener"), R.id.listview), 0);
        // Opened from there, the intent carries listenState 2. The detail shows the same title
        // with the normal layout instead of the try layout.
        assertEquals(2, owned.getIntExtra("listenState", 0));
        AlbumDetailActivity detail = open(owned, AlbumDetailActivity.class);
        assertEquals(title(tryIt), title(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pll_normal_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.pll_try_layout).getVisibility());
    }

    // ---------------------------------------------------------------- PKG

    @Test
    public void pkg1PackageTabPagesAndOpensPackages() throws Exception {
        List<JsonObject> packages = paged(api::getPackageList);
        DiscoverPackageFragment tab = page(1, DiscoverPackageFragment.class);
        XRecyclerView list = view(tab, R.id.listview);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("140x140", pictureSize(list));
        loadMore(list);
        assertEquals(24, list.getAdapter().getItemCount());
        // Row 22 is on the appended page of 4 packages.
        assertOpens(tap(list, 22), PackageDetailActivity.class, "packageId", packages.get(22));
    }

    @Test
    public void pkg2PackageDetailListsItsAlbums() throws Exception {
        JsonObject pkg = paged(api::getPackageList).get(0);
        PackageDetailActivity detail = open(tap(view(page(1, DiscoverPackageFragment.class), R.id.listview), 0),
                PackageDetailActivity.class);
        // The package detail's title shows the package's name.
        assertEquals(pkg.getAsJsonObject("data").get("name").getAsString(),
                ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = detail.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick(); // 所有专辑
        settle();
        // Albums of the package, fetched with its id through the one-argument getAlbumList.
        List<JsonObject> albums = rows(call(api.getAlbumList(pkg.get("id").getAsLong())));
        // The album list sits in an AlbumListFragment, found among the activity's fragments.
        RecyclerView list = view(child(detail, AlbumListFragment.class), R.id.goods_listview);
        assertEquals(albums.size(), list.getAdapter().getItemCount());
        Intent album = tap(list, 1);
        assertOpens(album, AlbumDetailActivity.class, "albumId", albums.get(1));
        assertEquals(1, album.getIntExtra("listenState", 0));
        // A second instance is built from the same intent, switched to the albums tab and then
        // recreated. Nothing is asserted after this, so the test only requires that none of these
        // steps throws.
        ActivityController<PackageDetailActivity> again = Robolectric.buildActivity(PackageDetailActivity.class, detail.getIntent()).setup();
        settle();
        ((ViewGroup) ((TabLayout) again.get().findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        settle();
        again.recreate(); // as on a rotation: the album list shown is made again
        settle();
    }

    // ---------------------------------------------------------------- GDS

    @Test
    public void gds1MallPagesAndOpensGoodsAndTags() throws Exception {
        List<JsonObject> goods = paged(c -> api.getGoodsList(c, ""));
        DiscoverMallFragment mall = page(4, DiscoverMallFragment.class);
        RecyclerView list = view(mall, R.id.listview);
        assertEquals(20, list.getAdapter().getItemCount());
        loadMore(view(mall, R.id.refresh_view));
        assertEquals(24, list.getAdapter().getItemCount());
        assertOpens(tap(list, 22), GoodsDetailActivity.class, "goodsId", goods.get(22));

        // Tapping the third mall tag opens GoodsListActivity with tag_position 2 and a list of 3
        // tags.
        Intent tag = tap(view(mall, R.id.rv_tag_view), 2);
        assertEquals(GoodsListActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals(2, tag.getIntExtra("tag_position", -1));
        assertEquals(3, ((TagResponse) tag.getSerializableExtra("tagResponse")).getResult().size());
    }

    @Test
    public void gds2GoodsOfATagThenAllAfterLoadMoreAndEachTagItsOwnCache() throws Exception {
        DiscoverMallFragment mall = page(4, DiscoverMallFragment.class);
        Intent first = tap(view(mall, R.id.rv_tag_view), 0);
        // Expected goods of the first tag, using the same tag id the screen reads from its intent.
        List<JsonObject> tag0 = paged(c -> api.getGoodsList(c, tagId(first, 0)));
        GoodsListActivity screen = open(first, GoodsListActivity.class);
        RecyclerView list = screen.findViewById(R.id.listview);
        assertEquals(tag0.size(), list.getAdapter().getItemCount());
        loadMore(screen.findViewById(R.id.refresh_view)); // the tag's last page: an empty answer
        pickTitle(screen, 0); // 全部
        // Picking the first row of the title picker loads a first page of 20 goods; load more then
        // brings the count to 24.
        assertEquals(20, list.getAdapter().getItemCount());
        loadMore(screen.findViewById(R.id.refresh_view));
        assertEquals(24, list.getAdapter().getItemCount());
        assertOpens(tap(list, 22), GoodsDetailActivity.class, "goodsId", paged(c -> api.getGoodsList(c, "")).get(22));
        PullToRefreshLayout pull = screen.findViewById(R.id.refresh_view);
        listener(pull, PullToRefreshLayout.class, PullToRefreshLayout.OnRefreshListener.class).onRefresh(pull); // pull down
        settle();
        // A pull after load more returns to the first page of 20.
        assertEquals(20, list.getAdapter().getItemCount());

        // another tag asks for its own goods; the first tag's are then answered by the cache
        Intent second = tap(view(mall, R.id.rv_tag_view), 1);
        // The second tag's screen. Its first row must open the first goods of tag 1.
        RecyclerView other = open(second, GoodsListActivity.class).findViewById(R.id.listview);
        assertOpens(tap(other, 0), GoodsDetailActivity.class, "goodsId",
                paged(c -> api.getGoodsList(c, tagId(second, 1))).get(0));
        // The counter is reset after the second tag has loaded, so only requests made by reopening
        // the first tag are counted.
        TestServer.calls.set(0);
        RecyclerView again = open(first, GoodsListActivity.class).findViewById(R.id.listview);
        // No requests were made, yet the first tag shows its full count and the same first goods:
        // these rows come from the cache.
        assertEquals(0, TestServer.calls.get());
        assertEquals(tag0.size(), again.getAdapter().getItemCount());
        assertOpens(tap(again, 0), GoodsDetailActivity.class, "goodsId", tag0.get(0));
    }

    @Test
    public void gds3GoodsDetailBuysNow() throws Exception {
        TestServer.registerAndLogin(api, "secret9");
        JsonObject goods = paged(c -> api.getGoodsList(c, "")).get(0);
        GoodsDetailActivity detail = open(tap(view(page(4, DiscoverMallFragment.class), R.id.listview), 0),
                GoodsDetailActivity.class);
        TextView buy = detail.findViewById(R.id.tv_right_bug);
        // The button reads "¥ ", then the integer real price, then the buy label.
        assertEquals("¥ " + goods.getAsJsonObject("data").get("real_price").getAsInt() + " 立即购买", buy.getText().toString());
        buy.performClick();
        // Buying opens InputOrderActivity with the goods id as the long extra item_id.
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(InputOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(goods.get("id").getAsLong(), order.getLongExtra("item_id", 0));
    }

    // ---------------------------------------------------------------- MTP

    @Test
    public void mtp1MeetupsByTagPageAndOpen() throws Exception {
        DiscoverActivityFragment tab = page(3, DiscoverActivityFragment.class);
        // The meetup page has one tab per meetup tag, 3 in all.
        assertEquals(3, ((TabLayout) view(tab, R.id.tabs)).getTabCount());
        // The list is inside the first tag's sub-fragment, which meetups() selects and returns.
        RecyclerView list = view(meetups(tab), R.id.listview);
        assertEquals(20, list.getAdapter().getItemCount());
        loadMore(list);
        assertEquals(24, list.getAdapter().getItemCount());
        // paged() walks the first tag's meetups through firstTagMeetups; row 22 is on the appended
        // page.
        assertOpens(tap(list, 22), ActivityDetailActivity.class, "meetupId", paged(this::firstTagMeetups).get(22));
    }

    @Test
    public void mtp2MeetupDetailShowsTheMeetup() throws Exception {
        JsonObject meetup = paged(this::firstTagMeetups).get(0).getAsJsonObject("data");
        ActivityDetailActivity detail = open(tap(view(meetups(page(3, DiscoverActivityFragment.class)), R.id.listview), 0),
                ActivityDetailActivity.class);
        assertEquals(meetup.get("name").getAsString(), text(detail, R.id.tv_title));
        assertEquals(meetup.get("summary").getAsString(), text(detail, R.id.tv_detail_dec));
        // The limit line is built around the meetup's points value.
        assertEquals("限" + meetup.get("points").getAsInt() + "积分以上的科学队员", text(detail, R.id.tv_limit));
        assertEquals("立即报名", text(detail, R.id.tv_sign_up));
    }

    @Test
    public void mtp3SignUpForAMeetup() throws Exception {
        TestServer.registerAndLogin(api, "secret9");
        Intent intent = tap(view(meetups(page(3, DiscoverActivityFragment.class)), R.id.listview), 0);
        // The click's request completes during settle() and shows a toast.
        open(intent, ActivityDetailActivity.class).findViewById(R.id.tv_sign_up).performClick();
        settle();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // A new detail screen built from the same intent shows the signed-up state, so that state
        // outlives the screen that sent the request.
        assertEquals("已报名", text(open(intent, ActivityDetailActivity.class), R.id.tv_sign_up));
    }

    // ---------------------------------------------------------------- SRC

    @Test
    public void src1SearchByHotTagKeywordAndHistory() throws Exception {
        SearchActivity search = openSearch();
        TagFlowLayout hot = search.findViewById(R.id.tgl_search_hot);
        // Five hot tags are shown.
        assertEquals(5, hot.getChildCount());
        hot.getChildAt(2).performClick(); // 实验
        settle();
        // The expected search result is turned into JSON, so each section's rows can be read by
        // array name.
        JsonObject found = new Gson().toJsonTree(call(api.searchByKey("实验")).getResult()).getAsJsonObject();
        assertOpens(tap(search.findViewById(R.id.package_listview), 0), PackageDetailActivity.class, "packageId",
                found.getAsJsonArray("package_list").get(0).getAsJsonObject());
        Intent album = tap(search.findViewById(R.id.album_listview), 1);
        assertOpens(album, AlbumDetailActivity.class, "albumId", found.getAsJsonArray("album_list").get(1).getAsJsonObject());
        assertEquals(1, album.getIntExtra("listenState", 0));
        assertOpens(tap(search.findViewById(R.id.meetup_listview), 0), ActivityDetailActivity.class, "meetupId",
                found.getAsJsonArray("meetup_list").get(0).getAsJsonObject());
        assertOpens(tap(search.findViewById(R.id.goods_listview), 0), GoodsDetailActivity.class, "goodsId",
                found.getAsJsonArray("good_list").get(0).getAsJsonObject());
        // The "more" links of the album and goods sections open AlbumListActivity and
        // GoodsListActivity.
        search.findViewById(R.id.tv_more_album).performClick();
        assertEquals(AlbumListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        search.findViewById(R.id.tv_more_goods).performClick();
        assertEquals(GoodsListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // A typed keyword runs a new search. This one hides the goods section and shows 8 albums.
        searchTyped(search, "恐龙");
        assertEquals(View.GONE, search.findViewById(R.id.pll_goods_layout).getVisibility());
        assertEquals(8, ((RecyclerView) search.findViewById(R.id.album_listview)).getAdapter().getItemCount());
        TagFlowLayout history = search.findViewById(R.id.tgl_search_history);
        history.getChildAt(1).performClick(); // 实验 again
        settle();
        // History lists the newest search first. After the hot tag search and then 恐龙, the history
        // is 恐龙 followed by 实验, so child 1 repeats the first search and the goods section returns.
        assertEquals(View.VISIBLE, search.findViewById(R.id.pll_goods_layout).getVisibility());
    }

    @Test
    public void src2ClearHistory() throws Exception {
        SearchActivity search = openSearch();
        searchTyped(search, "星空");
        TagFlowLayout history = search.findViewById(R.id.tgl_search_history);
        // One typed search gives one history entry.
        assertEquals(1, history.getChildCount());
        search.findViewById(R.id.iv_delete_history).performClick();
        assertEquals(0, history.getChildCount());
        // A newly opened SearchActivity also shows no history, so clearing outlives the screen.
        assertEquals(0, ((TagFlowLayout) openSearch().findViewById(R.id.tgl_search_history)).getChildCount());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void searchHistoryShowsNewestFirstKeepsRepeatsAndOutlivesTheScreen() throws Exception {
        SearchActivity search = openSearch();
        // The repeated keyword is kept as its own entry, not merged. A newly opened search screen
        // shows the same list.
        for (String key : new String[]{"恐龙", "星空", "恐龙"}) searchTyped(search, key);
        List<String> expected = Arrays.asList("恐龙", "星空", "恐龙");
        assertEquals(expected, tags(search.findViewById(R.id.tgl_search_history)));
        assertEquals(expected, tags(openSearch().findViewById(R.id.tgl_search_history)));
    }

    /** Every paged list of the discover tab: load more past the end leaves the rows, and each still opens its own item. */
    @Test
    public void anEmptyLastPageLeavesEveryListAsItWas() throws Exception {
        // Each row holds the view id that triggers load more, the id extra its rows put in
        // intents, and the expected rows. The rows are in pager order 0 to 4, so the loop's index
        // is also the page index.
        Object[][] lists = {
                {R.id.refresh_view, "goodsId", rows(call(api.getHomeHotGoods(100, 1)))},
                {R.id.listview, "packageId", paged(api::getPackageList)},
                {R.id.refresh_view, "albumId", paged(c -> api.getAlbumList(c, ""))},
                {R.id.listview, "meetupId", paged(this::firstTagMeetups)},
                {R.id.refresh_view, "goodsId", paged(c -> api.getGoodsList(c, ""))},
        };
        for (int page = 0; page < lists.length; page++) {
            Fragment fragment = listPage(page);
            @SuppressWarnings("unchecked")
            List<JsonObject> all = (List<JsonObject>) lists[page][2];
            // Three load mores go past the end. For the 24 packages, the first adds 4 rows and the
            // next two get empty pages, which must leave the count unchanged.
            for (int i = 0; i < 3; i++) loadMore(view(fragment, (Integer) lists[page][0]));
            RecyclerView list = list(fragment);
            assertEquals(fragment.getClass().getSimpleName(), all.size(), list.getAdapter().getItemCount());
            // A null class skips the target check; only the id extra is compared, for the first
            // and the last row.
            assertOpens(tap(list, 0), null, (String) lists[page][1], all.get(0));
            assertOpens(tap(list, all.size() - 1), null, (String) lists[page][1], all.get(all.size() - 1));
        }
    }

    /** Once shown, every list of the discover tab and a tag's album list open again from the cache, asking nothing. */
    @Test
    public void theCacheAnswersEveryListItHolds() throws Exception {
        // Opens the second album tag's list, so that list is loaded once before the counter is
        // reset.
        Intent tag = tap(view(page(2, DiscoverAlbumFragment.class), R.id.rv_tag_view), 1);
        int tagged = ((RecyclerView) open(tag, AlbumListActivity.class).findViewById(R.id.listview)).getAdapter().getItemCount();
        List<Integer> shown = new ArrayList<>();
        // Records each page's row count, which also loads every page once.
        for (int page = 0; page < 5; page++) shown.add(list(listPage(page)).getAdapter().getItemCount());

        // Dropping main makes discover() build a new MainActivity, so the lists are shown again by
        // new fragments.
        main = null;
        TestServer.calls.set(0);
        // With the counter at 0, every page and the tag list must show the same counts as before,
        // and the counter must still be 0 afterwards.
        for (int page = 0; page < 5; page++) assertEquals((int) shown.get(page), list(listPage(page)).getAdapter().getItemCount());
        assertEquals(tagged, ((RecyclerView) open(tag, AlbumListActivity.class).findViewById(R.id.listview)).getAdapter().getItemCount());
        assertEquals(0, TestServer.calls.get());
    }

    /** A pull on the home goods, the albums and the mall after load more shows the first page again; a home load more the network failed is asked again. */
    @Test
    public void aPullAfterLoadMoreShowsTheFirstPageAgain() throws Exception {
        // Home, albums and mall, with the full counts load more reaches for each.
        int[] pages = {0, 2, 4}, shown = {24, 32, 24};
        for (int i = 0; i < pages.length; i++) {
            Fragment fragment = listPage(pages[i]);
            PullToRefreshLayout pull = view(fragment, R.id.refresh_view);
            // For home only, the server is stopped so the first load more fails, then started
            // again on the same port. The port is parsed from the base URL: one ending in ":8080/"
            // gives 8080.
            if (i == 0) {
                String url = StubServer.getBaseUrl();
                StubServer.stop();
                loadMore(pull); // page 2 fails
                StubServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1")));
            }
            // This load more must ask for page 2 again and reach the full count.
            loadMore(pull);
            RecyclerView list = list(fragment);
            assertEquals(shown[i], list.getAdapter().getItemCount());
            // A pull then shows the first 20 rows again.
            listener(pull, PullToRefreshLayout.class, PullToRefreshLayout.OnRefreshListener.class).onRefresh(pull);
            settle();
            assertEquals(20, list.getAdapter().getItemCount());
        }
    }

    /** After the system recreates the main screen, the meetup pages keep their tags and home's 全部 links switch pages. */
    @Test
    public void aRecreatedDiscoverTabKeepsItsMeetupTagsAndAllLinks() throws Exception {
        // Built here with a controller, not through discover(), so that it can be recreated.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        settle();
        // Visits the meetup page first, so its tag sub-pages exist before the recreate.
        meetups(page(3, DiscoverActivityFragment.class));
        main = screen.recreate().get();
        settle();
        // After the recreate, the fragments the system restored are looked up among the pager's
        // attached fragments rather than through the adapter. The first tag's page still shows 20
        // rows.
        assertEquals(20, list(meetups(attached(DiscoverActivityFragment.class))).getAdapter().getItemCount());
        // Home's all-albums link must move the recreated pager to index 2.
        attached(DiscoverHomeFragment.class).getView().findViewById(R.id.tv_all_album).performClick();
        assertEquals(2, discover().mViewPager.getCurrentItem());
    }

    // ---------------------------------------------------------------- helpers

    /** The discover tab of MainActivity, the screen a guest reaches from the launcher (AppStartTest). */
    private DiscoverFragment discover() throws InterruptedException {
        // Builds and settles MainActivity only once per test, unless main has been reset to null.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
        }
        // The discover fragment is looked up by its tag "discover".
        return (DiscoverFragment) main.getSupportFragmentManager().findFragmentByTag("discover");
    }

    /** Swipes the discover tab to a page and returns that page's fragment. */
    private <T extends Fragment> T page(int index, Class<T> cls) throws InterruptedException {
        DiscoverFragment discover = discover();
        // Setting the page and settling lets the page's fragment be created and load its data
        // before it is returned.
        discover.mViewPager.setCurrentItem(index);
        settle();
        // The fragment comes from the adapter's getItem for the index. It is cast to the requested
        // class, so a page of another class fails with ClassCastException.
        return cls.cast(((FragmentPagerAdapter) discover.mViewPager.getAdapter()).getItem(index));
    }

    /** The fragment holding the list of a discover page: for the meetups, the first tag's page. */
    private Fragment listPage(int index) throws InterruptedException {
        Fragment page = page(index, Fragment.class);
        // For the meetups, the list lives one level down, in the first tag's sub-fragment.
        return page instanceof DiscoverActivityFragment ? meetups((DiscoverActivityFragment) page) : page;
    }

    private static RecyclerView list(Fragment fragment) {
        // The home page's goods list has its own id; the other pages use listview.
        return view(fragment, fragment instanceof DiscoverHomeFragment ? R.id.goods_listview : R.id.listview);
    }

    /** The page fragment the discover tab's pager shows (after a recreate, the one the system restored). */
    private <T extends Fragment> T attached(Class<T> cls) throws InterruptedException {
        // The AssertionError names the class that wasn't found.
        for (Fragment f : discover().getChildFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getSimpleName());
    }

    /** The meetup page of the first meetup tag. */
    private DiscoverActivitySubFragment meetups(DiscoverActivityFragment tab) throws InterruptedException {
        ((TabLayout) view(tab, R.id.tabs)).getTabAt(0).select();
        settle();
        // Scans the tab's child fragments for the sub-fragment whose tag_id equals the first
        // meetup tag's id; sub-fragments of other tags can be there too.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof DiscoverActivitySubFragment && ((DiscoverActivitySubFragment) f).tag_id.equals(firstMeetupTag())) {
                return (DiscoverActivitySubFragment) f;
            }
        }
        throw new AssertionError("no meetup page");
    }

    /**
     * The first meetup tag's id as a string. It is fetched once per test instance and then reused.
     */
    private String meetupTag;

    /**
     * Ids are compared as strings, matching the type of tag_id.
     */
    private String firstMeetupTag() throws InterruptedException {
        if (meetupTag == null) meetupTag = "" + call(api.getTagList("meetup")).getResult().get(0).getId();
        return meetupTag;
    }

    /**
     * Adapts the meetup list to LongFunction for paged(). That interface can't throw the checked
     * InterruptedException, so it is rethrown as AssertionError.
     */
    private Observable<?> firstTagMeetups(long cursor) {
        try {
            return api.getActivityList(cursor, firstMeetupTag());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Fragment> T child(FragmentActivity activity, Class<T> cls) {
        // Searches the activity's own fragment manager, not the child managers of its fragments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V view(Fragment fragment, int id) {
        // Unchecked cast: the type the caller assigns the result to decides the view class, and a
        // wrong one fails only where the result is used.
        return (V) fragment.getView().findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        return ((NormalTitleBar) activity.findViewById(R.id.title_bar)).getTopTextView().getText().toString();
    }

    private <A extends Activity> A open(Intent intent, Class<A> cls) throws InterruptedException {
        // The intent must target the expected screen before it is built. setup() runs the activity
        // through its lifecycle up to resume, and settle() lets its first requests finish.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Taps a row (scrolled into view) as a user would and returns the intent its screen fired. */
    private Intent tap(RecyclerView list, int position) throws InterruptedException {
        // The row is scrolled into view first, so that its view holder exists when it is looked
        // up.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        Context context = list.getContext();
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return shadowOf((Activity) context).getNextStartedActivity();
    }

    /** Taps the first page of a banner (a ViewPager of images). */
    private Intent clickFirstPage(View banner) throws InterruptedException {
        ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0).performClick();
        // Banner clicks start their screen from main.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Load more as the widget does at the end of the list: XRecyclerView when scrolling stops on the last row, PullToRefreshLayout on its pull-up. */
    private void loadMore(View widget) throws Exception {
        // Only XRecyclerView widgets take the scroll path; any other widget is cast to
        // PullToRefreshLayout.
        if (widget instanceof XRecyclerView) {
            RecyclerView list = (RecyclerView) widget;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
            // XRecyclerView loads more when scrolling goes idle on the last row, so the idle state
            // is delivered directly after the scroll.
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        } else {
            PullToRefreshLayout pull = (PullToRefreshLayout) widget;
            // Calls the pull-up handler directly with the layout itself, as the widget would.
            listener(pull, PullToRefreshLayout.class, PullToRefreshLayout.OnRefreshListener.class).onLoadMore(pull);
        }
        settle();
    }

    /** The listener a pull widget calls when the finger is lifted past its threshold. */
    private static <T> T listener(View widget, Class<?> cls, Class<T> type) throws Exception {
        // Reads the private mListener field declared by cls. cls names the declaring class, which
        // need not be the widget's runtime class.
        Field f = cls.getDeclaredField("mListener");
        f.setAccessible(true);
        return type.cast(f.get(widget));
    }

    /** The size of the first row picture that Picasso delivers. */
    private static String pictureSize(RecyclerView list) throws InterruptedException {
        // Advances the clock until a row shows a Picasso drawable, then reads the size of its
        // bitmap.
        TestServer.idleClockUntil(() -> picture(list) != null);
        Bitmap b = ((BitmapDrawable) picture(list).getDrawable()).getBitmap();
        return b.getWidth() + "x" + b.getHeight();
    }

    /** The first row picture that Picasso has delivered, or null. */
    private static ImageView picture(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView img = list.getChildAt(i).findViewById(R.id.iv_img);
            // The drawable is matched by simple class name. Rows showing any other drawable are
            // skipped, so the first loaded picture counts.
            if (img != null && img.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")) {
                return img;
            }
        }
        return null;
    }

    /** Opens the title's tag picker and picks a row (0 = 全部). */
    private void pickTitle(Activity screen, int row) throws InterruptedException {
        ((NormalTitleBar) screen.findViewById(R.id.title_bar)).getTitleLayout().performClick();
        settle();
        // The picker opens as a dialog; its row is tapped like a list row.
        tap((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.listview), row);
    }

    private String tagId(Intent tagIntent, int position) {
        // Returns the tag's id as a string, read from the tag list carried in the intent.
        return "" + ((TagResponse) tagIntent.getSerializableExtra("tagResponse")).getResult().get(position).getId();
    }

    private SearchActivity openSearch() throws InterruptedException {
        // Opens search through the discover top bar, as a user would.
        discover().getView().findViewById(R.id.tv_search).performClick();
        return open(shadowOf(main).getNextStartedActivity(), SearchActivity.class);
    }

    /** Types a keyword in the search box and presses the keyboard's search key. */
    private void searchTyped(SearchActivity search, String key) throws InterruptedException {
        TextView box = search.findViewById(R.id.tv_search);
        box.setText(key);
        // The search key is delivered to the box as the keyboard would deliver it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static List<String> tags(TagFlowLayout layout) {
        List<String> out = new ArrayList<>();
        // Every child of the layout is taken to be a TextView.
        for (int i = 0; i < layout.getChildCount(); i++) out.add(((TextView) layout.getChildAt(i)).getText().toString());
        return out;
    }

    /** The intent opens the item: its id extra (long or Serializable Long) is the row's id. */
    private static void assertOpens(Intent intent, Class<? extends Activity> cls, String key, JsonObject row) {
        if (cls != null) assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The extra is read as a Number, so both a long extra and a boxed Long compare by value.
        assertEquals(row.get("id").getAsLong(), ((Number) intent.getExtras().get(key)).longValue());
    }

    /** The rows ("result") of an answer, as JSON. */
    private static List<JsonObject> rows(Object answer) {
        List<JsonObject> out = new ArrayList<>();
        // Serialises the answer back to JSON with Gson and reads its result array, so any response
        // type can be used.
        for (JsonElement e : new Gson().toJsonTree(answer).getAsJsonObject().getAsJsonArray("result")) out.add(e.getAsJsonObject());
        return out;
    }

    /** Every row of a cursor-paged list, page after page (the cursor is the last id shown). */
    private static List<JsonObject> paged(LongFunction<Observable<?>> page) throws InterruptedException {
        List<JsonObject> all = new ArrayList<>();
        // Starts at cursor 0, then uses the last collected id, and stops at the first empty page.
        // For 24 packages, cursor 0 gives 20 rows, the 20th id gives 4, and the 24th id gives
        // none.
        for (List<JsonObject> p; !(p = rows(call(page.apply(all.isEmpty() ? 0 : all.get(all.size() - 1).get("id").getAsLong())))).isEmpty(); ) {
            all.addAll(p);
        }
        return all;
    }
}
