/*
 * Signs up and logs in a fresh user on the stub server through the app's own NetApi, then gathers
 * real ids from it (album, package, goods, meetup, tracks, address, order) to build each screen's
 * extras. Each row of the screen table is launched under Robolectric and the main looper is
 * settled until no server call is in flight. The activity is then checked for finishing and torn
 * down before the next row. Failures are collected instead of thrown, so one run names every
 * broken screen, and the test passes only when that list stays empty.
 */
package com.garravik.scapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.garravik.scapplication.stubserver.StubServer;
import com.garravik.scapplication.ui.base.WebViewActivity;
import com.garravik.scapplication.ui.base.network.NetApi;
import com.garravik.scapplication.ui.base.network.model.AudioBean;
import com.garravik.scapplication.ui.base.network.respone.TagResponse;
import com.garravik.scapplication.ui.discover.SearchActivity;
import com.garravik.scapplication.ui.discover.activity.ActivityDetailActivity;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.discover.album.AlbumListActivity;
import com.garravik.scapplication.ui.discover.goods.GoodsDetailActivity;
import com.garravik.scapplication.ui.discover.goods.GoodsListActivity;
import com.garravik.scapplication.ui.discover.packageX.PackageDetailActivity;
import com.garravik.scapplication.ui.listener.AddCommentActivity;
import com.garravik.scapplication.ui.listener.AudioPlayerActivity;
import com.garravik.scapplication.ui.shopcar.ShopCarActivity;
import com.garravik.scapplication.ui.useraccount.AddEditAddrActivity;
import com.garravik.scapplication.ui.useraccount.ChangePhoneActivity;
import com.garravik.scapplication.ui.useraccount.CheckEarningsActivity;
import com.garravik.scapplication.ui.useraccount.DownloadActivity;
import com.garravik.scapplication.ui.useraccount.ExchangeActivity;
import com.garravik.scapplication.ui.useraccount.FeedBackActivity;
import com.garravik.scapplication.ui.useraccount.ForgetPassActivity;
import com.garravik.scapplication.ui.useraccount.LoginActivity;
import com.garravik.scapplication.ui.useraccount.LoginIndexActivity;
import com.garravik.scapplication.ui.useraccount.LogisticsActivity;
import com.garravik.scapplication.ui.useraccount.ManagerAddrActivity;
import com.garravik.scapplication.ui.useraccount.MessageActivity;
import com.garravik.scapplication.ui.useraccount.MyCollectActivity;
import com.garravik.scapplication.ui.useraccount.MyWalletActivity;
import com.garravik.scapplication.ui.useraccount.MyWalletDetailActivity;
import com.garravik.scapplication.ui.useraccount.OrderDetailActivity;
import com.garravik.scapplication.ui.useraccount.PersonDetailActivity;
import com.garravik.scapplication.ui.useraccount.RechargeActivity;
import com.garravik.scapplication.ui.useraccount.RecommendActivtity;
import com.garravik.scapplication.ui.useraccount.RegisterActivity;
import com.garravik.scapplication.ui.useraccount.SendRecordActivity;
import com.garravik.scapplication.ui.useraccount.SetPassWordActivity;
import com.garravik.scapplication.ui.useraccount.SettingActivity;
import com.garravik.scapplication.ui.useraccount.WithdrawalsActivity;
import com.garravik.scapplication.ui.useraccount.orders.InputOrderActivity;
import com.garravik.scapplication.ui.useraccount.orders.MyOrdersActivity;
import com.garravik.scapplication.util.GlideLoader;
import com.garravik.scapplication.wxapi.WXEntryActivity;
import com.garravik.scapplication.wxapi.WXPayEntryActivity;
import com.velnonex.Util;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;


