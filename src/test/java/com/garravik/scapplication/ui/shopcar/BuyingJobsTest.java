/*
 * Robolectric tests that drive the shopping cart, detail, order and payment screens against the
 * in-process server that TestServer starts. Each test logs in a fresh user through NetApi and
 * seeds state with direct API calls. It then taps real views through click, which also settles
 * pending work, and checks both the views and the server's later answers. WeChat payments leave
 * orders unpaid until StubServer.paymentNotice runs, while balance payments are paid at once. The
 * fields api and openId are shared by the helpers, and openId is set only by login(true), so
 * giftOrder, goodsOrder and deposit need that login first.
 */
package com.garravik.scapplication.ui.shopcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.Enum.RequestErrorCode;
import com.garravik.scapplication.MainActivity;
import com.garravik.scapplication.R;
import com.garravik.scapplication.TestServer;
import com.garravik.scapplication.stubserver.StubServer;
import com.garravik.scapplication.ui.base.network.NetApi;
import com.garravik.scapplication.ui.base.network.model.AddressBean;
import com.garravik.scapplication.ui.base.network.model.AlbumBean;
import com.garravik.scapplication.ui.base.network.respone.AlbumDetail;
import com.garravik.scapplication.ui.base.network.respone.GiftListPage;
import com.garravik.scapplication.ui.base.network.respone.LoginResponse;
import com.garravik.scapplication.ui.base.network.respone.MyOrderList;
import com.garravik.scapplication.ui.discover.album.AlbumDetailActivity;
import com.garravik.scapplication.ui.discover.goods.GoodsDetailActivity;
import com.garravik.scapplication.ui.discover.packageX.PackageDetailActivity;
import com.garravik.scapplication.ui.useraccount.LogisticsActivity;
import com.garravik.scapplication.ui.useraccount.OrderDetailActivity;
import com.garravik.scapplication.ui.useraccount.adapter.MyOrderAdapter;
import com.garravik.scapplication.ui.useraccount.orders.InputOrderActivity;
import com.garravik.scapplication.ui.useraccount.orders.MyOrdersActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnonex.view.NormalTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


