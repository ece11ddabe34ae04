/*
 * Exercises the app's network API under Robolectric with one chain of calls per feature area:
 * login, album paging, cart, purchase, favourites, comment likes and addresses. Before each test
 * the replacement server is started, and the NetApi is taken from a newly created Splash activity.
 * Each call goes through TestServer.call, which hands back the decoded answer. Later answers are
 * checked against earlier ones. Most tests register and log in first, through the same api
 * instance they then use. Error answers are compared as text because the RequestErrorCode codes
 * are strings, while getError_code is compared with 0 as a number.
 */
package com.garravik.scapplication.ui.base;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.Splash;
import com.garravik.scapplication.TestServer;
import com.garravik.scapplication.stubserver.StubServer;
import com.garravik.scapplication.ui.base.network.NetApi;
import com.garravik.scapplication.ui.base.network.model.AddressBean;
import com.garravik.scapplication.ui.base.network.model.AlbumBean;
import com.garravik.scapplication.ui.base.network.model.AudioBean;
import com.garravik.scapplication.ui.base.network.model.ShoppingCartBean;
import com.garravik.scapplication.ui.base.network.respone.AlbumCommentResponse;
import com.garravik.scapplication.ui.base.network.respone.AlbumDetail;
import com.garravik.scapplication.ui.base.network.respone.AlbumList;
import com.garravik.scapplication.ui.base.network.respone.DepositPage;
import com.garravik.scapplication.ui.base.network.respone.LoginResponse;
import com.garravik.scapplication.ui.base.network.respone.MyCollectPage;
import com.garravik.scapplication.ui.base.network.respone.ShopCarPage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.garravik.scapplication.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's NetApi (as injected into its screens) against the replacement server, one call chain per area. */
@RunWith(RobolectricTestRunner.class)
public class NetApiTest {
    /**
     * Code the server answers with when a request is refused in these tests: a repeated add to
     * cart, a wallet payment the balance can't cover, and a second like on the same comment.
     */
    private static final String NOT_ALLOWED = RequestErrorCode.ERROR_CODE222.getCode();
    /**
     * Taken from the activity, so the calls go through the instance the screen was given.
     */
    private NetApi api;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity is built, so any request made while Splash is
        // created can reach it.
        TestServer.start();
        // Only create() is run on the activity; mApi is read as soon as the activity exists.
        api = Robolectric.buildActivity(Splash.class).create().get().mApi;
    }

    private LoginResponse registerAndLogin(String password) throws Exception {
        // Registers and logs in through this test's api instance. The returned LoginResponse holds
        // the user's id, phone and open id, which the callers read.
        return TestServer.registerAndLogin(api, password);
    }

    private List<AlbumBean> firstAlbums() throws Exception {
        // Cursor 0 asks for the first page. A non-zero error code fails the calling test here,
        // before its rows are used.
        AlbumList list = call(api.getAlbumList(0, ""));
        assertEquals(0, list.getError_code());
        return list.getResult();
    }

    private List<AudioBean> tracks(long albumId) throws Exception {
        // Track list of an album for the logged-in uid from CoreApplication. The purchase test
        // relies on the URLs of tracks the user doesn't own being empty here.
        return call(api.virtualItem(albumId, 1, 0, CoreApplication.getUid())).getResult();
    }

    @Test
    public void registerThenLoginAndWrongPasswordIsRefused() throws Exception {
        // This password is also the string the log check below searches for.
        LoginResponse login = registerAndLogin("secret1");
        // The same phone with a wrong password must give ERROR_CODE220, not success or some other
        // code.
        assertEquals(RequestErrorCode.ERROR_CODE220.getCode(),
                "" + call(api.loginPassword(login.getResult().getUser_data().getPhone(), "wrong", "dev")).getError_code());
        // Every log entry under the app's tag is scanned, so no logged request or response body
        // may contain the password.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("garravik")) // no bodies in a release build's log
            assertFalse(item.msg, item.msg.contains("secret1"));
    }

    @Test
    public void albumListPagesByCursorToItsEnd() throws Exception {
        // Collects ids across pages. Set.add returns false for an album served twice, which fails
        // the test with that album's id.
        Set<Long> seen = new HashSet<>();
        long cursor = 0;
        // The next cursor is the id of the last album on the page just read. For example, a page
        // ending with id 57 leads to getAlbumList(57, "").
        for (List<AlbumBean> page; ; cursor = page.get(page.size() - 1).getId()) {
            AlbumList list = call(api.getAlbumList(cursor, ""));
            assertEquals(0, list.getError_code());
            page = list.getResult();
            for (AlbumBean a : page) assertTrue("repeated album " + a.getId(), seen.add(a.getId()));
            // A page shorter than 20 ends the walk. If the total is an exact multiple of 20, one
            // more request is made; it returns an empty page, and the size check stops the loop
            // before an empty page is indexed.
            if (page.size() < 20) break;
        }
        // The expected total is read from the server's seed file. Each album entry adds its copies
        // value, or 1 when it has none; entries with copies 3, none and 2 give 6.
        int expected = 0;
        // The path is resolved against the test's working directory.
        try (FileReader in = new FileReader("stubs/server/seed.json")) {
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("albums")) {
                JsonObject t = e.getAsJsonObject();
                expected += t.has("copies") ? t.get("copies").getAsInt() : 1;
            }
        }
        assertEquals(expected, seen.size());
    }

    @Test
    public void cartAddSelectUnselectRemove() throws Exception {
        registerAndLogin("secret3");
        List<AlbumBean> albums = firstAlbums();
        AlbumBean a = albums.get(0), b = albums.get(1);
        // Adding the same album twice is refused with NOT_ALLOWED, while a second, different album
        // is accepted. Every add passes 101 as its second argument.
        assertEquals(0, call(api.addToShopCar(a.getId(), 101)).getError_code());
        assertEquals(NOT_ALLOWED, "" + call(api.addToShopCar(a.getId(), 101)).getError_code());
        assertEquals(0, call(api.addToShopCar(b.getId(), 101)).getError_code());

        ShopCarPage cart = call(api.getShopCar());
        // Two distinct albums give two order lines. The cart summary is read from the first
        // shopping_cart entry.
        assertEquals(2, cart.getResult().getOrder().size());
        ShoppingCartBean.DataBeanX sum = cart.getResult().getShopping_cart().get(0).getData();
        assertEquals(2, sum.getSelected_item_count());
        // With both lines selected, total_price is the sum of the two albums' real prices.
        // real_total_price is that total less coupon_value, compared within 0.001 because the
        // values are floating point.
        assertEquals(a.getData().getReal_price() + b.getData().getReal_price(), sum.getTotal_price());
        assertEquals(sum.getTotal_price() - sum.getCoupon_value(), sum.getReal_total_price(), 0.001);
        // The discount infos are only checked to be present; their content isn't asserted.
        assertNotNull(cart.getResult().getCurrent_discount_info());
        assertNotNull(cart.getResult().getNext_discount_info());

        // Order lines have their own id as well as the item_id of the album they hold. Select,
        // unselect and remove all take this line id, as a string, so a's line id is looked up
        // first.
        long lineA = 0;
        for (int i = 0; i < 2; i++)
            if (cart.getResult().getOrder().get(i).getData().getItem_id() == a.getId()) lineA = cart.getResult().getOrder().get(i).getId();
        // Unselecting a's line drops it from the summary: the count becomes 1 and the total
        // becomes b's price alone.
        cart = call(api.unSelectGooods("" + lineA));
        sum = cart.getResult().getShopping_cart().get(0).getData();
        assertEquals(1, sum.getSelected_item_count());
        assertEquals(b.getData().getReal_price(), sum.getTotal_price());
        // Selecting the line again brings the count back to 2.
        cart = call(api.selectGooods("" + lineA));
        assertEquals(2, cart.getResult().getShopping_cart().get(0).getData().getSelected_item_count());

        // The removal answer already holds the updated cart, so the remaining line and the
        // recomputed total are read from this response.
        cart = call(api.removeShopCar("" + lineA));
        assertEquals(0, cart.getError_code());
        assertEquals(1, cart.getResult().getOrder().size());
        assertEquals(b.getId(), cart.getResult().getOrder().get(0).getData().getItem_id());
        assertEquals(b.getData().getReal_price(), cart.getResult().getShopping_cart().get(0).getData().getTotal_price());
    }

    @Test
    public void albumPaidByWalletIsRefusedThenWeChatPaymentOpensItsTracks() throws Exception {
        LoginResponse login = registerAndLogin("secret4");
        // The fourth album of the first page. The assertions below require its last track to be
        // locked and its price to be above the new user's balance.
        AlbumBean album = firstAlbums().get(3);
        List<AudioBean> before = tracks(album.getId());
        // Before purchase, the last track has an empty URL.
        assertTrue(before.get(before.size() - 1).getData().getUrl().isEmpty());
        String openId = login.getResult().getUser_data().getUser_open_id();
        // Settling a single album gives an order whose total equals the album's real price.
        assertEquals(album.getData().getReal_price(),
                call(api.rightSettlement(album.getId(), PayControl.PRY_ALBUM)).getResult().get(0).getData().getTotal_price(), 0.001);
        // The balance is below the price, so the rightPay call with 100 must be refused with
        // NOT_ALLOWED.
        assertTrue(call(api.getBalance()).getResult().getValue() < album.getData().getReal_price());
        assertEquals(NOT_ALLOWED, "" + call(api.rightPay(openId, 100)).getError_code());

        // The call with 1 creates an order in state 1 but grants nothing yet. The owned list stays
        // empty until StubServer delivers the payment notice for this order's id.
        DepositPage order = call(api.rightPay(openId, 1));
        assertEquals(0, order.getError_code());
        assertEquals(1, order.getResult().get(0).getData().getState());
        assertTrue(call(api.userAlbumList(1, CoreApplication.getUid())).getResult().getList().isEmpty());
        assertTrue(StubServer.paymentNotice(order.getResult().get(0).getId()));

        // After the notice, the album is owned: it is listed once, with all its tracks, and every
        // track URL is filled in.
        List<AlbumDetail> owned = call(api.userAlbumList(1, CoreApplication.getUid())).getResult().getList();
        assertEquals(1, owned.size());
        assertEquals(album.getId(), owned.get(0).getAlbum().getId());
        assertEquals(album.getData().getTrack_count(), owned.get(0).getList().size());
        for (AudioBean t : owned.get(0).getList()) assertFalse(t.getData().getUrl().isEmpty());
        // The track that was locked before is fetched over HTTP. It must answer 200 with a
        // non-empty body.
        HttpURLConnection http = (HttpURLConnection) new URL(owned.get(0).getList().get(before.size() - 1).getData().getUrl()).openConnection();
        assertEquals(200, http.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buf = new byte[4096];
            // Copies the body in 4096-byte chunks until read stops returning data.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        assertTrue(body.size() > 0);
    }

    @Test
    public void favouritesAddListRemove() throws Exception {
        // The user id from the login answer is passed to both the add and the cancel calls.
        long uid = registerAndLogin("secret5").getResult().getId();
        List<AudioBean> tracks = tracks(firstAlbums().get(3).getId());
        AudioBean t1 = tracks.get(0), t2 = tracks.get(1);
        // Each add stores a track's name, its id and a time string, and must succeed.
        assertEquals(0, call(api.addCollect(t1.getData().getName(), t1.getId(), "00:04", uid)).getError_code());
        assertEquals(0, call(api.addCollect(t2.getData().getName(), t2.getId(), "00:04", uid)).getError_code());

        MyCollectPage favs = call(api.getMyCollectList(0));
        assertEquals(2, favs.getResult().size());
        Set<Long> ids = new HashSet<>();
        for (MyCollectPage.MyCollectBean f : favs.getResult()) ids.add(f.getData_id());
        assertTrue(ids.contains(t1.getId()) && ids.contains(t2.getId()));

        // the player removes by track id, the favourites screen by favourite id
        assertEquals(0, call(api.cancleCollect("" + t1.getId(), uid)).getError_code());
        // Cancelling by t1's track id leaves only t2 in the list.
        favs = call(api.getMyCollectList(0));
        assertEquals(1, favs.getResult().size());
        assertEquals(t2.getId(), favs.getResult().get(0).getData_id());
        // deleteCollectItem takes the favourite's own id, read from the list. It answers with the
        // remaining favourites, here none.
        favs = call(api.deleteCollectItem("" + favs.getResult().get(0).getId()));
        assertEquals(0, favs.getError_code());
        assertTrue(favs.getResult().isEmpty());
    }

    @Test
    public void commentLikeAndUnlikeChangeItsCount() throws Exception {
        long uid = registerAndLogin("secret6").getResult().getId();
        long track = tracks(firstAlbums().get(4).getId()).get(0).getId();
        // The uid goes into the message so that commentOn finds this test's comment among any
        // others on the same track.
        String message = "comment " + uid;
        assertEquals(0, call(api.addTrackComment(message, track)).getError_code());
        // The new comment's id is found by its message, because the answer to addTrackComment
        // isn't used for it.
        long comment = commentOn(track, message).getId();
        assertEquals(0, commentOn(track, message).getOp_data().getLike_count());

        // A like raises the count to 1 and puts the comment id in the user's liked list. A second
        // like is refused.
        assertEquals(0, call(api.commentTrackLike(track, comment, uid)).getError_code());
        assertEquals(1, commentOn(track, message).getOp_data().getLike_count());
        assertTrue(call(api.albumTrackCommentsUser(track, uid)).getResult().contains(comment));
        assertEquals(NOT_ALLOWED, "" + call(api.commentTrackLike(track, comment, uid)).getError_code());

        // Unliking brings the count back to 0 and removes the id from the user's liked list.
        assertEquals(0, call(api.cancleCommentTrackLike(track, comment, uid)).getError_code());
        assertEquals(0, commentOn(track, message).getOp_data().getLike_count());
        assertFalse(call(api.albumTrackCommentsUser(track, uid)).getResult().contains(comment));
    }

    private AlbumCommentResponse.CommentDetail commentOn(long track, String message) throws Exception {
        // Only the first page of comments (cursor 0) is searched. A comment that doesn't appear on
        // it fails the test with the AssertionError below.
        AlbumCommentResponse comments = call(api.albumTrackComments(track, 0));
        assertEquals(0, comments.getError_code());
        for (AlbumCommentResponse.CommentDetail c : comments.getResult())
            if (message.equals(c.getOp_data().getMessage())) return c;
        throw new AssertionError("comment not listed: " + message);
    }

    @Test
    public void addressSetDefaultLeavesExactlyOneDefault() throws Exception {
        registerAndLogin("secret7");
        // The two adds differ only in contact name, phone and street.
        assertEquals(0, call(api.addAddr("City", "0101", "District", "010101", "First", 1, "13800000001", null,
                "Province", "01", 0, "Street 1")).getError_code());
        assertEquals(0, call(api.addAddr("City", "0101", "District", "010101", "Second", 1, "13800000002", null,
                "Province", "01", 0, "Street 2")).getError_code());
        List<AddressBean> list = call(api.getAddrList()).getResult();
        assertEquals(2, list.size());
        long second = 0;
        // The second address is found by its contact name, so the test doesn't rely on list order.
        for (AddressBean a : list) if ("Second".equals(a.getData().getContact_user_name())) second = a.getId();

        // After setDefault, state 1 must mark exactly one address, the one just set. Every address
        // with state 1 is asserted to be it, and then the count must be 1.
        assertEquals(0, call(api.setDefault(second)).getError_code());
        list = call(api.getAddrList()).getResult();
        int defaults = 0;
        for (AddressBean a : list) {
            if (a.getData().getState() == 1) {
                defaults++;
                assertEquals(second, a.getId());
            }
        }
        assertEquals(1, defaults);
    }
}
