/*
 * Drives the account screens of the app under Robolectric against an in-process server, one test
 * per job: addresses, feedback, wallet, gifts and redeem codes, share links, and the WeChat pay
 * result. setUp starts the server, registers a user, binds a WeChat open id and stores the fresh
 * login in CoreApplication.loginResponse, which the screens and the seeding helpers both read.
 * Each test seeds its data straight through the api field, opens screens with start or open, and
 * after each click calls settle, which pumps the main looper until TestServer.pending reaches
 * zero. Results are read from widget fields, toasts, dialogs, popup windows and the static list
 * that ShadowShareAction fills.
 */
package com.garravik.scapplication.ui.useraccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.TestServer;
import com.garravik.scapplication.stubserver.StubServer;
import com.garravik.scapplication.ui.base.network.NetApi;
import com.garravik.scapplication.ui.base.network.model.AlbumBean;
import com.garravik.scapplication.ui.base.network.respone.GiftListPage;
import com.garravik.scapplication.ui.base.network.respone.LoginResponse;
import com.garravik.scapplication.ui.discover.activity.ActivityDetailActivity;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.discover.goods.GoodsDetailActivity;
import com.garravik.scapplication.ui.discover.packageX.PackageDetailActivity;
import com.garravik.scapplication.util.CustomShareBoard;
import com.garravik.scapplication.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.socialize.ShareAction;
import com.velnonex.view.NormalTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;


import static com.garravik.scapplication.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Addresses, wallet, gifts, redeem codes, feedback and share links, one test a job (ids of the jobs notes), driven
 * through the screens that lead there, against the in-process server. Payments stay unpaid: deposits and gifts are
 * completed by StubServer.paymentNotice. The UMeng stand-in refuses every share; ShadowShareAction notes what each
 * share hands it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WalletJobsTest.ShadowShareAction.class)
public class WalletJobsTest {
    /**
     * Client returned by TestServer.api(), replaced in every setUp; tests use it to seed data and
     * to act outside the screens, such as redeeming a code behind a list's back.
     */
    private NetApi api;

    /** Notes "PLATFORM link" for each share handed to the UMeng stand-in, which then refuses it as before. */
    @Implements(ShareAction.class)
    public static class ShadowShareAction {
        /**
         * Static because Robolectric creates a shadow for each ShareAction; setUp clears it, so a
         * test sees only its own shares in the order they were made.
         */
        static final List<String> shared = new ArrayList<>();
        /**
         * Robolectric injects the ShareAction this shadow belongs to, which is what the private
         * fields are read from.
         */
        @RealObject
        private ShareAction real;

        @Implementation
        protected void share() {
            // The media and platform fields are private, so they are read by reflection; the entry
            // is recorded before the real share runs, so a share that the real call refuses is
            // still noted.
            Object web = ReflectionHelpers.getField(real, "media");
            shared.add(ReflectionHelpers.getField(real, "platform") + " " + ReflectionHelpers.getField(web, "url"));
            // Goes through the reflector, because calling real.share() directly would land in this
            // shadow again and recurse.
            reflector(ShareActionReflector.class, real).share();
        }
    }

    @ForType(ShareAction.class)
    interface ShareActionReflector {
        @Direct
        void share();
    }

    @Before
    public void setUp() throws Exception {
        // The server must be running before api() hands out a client bound to it.
        TestServer.start();
        api = TestServer.api();
        ShadowShareAction.shared.clear();
        LoginResponse login = TestServer.registerAndLogin(api, "secret1");
        // every pay screen wants the user's WeChat open id; the sign-in stand-in refuses, so it is bound here
        String phone = login.getResult().getUser_data().getPhone();
        assertEquals(0, call(api.bindWechat("token", "wx-" + phone)).getError_code());
        // Logging in again after the bind gives a stored response that carries the bound open id,
        // which deposits() and gifts() read through getUser_open_id.
        CoreApplication.loginResponse = call(api.loginPassword(phone, "secret1", "dev"));
    }

