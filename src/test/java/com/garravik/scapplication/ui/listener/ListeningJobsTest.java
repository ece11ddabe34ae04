/*
 * Drives the app's listening screens under Robolectric against a server started in-process, and
 * asserts what each screen shows, plays, stores and deletes. setUp starts that server and clears
 * any shared player held in static fields. It also captures each new ShadowMediaPlayer into
 * `media` and picks an album copy. Each test then logs in or stays a guest, seeds data through
 * NetApi calls, opens screens with open() and follow() so their controllers are kept in `screens`,
 * and drives them by clicks, touch events and looper time. settle() follows most actions so that
 * server replies and posted work reach the views before they are asserted. The row helpers lay
 * each RecyclerView out at a fixed 1080x1920 size, so view holders exist for the position asked.
 */
package com.garravik.scapplication.ui.listener;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.TestServer;
import com.garravik.scapplication.stubserver.StubServer;
import com.garravik.scapplication.ui.BroadcastReceiver.MusicBroadCastReceiver;
import com.garravik.scapplication.ui.base.network.NetApi;
import com.garravik.scapplication.ui.base.network.model.AlbumBean;
import com.garravik.scapplication.ui.base.network.model.AudioBean;
import com.garravik.scapplication.ui.base.network.respone.AlbumCommentResponse;
import com.garravik.scapplication.ui.base.network.respone.MyCollectPage;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.listener.player.JcAudioPlayer;
import com.garravik.scapplication.ui.useraccount.DownloadActivity;
import com.garravik.scapplication.ui.useraccount.MyCollectActivity;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;


