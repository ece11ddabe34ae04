/*
 * Drives the account and profile screens end to end under Robolectric against the test server,
 * which setUp starts before every test, reaching each screen the way a user would. A tap is
 * followed by open(), which consumes the intent the app started, builds that activity from it and
 * records its controller so resume() can later pause and resume it. back() hands a finished
 * child's result to the screen that started it. Every step ends in settle(), so server calls and
 * the main looper finish before any assertion, and click() and back() report the toast that step
 * caused. Users are created directly through NetApi by newUser, and main() shares login state
 * through the static CoreApplication.loginResponse.
 */
package com.garravik.scapplication.ui.useraccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.TestServer;
import com.garravik.scapplication.stubserver.StubServer;
import com.garravik.scapplication.ui.base.network.NetApi;
import com.garravik.scapplication.ui.base.network.model.UserDataBean;
import com.garravik.scapplication.ui.base.network.respone.LoginResponse;
import com.garravik.scapplication.ui.shopcar.ShopCarActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;


import static com.garravik.scapplication.TestServer.call;
import static com.garravik.scapplication.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs (ACC1-ACC9, PER1-PER3, PER7) through the app's screens as they join, against the replacement
 * server, then the rules they rest on. Native graphics: picking a photo (ACC4, PER2) decodes, compresses and uploads
 * the picked file.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Seeds 13700000000 plus nanoTime modulo 90000000; for a non-negative nanoTime that is an
     * eleven-digit number from 13700000000 to 13789999999. incrementAndGet gives each nextPhone
     * call its own number, so phones never repeat within a run.
     */
    private static final AtomicLong PHONES = new AtomicLong(13700000000L + System.nanoTime() % 90000000L);
    /**
     * Keyed by the activity instance that keep() returns, so resume() can find the controller that
     * drives that screen's lifecycle.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    private NetApi api;

    @Before
    public void setUp() throws Exception {
        // The server must be running before api() is taken from it, so the two calls keep this
        // order.
        TestServer.start();
        api = TestServer.api();
    }

    @Test
    public void acc1_aGuestEntersTheTabsFromTheIndex() throws Exception {
        LoginIndexActivity index = index();
        index.findViewById(R.id.tv_other_btn).performClick();
        // open() fails unless the tap actually started MainActivity.
        MainActivity main = open(index, MainActivity.class);
        assertTrue(index.isFinishing());
        // A uid of -1 is how every test here checks that nobody is logged in.
        assertEquals(-1, CoreApplication.getUid());
        tab(main, "person");
        assertTrue(main.findViewById(R.id.tv_login_btn).isShown());
        assertTrue(main.findViewById(R.id.tv_regist_btn).isShown());
        assertFalse(main.findViewById(R.id.pll_mywallect).isShown());
    }

    @Test
    public void acc2_logInWithPhoneAndPassword_fromTheIndexTheAccountTabAndTheListeningTab() throws Exception {
        LoginResponse a = newUser("阿甲", "secret1"), b = newUser("阿乙", "secret2");
        LoginIndexActivity index = index();
        index.findViewById(R.id.tv_login_btn).performClick();
        LoginActivity login = open(index, LoginActivity.class);
        // User b's password against a's phone: the login is refused, the screen stays open and the
        // uid stays -1.
        assertEquals("用户名或密码不正确", logIn(login, phone(a), "secret2"));
        assertFalse(login.isFinishing());
        assertEquals(-1, CoreApplication.getUid());
        assertEquals("登录成功", logIn(login, phone(a), "secret1"));
        // LoginActivity finished after the successful login, and its result reaching the index is
        // what makes the index start the tabs.
        back(login, index);
        open(index, MainActivity.class);
        assertTrue(index.isFinishing());
        assertEquals(a.getResult().getId(), CoreApplication.getUid());

        // A fresh guest tab screen, because main(null) clears the shared login.
        MainActivity main = main(null);
        tab(main, "person");
        main.findViewById(R.id.tv_login_btn).performClick();
        login = open(main, LoginActivity.class);
        logIn(login, phone(b), "secret2");
        // The account tab redraws for b only after the login screen's result is delivered to it.
        back(login, main);
        assertEquals("阿乙", text(main, R.id.tv_nickname));
        assertTrue(main.findViewById(R.id.pll_mywallect).isShown());

        // the listening tab asks a guest to log in, then loads the user's (empty) programme list
        main = main(null);
        tab(main, "listener");
        // open() also drains the second identical login intent that the listening tab starts for a
        // guest.
        login = open(main, LoginActivity.class);
        logIn(login, phone(a), "secret1");
        // The empty string means that no toast followed the return to the tab.
        assertEquals("", back(login, main));
        assertTrue(main.findViewById(R.id.pll_nodata_layout).isShown());
    }

    @Test
    public void acc3_weChatLogsInAndAsksAPhonelessUserToBindAPhone() throws Exception {
        LoginIndexActivity index = index();
        click(index.findViewById(R.id.pll_wechart_login_btn)); // the stand-in answers that WeChat is not here
        // Nothing was started, so without WeChat's answer the index stays put.
        assertNull(shadowOf(index).getNextStartedActivity());
        assertFalse(index.isFinishing());
        assertEquals(-1, CoreApplication.getUid());

        RegisterActivity bind = weChatLogIn(index, "wx-acc3");
        assertTrue(index.isFinishing());
        // bindPhone set on the register screen is what turns it from sign-up into phone binding.
        assertTrue(bind.bindPhone);
        assertEquals("验证手机号码", bind.title_bar.getTopTextView().getText().toString());
        UserDataBean user = CoreApplication.loginResponse.getResult().getUser_data();
        assertTrue(CoreApplication.getUid() > 0);
        assertEquals("wx-acc3", user.getUser_open_id());
        // A WeChat-only user arrives with an empty phone, which is why the bind screen opened.
        assertEquals("", user.getPhone());
    }

    @Test
    public void acc4_signUpWithSmsCodePasswordAndProfile() throws Exception {
        LoginIndexActivity index = index();
        index.findViewById(R.id.tv_regist_btn).performClick();
        RegisterActivity register = open(index, RegisterActivity.class);
        String phone = nextPhone();
        SetPassWordActivity pass = verifyPhone(register, phone);
        // Reached from ordinary sign-up, so the password screen is not in bind mode.
        assertFalse(pass.bindPhone);
        // A short password padded with spaces is refused with a toast and the screen goes nowhere.
        pass.et_password_input.setText(" 1234 ");
        assertEquals("请输入有效密码", click(pass.iv_sure_btn));
        pass.et_password_input.setText("secret4");
        click(pass.iv_sure_btn);
        PersonDetailActivity detail = open(pass, PersonDetailActivity.class);
        // Saving the profile before any avatar is picked is refused with a toast.
        assertEquals("请上传头像", click(detail.title_bar.getRightLinearLayout()));
        pickPhoto(detail);
        detail.et_nickname.setText("小明妈妈");
        pickDate(detail.et_birthday, 1990);
        detail.et_city.setText("杭州市");
        pickDate(detail.et_baby_birthday, 2020);
        assertEquals("注册成功", click(detail.title_bar.getRightLinearLayout()));
        // Each finished screen's result goes back down the chain until the register screen starts
        // the tabs.
        back(detail, pass);
        back(pass, register);
        MainActivity main = open(register, MainActivity.class);
        tab(main, "person");
        assertEquals("小明妈妈", text(main, R.id.tv_nickname));
        // the server keeps the user: the phone and password log in to it, with the uploaded avatar
        LoginResponse again = call(api.loginPassword(phone, "secret4", "dev"));
        assertEquals(CoreApplication.getUid(), again.getResult().getId());
        assertTrue(again.getResult().getUser_data().getAvatar_url().startsWith("http"));
        // The baby's birthday picked in the date dialog reached the server as a non-zero value.
        assertNotEquals(0, again.getResult().getUser_data().getBaby_birthday());
    }

    @Test
    public void acc5_aWeChatUserBindsAPhone_andSettingsShowIt() throws Exception {
        RegisterActivity register = weChatLogIn(index(), "wx-acc5");
        long uid = CoreApplication.getUid();
        String phone = nextPhone();
        SetPassWordActivity pass = verifyPhone(register, phone);
        assertTrue(pass.bindPhone);
        pass.et_password_input.setText("secret5");
        click(pass.iv_sure_btn);
        PersonDetailActivity detail = open(pass, PersonDetailActivity.class); // a WeChat user has no avatar
        assertEquals("微信用户", detail.et_nickname.getText().toString());
        // Unlike ordinary sign-up, saving without picking an avatar shows no toast here.
        assertEquals("", click(detail.title_bar.getRightLinearLayout()));
        back(detail, pass);
        back(pass, register);
        MainActivity main = open(register, MainActivity.class);
        // settings() switches to the account tab and opens settings, whose phone row shows the
        // newly bound number.
        assertEquals(phone, settings(main).tv_phone.getText().toString());
        assertEquals("微信用户", text(main, R.id.tv_nickname));
        // WeChat now leads straight to the tabs, and the phone and password log in to the same user
        LoginIndexActivity index = index();
        // The same open id given to a fresh index now finds a user who has a phone, so the tabs
        // open instead of the bind screen.
        weChatAnswers(index, "wx-acc5");
        open(index, MainActivity.class);
        assertEquals(uid, CoreApplication.getUid());
        assertEquals(uid, call(api.loginPassword(phone, "secret5", "dev")).getResult().getId());
    }

    @Test
    public void acc6_theForgetLinkOnlyToasts() throws Exception {
        LoginIndexActivity index = index();
        index.findViewById(R.id.tv_login_btn).performClick();
        LoginActivity login = open(index, LoginActivity.class);
        // The forgot-password link only shows a toast; no screen is started and the login screen
        // stays open.
        assertEquals("忘记密码", click(login.tv_forget_pass));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void acc7_logOutLeavesAGuest_whomTheListeningTabAndTheCartAskToLogIn() throws Exception {
        MainActivity main = main(newUser("阿丙", "secret7"));
        SettingActivity settings = settings(main);
        // Logging out finishes the settings screen and clears the uid.
        assertEquals("登出成功", click(settings.tv_login_out_btn));
        assertTrue(settings.isFinishing());
        assertEquals(-1, CoreApplication.getUid());
        // The tab screen redraws for a guest only when it is resumed.
        resume(main);
        assertTrue(main.findViewById(R.id.pll_unlogin_layout).isShown());

        tab(main, "listener");
        // started() asserts that the login screen was requested and drains its duplicate.
        started(main, LoginActivity.class);
        tab(main, "person");
        main.findViewById(R.id.pll_shopcar).performClick();
        ShopCarActivity cart = open(main, ShopCarActivity.class);
        // The cart checks the login too and sends a guest to the login screen.
        started(cart, LoginActivity.class);
    }

    @Test
    public void acc8_changeThePhoneWithAnSmsCode() throws Exception {
        LoginResponse a = newUser("阿丁", "secret8");
        String old = phone(a);
        MainActivity main = main(a);
        SettingActivity settings = settings(main);
        settings.pll_change_phone.performClick();
        ChangePhoneActivity change = open(settings, ChangePhoneActivity.class);
        String phone = nextPhone();
        change.et_input_phone.setText(phone);
        assertEquals("发送成功, 请稍后", click(change.tv_send_btn));
        // wrongCode always differs from the real code, so this submit must fail and keep the
        // screen open.
        change.et_input_coupon.setText(wrongCode(phone));
        assertEquals("验证码错误", click(change.tv_submit_btn));
        assertFalse(change.isFinishing());
        change.et_input_coupon.setText(StubServer.smsCode(phone));
        assertEquals("修改成功", click(change.tv_submit_btn));
        assertTrue(change.isFinishing());
        // A fresh settings screen reads the changed phone.
        assertEquals(phone, settings(main).tv_phone.getText().toString());
        assertEquals(a.getResult().getId(), call(api.loginPassword(phone, "secret8", "dev")).getResult().getId());
        // The old phone no longer logs in: the server answers with a non-zero error code.
        assertNotEquals(0, call(api.loginPassword(old, "secret8", "dev")).getError_code());
    }

    @Test
    public void acc9_bindWeChatWhenPayingTheCart_oneWeChatAccountPerUser() throws Exception {
        LoginResponse a = newUser("阿戊", "secret9"), b = newUser("阿己", "secret9");
        // The answer goes to the cart's own listener, which binds the open id to the logged-in
        // user.
        weChatAnswers(payCartWithoutWeChat(a), "wx-acc9");
        // Reads a's own object, which main(a) installed as CoreApplication.loginResponse, so it
        // sees what the cart screen wrote into it.
        assertEquals("wx-acc9", a.getResult().getUser_data().getUser_open_id());
        weChatAnswers(payCartWithoutWeChat(b), "wx-acc9"); // already A's: refused
        // b's object keeps an empty open id because the server refused to give a's WeChat account
        // to a second user.
        assertEquals("", b.getResult().getUser_data().getUser_open_id());
        // WeChat now logs in to A, who has a phone: straight to the tabs
        LoginIndexActivity index = index();
        weChatAnswers(index, "wx-acc9");
        open(index, MainActivity.class);
        assertEquals(a.getResult().getId(), CoreApplication.getUid());
    }

    @Test
    public void per1_theAccountTabShowsWhoIsLoggedIn() throws Exception {
        LoginResponse a = newUser("阿庚", "secret1"), b = newUser("阿辛", "secret1");
        MainActivity main = main(a);
        tab(main, "person");
        assertEquals("阿庚", text(main, R.id.tv_nickname));
        assertEquals("阿庚的签名", text(main, R.id.tv_sign));
        // Each entry that belongs only to a logged-in user must be visible on the account tab.
        for (int id : new int[]{R.id.pll_mywallect, R.id.pll_myorder, R.id.pll_send_record, R.id.pll_my_collect,
                R.id.pll_change, R.id.iv_setting_btn, R.id.iv_message_btn}) {
            assertTrue(main.findViewById(id).isShown());
        }
        assertFalse(main.findViewById(R.id.pll_unlogin_layout).isShown());
        CoreApplication.loginResponse = b; // re-checked on return to the tab
        resume(main);
        assertEquals("阿辛", text(main, R.id.tv_nickname));
    }

    @Test
    public void per2_editTheProfile() throws Exception {
        LoginResponse a = newUser("旧昵称", "secret2");
        MainActivity main = main(a);
        tab(main, "person");
        main.findViewById(R.id.tv_edit_btn).performClick();
        PersonDetailActivity detail = open(main, PersonDetailActivity.class);
        // The edit screen opens already filled from the logged-in user's data.
        assertEquals("旧昵称", detail.et_nickname.getText().toString());
        pickPhoto(detail);
        detail.et_nickname.setText("新昵称");
        detail.et_sign.setText("新签名");
        click(detail.title_bar.getRightLinearLayout());
        assertTrue(detail.isFinishing());
        resume(main);
        assertEquals("新昵称", text(main, R.id.tv_nickname));
        assertEquals("新签名", text(main, R.id.tv_sign));
        // the server keeps the profile; the phone and password are unchanged
        UserDataBean saved = call(api.loginPassword(phone(a), "secret2", "dev")).getResult().getUser_data();
        assertEquals("新昵称", saved.getNickname());
        assertTrue(saved.getAvatar_url().startsWith("http"));

        // edits left by the back arrow are not kept
        main.findViewById(R.id.tv_edit_btn).performClick();
        detail = open(main, PersonDetailActivity.class);
        detail.et_nickname.setText("没保存");
        // The left title-bar button is the back arrow; it finishes the screen without saving.
        click(detail.title_bar.getLeftLinearLayout());
        resume(main);
        assertEquals("新昵称", text(main, R.id.tv_nickname));
    }

    @Test
    public void per3_settingsShowThePhoneAndLeadOn_onlyForAUser() throws Exception {
        LoginResponse a = newUser("阿壬", "secret3");
        SettingActivity settings = settings(main(a));
        assertEquals(phone(a), settings.tv_phone.getText().toString());
        // A user who signed up by phone shows the unbound text in the WeChat row.
        assertEquals("未绑定", settings.tv_bind_info.getText().toString());
        settings.pll_change_phone.performClick();
        // Each settings row must start its own screen; started() consumes the intent so the next
        // check sees only the next one.
        started(settings, ChangePhoneActivity.class);
        settings.pll_manage_addr.performClick();
        started(settings, ManagerAddrActivity.class);
        // The back arrow finishes the settings screen.
        settings.title_bar.getLeftLinearLayout().performClick();
        assertTrue(settings.isFinishing());

        // A guest's account tab shows neither the settings button nor the message button.
        MainActivity guest = main(null);
        tab(guest, "person");
        assertFalse(guest.findViewById(R.id.iv_setting_btn).isShown());
        assertFalse(guest.findViewById(R.id.iv_message_btn).isShown());
    }

    @Test
    public void per7_theMessageCenterShowsItsTitleAndGoesBack() throws Exception {
        MainActivity main = main(newUser("阿癸", "secret7"));
        tab(main, "person");
        main.findViewById(R.id.iv_message_btn).performClick();
        MessageActivity messages = open(main, MessageActivity.class);
        // The message centre's title bar carries its title as the top text.
        assertEquals("消息中心", messages.title_bar.getTopTextView().getText().toString());
        messages.title_bar.getLeftLinearLayout().performClick();
        assertTrue(messages.isFinishing());
    }

    /** Login and sign-up check their fields before any call, then show the server's refusal; nothing moves on. */
    @Test
    public void logInAndSignUpCheckTheirFieldsAndCodes() throws Exception {
        LoginResponse a = newUser("阿子", "secret1");
        LoginIndexActivity index = index();
        index.findViewById(R.id.tv_login_btn).performClick();
        LoginActivity login = open(index, LoginActivity.class);
        // An empty password is caught on the screen before any server call.
        assertEquals("登录信息不完整", logIn(login, phone(a), ""));
        assertEquals("登录信息不完整", logIn(login, "", "secret1"));
        // A phone that was never registered gets the server's own refusal.
        assertEquals("用户不存在", logIn(login, nextPhone(), "secret1"));
        assertFalse(login.isFinishing());
        assertEquals(-1, CoreApplication.getUid());

        index.findViewById(R.id.tv_regist_btn).performClick();
        RegisterActivity register = open(index, RegisterActivity.class);
        // Eleven digits that the screen still rejects as a phone number, both when sending a code
        // and when registering.
        register.et_phone.setText("12345678901");
        assertEquals("请输入正确的手机号码", click(register.tv_send_btn));
        assertEquals("请输入正确的手机号码", click(register.iv_registe_btn));
        String phone = nextPhone();
        register.et_phone.setText(phone);
        // A valid phone with no code entered is refused before verification.
        assertEquals("请输入验证码", click(register.iv_registe_btn));
        register.et_validate_code.setText("123456");
        assertEquals("验证错误", click(register.iv_registe_btn)); // no code sent yet
        click(register.tv_send_btn);
        register.et_validate_code.setText(wrongCode(phone));
        // After a real send, a code that differs from the sent one is refused too.
        assertEquals("验证错误", click(register.iv_registe_btn));
        // No failed check in this test moves on to another screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** Neither changing nor binding a phone takes another user's phone; both users keep theirs. */
    @Test
    public void aPhoneBelongsToOneUser() throws Exception {
        LoginResponse a = newUser("阿丑", "secret1"), b = newUser("阿寅", "secret2");
        String phoneA = phone(a), phoneB = phone(b);
        SettingActivity settings = settings(main(a));
        settings.pll_change_phone.performClick();
        ChangePhoneActivity change = open(settings, ChangePhoneActivity.class);
        change.et_input_phone.setText(phoneB);
        click(change.tv_send_btn);
        change.et_input_coupon.setText(StubServer.smsCode(phoneB));
        // The code for b's phone is valid, but the server refuses because that phone already
        // belongs to b.
        assertEquals("手机号已被使用", click(change.tv_submit_btn));
        assertFalse(change.isFinishing());

        // A WeChat-only user verifies a's phone by SMS; the refusal only comes when the profile is
        // saved.
        SetPassWordActivity pass = verifyPhone(weChatLogIn(index(), "wx-rule"), phoneA);
        pass.et_password_input.setText("secret3");
        click(pass.iv_sure_btn);
        PersonDetailActivity detail = open(pass, PersonDetailActivity.class);
        assertEquals("手机号已被使用", click(detail.title_bar.getRightLinearLayout()));
        assertFalse(detail.isFinishing());

        // Both original users still log in with their own phone and password.
        assertEquals(a.getResult().getId(), call(api.loginPassword(phoneA, "secret1", "dev")).getResult().getId());
        assertEquals(b.getResult().getId(), call(api.loginPassword(phoneB, "secret2", "dev")).getResult().getId());
    }

    // ---------------------------------------------------------------- helpers

    /** A user signed up on the server as the sign-up screens do, and its login answer; nobody is logged in here. */
    private LoginResponse newUser(String nickname, String password) throws Exception {
        // Requests a code, verifies it as a number, registers, then logs in, which is the same
        // order the sign-up screens follow.
        String phone = nextPhone();
        call(api.getCatpcha(phone));
        call(api.verifyCaptcha(phone, Long.parseLong(StubServer.smsCode(phone))));
        // The last argument becomes the signature that per1 reads on the account tab as nickname
        // plus a suffix.
        assertEquals(0, call(api.registerInfo(0, "", 0, 0, "杭州市", "", "dev", 0, nickname, password, phone, "", "", nickname + "的签名")).getError_code());
        // The returned answer is only data; nothing is installed as the logged-in user until
        // main(user) is called.
        return call(api.loginPassword(phone, password, "dev"));
    }

    private static String nextPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    private static String phone(LoginResponse user) {
        return user.getResult().getUser_data().getPhone();
    }

    private static String wrongCode(String phone) {
        // Always returns a six-digit code other than the one the server sent: a sent code of
        // 100000 gives 100001, and any other code gives 100000.
        return StubServer.smsCode(phone).equals("100000") ? "100001" : "100000";
    }

    private LoginIndexActivity index() throws InterruptedException {
        // setup() carries the screen through create, start and resume before keep() registers it.
        return keep(Robolectric.buildActivity(LoginIndexActivity.class).setup());
    }

    /** The tabs as the index opens them, for a user (as the login screen leaves it) or a guest (null). */
    private MainActivity main(LoginResponse user) throws InterruptedException {
        // Set before the activity is built, because the screens read the shared login when they
        // are created.
        CoreApplication.loginResponse = user;
        return keep(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** Builds the screen that the app started last, which must be of the given class. */
    private <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        // Built from the intent the app started, so whatever the app put in that intent reaches
        // the new screen.
        return keep(Robolectric.buildActivity(cls, started(from, cls)).setup());
    }

    private <T extends Activity> T keep(ActivityController<T> controller) throws InterruptedException {
        // Registers the controller first, then lets pending work settle, so the returned activity
        // has finished loading.
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** The next started screen, of the given class; the listening tab starts the login screen twice for a guest. */
    private static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // checked at most once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " was not started", next);
        // Matched by the full class name of the intent's component.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // filterEquals ignores extras; an identical repeat, such as the login screen the listening
        // tab starts twice, is consumed here so the next call sees a different intent.
        while (next.filterEquals(shadowOf(from).peekNextStartedActivity())) {
            shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** The finished screen's result reaches the screen that started it; returns the toast that follows. */
    private String back(Activity child, Activity parent) throws InterruptedException {
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        // Counting toasts rather than reading the latest text avoids mistaking an earlier toast
        // for a new one.
        int toasts = ShadowToast.shownToastCount();
        // Passes the child's own start intent as the request, so the parent receives the child's
        // result code and data the way the framework delivers a result.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
        // Returns "" when no new toast appeared after the result was handled.
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : "";
    }

    private void resume(Activity activity) throws InterruptedException {
        // The activity must have been built through keep(); any other activity has no controller
        // in the map.
        controllers.get(activity).pause().resume();
        settle();
    }

    private void tab(MainActivity main, String tag) throws InterruptedException {
        // Switching tabs by tag shows that tab's content; settle() lets its loading finish.
        main.mTabHost.setCurrentTabByTag(tag);
        settle();
    }

    private SettingActivity settings(MainActivity main) throws InterruptedException {
        // The settings button exists only on the account tab, so that tab is selected first.
        tab(main, "person");
        main.findViewById(R.id.iv_setting_btn).performClick();
        return open(main, SettingActivity.class);
    }

    private static String text(Activity activity, int id) {
        // The id must belong to a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view, lets the server calls and the main looper finish, and returns the toast shown ("" for none). */
    private String click(View view) throws InterruptedException {
        // A repeated identical toast still counts, because the count rises even when the text is
        // the same.
        int toasts = ShadowToast.shownToastCount();
        view.performClick();
        settle();
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : "";
    }

    private String logIn(LoginActivity login, String phone, String password) throws InterruptedException {
        login.et_phone.setText(phone);
        login.et_password.setText(password);
        // Returns the toast from the login tap, which is how refusals and success are told apart.
        return click(login.iv_login_btn);
    }

    /** Sends the SMS code from the sign-up (or bind) screen and enters it: the password screen opens. */
    private SetPassWordActivity verifyPhone(RegisterActivity register, String phone) throws InterruptedException {
        register.et_phone.setText(phone);
        // The send must succeed before the code is valid; a send that fails makes this assertion
        // fail.
        assertEquals("发送成功, 请稍后", click(register.tv_send_btn));
        register.et_validate_code.setText(StubServer.smsCode(phone));
        // A correct code makes the register screen start the password screen, which open() then
        // builds.
        click(register.iv_registe_btn);
        return open(register, SetPassWordActivity.class);
    }

    /** WeChat's answer handed to the index's listener logs in a phone-less user: the bind screen opens. */
    private RegisterActivity weChatLogIn(LoginIndexActivity index, String openId) throws Exception {
        weChatAnswers(index, openId);
        // The listener must lead to RegisterActivity; open() fails if it started anything else.
        return open(index, RegisterActivity.class);
    }

    /** Hands WeChat's answer (the map the platform's onComplete carries) to the screen's own listener. */
    private void weChatAnswers(Activity screen, String openId) throws Exception {
        // getDeclaredField finds only fields declared on the screen's own class, so each screen
        // passed in must declare its own umAuthListener.
        Field field = screen.getClass().getDeclaredField("umAuthListener");
        // The listener field is not public, so access is opened before it is read.
        field.setAccessible(true);
        Map<String, String> answer = new HashMap<>();
        // Each value is derived from the open id; "wx-acc5" gives the union id "union-wx-acc5" and
        // the token "token-wx-acc5".
        answer.put("uid", openId);
        answer.put("unionid", "union-" + openId);
        answer.put("accessToken", "token-" + openId);
        ((UMAuthListener) field.get(screen)).onComplete(SHARE_MEDIA.WEIXIN, 0, answer);
        // The server calls the listener starts are run to completion before the caller checks the
        // result.
        settle();
    }

    /** The user pays an album in the cart by WeChat: without a bound WeChat the stand-in answers onError. */
    private ShopCarActivity payCartWithoutWeChat(LoginResponse user) throws Exception {
        MainActivity main = main(user);
        // Puts the first album from the album list into the server-side cart; the error code must
        // be 0.
        assertEquals(0, call(api.addToShopCar(call(api.getAlbumList(0, "")).getResult().get(0).getId(), 101)).getError_code());
        tab(main, "person");
        main.findViewById(R.id.pll_shopcar).performClick();
        ShopCarActivity cart = open(main, ShopCarActivity.class);
        // Settlement opens a dialog, and each later click confirms the latest dialog shown.
        click(cart.findViewById(R.id.tv_settlement));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_true)); // the price
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_true)); // WeChat pay
        // Paying without a bound WeChat account leaves the open id empty, which the callers then
        // fill by answering as WeChat.
        assertEquals("", user.getResult().getUser_data().getUser_open_id());
        return cart;
    }

    /** Taps the avatar; the image selector, opened for result, answers with a small picture written here. */
    private void pickPhoto(PersonDetailActivity detail) throws Exception {
        detail.iv_user_headimg.performClick();
        // The avatar tap must start the image selector; its intent is kept as the request for the
        // result below.
        Intent picker = started(detail, ImageSelectorActivity.class);
        File photo = File.createTempFile("photo", ".png");
        // A 300 by 300 image with a 200 by 200 orange square from 50 to 250 on each side, written
        // as PNG to a temp file.
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(50, 50, 200, 200);
        ImageIO.write(image, "png", photo);
        // Remembered so the check below shows the upload replaced the avatar URL.
        String before = detail.userDataBean.getAvatar_url();
        // The selector's answer is a list under "select_result" holding the single path of the
        // temp file.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        settle();
        assertNotEquals(before, detail.userDataBean.getAvatar_url());
        // The picked file must be gone after the screen has handled it.
        assertFalse(photo.exists());
    }

    /** Taps a birthday field and picks 1 January of the year in the date dialog. */
    private void pickDate(View field, int year) {
        field.performClick();
        // The dialog that the field's tap opened is searched from its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker found is the one set to the year; a dialog without one gives null
        // here and the call throws.
        firstPicker(dialog).setValue(year);
        ArrayList<View> sure = new ArrayList<>();
        // The confirm button is found by its label; get(0) throws if no view carries that text.
        dialog.findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
    }

    private static NumberPicker firstPicker(View view) {
        // Searches depth first and returns the first NumberPicker in child order.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // For a view that is not a ViewGroup the loop never runs, so a leaf that is not a picker
        // yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker picker = firstPicker(((ViewGroup) view).getChildAt(i));
            // A null from one subtree moves the search on to the next child.
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }
}