    // ---------------------------------------------------------------- helpers

    /** Runs the main looper (and its clock, for layout) until no server call is in flight (at most 10 s). */
    private void settle() throws InterruptedException {
        // Each pass advances the looper clock by 20 ms and runs what falls due, so posted layout
        // and delayed tasks run; the 5 ms sleep lets server calls on other threads make progress.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // With about 25 ms per pass, the 10 s limit allows roughly 400 passes; once it is reached
        // settle simply returns, and the next assertion is what fails.
        long end = System.currentTimeMillis() + 10_000;
        // do-while makes at least one pass even when nothing is pending, so work posted by a click
        // is run.
        do {
            main.idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        } while ((TestServer.pending.get() > 0 || !main.isIdle()) && System.currentTimeMillis() < end);
    }

    private <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start, post-create, resume and visible;
        // settle then waits for the calls made while it loads.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller;
    }

    /** Clicks the view and builds the activity that the click started. */
    private <T extends Activity> ActivityController<T> open(Activity from, View view, Class<T> cls) throws InterruptedException {
        view.performClick();
        settle();
        // Takes the intent off the started-activity queue of the source screen; a click that
        // starts nothing leaves it null, and the test stops with a NullPointerException on the
        // next line.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** The home screen on its person tab, as a logged-in user sees it. */
    private MainActivity person() throws InterruptedException {
        MainActivity main = start(MainActivity.class, new Intent()).get();
        // The home screen opens on another tab, so it is switched by tag; settle lets the person
        // tab load its data.
        main.mTabHost.setCurrentTabByTag("person");
        settle();
        return main;
    }

    /** Comes back to a screen that opened another one. */
    private void back(ActivityController<?> controller) throws InterruptedException {
        // Runs the lifecycle a screen goes through when the screen above it closes, so anything it
        // refreshes in restart, start or resume is fetched again before the assertions.
        controller.pause().stop().restart().start().resume();
        settle();
    }

    private void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown under the view, depth first, joined by "|". */
    private static String texts(View view) {
        // A TextView, and so also a Button or an EditText, is a leaf: its own text is taken and
        // nothing below it. A row holding a name view and a layout with a phone view gives
        // "name|phone|".
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        // Every piece ends with "|", so startsWith(name + "|") matches a whole first text and not
        // a longer name that only begins the same way.
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        return b.toString();
    }

    /** The newest dialog still showing with a confirm button (button_true: pay way, notices), or null. */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog backwards and skips dismissed ones, so a closed dialog is
        // never returned again.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.button_true) != null) return shown.get(i);
        return null;
    }

    /** Touches the view briefly, as a finger does. */
    private void tap(View view) throws InterruptedException {
        // Both events hit the centre of the view with times of zero; width and height come from
        // layout, so the view must already have been laid out.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        settle();
    }

    /** The user's deposits, each completed by a payment notice. */
    private void deposits(float... amounts) throws Exception {
        String openId = CoreApplication.loginResponse.getResult().getUser_data().getUser_open_id();
        // Each deposit returns a list whose first entry is the new order; paymentNotice must
        // accept it, so the balance includes every amount passed.
        for (float amount : amounts)
            assertTrue(StubServer.paymentNotice(call(api.deposit(openId, 1, amount)).getResult().get(0).getId()));
    }

    /** Gifts of the first albums bought by WeChat and paid by payment notices; all the user's gifts, newest first. */
    private List<GiftListPage.GiftItemBean> gifts(int n) throws Exception {
        List<AlbumBean> albums = call(api.getAlbumList(0, "")).getResult();
        String openId = CoreApplication.loginResponse.getResult().getUser_data().getUser_open_id();
        // Albums are taken in turn with i % albums.size(); with 3 albums, gift 4 buys album 1
        // again, so n may exceed the number of albums.
        for (int i = 0; i < n; i++)
            assertTrue(StubServer.paymentNotice(call(api.rightPayAlbum(albums.get(i % albums.size()).getId(), openId, 1))
                    .getResult().get(0).getId()));
        List<GiftListPage.GiftItemBean> all = new ArrayList<>();
        // Pages through the gift list with the id of the last gift seen as the cursor, starting
        // from 0, until a page comes back empty. If pages hold 20, 21 gifts take three requests:
        // from 0 (20 gifts), from the 20th id (1 gift), from the 21st id (empty).
        for (List<GiftListPage.GiftItemBean> page; !(page = call(api.getGiftList(all.isEmpty() ? 0
                : all.get(all.size() - 1).getId())).getResult()).isEmpty(); ) all.addAll(page);
        return all;
    }

    /** Two addresses: 王小明 the default, 李小红 not. */
    private void addresses() throws Exception {
        // The error code is checked here, so a refused address fails the test at seeding and not
        // later on the list screen.
        assertEquals(0, call(api.addAddr("杭州市", "330100", "西湖区", "330106", "王小明", 1, "13800000001", null,
                "浙江省", "330000", 1, "文三路 1 号")).getError_code());
        assertEquals(0, call(api.addAddr("杭州市", "330100", "西湖区", "330106", "李小红", 2, "13800000002", null,
                "浙江省", "330000", 0, "文二路 2 号")).getError_code());
    }

    /** The address list row that shows the name (the header is child 0). */
    private static ViewGroup row(ManagerAddrActivity screen, String name) {
        // Only laid-out children are searched, so the row must be on screen; the match is on the
        // first text of the row.
        for (int i = 1; i < screen.listview.getChildCount(); i++)
            if (texts(screen.listview.getChildAt(i)).startsWith(name + "|")) return (ViewGroup) screen.listview.getChildAt(i);
        // The message lists every text in the list, which shows what the rows held at the time.
        throw new AssertionError("no row " + name + " in " + texts(screen.listview));
    }

    /** Taps the address row and opens its edit screen. */
    private AddEditAddrActivity edit(ManagerAddrActivity screen, String name) throws InterruptedException {
        View row = row(screen, name);
        // The position comes from the list itself, so it already counts the header.
        int position = screen.listview.getPositionForView(row);
        // performItemClick runs the item listener synchronously, so the intent it starts can be
        // taken at once without settle.
        screen.listview.performItemClick(row, position, screen.listview.getItemIdAtPosition(position));
        Intent next = shadowOf(screen).getNextStartedActivity();
        return start(AddEditAddrActivity.class, next).get();
    }

    /** Scrolls the list to its end, which asks for the next page. */
    private void loadMore(RecyclerView list) throws InterruptedException {
        // Aims at the last loaded item; with 20 items that is position 19. settle lets the scroll
        // run and the next page arrive.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /** Opens the share board with the view, checks its link, and shares to WeChat friends or Moments. */
    private void assertShares(View shareButton, String link, int platformButton, String platform) throws InterruptedException {
        click(shareButton);
        // The board is the newest popup of the application, so the share button must have opened a
        // new one.
        CustomShareBoard board = (CustomShareBoard) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(link, board.webSiteUrl);
        // The chosen platform button passes through the shadow, which adds one entry to the shared
        // list.
        click(board.getContentView().findViewById(platformButton));
        // The list must hold exactly this one entry, so any other share earlier in the same test
        // makes this fail.
        assertEquals(Collections.singletonList(platform + " " + link), ShadowShareAction.shared);
    }

    // ---------------------------------------------------------------- addresses

    @Test
    public void per4ManageAddressesSetsTheDefaultAndDeletes() throws Exception {
        addresses();
        SettingActivity setting = start(SettingActivity.class, new Intent()).get();
        // The setting screen must start the address list, and the header then shows the default
        // address set at seeding.
        ManagerAddrActivity screen = open(setting, setting.findViewById(R.id.pll_manage_addr), ManagerAddrActivity.class).get();
        assertEquals("王小明", screen.tv_name.getText().toString());
        assertEquals(2, screen.manageAddrAdapter.getCount());

        // Child 1 of a row holds the swipe menu buttons; the button at index 1 moves the default
        // to this row, and the header follows it.
        click(((ViewGroup) row(screen, "李小红").getChildAt(1)).getChildAt(1)); // swipe menu: 设为默认
        assertEquals("李小红", screen.tv_name.getText().toString());
        // The button at index 0 of the menu deletes the row, here the former default.
        click(((ViewGroup) row(screen, "王小明").getChildAt(1)).getChildAt(0)); // swipe menu: delete
        assertEquals("删除成功", toast());
        assertEquals(1, screen.manageAddrAdapter.getCount());
        // the last one deleted, the header has no default left
        click(((ViewGroup) row(screen, "李小红").getChildAt(1)).getChildAt(0));
        assertEquals(0, screen.manageAddrAdapter.getCount());
        assertEquals("暂无", screen.tv_name.getText().toString());
    }

    @Test
    public void per5AddAndEditAnAddress() throws Exception {
        addresses();
        ActivityController<ManagerAddrActivity> list = start(ManagerAddrActivity.class, new Intent());
        // The add-new button must start the edit screen, opened empty.
        AddEditAddrActivity add = open(list.get(), list.get().tv_add_new, AddEditAddrActivity.class).get();
        // The save action is the right part of the title bar, and each click runs the checks
        // again.
        View save = add.title_bar.getRightLinearLayout();
        click(save);
        // With every field empty, the name is checked first.
        assertEquals("请填写收货人", toast());
        add.et_input_name.setText("赵小刚");
        click(add.tv_edit_area_btn);
        // Accepts the area picker with the area it opens on, so the area is no longer empty.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Seven digits fail the phone check; the eleven-digit number below passes.
        add.et_mobile.setText("1380013");
        click(save);
        assertEquals("请正确填写联系电话", toast());
        add.et_mobile.setText("13800000003");
        add.et_addr_detail.setText("文一路 3 号");
        click(save);
        assertEquals("新增成功", toast());
        // A successful save closes the screen.
        assertTrue(add.isFinishing());
        back(list);
        // a new address starts as the default
        assertEquals("赵小刚", list.get().tv_name.getText().toString());
        assertEquals(3, list.get().manageAddrAdapter.getCount());

        AddEditAddrActivity edit = edit(list.get(), "李小红");
        // The edit screen opens filled in with the address from the tapped row.
        assertEquals("李小红", edit.et_input_name.getText().toString());
        edit.et_input_name.setText("李大红");
        click(edit.title_bar.getRightLinearLayout());
        assertEquals("修改成功", toast());
        back(list);
        // The renamed row keeps its phone number, so editing changed the name and nothing else.
        assertTrue(texts(row(list.get(), "李大红")).contains("13800000002"));
    }

    @Test
    public void theDefaultAddressFollowsTheSwitch() throws Exception {
        addresses();
        ActivityController<ManagerAddrActivity> list = start(ManagerAddrActivity.class, new Intent());
        // the default opens with the switch on and stays the default when saved unchanged
        AddEditAddrActivity edit = edit(list.get(), "王小明");
        assertTrue(edit.switch_button.isChecked());
        click(edit.title_bar.getRightLinearLayout());
        back(list);
        assertEquals("王小明", list.get().tv_name.getText().toString());
        // another one opens with it off, and turning it on makes that one the default
        edit = edit(list.get(), "李小红");
        assertFalse(edit.switch_button.isChecked());
        // The switch is toggled by a touch sequence, and the next line confirms the state changed.
        tap(edit.switch_button);
        assertTrue(edit.switch_button.isChecked());
        click(edit.title_bar.getRightLinearLayout());
        back(list);
        assertEquals("李小红", list.get().tv_name.getText().toString());
    }

    // ---------------------------------------------------------------- feedback

    @Test
    public void per6FeedbackWithPhotos() throws Exception {
        MainActivity main = person();
        FeedBackActivity screen = open(main, main.findViewById(R.id.pll_feedback), FeedBackActivity.class).get();
        View submit = screen.title_bar.getRightLinearLayout();
        screen.et_contract.setText("13800000009");
        click(submit);
        assertEquals("请完善建议内容和联系方式", toast());

        // two photos, then three more: the add slot takes only one of them
        for (int n : new int[]{2, 3}) {
            // The last child of the photo grid is the add slot; its image view opens the picker.
            click(screen.photo_view.getChildAt(screen.photo_view.getChildCount() - 1).findViewById(R.id.image_view)); // the add slot
            ArrayList<String> picked = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                // Real PNG files of 64 by 48 pixels are written, so the screen can read the picked
                // paths as images.
                File photo = File.createTempFile("photo", ".png");
                photo.deleteOnExit();
                ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
                picked.add(photo.getPath());
            }
            // Answers the picker's started intent with RESULT_OK and the paths under
            // "select_result", as the picker would.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", picked));
            settle();
        }
        // Two photos, then one of the three offered, make 3 photos; the add slot is the fourth
        // item.
        assertEquals(4, screen.photo_view.getAdapter().getItemCount());
        screen.et_detail_dec.setText("希望多一些天文专辑");
        click(submit);
        assertEquals("提交成功，谢谢您的建议", toast());
        assertTrue(screen.isFinishing());
        // The three photos were kept in imageList, which the screen submits with the text.
        assertEquals(3, screen.imageList.size());
    }

    // ---------------------------------------------------------------- wallet

    @Test
    public void wal1BalanceShowsTheDeposits() throws Exception {
        // Two deposits completed by payment notices: 5 + 2.5 gives the balance 7.5.
        deposits(5f, 2.5f);
        MainActivity main = person();
        MyWalletActivity wallet = open(main, main.findViewById(R.id.pll_mywallect), MyWalletActivity.class).get();
        // Reached from the person tab, so the entry point on the home screen is covered as well.
        assertEquals("¥ 7.5", wallet.tv_balance.getText().toString());
    }

    @Test
    public void wal2TransactionsListTheDeposits() throws Exception {
        deposits(5f, 2.5f);
        MyWalletActivity wallet = start(MyWalletActivity.class, new Intent()).get();
        MyWalletDetailActivity detail = open(wallet, wallet.title_bar.getRightLinearLayout(), MyWalletDetailActivity.class).get();
        // Newest first: 2.5 comes before 5.0, and the text between the type and the amount can be
        // anything without a "|". A deposit of 5f is shown as "5.0".
        assertTrue(texts(detail.listview).matches("充值\\|[^|]+\\|¥ 2.5\\|充值\\|[^|]+\\|¥ 5.0\\|"));
    }

    @Test
    public void wal3RechargeByWeChat() throws Exception {
        ActivityController<MyWalletActivity> wallet = start(MyWalletActivity.class, new Intent());
        RechargeActivity recharge = open(wallet.get(), wallet.get().tv_recharge, RechargeActivity.class).get();
        click(recharge.tv_getmoney);
        // An empty amount is refused with a toast, and no pay dialog opens.
        assertEquals("请设置充值金额", toast());
        assertNull(dialog());

        recharge.et_input_money.setText("19.5");
        // "19.5" with index 1 to 2 replaced by "2" becomes "12.5".
        recharge.et_input_money.getText().replace(1, 2, "2"); // typed over the selected 9
        // Inserting "1.5" at index 4, the end, would make "12.51.5"; the field refuses it and
        // keeps "12.5", as the next line checks.
        recharge.et_input_money.getText().replace(4, 4, "1.5"); // a pasted second point is refused
        assertEquals("12.5", recharge.et_input_money.getText().toString());
        click(recharge.tv_getmoney);
        // The confirm button of the pay way dialog places the deposit.
        click(dialog().findViewById(R.id.button_true));
        // WeChat's sendReq answers false here: the deposit stays unpaid until its payment notice
        assertEquals(1, recharge.depositPage.getResult().get(0).getData().getState());
        // depositPage keeps the server's answer to the order, so the same order id is completed
        // here.
        assertTrue(StubServer.paymentNotice(recharge.depositPage.getResult().get(0).getId()));
        // Returning to the wallet makes it fetch the balance again: 12.5 after the notice.
        back(wallet);
        assertEquals("¥ 12.5", wallet.get().tv_balance.getText().toString());
    }

    @Test
    public void wal4WithdrawShowsTheBalance() throws Exception {
        deposits(7.5f);
        MyWalletActivity wallet = start(MyWalletActivity.class, new Intent()).get();
        WithdrawalsActivity withdraw = open(wallet, wallet.tv_withdrawals, WithdrawalsActivity.class).get();
        // The withdrawal screen shows the same 7.5 balance in its own text view with its label.
        assertEquals("余额: ¥ 7.5", ((TextView) withdraw.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void wal5PromotionEarningsOpenFromTheAmbassadorScreen() throws Exception {
        MainActivity main = person();
        RecommendActivtity recommend = open(main, main.findViewById(R.id.pll_recommend), RecommendActivtity.class).get();
        CheckEarningsActivity earnings = open(recommend, recommend.tv_check_btn, CheckEarningsActivity.class).get();
        // Only the title is checked, which shows the earnings screen opened.
        assertEquals("推广收益", ((NormalTitleBar) earnings.findViewById(R.id.title_bar)).getTopTextView().getText().toString());
    }

    // ---------------------------------------------------------------- gifts and codes

    @Test
    public void gft1GiftsSentAreListed() throws Exception {
        List<GiftListPage.GiftItemBean> gifts = gifts(2);
        MainActivity main = person();
        SendRecordActivity screen = open(main, main.findViewById(R.id.pll_send_record), SendRecordActivity.class).get();
        // Two gifts fit in one page, so both rows are shown.
        assertEquals(2, screen.listview.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            // Rows follow the server order, newest first, the same order gifts() returns.
            assertTrue(texts(screen.listview.getChildAt(i)).startsWith(gifts.get(i).getData().getName() + "|"));
            assertTrue(texts(screen.listview.getChildAt(i)).endsWith("|赠送|"));
        }
        // the first is redeemed meanwhile; pulled down, its row shows it taken and its label shares nothing
        String phone = CoreApplication.loginResponse.getResult().getUser_data().getPhone();
        // Redeems the first gift through the api, so the screen only learns of it by refreshing.
        assertEquals(0, call(api.exchange(gifts.get(0).getData().getCoupon_code(), phone)).getError_code());
        // A pull-down gesture: down at y 10, moves from 20 to 920 in steps of 100, up at 1000,
        // which starts a refresh.
        screen.listview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 20; y <= 1000; y += 100)
            screen.listview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        screen.listview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1000, 0));
        settle();
        assertTrue(texts(screen.listview.getChildAt(0)).endsWith("|已领取|"));
        click(screen.listview.getChildAt(0).findViewById(R.id.tv_send_btn));
        // No popup was opened in this test at all, so the label of a taken gift starts no share.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void gft2AGiftIsHandedOnFromItsRowAfterLoadMore() throws Exception {
        // 21 gifts make one full page of 20 plus one on the next page.
        List<GiftListPage.GiftItemBean> gifts = gifts(21);
        MainActivity main = person();
        SendRecordActivity screen = open(main, main.findViewById(R.id.pll_send_record), SendRecordActivity.class).get();
        assertEquals(20, screen.listview.getAdapter().getItemCount());
        loadMore(screen.listview);
        assertEquals(21, screen.listview.getAdapter().getItemCount());
        // Scrolls the 21st row into view so its view holder exists.
        screen.listview.scrollToPosition(20);
        settle();
        RecyclerView.ViewHolder row = screen.listview.findViewHolderForAdapterPosition(20);
        // Index 20 is the oldest gift, which is the last row on screen as well, and the link
        // carries the gift's id.
        String link = "http://share.example/captain/give.html?present_id=" + gifts.get(20).getId();
        assertShares(row.itemView.findViewById(R.id.tv_send_btn), link, R.id.wechat, "WEIXIN");
    }

    @Test
    public void gft3RedeemACodeThenGoListening() throws Exception {
        // 41 gifts: 40 are redeemed through the api and the newest is left for the screen.
        List<GiftListPage.GiftItemBean> gifts = gifts(41);
        String phone = CoreApplication.loginResponse.getResult().getUser_data().getPhone();
        for (int i = 1; i < 41; i++) assertEquals(0, call(api.exchange(gifts.get(i).getData().getCoupon_code(), phone)).getError_code());
        MainActivity main = person();
        ExchangeActivity screen = open(main, main.findViewById(R.id.pll_change), ExchangeActivity.class).get();
        // The redeemed list holds the 40 earlier gifts, shown 20 a page.
        assertEquals(20, screen.listview.getAdapter().getItemCount());

        screen.et_input_coupon.setText(gifts.get(0).getData().getCoupon_code());
        click(screen.tv_recharge);
        String name = gifts.get(0).getData().getName();
        // The confirm dialog names the album of the gift in 《》.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("《" + name + "》"));
        click(dialog().findViewById(R.id.button_true)); // 立即兑换
        // The success dialog stays open while the list reloads, and its confirm button is used at
        // the end.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("兑换成功"));
        // The list reloaded, and the gift just redeemed is first.
        assertTrue(texts(screen.listview.getChildAt(0)).startsWith(name + "|"));
        // Two scrolls to the end load 20 more and then the last one: 20, 40, 41.
        loadMore(screen.listview);
        assertEquals(40, screen.listview.getAdapter().getItemCount());
        loadMore(screen.listview);
        assertEquals(41, screen.listview.getAdapter().getItemCount());

        click(dialog().findViewById(R.id.button_true)); // 去听科学
        assertTrue(screen.isFinishing());
        // The success dialog's confirm closes this screen and sets the home screen to the listener
        // tab.
        assertEquals("listener", main.mTabHost.getCurrentTabTag());
    }

    @Test
    public void aCodeIsAskedForTrimmedAndRedeemedOnce() throws Exception {
        String code = gifts(1).get(0).getData().getCoupon_code();
        MainActivity main = person();
        ExchangeActivity screen = open(main, main.findViewById(R.id.pll_change), ExchangeActivity.class).get();
        // An empty code is refused with a toast before any dialog.
        click(screen.tv_recharge);
        assertEquals("请输入兑换码", toast());
        assertNull(dialog());
        // Spaces around the code are accepted, so the screen trims what was typed.
        screen.et_input_coupon.setText(" " + code + " ");
        click(screen.tv_recharge);
        click(dialog().findViewById(R.id.button_true));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("兑换成功"));
        // One redemption, so the list has one row.
        assertEquals(1, screen.listview.getAdapter().getItemCount());
        // The same code a second time is refused in the dialog.
        click(screen.tv_recharge);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("已兑换过"));
    }

    // ---------------------------------------------------------------- share links

    @Test
    public void shr1ShareAnAlbum() throws Exception {
        // an album the server does not know: no detail, so nothing to share
        click(start(AlbumDetailActivity.class, new Intent().putExtra("albumId", 0L).putExtra("listenState", 1)).get()
                .findViewById(R.id.iv_share));
        // No popup appeared, so an album with no detail shares nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        long id = call(api.getAlbumList(0, "")).getResult().get(0).getId();
        // listenState is passed as the detail screen reads it; the album id is the first one in
        // the list.
        Activity screen = start(AlbumDetailActivity.class, new Intent().putExtra("albumId", id).putExtra("listenState", 1)).get();
        assertShares(screen.findViewById(R.id.iv_share), "http://www.albums.example/captain/albumShare.html?album_id=" + id,
                R.id.wechat, "WEIXIN");
    }

    @Test
    public void shr2ShareAPackage() throws Exception {
        // The first package of the list, opened by its id.
        long id = call(api.getPackageList(0)).getResult().get(0).getId();
        Activity screen = start(PackageDetailActivity.class, new Intent().putExtra("packageId", id)).get();
        assertShares(screen.findViewById(R.id.iv_share), "http://www.share.example/captain/packageShare.html?album_set_id=" + id,
                R.id.wechat_circle, "WEIXIN_CIRCLE");
    }

    @Test
    public void shr3ShareGoods() throws Exception {
        // The goods link carries the user's uid from CoreApplication as well as the goods id.
        long id = call(api.getGoodsList(0, "")).getResult().get(0).getId();
        Activity screen = start(GoodsDetailActivity.class, new Intent().putExtra("goodsId", id)).get();
        assertShares(((NormalTitleBar) screen.findViewById(R.id.title_bar)).getRightLinearLayout(),
                "http://www.share-host.example/captain/activitySign.html?id=" + id + "&uid=" + CoreApplication.getUid(),
                R.id.wechat, "WEIXIN");
    }

    @Test
    public void shr4ShareAMeetup() throws Exception {
        // An unknown meetup leaves the title bar's share action without effect.
        click(((NormalTitleBar) start(ActivityDetailActivity.class, new Intent().putExtra("meetupId", 0L)).get()
                .findViewById(R.id.title_bar)).getRightLinearLayout()); // a meetup the server does not know
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // The first meetup of the list, shared to Moments this time.
        long id = call(api.getActivityList(0, "")).getResult().get(0).getId();
        Activity screen = start(ActivityDetailActivity.class, new Intent().putExtra("meetupId", id)).get();
        assertShares(((NormalTitleBar) screen.findViewById(R.id.title_bar)).getRightLinearLayout(),
                "http://www.appvendor.example/captain/activitySign.html?id=" + id + "&uid=" + CoreApplication.getUid(),
                R.id.wechat_circle, "WEIXIN_CIRCLE");
    }

    @Test
    public void shr5InviteFriends() throws Exception {
        MainActivity main = person();
        RecommendActivtity screen = open(main, main.findViewById(R.id.pll_recommend), RecommendActivtity.class).get();
        // Each invite button records one share in order: friends first, then Moments, with the
        // same link.
        click(screen.iv_rec_wechat);
        click(screen.iv_rec_circle);
        String link = "http://www.invite-site.example/captain/invite.html?uid=" + CoreApplication.getUid();
        assertEquals(Arrays.asList("WEIXIN " + link, "WEIXIN_CIRCLE " + link), ShadowShareAction.shared);
    }

    // ---------------------------------------------------------------- WeChat's pay result

    /** The intent the WeChat app starts the pay result screen with, as the served SDK reads it. */
    private static Intent weChatAnswer(int errCode) {
        // The response fields are written into extras by toBundle, as the WeChat SDK reads them
        // back.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "stub-prepay-1";
        android.os.Bundle extras = new android.os.Bundle();
        resp.toBundle(extras);
        // The content names this app's WeChat app id, so the SDK accepts the message as meant for
        // this app.
        String content = "weixin://sendresp?appid=" + CoreApplication.WXAPPID;
        int sdkVersion = 638058496;
        // The same content, version and sender package go both into the extras and into the SDK's
        // checksum, so the SDK's check of the message matches.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                // the SDK's own checksum of content, version and sender
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    @Test
    public void weChatsPayResultReachesThePayResultScreen() throws Exception {
        // The screen handles the intent it starts with and shows the error code in a toast, here
        // "-2,null".
        ActivityController<WXPayEntryActivity> screen = start(WXPayEntryActivity.class, weChatAnswer(-2));
        assertEquals("-2,null", toast());
        // newIntent hands a second answer to the running screen, which handles it too: errCode 0
        // gives "0,null".
        screen.newIntent(weChatAnswer(0));
        settle();
        assertEquals("0,null", toast());
    }
}