import static com.garravik.scapplication.TestServer.call;
import static com.garravik.scapplication.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying (jobs PAY1-PAY10) through the app's screens against the replacement server. WeChat payment stays unpaid
 * (sendReq answers false); StubServer.paymentNotice stands for the payment provider's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyingJobsTest {
    /**
     * Order states as the server's order list reports them: 1 before a payment notice, 2 after it
     * or after a balance payment.
     */
    private static final int UNPAID = 1, PAID = 2;
    /**
     * Title texts that dialog() matches against each shown dialog's title_text view to find the
     * confirm dialog and the pay-way dialog.
     */
    private static final String CONFIRM = "支付信息", PAY_WAY = "请选择支付方式";
    private NetApi api;
    /**
     * Stays null after login(false); passed to every WeChat-side server call the helpers make.
     */
    private String openId;

    @Before
    public void setUp() throws Exception {
        // Called before every test, before api is taken from it, so each test gets the API of the
        // server just started.
        TestServer.start();
        api = TestServer.api();
    }

    @Test
    public void pay1_albumAndPackageDetailsAddToTheCart() throws Exception {
        login(false);
        AlbumDetailActivity album = open(AlbumDetailActivity.class, album(albumId(0)));
        // The first tap adds the album; the second tap on the same album gets the already-added
        // toast, so the cart holds it once.
        click(album.findViewById(R.id.iv_shopcar));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        click(album.findViewById(R.id.iv_shopcar));
        assertEquals("已经添加过该商品", ShadowToast.getTextOfLatestToast());
        PackageDetailActivity pack = open(PackageDetailActivity.class, new Intent().putExtra("packageId", packageId(0)));
        click(pack.findViewById(R.id.iv_shopcar));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The title bar's second right-hand entry opens the cart, which is checked for two lines:
        // the album once and the package.
        click(((NormalTitleBar) pack.findViewById(R.id.title_bar)).getRightTwoLinearLayout());
        ShopCarActivity cart = next(pack, ShopCarActivity.class);
        assertEquals(2, cart.listview.getAdapter().getCount());
        assertEquals("结算(2)", cart.tv_settlement.getText().toString());
    }

    @Test
    public void pay2_cartShowsRealPricesSelectsAndDeletes() throws Exception {
        login(false);
        // Adds the first two albums of page 0, each as a selected line.
        List<AlbumBean> albums = addToCart(0, 2);
        ShopCarActivity cart = fromPersonTab(R.id.pll_shopcar, ShopCarActivity.class);
        int sum = 0;
        for (int i = 0; i < 2; i++) {
            // The cart lists the newest line first, so for i = 0 the row shows albums[1] and for i
            // = 1 it shows albums[0].
            int price = albums.get(1 - i).getData().getReal_price(); // the newest line first
            assertEquals("¥" + price, text(cartRow(cart, i), R.id.tv_real_price));
            sum += price;
        }
        assertEquals("总金额¥" + sum, cart.tv_total_count.getText().toString());
        assertTrue(cart.tv_all_select_btn.isSelected());

        // Deselecting row 0 (albums[1]) leaves only albums[0], so both the count and the total
        // drop to that one line.
        click(cartRow(cart, 0).findViewById(R.id.pll_select_btn));
        assertEquals("结算(1)", cart.tv_settlement.getText().toString());
        assertFalse(cart.tv_all_select_btn.isSelected());
        assertEquals("总金额¥" + albums.get(0).getData().getReal_price(), cart.tv_total_count.getText().toString());
        click(cart.pll_all_select);
        assertEquals("结算(2)", cart.tv_settlement.getText().toString());
        assertTrue(cart.tv_all_select_btn.isSelected());

        // Child 1 of the row is the swipe menu and its child 0 is the delete button, as cartRow's
        // comment says.
        click(((ViewGroup) ((ViewGroup) cartRow(cart, 0)).getChildAt(1)).getChildAt(0)); // the swipe menu's delete
        assertEquals(1, cart.listview.getAdapter().getCount());
        assertEquals(albums.get(0).getData().getName(), text(cartRow(cart, 0), R.id.tv_title));
        // The server confirms the delete too, not only the list.
        assertEquals(1, call(api.getShopCar()).getResult().getOrder().size());
    }

    @Test
    public void pay3_cartChecksOutByWeChatThenByBalance() throws Exception {
        login(true);
        List<AlbumBean> first = addToCart(0, 2);
        ShopCarActivity cart = fromPersonTab(R.id.pll_shopcar, ShopCarActivity.class);
        // pay() with no rows confirms the default way, which leaves the order unpaid as WeChat
        // does, yet the cart is already emptied.
        click(cart.tv_settlement);
        pay();
        assertEquals(View.VISIBLE, cart.pll_nodata_layout.getVisibility());
        MyOrderList.ResultBean order = orders().get(0);
        assertEquals(UNPAID, order.getData().getState());
        assertTrue(owned().isEmpty());
        // Only the payment notice hands the albums to the user.
        assertTrue(StubServer.paymentNotice(order.getId()));
        assertEquals(ids(first), owned());

        deposit(100);
        List<AlbumBean> second = addToCart(2, 2);
        cart = open(ShopCarActivity.class, new Intent());
        // The cart total is read from the server before checkout, because the amount charged to
        // the balance is this real total rather than the sum of the lines.
        double total = call(api.getShopCar()).getResult().getShopping_cart().get(0).getData().getReal_total_price();
        click(cart.tv_settlement);
        pay(R.id.pll_payway_remaining);
        assertEquals(2, orders().size());
        // The newest order comes first, so index 0 is the balance checkout just made.
        assertEquals(PAID, orders().get(0).getData().getState());
        // Balance is a float, hence the tolerance.
        assertEquals(100 - total, balance(), 0.001);
        Set<Long> all = ids(first);
        all.addAll(ids(second));
        assertEquals(all, owned());
    }

    @Test
    public void pay4_buyAnAlbumForMyselfAsGuestThenLoggedIn() throws Exception {
        // No login yet, so both buttons reach the server as a guest.
        AlbumDetailActivity album = open(AlbumDetailActivity.class, album(albumId(3)));
        for (int button : new int[]{R.id.pll_to_buy, R.id.pll_send_other}) {
            click(album.findViewById(button)); // a guest gets the server's answer, no pay dialog
            assertEquals(RequestErrorCode.ERROR_CODE211.getMessage(), ShadowToast.getTextOfLatestToast());
            assertNull(dialog(CONFIRM));
        }

        // The same screen instance is reused after login; no reopen is needed.
        login(true);
        click(album.findViewById(R.id.pll_to_buy));
        pay();
        MyOrderList.ResultBean order = orders().get(0);
        assertEquals(UNPAID, order.getData().getState());
        assertTrue(StubServer.paymentNotice(order.getId()));
        assertTrue(owned().contains(albumId(3)));
    }

    @Test
    public void pay5_buyAPackageAsAGift() throws Exception {
        login(true);
        long packageId = packageId(1);
        PackageDetailActivity pack = open(PackageDetailActivity.class, new Intent().putExtra("packageId", packageId));
        click(pack.findViewById(R.id.pll_send_other));
        pay();
        List<MyOrderList.ResultBean> orders = orders();
        assertEquals(1, orders.size());
        // The gift is only issued after the payment notice.
        assertTrue(call(api.getGiftList(0)).getResult().isEmpty());
        assertTrue(StubServer.paymentNotice(orders.get(0).getId()));

        List<GiftListPage.GiftItemBean> gifts = call(api.getGiftList(0)).getResult();
        assertEquals(1, gifts.size());
        assertEquals(packageId, gifts.get(0).getData().getItem_id());
        assertFalse(gifts.get(0).getData().getCoupon_code().isEmpty());
        // A gift goes to the gift list with a coupon code and not into the buyer's albums.
        assertTrue(owned().isEmpty());

        deposit(100); // a gift paid from the balance is paid at once
        click(pack.findViewById(R.id.pll_send_other));
        pay(R.id.pll_payway_remaining);
        assertEquals(PAID, orders().get(0).getData().getState());
        assertEquals(2, call(api.getGiftList(0)).getResult().size());
    }

    @Test
    public void pay6_orderGoodsToTheDefaultOfTwoAddresses() throws Exception {
        login(true);
        // The first address is flagged default (1) and the second not (0), so the form must
        // prefill the first even though it was added earlier.
        address("王小明", "13800000001", 1);
        address("李小红", "13800000002", 0);
        long goodsId = goodsId(0);
        InputOrderActivity input = orderScreen(goodsId);
        assertEquals("王小明", text(input, R.id.tv_default_name));
        assertEquals("13800000001", text(input, R.id.tv_mobile));
        click(input.findViewById(R.id.tv_summit_btn));
        pay();
        // submitted again from the same form: the server refuses it, and the form does not crash
        Thread.UncaughtExceptionHandler host = Thread.currentThread().getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            click(input.findViewById(R.id.tv_summit_btn));
            pay();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(host);
        }
        assertTrue(crashes.isEmpty());

        List<MyOrderList.ResultBean> orders = orders();
        // Only the first submit made an order.
        assertEquals(1, orders.size());
        assertEquals(UNPAID, orders.get(0).getData().getState());
        AddressBean.DataBean to = call(api.getOrderAddress(orders.get(0).getId())).getResult().get(0).getData();
        assertEquals("王小明", to.getContact_user_name());
        assertEquals("13800000001", to.getContact_phone());
        // Storage is read before the notice, so the one-unit drop is caused by the paid order.
        long storage = call(api.getGoodsDetail(goodsId)).getResult().get(0).getData().getStorage();
        assertTrue(StubServer.paymentNotice(orders.get(0).getId()));
        assertEquals(storage - 1, call(api.getGoodsDetail(goodsId)).getResult().get(0).getData().getStorage());
    }

    @Test
    public void pay7_myOrdersListsAndDeletes() throws Exception {
        login(true);
        // The second order created is the newest, so it is row 0 in the all tab, and deleting it
        // must leave the first.
        long kept = giftOrder(), deleted = giftOrder();
        MyOrdersActivity screen = fromPersonTab(R.id.pll_myorder, MyOrdersActivity.class);
        XRecyclerView all = tab(screen, 0);
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals(String.valueOf(deleted), text(orderRow(all, 0), R.id.tv_order_number));
        click(orderRow(all, 0).findViewById(R.id.tv_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders().size());
        assertEquals(kept, orders().get(0).getId());
    }

    @Test
    public void pay8_payOnAnUnpaidOrderOnlyToasts() throws Exception {
        login(true);
        giftOrder();
        MyOrdersActivity screen = fromPersonTab(R.id.pll_myorder, MyOrdersActivity.class);
        // Tab 1 lists unpaid orders; its pay button only shows a toast and leaves the order's
        // state unchanged.
        click(orderRow(tab(screen, 1), 0).findViewById(R.id.tv_pay));
        assertEquals("付款", ShadowToast.getTextOfLatestToast());
        assertEquals(UNPAID, orders().get(0).getData().getState());
    }

    @Test
    public void pay9_orderDetailShowsTheConsignee() throws Exception {
        login(true);
        // The goods order is made first and the gift second, so in the newest-first list row 1 is
        // the goods order and row 0 the gift.
        goodsOrder();
        giftOrder(); // virtual: no address
        MyOrdersActivity screen = fromPersonTab(R.id.pll_myorder, MyOrdersActivity.class);
        XRecyclerView all = tab(screen, 0);
        click(orderRow(all, 1));
        OrderDetailActivity goods = next(screen, OrderDetailActivity.class);
        assertEquals("王小明", text(goods, R.id.tv_name));
        assertEquals("13800000001", text(goods, R.id.tv_phone));
        assertEquals("收货地址:王小明的家", text(goods, R.id.tv_address));
        click(orderRow(all, 0));
        OrderDetailActivity album = next(screen, OrderDetailActivity.class);
        assertEquals(String.valueOf(orders().get(0).getId()), text(album, R.id.tv_order_number));
        // A gift order has no consignee, so the name view stays empty.
        assertEquals("", text(album, R.id.tv_name));
    }

    @Test
    public void pay10_logisticsOpensFromTheOrderAndGoesBack() throws Exception {
        login(true);
        // The detail screen is opened directly with the order id as its extra.
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", goodsOrder()));
        click(detail.findViewById(R.id.tv_logistics));
        LogisticsActivity logistics = next(detail, LogisticsActivity.class);
        // The title bar's left entry finishes the logistics screen.
        click(((NormalTitleBar) logistics.findViewById(R.id.title_bar)).getLeftLinearLayout());
        assertTrue(logistics.isFinishing());
    }

    /** The discount line follows the selected count (tiers: 2 for 9折, 3 for 8折); nothing selected settles nothing. */
    @Test
    public void cartDiscountTextFollowsTheSelectionAndNothingSelectedSettlesNothing() throws Exception {
        login(false);
        // Three selected albums reach the top tier, so the screen shows the reached-tier text.
        addToCart(0, 3);
        ShopCarActivity cart = open(ShopCarActivity.class, new Intent());
        assertDiscount(cart, "已满3件专辑，可享受8折优惠", "再逛逛>");
        // Two selected: the hint points to the three-item tier.
        click(cartRow(cart, 0).findViewById(R.id.pll_select_btn));
        assertDiscount(cart, "满3件专辑，可享受8折优惠", "去凑单>");
        // One selected: the hint points to the two-item tier.
        click(cartRow(cart, 1).findViewById(R.id.pll_select_btn));
        assertDiscount(cart, "满2件专辑，可享受9折优惠", "去凑单>");

        click(cart.pll_all_select); // select all, then none
        click(cart.pll_all_select);
        assertEquals("结算(0)", cart.tv_settlement.getText().toString());
        // Settling with nothing selected is refused with ERROR_CODE210's message before any dialog
        // opens.
        click(cart.tv_settlement);
        assertEquals(RequestErrorCode.ERROR_CODE210.getMessage(), ShadowToast.getTextOfLatestToast());
        assertNull(dialog(CONFIRM));
    }

    /** Row taps in the pay-way dialog only select, closing it pays nothing, and 确定 sends one request. */
    @Test
    public void payWayDialogSendsOnePayRequestPerConfirm() throws Exception {
        login(true);
        deposit(100);
        long albumId = albumId(1);
        AlbumDetailActivity album = open(AlbumDetailActivity.class, album(albumId));
        click(album.findViewById(R.id.pll_send_other));
        // Confirm, then close the pay-way dialog with its close button: no order is made.
        click(dialog(CONFIRM).findViewById(R.id.button_true));
        click(dialog(PAY_WAY).findViewById(R.id.iv_close_btn));
        assertTrue(orders().isEmpty());

        click(album.findViewById(R.id.pll_send_other));
        click(dialog(CONFIRM).findViewById(R.id.button_true));
        Dialog way = dialog(PAY_WAY);
        // The taps end on the balance row; none of them sends a request, as the empty order list
        // after them shows.
        for (int row : new int[]{R.id.pll_payway_remaining, R.id.pll_payway_wechart, R.id.pll_payway_remaining})
            click(way.findViewById(row));
        assertTrue(orders().isEmpty());
        // A single confirm makes one order, paid from the balance with the album's real price
        // deducted, and issues one gift.
        click(way.findViewById(R.id.button_true));
        List<MyOrderList.ResultBean> orders = orders();
        assertEquals(1, orders.size());
        assertEquals(PAID, orders.get(0).getData().getState());
        assertEquals(100 - call(api.getAlbumDetail(albumId)).getResult().get(0).getData().getReal_price(), balance(), 0.001);
        assertEquals(1, call(api.getGiftList(0)).getResult().size());
    }

    /** 全部 pages on from the last row shown, 待付款 lists unpaid orders only, 待收货 none (no order is shipped here). */
    @Test
    public void ordersListPerStateTabAndLoadMoreGoesOn() throws Exception {
        login(true);
        List<Long> paid = new ArrayList<>();
        // There are 25 gift orders; i = 0, 10 and 20 get a payment notice, leaving 3 paid and 22
        // unpaid.
        for (int i = 0; i < 25; i++) {
            long id = giftOrder();
            if (i % 10 == 0) {
                assertTrue(StubServer.paymentNotice(id));
                paid.add(id);
            }
        }
        // Kept as a controller so the screen can be recreated later in the test.
        ActivityController<MyOrdersActivity> orders = Robolectric.buildActivity(MyOrdersActivity.class).setup();
        MyOrdersActivity screen = orders.get();
        XRecyclerView all = tab(screen, 0);
        // The first page holds 20 orders.
        assertEquals(20, all.getAdapter().getItemCount());
        // The second loadMore runs once all 25 rows are shown; the checks that follow make sure it
        // adds nothing.
        loadMore(all);
        loadMore(all);
        Set<Long> shown = new HashSet<>();
        // Set.add returns false on a repeat, so this fails if any page repeats an order.
        for (MyOrderList.ResultBean o : ((MyOrderAdapter) all.getAdapter()).getMode()) assertTrue(shown.add(o.getId()));
        assertEquals(25, shown.size());
        assertTrue(shown.containsAll(paid));

        XRecyclerView unpaid = tab(screen, 1);
        // 22 orders are unpaid but only the first page of 20 is loaded.
        assertEquals(20, unpaid.getAdapter().getItemCount());
        for (MyOrderList.ResultBean o : ((MyOrderAdapter) unpaid.getAdapter()).getMode())
            assertEquals(UNPAID, o.getData().getState());
        assertEquals(0, tab(screen, 2).getAdapter().getItemCount());

        // recreated by the system (a rotation): the tabs come back with their own states
        screen = orders.recreate().get();
        // Lets the recreated tabs load their pages before their lists are read.
        settle();
        for (MyOrderList.ResultBean o : ((MyOrderAdapter) tab(screen, 1).getAdapter()).getMode())
            assertEquals(UNPAID, o.getData().getState());
        assertEquals(0, tab(screen, 2).getAdapter().getItemCount());
    }

    /** The order form without a saved address: a short phone, then an empty consignee, stop before the pay dialog. */
    @Test
    public void orderFormRefusesAShortPhoneAndAnEmptyConsignee() throws Exception {
        login(true);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", goodsId(1)));
        click(detail.findViewById(R.id.tv_right_bug));
        // The form is only created, not started, so the area button is tapped before the city list
        // has loaded; performClick is called directly because click would assert a handled click.
        // The test only requires that nothing crashes.
        ActivityController<InputOrderActivity> form = Robolectric.buildActivity(InputOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).create();
        form.get().findViewById(R.id.tv_edit_area_btn).performClick(); // before the city list has come: nothing
        form.start().resume().visible();
        settle();
        InputOrderActivity input = form.get();
        // With no saved address, the input section is shown instead of a prefilled one.
        assertEquals(View.VISIBLE, input.findViewById(R.id.pll_input_connect_info).getVisibility());
        ((TextView) input.findViewById(R.id.et_addr_detail)).setText("文三路 1 号");
        ((TextView) input.findViewById(R.id.et_input_phone)).setText("1380000");
        click(input.findViewById(R.id.tv_summit_btn));
        assertEquals("请输入合法手机号码", ShadowToast.getTextOfLatestToast());
        ((TextView) input.findViewById(R.id.et_input_phone)).setText("13800000001");
        click(input.findViewById(R.id.tv_summit_btn));
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(CONFIRM));
    }

    // ------------------------------------------------------------------ the user and the server's side

    /** A new logged-in user; with a WeChat open id bound (every pay screen wants one) when asked. */
    private void login(boolean wechat) throws Exception {
        // Registers a new user with this password and logs in, so each test starts with an empty
        // cart and no orders.
        LoginResponse login = TestServer.registerAndLogin(api, "secret1");
        if (wechat) {
            // The open id is built from the user id, so each user gets a different one.
            openId = "wx-open-" + login.getResult().getId();
            assertEquals(0, call(api.bindWechat("token", openId)).getError_code());
            // Logs in again so CoreApplication.loginResponse, which the screens read, carries the
            // open id just bound.
            CoreApplication.loginResponse = call(api.loginPassword(login.getResult().getUser_data().getPhone(), "secret1", "dev"));
            assertEquals(openId, CoreApplication.loginResponse.getResult().getUser_data().getUser_open_id());
        }
    }

    private long albumId(int i) throws Exception {
        // The i-th album of the unfiltered first page; the call fails with an index error if the
        // page has fewer albums.
        return call(api.getAlbumList(0, "")).getResult().get(i).getId();
    }

    private long packageId(int i) throws Exception {
        return call(api.getPackageList(0)).getResult().get(i).getId();
    }

    private long goodsId(int i) throws Exception {
        return call(api.getGoodsList(0, "")).getResult().get(i).getId();
    }

    /** Puts albums from the given index of the first page in the cart (each line selected); returns them. */
    private List<AlbumBean> addToCart(int from, int count) throws Exception {
        // A subList view of the first album page, from index from up to but not including from +
        // count.
        List<AlbumBean> albums = call(api.getAlbumList(0, "")).getResult().subList(from, from + count);
        // Error code 0 is the server's success answer here and in the other helpers.
        for (AlbumBean a : albums) assertEquals(0, call(api.addToShopCar(a.getId(), 101)).getError_code());
        return albums;
    }

    private void address(String name, String phone, int isDefault) throws Exception {
        // The region fields are fixed, and the street line is the name plus a fixed suffix, which
        // the order detail screen later shows.
        assertEquals(0, call(api.addAddr("杭州市", "330100", "西湖区", "330106", name, 1, phone, "310000", "浙江省", "330000",
                isDefault, name + "的家")).getError_code());
    }

    /** An unpaid gift order of an album, as a gift paid by WeChat leaves it; returns its id. */
    private long giftOrder() throws Exception {
        // Uses the first album and the bound open id; the result's first entry is the new order.
        return call(api.rightPayAlbum(albumId(0), openId, 1)).getResult().get(0).getId();
    }

    /** An unpaid goods order to the address 王小明; returns its id. */
    private long goodsOrder() throws Exception {
        address("王小明", "13800000001", 1);
        // Its result is unused; the settle call is only made before the submit.
        call(api.getGoodsSettle(goodsId(0)));
        return call(api.submitGoodsOrder("杭州市", "330100", "", "西湖区", "330106", "王小明", 1, openId, 1, "13800000001",
                "310000", "浙江省", "330000", "王小明的家")).getResult().get(0).getId();
    }

    /** Deposits by WeChat and has the payment notice credit it. */
    private void deposit(float amount) throws Exception {
        // Creates a deposit order and credits it through the payment notice; fails if the notice
        // is refused.
        assertTrue(StubServer.paymentNotice(call(api.deposit(openId, 1, amount)).getResult().get(0).getId()));
    }

    private float balance() throws Exception {
        return call(api.getBalance()).getResult().getValue();
    }

    private List<MyOrderList.ResultBean> orders() throws Exception {
        // Page 0 with no state filter, newest first, as the tests index it.
        return call(api.getOrderList(0, null)).getResult();
    }

    private Set<Long> owned() throws Exception {
        Set<Long> ids = new HashSet<>();
        // The user's albums, reached through each entry's album, as a set of ids comparable with
        // ids().
        for (AlbumDetail a : call(api.userAlbumList(1, CoreApplication.getUid())).getResult().getList())
            ids.add(a.getAlbum().getId());
        return ids;
    }

    private static Set<Long> ids(List<AlbumBean> albums) {
        Set<Long> ids = new HashSet<>();
        for (AlbumBean a : albums) ids.add(a.getId());
        return ids;
    }

    // ------------------------------------------------------------------ screens

    /** The extras the album lists put in for the album detail. */
    private static Intent album(long albumId) {
        // The id is autoboxed to Long and stored as Serializable.
        Bundle extras = new Bundle();
        extras.putSerializable("albumId", albumId);
        extras.putInt("listenState", 1);
        return new Intent().putExtras(extras);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        // setClass gives the intent a component so Robolectric can build the activity. setup()
        // runs create, start, resume and visible, and settle() lets server answers reach the
        // screen.
        T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen of the given class that the activity started last. */
    private <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        // Takes started intents one at a time from the shadow, each removed as it is taken.
        // Intents for other classes are dropped on the way, so they cannot be matched later.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; )
            if (cls.getName().equals(intent.getComponent().getClassName())) return open(cls, intent);
        // Fails the test when no intent for cls remains.
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /** The person tab's entry (cart, orders) as the logged-in user taps it. */
    private <T extends Activity> T fromPersonTab(int entry, Class<T> cls) throws InterruptedException {
        MainActivity main = open(MainActivity.class, new Intent());
        // Tab 2 holds the cart and order entries, which are only reachable once that tab is shown
        // and settled.
        main.mTabHost.setCurrentTab(2);
        settle();
        click(main.findViewById(entry));
        return next(main, cls);
    }

    /** The goods detail's 立即购买 leads to the order form. */
    private InputOrderActivity orderScreen(long goodsId) throws InterruptedException {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", goodsId));
        click(detail.findViewById(R.id.tv_right_bug));
        return next(detail, InputOrderActivity.class);
    }

    /** The cart row as the list shows it: the line's view, then its swipe menu. */
    private static View cartRow(ShopCarActivity cart, int position) {
        // Passing no convertView inflates a new row on each call, so the tests fetch the row again
        // after each change instead of keeping an older one.
        return cart.listview.getAdapter().getView(position, null, cart.listview);
    }

    @SuppressWarnings("unchecked")
    private static View orderRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates and binds a holder directly, so a row can be read and tapped even when the list
        // has not been laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private XRecyclerView tab(MyOrdersActivity screen, int position) throws InterruptedException {
        // Selecting the page makes the pager create and attach that tab's fragment before it is
        // looked up.
        screen.mViewPager.setCurrentItem(position);
        settle();
        // the tab's fragment as the pager tags it, also when the system has recreated it
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + screen.mViewPager.getId() + ":" + position)
                .getView().findViewById(R.id.listview);
    }

    /** Scrolls to the last row and lets the list come to rest, which asks for the next page. */
    private void loadMore(XRecyclerView list) throws InterruptedException {
        // A fixed size is needed so the layout can place the last row. The idle scroll state then
        // makes the list check whether it has reached its end and ask for more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
    }

    /** The shown dialog with this title (the confirm dialog, the pay-way dialog), or null. */
    private static Dialog dialog(String title) {
        // Walks from the most recently shown dialog back, so the newest open dialog with this
        // title wins; closed dialogs are skipped.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView t = shown.get(i).findViewById(R.id.title_text);
            if (shown.get(i).isShowing() && t != null && title.contentEquals(t.getText())) return shown.get(i);
        }
        return null;
    }

    /** 确定 on the confirm dialog, then on the pay-way dialog after a tap on each given row. */
    private void pay(int... rows) throws InterruptedException {
        // With no rows given, the pay-way dialog keeps its default choice, which the tests show
        // leaves the order unpaid like WeChat.
        click(dialog(CONFIRM).findViewById(R.id.button_true));
        Dialog way = dialog(PAY_WAY);
        // Fails here rather than with a NullPointerException when the confirm step opened no
        // pay-way dialog.
        assertNotNull(way);
        for (int row : rows) click(way.findViewById(row));
        click(way.findViewById(R.id.button_true));
    }

    private static void assertDiscount(ShopCarActivity cart, String info, String next) {
        assertEquals(info, cart.tv_discount_info.getText().toString());
        assertEquals(next, cart.tv_next_way.getText().toString());
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the id is not a TextView, or a NullPointerException
        // if it is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches the whole window from its decor view.
        return text(screen.getWindow().getDecorView(), id);
    }

    private void click(View view) throws InterruptedException {
        // performClick returns false when no click listener is set, so a tap on a dead view fails
        // the test; settle then lets the reaction finish.
        assertTrue(view.performClick());
        settle();
    }
}
