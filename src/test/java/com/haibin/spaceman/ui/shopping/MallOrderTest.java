/*
 * Robolectric tests that drive the mall's order screens against the in-process test backend,
 * checking both on-screen text and the records the backend stores. The confirm helper walks from
 * the mall list through a goods page and its purchase sheet to the order confirm screen, and two
 * of the tests start from there. Direct reads and writes of backend tables happen inside
 * synchronized blocks on the backend object, alongside the app's own requests. Each test logs in a
 * new user first, so the orders and addresses it checks belong only to that user.
 */
package com.haibin.spaceman.ui.shopping;

import static com.haibin.spaceman.ui.shopping.MallTest.textsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.TestBackend;
import com.haibin.spaceman.ui.mine.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/** The mall order jobs: confirm and submit an order, delivery addresses, a mall order's details. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {

    /** The confirm screen for 1 + more of the mall's third goods (a 19.90 cable of shop 1, no specs, delivery 6.00). */
    public static Activity confirm(int more) {
        // Index 2 picks the third goods; its submit button opens the purchase sheet, where each
        // add click raises the quantity by one from 1.
        Activity details = MallTest.goods(MallTest.mall(), 2);
        TestApp.click(details.findViewById(R.id.activity_shopping_details_submit_tv));
        View sheet = MallTest.dialog();
        for (int i = 0; i < more; i++) {
            TestApp.click(sheet.findViewById(R.id.dialog_choice_package_layout_shopping_add_tv));
        }
        TestApp.click(sheet.findViewById(R.id.dialog_choice_package_layout_shopping_purchase_tv));
        // The purchase button starts the confirm screen from the details activity, and that
        // started activity is returned.
        return TestApp.next(details, OrderSureActivity.class);
    }

    /**
     * Reads the amount due shown in the submit bar, for example "30.80", as plain text without a
     * currency sign.
     */
    private static String payable(Activity sure) {
        return ((TextView) sure.findViewById(R.id.activity_order_sure_shopping_submit_price_tv)).getText().toString();
    }

    private static void save(Activity form, String toast) {
        // Clearing old toasts first means that an expected null only holds if the save click
        // showed no toast at all.
        ShadowToast.reset();
        TestApp.click(form.findViewById(R.id.activity_address_manage_btn_tv));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * With two goods at 19.90 plus 6.00 delivery the total is 45.80, and the submitted 35.80 with
     * use_energy 10.00 and coupon_id 0 matches 45.80 − 10.00.
     */
    @Test
    public void confirmAndSubmitAnOrderWithACouponEnergyAndAPickedAddress() {
        JsonObject user = TestApp.loginAsNewUser("10.00", "500.00", 1);
        MallTest.giveCoupon(user, 1);
        MallTest.giveCoupon(user, 2);
        Backend b = TestBackend.get();
        // The stock is read before the order so that the drop by pay_num can be checked at the
        // end.
        int stock;
        synchronized (b) {
            stock = b.find("goods", "id", "3").get("stock_num").getAsInt();
        }
        Activity sure = confirm(1);
        assertEquals("30.80", payable(sure));
        // The first click turns energy off and the price rises by 10.00; the second click turns it
        // back on.
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_energy_ll));
        assertEquals("40.80", payable(sure));
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_energy_ll));
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_discount_price_ll));
        RecyclerView coupons = MallTest.dialog().findViewById(R.id.dialog_coupon_layout_recyclerview);
        TestApp.click(coupons.getChildAt(0));
        // Picking the first coupon row must leave the coupon dialog open and the price unchanged.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("30.80", payable(sure));
        // The second row brings the price back to 35.80, which with energy on is 45.80 − 10.00 and
        // no coupon reduction; the order later stores coupon_id 0.
        TestApp.click(coupons.getChildAt(1));
        assertEquals("35.80", payable(sure));
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_submit_tv));
        // With no address chosen, submit is refused with a toast and no order is placed.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        synchronized (b) {
            // The user has no address yet, so seed address 1 is copied under a fresh id and given
            // this user's id.
            JsonObject a = b.find("addresses", "id", "1").deepCopy();
            a.addProperty("id", b.nextId("addresses"));
            a.add("user_id", user.get("id"));
            b.array("addresses").add(a);
        }
        TestApp.click(sure.findViewById(R.id.activity_order_sure_address_ll));
        Activity addresses = TestApp.next(sure, AddressManageActivity.class);
        // Tapping a row in the manage list returns its name and masked phone to the confirm
        // screen.
        TestApp.click(((RecyclerView) addresses.findViewById(R.id.activity_address_manage_recycler)).getChildAt(0));
        assertTrue(textsOf(sure).contains("张三  138****0001"));
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_wx_ll));
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_submit_tv));
        JsonObject order = MallTest.mine(user, "orders").get(0);
        // Status 0 and pay_num 2 are expected for the order just paid by the WeChat option with
        // one extra unit.
        assertEquals(Arrays.asList("0", "2", "35.80", "10.00", "0"), Arrays.asList(order.get("status").getAsString(),
                order.get("pay_num").getAsString(), order.get("real_pay_price").getAsString(),
                order.get("use_energy").getAsString(), order.get("coupon_id").getAsString()));
        synchronized (b) {
            assertEquals(stock - 2, b.find("goods", "id", "3").get("stock_num").getAsInt());
        }
    }

    @Test
    public void addEditAndSwipeDeleteADeliveryAddress() {
        JsonObject user = TestApp.loginAsNewUser("0.00", "500.00", 1);
        Activity sure = confirm(0);
        TestApp.click(sure.findViewById(R.id.activity_order_sure_address_ll));
        Activity manage = TestApp.next(sure, AddressManageActivity.class);
        // A new user has no addresses, so the no-data image is shown.
        assertTrue(manage.findViewById(R.id.activity_address_manage_no_data_iv).isShown());
        TestApp.click(manage.findViewById(R.id.activity_address_manage_btn_tv));
        Activity form = TestApp.next(manage, AddAddressActivity.class);
        // Saving an empty form fails on the name first; the toasts below follow the check order
        // name, 11-digit phone, city, detail address.
        save(form, "请填写收货人姓名");
        ((TextView) form.findViewById(R.id.activity_address_new_create_name_et)).setText("李四");
        ((TextView) form.findViewById(R.id.activity_address_new_create_phone_et)).setText("1390000111");
        // The phone typed just above has 10 digits, so the length check fails; the next value has
        // 11.
        save(form, "请填写11位手机号");
        ((TextView) form.findViewById(R.id.activity_address_new_create_phone_et)).setText("13900001111");
        save(form, "请选择城市");
        TestApp.click(form.findViewById(R.id.activity_address_new_create_region_llayout));
        // The region picker is awaited because it appears only after loading; its positive button
        // accepts the preselected region, which shows as 北京市北京市东城区.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        save(form, "请填写详细收货地址");
        ((TextView) form.findViewById(R.id.activity_address_new_create_address_et)).setText("长安街1号");
        save(form, null);
        assertTrue(form.isFinishing());
        RecyclerView rows = manage.findViewById(R.id.activity_address_manage_recycler);
        // The single row lists name, phone, the default tag, region plus street, and its edit and
        // delete actions.
        assertEquals(Arrays.asList("李四", "13900001111", "默认", "北京市北京市东城区长安街1号", "编辑", "删除"), textsOf(rows));
        TestApp.click(rows.getChildAt(0).findViewById(R.id.adatper_address_list_layout_edit_tv));
        form = TestApp.next(manage, AddAddressActivity.class);
        // The edit form opens prefilled with the saved values, split into region and street.
        assertTrue(textsOf(form).containsAll(Arrays.asList("李四", "13900001111", "北京市北京市东城区", "长安街1号")));
        ((TextView) form.findViewById(R.id.activity_address_new_create_name_et)).setText("王五");
        save(form, null);
        assertEquals("王五", textsOf(rows).get(0));
        View row = rows.getChildAt(0);
        // The swipe runs along the vertical middle of the first row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        // The finger moves from 300 to 100 in steps of 20, ten move events and 200 pixels to the
        // left in all.
        for (int x = 280; x >= 100; x -= 20) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
        // Idling the looper lets the row finish settling after the finger lifts.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View delete = row.findViewById(R.id.adatper_address_list_layout_delete_tv);
        // The delete button's right edge, shifted by the row's scroll, must equal the row width,
        // so the button is fully revealed.
        assertEquals(row.getWidth(), delete.getLeft() - row.getScrollX() + delete.getWidth());
        TestApp.click(delete);
        assertTrue(manage.findViewById(R.id.activity_address_manage_no_data_iv).isShown());
        // Deleting empties both the list and this user's backend addresses.
        assertTrue(MallTest.mine(user, "addresses").isEmpty());
    }

    @Test
    public void shippedOrderDetailsCopyTheNumberCallTheShopAndBuyAgain() {
        JsonObject user = TestApp.loginAsNewUser("0.00", "500.00", 1);
        Backend b = TestBackend.get();
        String sn;
        synchronized (b) {
            // Seed order 1 is copied for this user under a new id; appending that id makes the
            // order number unique to this copy.
            JsonObject o = b.find("orders", "id", "1").deepCopy();
            o.addProperty("id", b.nextId("orders"));
            o.add("user_id", user.get("id"));
            sn = "20260101" + o.get("id").getAsString();
            o.addProperty("order_sn", sn);
            b.array("orders").add(o);
        }
        Activity home = TestApp.launch(null);
        // The third tab of the bottom bar is opened, and from it the awaiting-receipt order list.
        TestApp.click(((ViewGroup) home.findViewById(R.id.act_main_bblayout)).getChildAt(2));
        TestApp.click(home.findViewById(R.id.fragment_my_wait_receiving_order_tv));
        Activity orders = TestApp.next(home, MyOrderActivity.class);
        TestApp.click(((RecyclerView) MallTest.onScreen(orders.getWindow().getDecorView(), R.id.recycler)).getChildAt(0));
        Activity details = TestApp.next(orders, OrderDetailsActivity.class);
        // The detail page shows the shipped state, courier number, order number and the ¥25.90
        // amount.
        assertTrue(textsOf(details).containsAll(Arrays.asList("卖家已发货", "快递编号：  SF1234567890", "订单编号：  " + sn, "¥25.90")));
        TestApp.click(details.findViewById(R.id.activity_order_details_order_order_number_copy_tv));
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order number on the system clipboard and confirms with a toast.
        assertEquals(sn, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        TestApp.click(details.findViewById(R.id.activity_order_details_order_call_up_tv));
        // The call button starts a dial intent with the shop's number rather than calling
        // directly.
        Intent call = TestApp.nextIntent(details);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0574-88000001", call.getDataString());
        TestApp.click(details.findViewById(R.id.activity_order_details_order_btn3_tv));
        Intent again = TestApp.nextIntent(details);
        // Buy-again reopens the goods page for goods id 3, passed as a string extra.
        assertEquals(ShoppingDetailsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("3", again.getStringExtra("id"));
        // For a shipped order the second action button stays hidden.
        assertFalse(details.findViewById(R.id.activity_order_details_order_btn2_tv).isShown());
    }
}