import static com.garravik.scapplication.TestServer.call;
import static com.garravik.scapplication.TestServer.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The listening jobs (ids as in the notes' jobs.md) through the app's screens against the in-process server: album
 * tracks, the player, comments, favourites and downloads. The harness does the host's part only: the media player
 * streams the URLs the server serves, and FileDownloader's service is started as Android starts it. Real graphics:
 * the player blurs its cover.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListeningJobsTest {
    /** The served files are seconds-long stand-ins; the host plays them as two-hour programmes, so timers show. */
    private static final int PROGRAMME = 2 * 60 * 60 * 1000;
    /**
     * The tag the player's download button carries once its file is saved: download() polls the
     * button for it, and the album test expects the same tag on a reopened player.
     */
    private static final String DOWNLOADED = "R.mipmap.ic_music_hasdownload";
    /**
     * The three track titles of every 星空漫游 album in list order; starTracks holds the same tracks
     * at indexes 0, 1 and 2, and POLARIS is the track a guest may not hear.
     */
    private static final String MOON = "1.月亮为什么会变样", SUN = "2.太阳有多热", POLARIS = "3.北极星在哪里";

    /**
     * Every controller opened through open(), kept so that back() and the recreate in cmt4 can
     * find the controller behind an activity instance.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private CoreApplication app;
    private NetApi api;
    /**
     * Shadow of the MediaPlayer created most recently, set by the create listener in setUp;
     * assertPlays reads its data source.
     */
    private ShadowMediaPlayer media;
    /**
     * Set by download() whenever it sees a service start, so only the last one built is kept;
     * tearDown destroys it.
     */
    private ServiceController<? extends Service> downloadService;
    /**
     * Id of the 星空漫游 copy in use, and below it that album's page-1 tracks as the server returns
     * them.
     */
    private long stars;
    private List<AudioBean> starTracks;

    @Before
    public void setUp() throws Exception {
        // The server is started before the application and the API client are read.
        TestServer.start();
        app = (CoreApplication) RuntimeEnvironment.getApplication();
        api = TestServer.api();
        // a new app: no shared player is left from an earlier test in this sandbox
        PlayerActivity.jcAudioPlayer = null;
        // JcAudioPlayer keeps a static singleton in its private field "instance"; it is nulled by
        // reflection alongside PlayerActivity.jcAudioPlayer so a test never inherits another
        // test's playback.
        Field player = JcAudioPlayer.class.getDeclaredField("instance");
        player.setAccessible(true);
        player.set(null, null);
        // Runs on every MediaPlayer construction, so `media` always holds the newest one.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> media = shadow);
        // Copy 1 by default; a test that adds comments switches to its own copy number.
        useStars(1);
    }

    @After
    public void tearDown() {
        // Only the download tests set the service, so it stays null elsewhere.
        if (downloadService != null) {
            downloadService.destroy();
        }
    }

    // ------------------------------------------------------------------ ALB

    @Test
    public void alb4AlbumTracksLoadTheNextPageAndATapPlaysTheRowShown() throws Exception {
        // The user owns the kitchen album before its page 2 is read, so tracks() registers
        // playable media for it; index 1 of page 2 is the row tapped at the end.
        user();
        long kitchen = album("厨房实验室 第1辑").getId();
        own(kitchen);
        AudioBean last = tracks(kitchen, 2).get(1);
        AlbumDetailActivity detail = albumDetail(kitchen, AlbumDetailActivity.NORMAL_STATE);
        tab(detail, 1);
        RecyclerView list = detail.findViewById(R.id.goods_listview);
        // The tracks tab shows the first page of 20 titles.
        assertEquals(20, texts(list, R.id.tv_album_item_title).size());
        pullUp(detail.findViewById(R.id.refresh_view));
        // After the pull-up the list holds only page 2's two rows, in place of the first 20.
        assertEquals(Arrays.asList("1.第21个实验", "2.第22个实验"), texts(list, R.id.tv_album_item_title));
        // Tapping the second of those rows must play `last`, the same track the server listed at
        // page 2, index 1.
        row(list, R.id.tv_album_item_title, "2.第22个实验").performClick();
        assertPlays(follow(detail, AudioPlayerActivity.class), last);
    }

    @Test
    public void alb5AGuestOpensAnAlbumFromHomeSeesItsTracksAndCommentsAndTriesIt() throws Exception {
        // Copy 2, because this test adds comments that other tests must not see.
        useStars(2);
        // comment() ends as a guest, so the home screen below opens without a login.
        comment(starTracks.get(0).getId(), "好听", "还想听");
        MainActivity main = open(MainActivity.class, new Intent());
        row(main.findViewById(R.id.album_listview), R.id.tv_name, "星空漫游 第2辑").performClick();
        AlbumDetailActivity detail = follow(main, AlbumDetailActivity.class);
        tab(detail, 1);
        assertEquals(Arrays.asList(MOON, SUN, POLARIS), texts(detail.findViewById(R.id.goods_listview), R.id.tv_album_item_title));
        tab(detail, 2);
        // Newest first: "还想听" was added after "好听" and shows above it.
        assertEquals(Arrays.asList("还想听", "好听"), texts(detail.findViewById(R.id.goods_listview), R.id.tv_comment_detail));
        detail.findViewById(R.id.pll_try_layout).performClick();
        AudioPlayerActivity player = follow(detail, AudioPlayerActivity.class);
        // The try button hands the player the ids of the two free tracks only, not the paid third.
        assertEquals(Arrays.asList(starTracks.get(0).getId(), starTracks.get(1).getId()),
                player.getIntent().getSerializableExtra(AudioPlayerActivity.IDS_PARAM));
        assertPlays(player, starTracks.get(0));
    }

    @Test
    public void alb6MyListeningListOpensAnOwnedAlbumWhosePlayButtonPlaysItsTracks() throws Exception {
        user();
        long body = album("身体里的小宇宙 第1辑").getId();
        // Two albums are owned, so the listening tab must list both; the titles are sorted before
        // comparing because their order is not asserted.
        own(stars);
        own(body);
        // Reading the tracks registers their URLs with the shadow media player before the play
        // button is tapped.
        List<AudioBean> bodyTracks = tracks(body, 1);
        MainActivity main = tab(open(MainActivity.class, new Intent()), 1);
        RecyclerView list = main.findViewById(R.id.listview);
        List<String> albums = texts(list, R.id.tv_title);
        Collections.sort(albums);
        assertEquals(Arrays.asList("星空漫游 第1辑", "身体里的小宇宙 第1辑"), albums);
        row(list, R.id.tv_title, "身体里的小宇宙 第1辑").performClick();
        AlbumDetailActivity detail = follow(main, AlbumDetailActivity.class);
        detail.findViewById(R.id.tv_play_btn).performClick();
        AudioPlayerActivity player = follow(detail, AudioPlayerActivity.class);
        // The play button passes every page-1 track id, in the server's order.
        assertEquals(bodyTracks.stream().map(AudioBean::getId).collect(Collectors.toList()), player.getIntent().getSerializableExtra(AudioPlayerActivity.IDS_PARAM));
        assertPlays(player, bodyTracks.get(0));
    }

    @Test
    public void alb7TheListeningTabLoadsMoreOwnedAlbumsOpensTheRowTappedAndRefreshesFromPageOne() throws Exception {
        user();
        List<Long> owned = new ArrayList<>();
        // Walks the album pages, each request taking the last id of the previous page as its
        // cursor, and owns albums until 21 are owned; subList caps the last page, e.g. with
        // 20-album pages the first pass owns 20 and the second min(size, 1) = 1.
        for (long cursor = 0; owned.size() < 21; ) { // one page more than the tab's 20
            List<AlbumBean> page = call(api.getAlbumList(cursor, "")).getResult();
            for (AlbumBean album : page.subList(0, Math.min(page.size(), 21 - owned.size()))) {
                own(album.getId());
                owned.add(album.getId());
            }
            cursor = page.get(page.size() - 1).getId();
        }
        MainActivity main = tab(open(MainActivity.class, new Intent()), 1);
        RecyclerView list = main.findViewById(R.id.listview);
        // The tab loads 20 owned albums first.
        assertEquals(20, list.getAdapter().getItemCount());
        // Row 19 is the last of the first page; scrolling there and then reporting an idle scroll
        // state makes the list ask for more.
        list.scrollToPosition(19);
        settle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // load more, as the list does at its end
        settle();
        assertEquals(21, list.getAdapter().getItemCount());
        rowAt(list, 20).performClick(); // the album owned first, on page 2
        // The detail opened gets the id of owned.get(0) in its "albumId" extra.
        assertEquals(owned.get(0), follow(main, AlbumDetailActivity.class).getIntent().getSerializableExtra("albumId"));
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it directly stands for a pull-down.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(main.findViewById(R.id.swipe_refreash_layout))).onRefresh();
        settle();
        // The refresh reloads page one, so the 21 loaded rows fall back to 20.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** The older album and audio detail screens, opened as the album list opens the detail: they bind the layout and play its tracks. */
    @Test
    public void theOlderDetailScreensShowAnOwnedAlbumAndPlayItsTracks() throws Exception {
        // The same extras go to both screens; each gets its own Intent copy because open() sets
        // the target class on the intent it is given.
        user();
        own(stars);
        Intent extras = new Intent().putExtra("albumId", stars).putExtra("listenState", 2);
        for (Class<? extends Activity> cls : Arrays.asList(com.garravik.scapplication.ui.listener.AlbumDetailActivity.class, AudioDetailActivity.class)) {
            Activity detail = open(cls, new Intent(extras));
            assertEquals("星空漫游 第1辑", text(detail, R.id.menu_top_title));
            detail.findViewById(R.id.tv_play_btn).performClick();
            // Only the ids the play button sends are checked; the player itself is not opened.
            assertEquals(starTracks.stream().map(AudioBean::getId).collect(Collectors.toList()),
                    shadowOf(detail).getNextStartedActivity().getSerializableExtra(AudioPlayerActivity.IDS_PARAM));
        }
    }

    // ------------------------------------------------------------------ PLY

    @Test
    public void ply1AskingForATrackWhileAnotherPlaysPlaysTheNewOne() throws Exception {
        // TRY_STATE as a guest: the free tracks MOON and SUN are playable.
        AlbumDetailActivity detail = albumDetail(stars, AlbumDetailActivity.TRY_STATE);
        AudioPlayerActivity first = play(detail, MOON);
        assertPlays(first, starTracks.get(0));
        first.findViewById(R.id.menu_topll_left).performClick();
        // The second request comes from the same detail screen while the first track still plays,
        // and the player must switch to SUN.
        assertPlays(play(detail, SUN), starTracks.get(1));
    }

    @Test
    public void ply2TheSleepTimerPausesThePlayerAfterTheChosenMinutes() throws Exception {
        AudioPlayerActivity player = playing(MOON);
        // 20 minutes is 1,200,000 ms, well inside the two-hour PROGRAMME length, so only the timer
        // can stop playback; 19 minutes of looper time leave it playing, and one more minute
        // pauses it.
        timer(player, R.id.pll_timer20);
        idleFor(Duration.ofMinutes(19));
        assertTrue(PlayerActivity.jcAudioPlayer.isPlaying());
        idleFor(Duration.ofMinutes(1));
        assertFalse(PlayerActivity.jcAudioPlayer.isPlaying());
    }

    @Test
    public void ply3ThePlayModeIconTogglesBetweenLoopAndSingle() throws Exception {
        // The icon's tag holds the drawable name: one click gives single, a second gives loop
        // again.
        View mode = playing(MOON).findViewById(R.id.iv_play_style);
        mode.performClick();
        assertEquals("ic_playlist_single", mode.getTag());
        mode.performClick();
        assertEquals("ic_playlist_recycle", mode.getTag());
    }

    @Test
    public void ply4NotificationButtonsAndTheStopPlayBroadcastDriveThePlayer() throws Exception {
        // notificationAction() finds the button by its title in the first posted notification;
        // send() fires its PendingIntent, and settle() lets the receiver act.
        playing(MOON);
        notificationAction("暂停").send();
        settle();
        assertFalse(PlayerActivity.jcAudioPlayer.isPlaying());
        notificationAction("播放").send();
        settle();
        assertTrue(PlayerActivity.jcAudioPlayer.isPlaying());
        notificationAction("下一首").send(); // the playlist holds the one track: it plays on
        settle();
        assertTrue(PlayerActivity.jcAudioPlayer.isPlaying());
        // An explicit broadcast to MusicBroadCastReceiver with the action "stopPlay" must stop
        // playback too.
        app.sendBroadcast(new Intent(app, MusicBroadCastReceiver.class).setAction("stopPlay"));
        settle();
        assertFalse(PlayerActivity.jcAudioPlayer.isPlaying());
    }

    @Test
    public void ply5TheListeningTabsWaveReopensThePlayerOnThePlayingTrack() throws Exception {
        // Copy 3, for the comments added below.
        useStars(3);
        AudioBean moon = starTracks.get(0);
        comment(moon.getId(), "好听", "还想听");
        user();
        playing(MOON).findViewById(R.id.menu_topll_left).performClick();
        // Ten seconds of looper time let the play position advance before the home screen opens.
        idleFor(Duration.ofSeconds(10));
        MainActivity main = tab(open(MainActivity.class, new Intent()), 1);
        ImageView wave = main.findViewById(R.id.menu_top_right_ico);
        // Glide loads the wave image asynchronously, so the looper is run until a
        // GlideBitmapDrawable is set.
        TestServer.idleUntil(() -> wave.getDrawable() instanceof GlideBitmapDrawable);
        assertTrue(wave.getDrawable() instanceof GlideBitmapDrawable);
        main.findViewById(R.id.menu_topll_right).performClick();
        AudioPlayerActivity player = follow(main, AudioPlayerActivity.class);
        assertPlays(player, moon);
        // The position is at least the 10,000 ms idled earlier, which shows the track resumed.
        assertTrue(PlayerActivity.jcAudioPlayer.getCurrentPosition() >= 10_000); // resumed, not started again
        assertEquals(Arrays.asList("还想听", "好听"), texts(player.findViewById(R.id.listview), R.id.tv_comment_detail));
        // The heart on the reopened player collects the playing track, which becomes the newest
        // favourite.
        player.findViewById(R.id.iv_collect).performClick();
        settle();
        assertEquals(moon.getId(), favourites().get(0).getData_id());
    }

    // ------------------------------------------------------------------ CMT

    @Test
    public void cmt1AlbumCommentsAreLikedAndUnliked() throws Exception {
        // Copy 4 for this test's comments.
        useStars(4);
        comment(starTracks.get(0).getId(), "好听", "还想听");
        user();
        RecyclerView list = albumComments();
        assertEquals(Arrays.asList("还想听", "好听"), texts(list, R.id.tv_comment_detail));
        // The first tap likes the comment ("1 liked"), and the second takes the like back ("0", no
        // longer selected).
        assertEquals("1 liked", like(list, "好听"));
        assertEquals("0", like(list, "好听"));
    }

    @Test
    public void cmt2TheTracksCommentsShowOnceEvenAfterAResumeAndAreLiked() throws Exception {
        useStars(5);
        comment(starTracks.get(0).getId(), "好听", "还想听");
        user();
        AudioPlayerActivity player = playing(MOON);
        RecyclerView list = player.findViewById(R.id.listview);
        assertEquals(Arrays.asList("还想听", "好听"), texts(list, R.id.tv_comment_detail));
        // back() runs pause, stop, restart, start and resume; the list must still show the two
        // comments once each, not duplicated by the resume.
        back(player);
        assertEquals(Arrays.asList("还想听", "好听"), texts(list, R.id.tv_comment_detail));
        assertEquals("1 liked", like(list, "还想听"));
        assertEquals("0", like(list, "还想听"));
    }

    @Test
    public void cmt3ACommentWrittenFromThePlayerShowsInItsList() throws Exception {
        useStars(6);
        comment(starTracks.get(0).getId(), "好听");
        user();
        AudioPlayerActivity player = playing(MOON);
        RecyclerView list = player.findViewById(R.id.listview);
        // A null text matches the first row holding the comment entry view; clicking that view
        // opens the add-comment screen.
        row(list, R.id.pll_comment_layout, null).findViewById(R.id.pll_comment_layout).performClick();
        AddCommentActivity add = follow(player, AddCommentActivity.class);
        ((EditText) add.findViewById(R.id.et_comment_content)).setText("讲得真清楚");
        add.findViewById(R.id.tv_submit_btn).performClick();
        settle();
        // After submit and settle the add screen is finishing.
        assertTrue(add.isFinishing());
        back(player);
        // Back on the player, the new comment shows first, above the older one.
        assertEquals(Arrays.asList("讲得真清楚", "好听"), texts(list, R.id.tv_comment_detail));
    }

    @Test
    public void cmt4AlbumCommentsLoadTheNextPageAndTheRowTappedIsLikedAfterARecreate() throws Exception {
        // Copy 8; its 21 comments are written by the logged-in user below.
        useStars(8);
        user();
        for (int i = 1; i <= 21; i++) { // one more than a page of 20
            call(api.addTrackComment("第" + i + "条", starTracks.get(0).getId()));
        }
        AlbumDetailActivity detail = albumDetail(stars, AlbumDetailActivity.TRY_STATE);
        tab(detail, 2);
        RecyclerView list = detail.findViewById(R.id.goods_listview);
        // The comments tab loads 20 of the 21 comments first.
        assertEquals(20, texts(list, R.id.tv_comment_detail).size());
        pullUp(detail.findViewById(R.id.refresh_view));
        List<String> all = texts(list, R.id.tv_comment_detail);
        // After the pull-up all 21 show, newest first: index 0 is 第21条 and index 20 is 第1条.
        assertEquals(Arrays.asList(21, "第21条", "第1条"), Arrays.asList(all.size(), all.get(0), all.get(20)));
        // Rows from both pages can be liked, and the likes leave the order unchanged.
        assertEquals("1 liked", like(list, "第1条"));
        assertEquals("1 liked", like(list, "第21条"));
        assertEquals(all, texts(list, R.id.tv_comment_detail));
        // A recreate remakes the fragments; nothing is asserted afterwards, so the test only needs
        // the recreate and the work it posts to finish without an exception.
        for (ActivityController<?> screen : screens) {
            if (screen.get() == detail) {
                screen.recreate(); // as on a rotation: the fragments are made again
            }
        }
        settle();
    }

    // ------------------------------------------------------------------ FAV

    @Test
    public void fav1TheHeartCollectsAndUncollectsThePlayingTrack() throws Exception {
        user();
        View heart = playing(MOON).findViewById(R.id.iv_collect);
        heart.performClick();
        settle();
        assertEquals(starTracks.get(0).getId(), favourites().get(0).getData_id());
        // The heart's tag names the drawable it shows: the selected one after collecting, the
        // plain one after uncollecting.
        assertEquals("R.mipmap.ic_music_collect_select", heart.getTag());
        heart.performClick();
        settle();
        assertTrue(favourites().isEmpty());
        assertEquals("R.mipmap.ic_music_collect", heart.getTag());
    }

    @Test
    public void fav2MyFavouritesListPlaysTheTappedOne() throws Exception {
        user();
        // Favourites are collected through the API, and the list shows the newest first, so SUN
        // comes above MOON.
        collect(starTracks.get(0));
        collect(starTracks.get(1));
        MyCollectActivity mine = myFavourites();
        RecyclerView list = mine.findViewById(R.id.listview);
        assertEquals(Arrays.asList("太阳有多热", "月亮为什么会变样"), texts(list, R.id.tv_title));
        row(list, R.id.tv_title, "太阳有多热").performClick();
        // Tapping the SUN row must play starTracks.get(1).
        assertPlays(follow(mine, AudioPlayerActivity.class), starTracks.get(1));
    }

    @Test
    public void fav3AfterADeleteSelectAllCountsWhatIsLeft() throws Exception {
        user();
        for (AudioBean track : starTracks) {
            collect(track);
        }
        MyCollectActivity mine = myFavourites();
        RecyclerView list = mine.findViewById(R.id.listview);
        // The operation button switches the list to selection, so a row tap selects it instead of
        // playing it.
        mine.findViewById(R.id.tv_opeartion_btn).performClick();
        row(list, R.id.tv_title, "太阳有多热").performClick();
        assertEquals("已选择1条", text(mine, R.id.tv_select_num));
        mine.findViewById(R.id.tv_delete).performClick();
        settle();
        // Delete removes SUN on the server, and the list shows the two left, newest first.
        assertEquals(Arrays.asList("北极星在哪里", "月亮为什么会变样"), texts(list, R.id.tv_title));
        mine.findViewById(R.id.pll_all_select).performClick();
        // Select-all counts only the rows left: 2, not the 3 collected.
        assertEquals("已选择2条", text(mine, R.id.tv_select_num));
        assertTrue(mine.findViewById(R.id.tv_all_select_btn).isSelected());
    }

    @Test
    public void fav4AfterLoadMoreEachRowPlaysItsTrackAndSelectAllDeletesEveryRow() throws Exception {
        user();
        long kitchen = album("厨房实验室 第1辑").getId();
        // Page 1 of the kitchen album plus its page 2 give 20 + 2 = 22 tracks, collected in that
        // order.
        List<AudioBean> tracks = new ArrayList<>(tracks(kitchen, 1));
        tracks.addAll(tracks(kitchen, 2));
        for (AudioBean track : tracks) {
            collect(track);
        }
        MyCollectActivity mine = myFavourites();
        RecyclerView list = mine.findViewById(R.id.listview);
        // Lays out row 19, the end of the first page of favourites, before the idle scroll state
        // asks for the next page.
        rowAt(list, 19);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // load more
        settle();
        assertEquals(22, list.getAdapter().getItemCount());
        // newest first: the last row is the first track collected
        rowAt(list, 21).performClick();
        // The favourites screen passes the tapped track's id alone in "audioIDList";
        // getNextStartedActivity consumes each intent, so the second tap is read fresh.
        assertEquals(Collections.singletonList(tracks.get(0).getId()),
                shadowOf(mine).getNextStartedActivity().getSerializableExtra("audioIDList"));
        rowAt(list, 0).performClick();
        assertEquals(Collections.singletonList(tracks.get(21).getId()),
                shadowOf(mine).getNextStartedActivity().getSerializableExtra("audioIDList"));
        mine.findViewById(R.id.tv_opeartion_btn).performClick();
        mine.findViewById(R.id.pll_all_select).performClick();
        // Select-all counts the two rows loaded from page 2 as well, and deleting them empties the
        // server's list.
        assertEquals("已选择22条", text(mine, R.id.tv_select_num));
        mine.findViewById(R.id.tv_delete).performClick();
        settle();
        assertTrue(favourites().isEmpty());
    }

    // ------------------------------------------------------------------ DL

    @Test
    public void dl1TheDownloadButtonSavesTheTrackServed() throws Exception {
        user();
        // download() returns the saved file; its bytes must equal those the track's URL serves.
        File file = download(playing(MOON));
        try (InputStream served = new URL(starTracks.get(0).getData().getUrl()).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void dl2TheDownloadsListIsEditedSelectedAndDeletedFrom() throws Exception {
        user();
        // Two tracks are downloaded from two players; only MOON's file is kept to check that it is
        // deleted from disk.
        File moon = download(playing(MOON));
        download(playing(SUN));
        MainActivity main = tab(open(MainActivity.class, new Intent()), 2);
        main.findViewById(R.id.pll_downloaded).performClick();
        DownloadActivity downloads = follow(main, DownloadActivity.class);
        // The downloaded list lives in the view of the pager adapter's first fragment, so its
        // views are found there and not in the activity.
        View downloaded = ((FragmentPagerAdapter) ((ViewPager) downloads.findViewById(R.id.viewpager)).getAdapter())
                .getItem(0).getView();
        RecyclerView list = downloaded.findViewById(R.id.listview);
        List<String> names = texts(list, R.id.tv_title);
        Collections.sort(names);
        // File names are sorted because the list order is not asserted.
        assertEquals(Arrays.asList("太阳有多热.mp3", "月亮为什么会变样.mp3"), names);
        downloaded.findViewById(R.id.tv_opeartion_btn).performClick();
        downloaded.findViewById(R.id.pll_all_select).performClick();
        // Select-all toggles: the first tap selects both files, and the second clears the
        // selection.
        assertEquals("已选择2条", text(downloaded, R.id.tv_select_num));
        downloaded.findViewById(R.id.pll_all_select).performClick();
        assertEquals("已选择0条", text(downloaded, R.id.tv_select_num));
        row(list, R.id.tv_title, "月亮为什么会变样.mp3").performClick();
        assertEquals("已选择1条", text(downloaded, R.id.tv_select_num));
        // Deleting the one selected row removes its file from disk and its row from the list, and
        // resets the count to 0.
        downloaded.findViewById(R.id.tv_delete).performClick();
        assertFalse(moon.exists());
        assertEquals(Collections.singletonList("太阳有多热.mp3"), texts(list, R.id.tv_title));
        assertEquals("已选择0条", text(downloaded, R.id.tv_select_num));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    @Test
    public void sleepTimerCloseCancelsItAndANewChoiceReplacesTheOld() throws Exception {
        AudioPlayerActivity player = playing(MOON);
        timer(player, R.id.pll_timer30);
        // Closing cancels the 30-minute choice, so after 31 minutes the track still plays.
        timer(player, R.id.pll_close_timer);
        idleFor(Duration.ofMinutes(31));
        assertTrue(PlayerActivity.jcAudioPlayer.isPlaying());
        // 60 and then 20 are chosen; "do nothing" leaves the 20-minute choice in force, so
        // playback pauses at 20 minutes.
        timer(player, R.id.pll_timer60);
        timer(player, R.id.pll_timer20);
        timer(player, R.id.pll_do_nothing);
        idleFor(Duration.ofMinutes(20));
        assertFalse(PlayerActivity.jcAudioPlayer.isPlaying());
        player.findViewById(R.id.btn_play).performClick();
        // After play is pressed again, 20 + 41 = 61 minutes have passed since the 60 was chosen;
        // playback continues, which shows the later 20 replaced the 60.
        idleFor(Duration.ofMinutes(41));
        assertTrue(PlayerActivity.jcAudioPlayer.isPlaying());
    }

    @Test
    public void likeAndUnlikeCountOnTheServersCountAndShowTheUsersLikeWhenOpenedAgain() throws Exception {
        // Copy 7. The first user() likes both comments through the API; the second user() logs in
        // as the listener whose likes are then checked.
        useStars(7);
        long moon = starTracks.get(0).getId();
        comment(moon, "好听", "还想听");
        user();
        for (AlbumCommentResponse.CommentDetail c : call(api.albumTrackComments(moon, 0)).getResult()) {
            call(api.commentTrackLike(moon, c.getId(), CoreApplication.getUid())); // another listener liked both
        }
        user();
        // Count 2 means the other listener's like plus this user's, and "liked" shows because this
        // user's like is selected.
        assertEquals("2 liked", like(albumComments(), "好听"));
        // A newly opened album comments screen still shows this user's like, read back from the
        // server.
        assertEquals("2 liked", likes(albumComments(), "好听"));
        RecyclerView track = playing(MOON).findViewById(R.id.listview);
        assertEquals("2 liked", likes(track, "好听"));
        // Tapping on the player takes the like back, leaving the other listener's 1, and the album
        // screen reopened afterwards agrees.
        assertEquals("1", like(track, "好听"));
        assertEquals("1", likes(track, "还想听"));
        assertEquals("1", likes(albumComments(), "好听"));
    }

    @Test
    public void theAlbumsMarkerFindsTheFileThePlayerDownloaded() throws Exception {
        user();
        AlbumDetailActivity detail = albumDetail(stars, AlbumDetailActivity.TRY_STATE);
        // SUN is downloaded from a player opened through this detail.
        download(play(detail, SUN));
        // Switching to tab 0 and back to tab 1 rebinds the tracks tab, so its rows look for
        // downloaded files again.
        tab(detail, 0);
        tab(detail, 1);
        RecyclerView list = detail.findViewById(R.id.goods_listview);
        // Only SUN's row shows the marker, because the list checks the same file name that the
        // player wrote.
        assertEquals(Arrays.asList(false, true, false), Arrays.asList(marked(list, MOON), marked(list, SUN), marked(list, POLARIS)));
        assertEquals(DOWNLOADED, play(detail, SUN).findViewById(R.id.iv_download_btn).getTag());
    }

    @Test
    public void thePlayerSaysWhyWhenItHasNothingToPlay() throws Exception {
        // No player is made for the refused track: only a toast explains it.
        play(albumDetail(stars, AlbumDetailActivity.TRY_STATE), POLARIS); // a guest taps a track only owners hear
        assertEquals("请求不允许", ShadowToast.getTextOfLatestToast());
        assertNull(PlayerActivity.jcAudioPlayer);
        user();
        MainActivity main = tab(open(MainActivity.class, new Intent()), 1);
        main.findViewById(R.id.menu_topll_right).performClick(); // the wave, with nothing playing
        AudioPlayerActivity player = follow(main, AudioPlayerActivity.class);
        // Tapping the wave with nothing playing still opens the player, which shows a toast and
        // finishes at once.
        assertEquals("暂无播放节目", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    // ------------------------------------------------------------------ the user and the server

    private void user() throws Exception {
        // Registers and logs in through TestServer with a fixed password.
        TestServer.registerAndLogin(api, "secret1");
    }

    /** Each text as another listener's comment on the track; leaves a guest. */
    private void comment(long trackId, String... texts) throws Exception {
        for (String text : texts) {
            // One user() call per text, so each comment comes from its own login.
            user();
            assertEquals(0, call(api.addTrackComment(text, trackId)).getError_code());
        }
        // Clearing loginResponse leaves the app as a guest for whatever the test does next.
        CoreApplication.loginResponse = null;
    }

    /** 星空漫游 第n辑: two free tracks and a paid one. The server lives on between tests: each that comments takes a copy. */
    private void useStars(int copy) throws Exception {
        // The copy number picks the album by name, e.g. useStars(3) looks up 星空漫游 第3辑, and its
        // page-1 tracks get their media registered.
        stars = album("星空漫游 第" + copy + "辑").getId();
        starTracks = tracks(stars, 1);
    }

    private AlbumBean album(String name) throws Exception {
        // Pages through the album list with the last id as cursor until the name matches; for an
        // absent name an empty page makes page.get(-1) throw, which fails the test.
        for (long cursor = 0; ; ) {
            List<AlbumBean> page = call(api.getAlbumList(cursor, "")).getResult();
            for (AlbumBean album : page) {
                if (name.equals(album.getData().getName())) {
                    return album;
                }
            }
            cursor = page.get(page.size() - 1).getId();
        }
    }

    /** What buying the album leaves: the unpaid order and its payment notice (ruling 5). */
    private void own(long albumId) throws Exception {
        // The settlement order is followed by rightPay; the id of the first result goes to
        // StubServer.paymentNotice, which must answer true.
        call(api.rightSettlement(albumId, 101));
        assertTrue(StubServer.paymentNotice(call(api.rightPay("", 1)).getResult().get(0).getId()));
    }

    /** The album's tracks as the user sees them; the host can stream every URL the server gives. */
    private List<AudioBean> tracks(long albumId, int page) throws Exception {
        // Tracks whose URL is empty are ones the user cannot hear and get no media. Every other
        // URL is registered with ShadowMediaPlayer as PROGRAMME milliseconds long and with no
        // preparation delay.
        List<AudioBean> tracks = call(api.virtualItem(albumId, page, 0, CoreApplication.getUid())).getResult();
        for (AudioBean track : tracks) {
            if (!track.getData().getUrl().isEmpty()) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getData().getUrl()),
                        new ShadowMediaPlayer.MediaInfo(PROGRAMME, 0));
            }
        }
        return tracks;
    }

    private void collect(AudioBean track) throws Exception {
        // Collects the track under its server name, for the current uid.
        call(api.addCollect(track.getData().getName(), track.getId(), "", CoreApplication.getUid()));
    }

    private List<MyCollectPage.MyCollectBean> favourites() throws Exception {
        // The first page of the current user's favourites, which tests read newest first.
        return call(api.getMyCollectList(0)).getResult();
    }

    // ------------------------------------------------------------------ screens

    private <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        // setClass changes the passed intent itself; setup() runs the activity through create,
        // start and resume, and the controller is kept for back() and recreate.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    /** Opens the screen the activity started last, from the intent it fired. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) throws InterruptedException {
        // getNextStartedActivity consumes the intent, so each follow from one activity reads the
        // next start; the target class is asserted before the screen is opened.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** The user leaves the screen and comes back to it. */
    private void back(Activity activity) throws InterruptedException {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == activity) {
                // Runs the full lifecycle of leaving and returning, on the controller that owns
                // this exact instance.
                screen.pause().stop().restart().start().resume();
            }
        }
        settle();
    }

    /** Under Robolectric the tab indicators are not in the tab bar (README): the tab is chosen as its tap would. */
    private MainActivity tab(MainActivity main, int index) throws InterruptedException {
        // Sets the tab host's current tab directly.
        main.mTabHost.setCurrentTab(index);
        settle();
        return main;
    }

    private void tab(AlbumDetailActivity detail, int index) throws InterruptedException {
        ((ViewGroup) ((TabLayout) detail.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index).performClick();
        settle();
    }

    /** The album detail as the home page, the listening list and the search open it. */
    private AlbumDetailActivity albumDetail(long albumId, int state) throws InterruptedException {
        // albumId goes in as a Serializable long, and the listen state comes from the caller:
        // NORMAL_STATE or TRY_STATE.
        Bundle extras = new Bundle();
        extras.putSerializable("albumId", albumId);
        extras.putInt(AlbumDetailActivity.LISTEN_STATE, state);
        return open(AlbumDetailActivity.class, new Intent().putExtras(extras));
    }

    /** Taps the track in the album's 所有节目 tab. */
    private AudioPlayerActivity play(AlbumDetailActivity detail, String track) throws InterruptedException {
        // Switches to the tracks tab first, so the row search finds track rows.
        tab(detail, 1);
        row(detail.findViewById(R.id.goods_listview), R.id.tv_album_item_title, track).performClick();
        return follow(detail, AudioPlayerActivity.class);
    }

    private AudioPlayerActivity playing(String track) throws InterruptedException {
        return play(albumDetail(stars, AlbumDetailActivity.TRY_STATE), track);
    }

    private RecyclerView albumComments() throws InterruptedException {
        AlbumDetailActivity detail = albumDetail(stars, AlbumDetailActivity.TRY_STATE);
        tab(detail, 2);
        return detail.findViewById(R.id.goods_listview);
    }

    private MyCollectActivity myFavourites() throws InterruptedException {
        MainActivity main = tab(open(MainActivity.class, new Intent()), 2);
        main.findViewById(R.id.pll_my_collect).performClick();
        return follow(main, MyCollectActivity.class);
    }

    private void assertPlays(AudioPlayerActivity player, AudioBean track) {
        assertEquals(track.getData().getName(), text(player, R.id.menu_top_title));
        // The last created MediaPlayer must have the track's URL as its source, and the shared
        // player must be playing.
        assertEquals(DataSource.toDataSource(track.getData().getUrl()), media.getDataSource());
        assertTrue(PlayerActivity.jcAudioPlayer.isPlaying());
    }

    private void timer(AudioPlayerActivity player, int choice) {
        // The alarm icon opens the timer dialog; the choice is clicked in the newest dialog shown.
        player.findViewById(R.id.iv_alarm_timer).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    private PendingIntent notificationAction(String title) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is searched; a missing title fails with an
        // AssertionError.
        for (Notification.Action action : shadowOf(manager).getAllNotifications().get(0).actions) {
            if (title.equals(action.title.toString())) {
                return action.actionIntent;
            }
        }
        throw new AssertionError("no " + title);
    }

    /** Taps the player's download button; the host starts FileDownloader's service as Android does. */
    private File download(AudioPlayerActivity player) throws Exception {
        View button = player.findViewById(R.id.iv_download_btn);
        button.performClick();
        // Polls for up to 10 s of wall time until the tag turns to DOWNLOADED. Each round advances
        // the looper 10 ms, sleeps 5 ms of real time for the download thread, and builds and
        // starts any service the app asked for, since Robolectric does not start services itself.
        for (long end = System.currentTimeMillis() + 10_000; !DOWNLOADED.equals(button.getTag()) && System.currentTimeMillis() < end; ) {
            idleFor(Duration.ofMillis(10)); // FileDownloader hands its callbacks over at 10 ms intervals
            Thread.sleep(5);
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                downloadService = Robolectric.buildService(
                        Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            }
        }
        assertEquals(DOWNLOADED, button.getTag());
        // the one name the player writes and the album's marker and the downloads list read
        File file = new File(CoreApplication.getSavePath() + CoreApplication.getUid() + "_" + app.getString(R.string.app_name)
                + "_" + text(player, R.id.menu_top_title) + ".mp3");
        assertTrue(file.exists());
        return file;
    }

    /** Whether the track's row shows the downloaded marker. */
    private boolean marked(RecyclerView list, String track) throws InterruptedException {
        ImageView marker = row(list, R.id.tv_album_item_title, track).findViewById(R.id.iv_download_btn);
        // The marker image is set asynchronously, so the clock is run until the view has a
        // drawable.
        TestServer.idleClockUntil(() -> marker.getDrawable() != null);
        // The pixels are compared with the decoded marker resource, because the drawable object
        // differs from the one decoded here.
        return ((BitmapDrawable) marker.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(app.getResources(), R.mipmap.iv_hasdownload));
    }

    /** Taps the comment's like button and answers its count as likes() does. */
    private String like(RecyclerView list, String comment) throws InterruptedException {
        // The row is found by its comment text, its like button is clicked, and settle() lets the
        // server reply update the row.
        row(list, R.id.tv_comment_detail, comment).findViewById(R.id.iv_zan_btn).performClick();
        settle();
        return likes(list, comment);
    }

    /** The comment's like count, with " liked" when the user's like shows. */
    private static String likes(RecyclerView list, String comment) {
        View row = row(list, R.id.tv_comment_detail, comment);
        // For example, a count of 2 with the button selected reads "2 liked", and a count of 0
        // unselected reads "0".
        return text(row, R.id.tv_zan_num) + (row.findViewById(R.id.iv_zan_btn).isSelected() ? " liked" : "");
    }

    private void pullUp(PullToRefreshLayout layout) throws InterruptedException {
        ((ScrollView) layout.getChildAt(1)).scrollTo(0, Integer.MAX_VALUE); // the user scrolls to the end first
        long t = SystemClock.uptimeMillis();
        // Presses at y = 1500, then moves to y = 1400, 1300 and so on down to 0 (15 moves), then
        // releases at 0: a 1500-pixel upward drag, with every event stamped at the same time t.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1500, 0));
        for (int y = 1400; y >= 0; y -= 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
        settle();
    }

    // ------------------------------------------------------------------ views and the looper

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row at the adapter position, laid out on a phone-sized list. */
    private static View rowAt(RecyclerView list, int position) {
        // Robolectric does not lay views out by itself, so the list is scrolled, measured and laid
        // out explicitly; the holder is null when the position is not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the view with this id in every row that has one, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Each index is laid out in turn through rowAt; rows without a TextView for the id, such
        // as header rows, are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null && row.findViewById(id) instanceof TextView) {
                texts.add(text(row, id));
            }
        }
        return texts;
    }

    /** The first row whose view with this id shows the text (any text if null). */
    private static View row(RecyclerView list, int id, String text) {
        // Same walk as texts(); a null text matches the first row that has the view at all.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null && row.findViewById(id) != null && (text == null || text.equals(text(row, id)))) {
                return row;
            }
        }
        // The failure names the text sought and lists the texts the rows hold.
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }

    private static void idleFor(Duration duration) {
        // Advances the main looper's clock by the duration, running every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