import static com.garravik.scapplication.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens every activity of the manifest with the extras its callers pass, as a logged-in user. Real graphics: the player
 * blurs a scaled cover, and LEGACY bitmaps made through a Matrix carry no pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllScreensTest {

    @Before
    public void setUp() throws Exception {
        // Clears the stored login, the Rx call counters and the cached preferences, so the sign-up
        // below starts from a guest in every run.
        TestServer.start();
    }

    @Test
    public void everyScreenOpensWithItsCallersExtras() throws Exception {
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        // Built the way the app's Dagger module builds it, so these setup calls reach the same
        // stub server as the screens.
        NetApi api = TestServer.api();
        // Prefix 138 plus the last eight digits of nanoTime, zero padded: nanoTime 12345678901234
        // gives 13878901234, an eleven-digit number that changes from run to run.
        String phone = String.format("138%08d", System.nanoTime() % 100_000_000L);
        String device = Util.getDeviceId(app);
        // Asks for an SMS code, then reads the code the stub server issued for this phone and
        // verifies it, in the order the sign-up screens follow.
        TestServer.call(api.getCatpcha(phone));
        TestServer.call(api.verifyCaptcha(phone, Long.parseLong(StubServer.smsCode(phone))));
        // the sign-up screen asks for an avatar first and sends the uploaded picture's address
        File avatar = File.createTempFile("avatar", ".png");
        avatar.deleteOnExit();
        // A 64 by 64 RGB image, written as PNG so the upload sends a real picture file.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", avatar);
        // The uploaded thumbnail's address becomes the avatar field of the registration.
        String avatarUrl = TestServer.call(api.upload(Collections.singletonList(avatar.getPath()))).getResult()
                .getThumbnail_pic();
        // The password here must match the one given to loginPassword two lines below, and the
        // same device id goes with both calls.
        TestServer.call(api.registerInfo(347155200000L, avatarUrl, 1546300800000L, 1, "杭州市", "330100", device, 1,
                "小明妈妈", "secret1", phone, "浙江省", "330000", ""));
        // Setting the static login response is what opens every screen below as a logged-in user;
        // TestServer.start resets it to null for the next test.
        CoreApplication.loginResponse = TestServer.call(api.loginPassword(phone, "secret1", device));
        long uid = CoreApplication.getUid();

        // Each id is the first entry of page 0 of its list; an empty list makes get(0) throw and
        // fails the whole test before any screen opens.
        long albumId = TestServer.call(api.getAlbumList(0, "")).getResult().get(0).getId();
        long packageId = TestServer.call(api.getPackageList(0)).getResult().get(0).getId();
        long goodsId = TestServer.call(api.getGoodsList(0, "")).getResult().get(0).getId();
        long meetupId = TestServer.call(api.getActivityList(0, "")).getResult().get(0).getId();
        // Tag lists for albums and for goods feed the two list screens, which open at tag position
        // 0.
        TagResponse albumTags = TestServer.call(api.getTagList("album"));
        TagResponse goodsTags = TestServer.call(api.getTagList("mart"));
        ArrayList<Long> trackIds = new ArrayList<>();
        // Registers each track's play address with Robolectric's MediaPlayer shadow as 60 000 ms
        // of media with no preparation delay, so the player screen can load these tracks.
        for (AudioBean track : TestServer.call(api.virtualItem(albumId, 1, 1, uid)).getResult()) {
            trackIds.add(track.getId());
            String url = TestServer.call(api.getTrackShow(track.getId(), uid)).getResult().get(0).getData().getUrl();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        // Saves one address so the getAddrList call in the screen table returns at least one
        // entry.
        TestServer.call(api.addAddr("杭州市", "330100", "西湖区", "330106", "王小明", 1, phone, "310000", "浙江省",
                "330000", 1, "文三路 1 号"));
        // Called only for its effect on the server; its answer is not used.
        TestServer.call(api.getGoodsSettle(goodsId));
        long orderId = TestServer.call(api.submitGoodsOrder("杭州市", "330100", "", "西湖区", "330106", "王小明", 1, "",
                1, phone, "310000", "浙江省", "330000", "文三路 1 号")).getResult().get(0).getId();
        float balance = TestServer.call(api.getBalance()).getResult().getValue();
        // Album and meetup ids go in through putSerializable as boxed Longs, so the screens
        // receive them as Serializable values rather than primitive longs.
        Bundle albumExtras = new Bundle();
        albumExtras.putSerializable("albumId", albumId);
        albumExtras.putInt("listenState", 1);
        Bundle meetupExtras = new Bundle();
        meetupExtras.putSerializable("meetupId", meetupId);
        // Picker set to a 1:1 crop at 250 by 250, at most three pictures, with the camera entry
        // shown.
        ImageConfig pickerConfig = new ImageConfig.Builder(new GlideLoader()).crop(1, 1, 250, 250)
                .mutiSelectMaxSize(3).showCamera().filePath("/ImageSelector/Pictures").build();
        // Carries the city list; the second AddEditAddrActivity row copies it with new
        // Intent(editAddress) and adds the first saved address, leaving this one unchanged for the
        // add row.
        Intent editAddress = new Intent().putExtra("cityListPage", TestServer.call(api.getAddr()));

        // Each row pairs an activity class with the intent carrying what its callers pass, or null
        // for none; a class listed twice is opened both ways its callers use.
        Object[][] screens = {
                {Splash.class, null},
                {MainActivity.class, null},
                {WebViewActivity.class, new Intent().putExtra("url", "about:blank").putExtra("title", "新专辑上线")},
                {LoginIndexActivity.class, null},
                {LoginActivity.class, null},
                {RegisterActivity.class, new Intent().putExtra("bindPhone", true)},
                {SetPassWordActivity.class, new Intent().putExtra("phone", "13912345678").putExtra("bindPhone", false)},
                {PersonDetailActivity.class, null},
                {PersonDetailActivity.class, new Intent().putExtra("phone", "13912345678").putExtra("password", "secret2")
                        .putExtra("bindPhone", false)},
                {ForgetPassActivity.class, null},
                {SearchActivity.class, null},
                {AlbumListActivity.class, new Intent().putExtra("tag_position", 0).putExtra("tagResponse", albumTags)},
                {AlbumDetailActivity.class, new Intent().putExtras(albumExtras)},
                {PackageDetailActivity.class, new Intent().putExtra("packageId", packageId)},
                {GoodsListActivity.class, new Intent().putExtra("tag_position", 0).putExtra("tagResponse", goodsTags)},
                {GoodsDetailActivity.class, new Intent().putExtra("goodsId", goodsId)},
                {ActivityDetailActivity.class, new Intent().putExtras(meetupExtras)},
                {ShopCarActivity.class, null},
                {InputOrderActivity.class, new Intent().putExtra("item_id", goodsId)},
                {MyOrdersActivity.class, null},
                {OrderDetailActivity.class, new Intent().putExtra("orderId", orderId)},
                {LogisticsActivity.class, null},
                {ManagerAddrActivity.class, null},
                {AddEditAddrActivity.class, editAddress},
                {AddEditAddrActivity.class, new Intent(editAddress)
                        .putExtra("AddressBean", TestServer.call(api.getAddrList()).getResult().get(0))},
                {SettingActivity.class, null},
                {ChangePhoneActivity.class, null},
                {MyWalletActivity.class, null},
                {MyWalletDetailActivity.class, null},
                {RechargeActivity.class, null},
                {WithdrawalsActivity.class, new Intent().putExtra("balance", balance)},
                {CheckEarningsActivity.class, null},
                {SendRecordActivity.class, null},
                {ExchangeActivity.class, null},
                {MyCollectActivity.class, null},
                {FeedBackActivity.class, null},
                {MessageActivity.class, null},
                {RecommendActivtity.class, null},
                {DownloadActivity.class, null},
                {AudioPlayerActivity.class, new Intent().putExtra(AudioPlayerActivity.IDS_PARAM, trackIds)},
                {AddCommentActivity.class, new Intent().putExtra("trackId", trackIds.get(0))},
                {WXEntryActivity.class, null}, // WeChat's callback screen: closes at once by design
                {WXPayEntryActivity.class, null},
                {ImageSelectorActivity.class, new Intent().putExtra("config", pickerConfig)},
        };
        List<String> failures = new ArrayList<>();
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) screen[0];
            // Copies the row's intent, so setClass below never changes the table's shared intent
            // objects.
            Intent intent = screen[1] == null ? new Intent() : new Intent((Intent) screen[1]);
            intent.setClass(app, cls);
            try {
                // setup drives the activity through create, start, resume and visible in one call.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                // Waits until no Rx action is pending and the main looper has nothing due, at most
                // 10 s.
                settle();
                // Passes only when finishing matches the exception: WXEntryActivity must be
                // finishing, every other screen must not be.
                if (controller.get().isFinishing() != (cls == WXEntryActivity.class)) {
                    failures.add(cls.getSimpleName() + ": finishing");
                }
                // Tears the activity down, then settles again so work posted during teardown runs
                // before the next screen opens.
                controller.pause().stop().destroy();
                settle();
            } catch (Throwable t) {
                failures.add(cls.getSimpleName() + ": " + t);
                t.printStackTrace();
            }
        }
        // Comparing with the empty string puts every failure, one per line, into the assertion
        // message.
        assertEquals("", String.join("\n", failures));
    }
}
