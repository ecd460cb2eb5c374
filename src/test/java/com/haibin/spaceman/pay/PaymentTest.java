/*
 * Drives the app's order-confirm and order-details screens under Robolectric to check what happens
 * when an order is paid, refused or left unpaid. Helpers log in a fresh user, seed rows into the
 * shared backend, reach a confirm page and submit it with one pay type. The tests then check the
 * latest toast, the next started activity and the status of the user's newest order. Every read or
 * write of the backend's arrays holds the backend's lock because Alipay results come back on
 * another thread. Status 0 is asserted after each failed or skipped payment, and 1 after one that
 * energy covers in full.
 */
package com.haibin.spaceman.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.TestBackend;
import com.haibin.spaceman.store.CommunityStoreTest;
import com.haibin.spaceman.ui.HomeActivity;
import com.haibin.spaceman.ui.mine.MineTest;
import com.haibin.spaceman.ui.mine.MyOrderActivity;
import com.haibin.spaceman.ui.shopping.MallOrderTest;
import com.haibin.spaceman.ui.shopping.OrderDetailsActivity;
import com.haibin.spaceman.ui.shopping.PaySuccessActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreOrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import backend.Backend;

/** Paying orders: the pay step of a mall or community order, the success screen, paying an unpaid order later. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * The pay-type rows on the confirm page. submit taps one of these before the submit button, so
     * the id decides the route the payment takes.
     */
    private static final int ALIPAY = R.id.activity_order_sure_shopping_zfb_ll;
    private static final int WECHAT = R.id.activity_order_sure_shopping_wx_ll;

    /** The Alipay stand-in set to paid, as only a test may. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    /**
     * Set by mallSure, communitySure or unpaid. lastStatus matches orders against this user's id,
     * so one of those must run first in each test.
     */
    private JsonObject user;

    /** A new user with this energy and an address, on the mall confirm page of one 19.90 cable (delivery 6.00). */
    private Activity mallSure(String energy) {
        // A fresh user per test keeps orders from earlier tests out of lastStatus's scan.
        user = TestApp.loginAsNewUser(energy, "0.00", 1);
        Backend b = TestBackend.get();
        synchronized (b) {
            // Copies the seeded address with id 1, giving it a new id and this user's id, so the
            // confirm page finds an address for the new user. deepCopy leaves the seed row
            // unchanged for other tests.
            JsonObject a = b.find("addresses", "id", "1").deepCopy();
            a.addProperty("id", b.nextId("addresses"));
            a.add("user_id", user.get("id"));
            b.array("addresses").add(a);
        }
        return MallOrderTest.confirm(0);
    }

    /** A new user with this energy on the community confirm page of three bananas, the address completed. */
    private Activity communitySure(String energy) {
        user = TestApp.loginAsNewUser(energy, "0.00", 1);
        // Three bananas at 6.90 each come to 20.70, which clears the shop's 15.00 minimum, so the
        // submit button is shown.
        Activity sure = CommunityStoreTest.checkout(3);
        Activity address = CommunityStoreTest.editAddress(sure);
        ((EditText) address.findViewById(R.id.activity_community_store_add_address_detail_name_et)).setText("李四");
        ((EditText) address.findViewById(R.id.activity_community_store_add_address_detail_address_et)).setText("5幢101室");
        // Saves the address form, so submitting is not refused with the missing-address toast that
        // CommunityStoreTest checks for.
        TestApp.click(address.findViewById(R.id.activity_community_store_add_address_detail_btn_tv));
        return sure;
    }

    /**
     * The order of these taps matters: the pay type must already be selected when submit is
     * tapped.
     */
    private static void submit(Activity sure, int payType) {
        TestApp.click(sure.findViewById(payType));
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_submit_tv));
    }

    /** Taps a pay button, picks the pay type in PayDialog and pays. */
    private static void pay(View button, int payType) {
        // The first tap opens PayDialog, so getLatestDialog is read only after it. The same dialog
        // then takes the pay-type tap and the pay tap.
        TestApp.click(button);
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(payType));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_layout_pay_tv));
    }

    /** Waits for the toast: the Alipay stand-in answers from a worker thread. */
    private static void awaitToast(String text) {
        // Polls until the latest toast matches. Calling equals on the expected text keeps a
        // not-yet-shown (null) toast from throwing.
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The status of the user's last order in the stand-in. */
    private int lastStatus() {
        // Holds the lock because a worker thread may be updating orders while this scans.
        synchronized (TestBackend.get()) {
            JsonObject last = null;
            for (JsonElement e : TestBackend.get().array("orders")) {
                // Keeps the last matching row, so the newest order added for this user wins. If
                // the user has no order, last stays null and the next line throws.
                last = e.getAsJsonObject().get("user_id").equals(user.get("id")) ? e.getAsJsonObject() : last;
            }
            return last.get("status").getAsInt();
        }
    }

    /** The screen opened from sure is my orders on its unpaid tab. */
    private static void assertUnpaidTab(Activity sure) {
        Activity my = TestApp.next(sure, MyOrderActivity.class);
        // Page 1 of the ViewPager is the unpaid tab. The isFinishing check shows the confirm page
        // closed itself after opening my orders.
        assertEquals(1, ((ViewPager) my.findViewById(R.id.activity_my_order_viewPager)).getCurrentItem());
        assertTrue(sure.isFinishing());
    }

    // ---- J8 and J24: the pay step after submitting ----

    @Test
    public void aMallOrderLeftUnpaidByAlipayOpensTheUnpaidOrders() {
        // No PayTask shadow is set here, so the payment ends with the not-successful toast. That
        // toast arrives from a worker thread, hence the wait instead of an immediate read.
        Activity sure = mallSure("0.00");
        submit(sure, ALIPAY);
        awaitToast("支付未成功!");
        assertEquals(0, lastStatus());
        assertUnpaidTab(sure);
    }

    @Test
    public void aMallOrderForWeChatWithoutWeChatStaysOnTheConfirmPage() {
        // Without WeChat installed, the mall page stays open. lastStatus still finds an order at
        // status 0, so the order is created before the missing-client check stops payment.
        Activity sure = mallSure("0.00");
        submit(sure, WECHAT);
        assertEquals("您没有安装微信客户端!", ShadowToast.getTextOfLatestToast());
        assertFalse(sure.isFinishing());
        assertEquals(0, lastStatus());
    }

    @Test
    public void aMallOrderForWeChatThatCannotReachWeChatOpensTheUnpaidOrders() {
        Activity sure = mallSure("0.00");
        // With WeChat reported as installed, the toast is already there when submit returns, so it
        // is read directly rather than awaited.
        TestApp.installWeChat();
        submit(sure, WECHAT);
        assertEquals("支付未成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lastStatus());
        assertUnpaidTab(sure);
    }

    @Test
    public void aCommunityOrderLeftUnpaidByAlipayOpensTheUnpaidOrders() {
        Activity sure = communitySure("0.00");
        submit(sure, ALIPAY);
        awaitToast("支付未成功!");
        assertEquals(0, lastStatus());
        assertUnpaidTab(sure);
    }

    /**
     * Unlike the mall page, the community page moves on to the unpaid tab even when WeChat is
     * missing.
     */
    @Test
    public void aCommunityOrderForWeChatWithoutWeChatOpensTheUnpaidOrders() {
        Activity sure = communitySure("0.00");
        submit(sure, WECHAT);
        assertEquals("您没有安装微信客户端!", ShadowToast.getTextOfLatestToast());
        assertUnpaidTab(sure);
    }

    @Test
    public void aSubmitTheServerRefusesCanBeTappedAgain() {
        Activity sure = mallSure("0.00");
        // The stock of goods 3 is zeroed so the server refuses the order. It is put back right
        // after submit, before any assertion can fail, so later use of the shared backend sees the
        // original stock.
        int stock;
        synchronized (TestBackend.get()) {
            JsonObject goods = TestBackend.get().find("goods", "id", "3");
            stock = goods.get("stock_num").getAsInt();
            goods.addProperty("stock_num", 0);
        }
        submit(sure, ALIPAY);
        synchronized (TestBackend.get()) {
            TestBackend.get().find("goods", "id", "3").addProperty("stock_num", stock);
        }
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // After the refusal, the submit button is clickable again, so the user can retry.
        assertTrue(sure.findViewById(R.id.activity_order_sure_shopping_submit_tv).isClickable());
    }

    /** Submits by Alipay a confirm page whose payable energy covers: no billing, the order is paid. */
    private void assertPaidWithoutBilling(Activity sure, String payable) {
        assertEquals(payable, ((TextView) sure.findViewById(R.id.activity_order_sure_shopping_submit_price_tv)).getText().toString());
        // Clears earlier toasts so the assertNull below proves this submit showed none.
        ShadowToast.reset();
        submit(sure, ALIPAY);
        TestApp.next(sure, PaySuccessActivity.class);
        assertEquals(1, lastStatus());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMallOrderThatEnergyPaysInFullSkipsBillingAndIsPaid() {
        // Energy 100.00 exceeds the 19.90 cable plus 6.00 delivery, so nothing is left to pay.
        // Note that the mall page shows the amount without a currency sign.
        assertPaidWithoutBilling(mallSure("100.00"), "0.00");
    }

    @Test
    public void aCommunityOrderThatEnergyPaysInFullSkipsBillingAndIsPaid() {
        // Energy 100.00 exceeds three bananas at 20.70 plus delivery. The community page formats
        // the amount as "¥ 0.00".
        assertPaidWithoutBilling(communitySure("100.00"), "¥ 0.00");
    }

    // ---- J10: an Alipay that pays, and the success screen ----

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk")
    public void anAlipayThatPaysOpensTheSuccessScreenWhichLeadsToMyOrdersOrHome() {
        Activity sure = mallSure("0.00");
        submit(sure, ALIPAY);
        // The paid result lands on a worker thread, so the test waits for the confirm page to
        // finish before looking for the success screen.
        TestBackend.await(sure::isFinishing);
        Activity success = TestApp.next(sure, PaySuccessActivity.class);
        TestApp.click(success.findViewById(R.id.activity_pay_success_look_detail_tv));
        Intent orders = TestApp.nextIntent(success);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The look-detail link opens my orders at position 0, not the unpaid tab used after a
        // failure.
        assertEquals(0, orders.getIntExtra("position", -1));
        assertTrue(success.isFinishing());
        Activity my = TestApp.start(orders);
        // A new success screen is started on top of my orders so the back-home tap can be checked
        // against both: it finishes both while the home activity stays alive.
        success = TestApp.start(new Intent(my, PaySuccessActivity.class));
        TestApp.click(success.findViewById(R.id.activity_pay_success_back_home_tv));
        assertTrue(my.isFinishing() && success.isFinishing());
        assertFalse(HomeActivity.mainActivity.isFinishing());
        success = TestApp.start(new Intent(my, PaySuccessActivity.class));
        // The back icon finishes only the success screen itself.
        TestApp.click(success.findViewById(R.id.activity_pay_success_back_iv));
        assertTrue(success.isFinishing());
    }

    // ---- J11, J26 and D19: paying an unpaid order later ----

    /** A copy of the seeded order for the user, unpaid and just placed. */
    private JsonObject unpaid(String seedId) {
        // The energy is 0.00, so the whole order price is left for PayDialog to bill.
        user = TestApp.loginAsNewUser("0.00", "0.00", 1);
        Backend b = TestBackend.get();
        synchronized (b) {
            JsonObject o = b.find("orders", "id", seedId).deepCopy();
            o.addProperty("id", b.nextId("orders"));
            o.add("user_id", user.get("id"));
            // Status 0 with a create_time in seconds makes the copy look just placed and unpaid.
            o.addProperty("status", 0);
            o.addProperty("create_time", System.currentTimeMillis() / 1000);
            b.array("orders").add(o);
            // Returns the same object that sits in the orders array, so tests can read its status
            // and change it in place (under the lock).
            return o;
        }
    }

    /** My orders on the unpaid tab, opened from the mine tab. */
    private static Activity unpaidOrders() {
        Activity home = TestApp.launch(null);
        // Child 2 of the bottom bar is the mine tab, which holds the wait-pay entry.
        TestApp.click(((ViewGroup) home.findViewById(R.id.act_main_bblayout)).getChildAt(2));
        TestApp.click(home.findViewById(R.id.fragment_my_wait_pay_order_tv));
        return TestApp.next(home, MyOrderActivity.class);
    }

    /** Opens the details of the user's unpaid copy of the seeded order and tries its pay button by WeChat, then Alipay. */
    private void payFromDetails(String seedId, Class<? extends Activity> screen) {
        JsonObject order = unpaid(seedId);
        Activity my = unpaidOrders();
        TestApp.click(MineTest.orders(my, 0).getChildAt(0));
        Activity details = TestApp.next(my, screen);
        View button = details.findViewById(R.id.activity_order_details_order_btn2_tv);
        // WeChat is tried first: without the client it only shows a toast, so the same button can
        // still be used for the Alipay attempt.
        pay(button, R.id.dialog_pay_layout_wx_ll);
        assertEquals("您没有安装微信客户端!", ShadowToast.getTextOfLatestToast());
        pay(button, R.id.dialog_pay_layout_zfb_ll);
        awaitToast("支付未成功!");
        // A failed payment leaves the details screen open and the order still at status 0.
        assertFalse(details.isFinishing());
        synchronized (TestBackend.get()) {
            assertEquals(0, order.get("status").getAsInt());
        }
    }

    @Test
    public void aMallOrdersDetailsPayByAlipayAndNeedWeChatForWeChatPay() {
        payFromDetails("1", OrderDetailsActivity.class);
    }

    @Test
    public void aCommunityOrdersDetailsPayByAlipayAndNeedWeChatForWeChatPay() {
        payFromDetails("3", CommunityStoreOrderDetailsActivity.class);
    }

    @Test
    public void myOrdersPayAnOrderOnlyWhileItIsUnpaid() {
        JsonObject order = unpaid("1");
        Activity my = unpaidOrders();
        View button = MineTest.orders(my, 0).getChildAt(0).findViewById(R.id.adatper_order_layout_shopping_btn2_tv);
        pay(button, R.id.dialog_pay_layout_wx_ll);
        assertEquals("您没有安装微信客户端!", ShadowToast.getTextOfLatestToast());
        // The dialog shows the order's price after the WeChat attempt, so the same dialog stays up
        // after the missing-client toast.
        assertEquals("¥ 25.90", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_layout_price_tv)).getText().toString());
        pay(button, R.id.dialog_pay_layout_zfb_ll);
        awaitToast("支付未成功!");
        synchronized (TestBackend.get()) {
            assertEquals(0, order.get("status").getAsInt());
            // Marking the order -1 under the lock makes it no longer unpaid. The next pay attempt
            // is then refused with the not-awaiting-payment toast instead of reaching Alipay.
            order.addProperty("status", -1);
        }
        pay(button, R.id.dialog_pay_layout_zfb_ll);
        assertEquals("订单不是待付款状态", ShadowToast.getTextOfLatestToast());
    }
}
