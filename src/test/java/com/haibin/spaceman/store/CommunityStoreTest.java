/*
 * Walks the community-store screens under Robolectric: the shop list reached from the mall tab,
 * shop and goods search, a shop's page with its cart, goods details, the confirm page, the address
 * form, and a finished order's details. Each test logs in a fresh user from newUser, whose
 * is_use_device flag decides whether the stores open at all. Tests may seed rows into the shared
 * backend under its lock before opening screens. Screens are chained with TestApp.next and checked
 * through their texts, toasts and started intents. row scrolls a RecyclerView before any item
 * click so the item view exists. checkout and editAddress are public so PaymentTest can reuse this
 * path to a community order.
 */
package com.haibin.spaceman.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.TestBackend;
import com.haibin.spaceman.ui.mine.MyOrderActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreAddAddressActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreDetailsActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreGoodDetailsActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreOrderDetailsActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreOrderSureActivity;
import com.haibin.spaceman.ui.shopping.store.SearchCommunityStoreActivity;
import com.haibin.spaceman.ui.shopping.store.SearchCommunityStoreGoodActivity;
import com.haibin.spaceman.ui.shopping.store.SearchResultCommunityStoreActivity;
import com.haibin.spaceman.ui.shopping.store.SearchResultCommunityStoreGoodActivity;
import com.haibin.spaceman.util.SpUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

/** The community stores (jobs J19-J26): shops, search, store page and cart, goods, order, address, order details. */
@RunWith(RobolectricTestRunner.class)
public class CommunityStoreTest {

    @Test
    public void myCommunitysShopsAreListedAndOnlyAnOpenOneOpens() {
        newUser(1);
        Activity stores = openStores();
        assertEquals("天一社区", text(stores, R.id.fragment_community_store_layout_location));
        assertTrue(TestApp.texts(stores).containsAll(Arrays.asList("天一鲜果铺", "营业中", "老街早餐店", "休息中")));
        RecyclerView list = stores.findViewById(R.id.recycler);
        // The shop at position 2 is closed, so tapping it shows a toast and starts nothing. The
        // shop at position 0 opens its page with the shop id passed as the string "3".
        TestApp.click(row(list, 2));
        assertEquals("店铺正在休息中", ShadowToast.getTextOfLatestToast());
        assertNoScreen(stores);
        TestApp.click(row(list, 0));
        Intent shop = TestApp.nextIntent(stores);
        assertEquals(CommunityStoreDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("id"));
    }

    @Test
    public void theStoresOpenOnlyForAUserOfTheRecyclingBoxes() {
        // A user with is_use_device 0 is turned away at the mall tab's store icon, before the shop
        // list ever opens.
        newUser(0);
        Activity home = mallTab();
        RecyclerView icons = home.findViewById(R.id.frag_shopping_one_layout_recyclerview1);
        TestApp.click(icons.getChildAt(0));
        assertEquals("使用过小区回收箱才能进入小店哦", ShadowToast.getTextOfLatestToast());
        assertNoScreen(home);
    }

    @Test
    public void searchingShopsAndGoodsShowsMatchingShopsOrRecommendations() {
        newUser(1);
        Activity stores = openStores();
        TestApp.click(stores.findViewById(R.id.fragment_community_store_layout_search_ll));
        Activity search = TestApp.next(stores, SearchCommunityStoreActivity.class);
        // An empty keyword is refused with a toast and no result screen.
        TestApp.click(search.findViewById(R.id.activity_search_goods_search_tv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // The keyword is padded with spaces, which still finds the fruit shop and its apples. The
        // result row's card view opens that shop with id "3".
        Activity result = search(search, " 苹果 ", SearchResultCommunityStoreActivity.class);
        assertEquals(View.GONE, result.findViewById(R.id.activity_search_goods_result_no_ll).getVisibility());
        assertTrue(TestApp.texts(result).containsAll(Arrays.asList("天一鲜果铺", "红富士苹果")));
        TestApp.click(row(result.findViewById(R.id.activity_search_goods_result_recycler), 0)
                .findViewById(R.id.adatper_search_result_community_store_layout_carsview));
        assertEquals("3", TestApp.nextIntent(result).getStringExtra("id"));

        // When nothing matches, the no-result block becomes visible and a recommended shop is
        // listed instead.
        Activity none = search(search, "榴莲", SearchResultCommunityStoreActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.activity_search_goods_result_no_ll).getVisibility());
        assertTrue(TestApp.texts(none).contains("社区便利店"));

        // The breakfast keyword finds the closed shop. Its card only toasts and opens nothing,
        // matching the shop list's behaviour.
        Activity resting = search(search, "早餐", SearchResultCommunityStoreActivity.class);
        TestApp.click(row(resting.findViewById(R.id.activity_search_goods_result_recycler), 0)
                .findViewById(R.id.adatper_search_result_community_store_layout_carsview));
        assertEquals("店铺正在休息中", ShadowToast.getTextOfLatestToast());
        assertNoScreen(resting);
    }

    @Test
    public void theStorePageAddsGoodsWithAndWithoutSpecsClaimsACouponAndChecksOutFromTheMinimum() {
        JsonObject user = newUser(1);
        Activity store = openStore(0);
        assertTrue(TestApp.texts(store).containsAll(Arrays.asList("天一鲜果铺", "30减5", "60减12", "时令水果", "鲜切果盒")));
        RecyclerView goods = store.findViewById(R.id.frag_community_store_details_good_layout_recyclerview2);
        // The goods row at position 2 shows its state label; the other rows are not checked for
        // it.
        assertEquals(View.VISIBLE, row(goods, 2).findViewById(R.id.adpter_community_store_details_good_list_layout_state_tv).getVisibility());

        TestApp.click(row(goods, 0).findViewById(R.id.adpter_community_store_details_good_list_layout_add_tv));
        assertEquals("1", text(row(goods, 0), R.id.adatper_dialog_shopping_car_layout_num_tv));
        assertEquals("¥6.90", text(store, R.id.activity_community_store_details_shopping_cart_all_price_tv));
        // 6.90 is below the 15.00 minimum, so the submit button stays hidden and the minimum is
        // shown instead.
        assertEquals(View.GONE, store.findViewById(R.id.activity_community_store_details_submit_tv).getVisibility());
        assertEquals("¥15.00起送", text(store, R.id.activity_community_store_details_shopping_cart_price_tv));

        // The goods at row 1 has specs, so adding it opens the specs dialog instead of counting at
        // once. Picking the second option of the first group selects 1kg.
        TestApp.click(row(goods, 1).findViewById(R.id.adpter_community_store_details_good_list_layout_add_tv));
        Dialog specs = ShadowDialog.getLatestDialog();
        RecyclerView weights = ((RecyclerView) specs.findViewById(R.id.dialog_community_store_details_specs_layout_recyclerview));
        TestApp.click(row(row(weights, 0).findViewById(R.id.adatper_dialog_community_store_details_specs_layout_RecyclerView), 1));
        assertEquals("1kg", text(specs.findViewById(android.R.id.content), R.id.dialog_community_store_details_specs_layout_specs_tv));
        TestApp.click(specs.findViewById(R.id.dialog_community_store_details_specs_layout_add_tv));
        // Dismissing the dialog and settling lets the store page redraw the row count and the cart
        // total.
        specs.dismiss();
        TestApp.settle();
        assertEquals("1", text(row(goods, 1), R.id.adpter_community_store_details_good_list_layout_specs_num_tv));
        // 23.70 minus the banana's 6.90 leaves 16.80 for the 1kg item. The total now clears the
        // 15.00 minimum, so submit appears.
        assertEquals("¥23.70", text(store, R.id.activity_community_store_details_shopping_cart_all_price_tv));
        assertEquals(View.VISIBLE, store.findViewById(R.id.activity_community_store_details_submit_tv).getVisibility());

        TestApp.click(store.findViewById(R.id.activity_community_store_details_shop_ll));
        TestApp.click(row(store.findViewById(R.id.activity_community_store_details_discount_coupon_recyclerview), 0));
        assertTrue(TestApp.texts(store).contains("已领取"));
        // Claiming the first coupon in the shop panel writes a user_coupons row for coupon 5,
        // which holds finds.
        assertTrue(holds(user, 5));
        TestApp.click(store.findViewById(R.id.activity_community_store_details_shop2_group));

        TestApp.click(store.findViewById(R.id.activity_community_store_details_shopping_cart_iv));
        RecyclerView cart = store.findViewById(R.id.dialog_shopping_cart_layout_recyclerview);
        assertEquals("1kg", text(row(cart, 1), R.id.adatper_dialog_shopping_car_layout_state_tv));
        // Reducing the 1kg item from 1 removes its cart row. The total falls back to 6.90, under
        // the minimum, so submit hides again.
        TestApp.click(row(cart, 1).findViewById(R.id.adatper_dialog_shopping_car_layout_reduce_iv));
        assertEquals(1, cart.getAdapter().getItemCount());
        assertEquals(View.GONE, store.findViewById(R.id.activity_community_store_details_submit_tv).getVisibility());
        TestApp.click(row(goods, 0).findViewById(R.id.adatper_dialog_shopping_car_layout_add_iv));
        // Two more bananas make 3 × 6.90 = 20.70, which clears the minimum and lets submit open
        // the confirm page.
        TestApp.click(row(goods, 0).findViewById(R.id.adatper_dialog_shopping_car_layout_add_iv));
        TestApp.click(store.findViewById(R.id.activity_community_store_details_submit_tv));
        assertEquals(CommunityStoreOrderSureActivity.class.getName(), TestApp.nextIntent(store).getComponent().getClassName());
    }

    @Test
    public void addingStopsAtTheStock() {
        newUser(1);
        synchronized (TestBackend.get()) {
            Backend b = TestBackend.get();
            // Copies goods 13 with a new id, a new title and stock 2, so the limit is reached
            // after two adds. As the newest row, it is listed last in the second shop.
            JsonObject g = b.find("goods", "id", "13").deepCopy();
            g.addProperty("id", b.nextId("goods"));
            g.addProperty("goods_title", "限量纸巾");
            g.addProperty("stock_num", 2);
            b.array("goods").add(g);
        }
        Activity store = openStore(1);
        RecyclerView goods = store.findViewById(R.id.frag_community_store_details_good_layout_recyclerview2);
        int last = goods.getAdapter().getItemCount() - 1;
        assertEquals("限量纸巾", text(row(goods, last), R.id.adpter_community_store_details_good_list_layout_name_tv));
        TestApp.click(row(goods, last).findViewById(R.id.adpter_community_store_details_good_list_layout_add_tv));
        TestApp.click(row(goods, last).findViewById(R.id.adatper_dialog_shopping_car_layout_add_iv));
        TestApp.click(row(goods, last).findViewById(R.id.adatper_dialog_shopping_car_layout_add_iv));
        // The third add exceeds stock 2: the count stays at 2 and the limit toast is shown.
        assertEquals("不能再多啦", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(row(goods, last), R.id.adatper_dialog_shopping_car_layout_num_tv));

        // Clears the toast so the next assertion proves the cart dialog's own plus button also
        // enforces the stock.
        ShadowToast.reset();
        RecyclerView cart = store.findViewById(R.id.dialog_shopping_cart_layout_recyclerview);
        TestApp.click(store.findViewById(R.id.activity_community_store_details_shopping_cart_iv));
        TestApp.click(row(cart, 0).findViewById(R.id.adatper_dialog_shopping_car_layout_add_iv));
        assertEquals("不能再多啦", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(row(cart, 0), R.id.adatper_dialog_shopping_car_layout_num_tv));
    }

    @Test
    public void goodsDetailsAddToTheCartTheStorePageShows() {
        newUser(1);
        Activity store = openStore(0);
        RecyclerView goods = store.findViewById(R.id.frag_community_store_details_good_layout_recyclerview2);
        TestApp.click(row(goods, 0));
        Activity details = TestApp.next(store, CommunityStoreGoodDetailsActivity.class);
        String sold;
        synchronized (TestBackend.get()) {
            // Month sales are read from the seeded goods 7, so the expected text follows the
            // backend data rather than a fixed number.
            sold = "月销售" + TestBackend.get().find("goods", "id", "7").get("month_sales").getAsString();
        }
        assertTrue(TestApp.texts(details).containsAll(Arrays.asList("海南香蕉 约500g", sold)));
        assertEquals("香甜软糯，当日到货。", text(details, R.id.activity_community_store_good_details_com_tv));
        TestApp.click(details.findViewById(R.id.activity_community_store_good_details_add_iv));
        TestApp.click(details.findViewById(R.id.adatper_dialog_shopping_car_layout_add_iv));
        assertEquals("2", text(details, R.id.adatper_dialog_shopping_car_layout_num_tv));
        // Two bananas at 6.90 each give 13.80.
        assertEquals("¥13.80", text(details, R.id.activity_community_store_details_shopping_cart_all_price_tv));
        TestApp.click(details.findViewById(R.id.activity_community_store_details_contact_ll));
        assertEquals("tel:0574-87000003", TestApp.nextIntent(details).getDataString());

        TestApp.click(details.findViewById(R.id.activity_community_store_good_details_back_iv));
        assertTrue(details.isFinishing());
        // Pausing and resuming the store mimics returning to it. The row then shows the count of 2
        // set on the details screen, so the cart is shared between the two screens.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(store);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(store);
        assertEquals("2", text(row(goods, 0), R.id.adatper_dialog_shopping_car_layout_num_tv));
    }

    @Test
    public void searchingInsideAStoreAddsFoundGoodsToTheCart() {
        newUser(1);
        Activity store = openStore(0);
        TestApp.click(store.findViewById(R.id.activity_community_store_details_search_iv));
        Activity search = TestApp.next(store, SearchCommunityStoreGoodActivity.class);
        TestApp.click(search.findViewById(R.id.activity_search_goods_search_tv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        Activity none = search(search, "榴莲", SearchResultCommunityStoreGoodActivity.class);
        assertTrue(TestApp.texts(none).contains("本店未查到您想要的物品"));
        // With no match, the add-to-cart bar is hidden.
        assertEquals(View.GONE, none.findViewById(R.id.layout_add_shopping_cart_ll).getVisibility());

        Activity found = search(search, "香蕉", SearchResultCommunityStoreGoodActivity.class);
        RecyclerView list = found.findViewById(R.id.activity_search_goods_result_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        TestApp.click(row(list, 0).findViewById(R.id.adpter_community_store_details_good_list_layout_add_tv));
        assertEquals("1", text(row(list, 0), R.id.adatper_dialog_shopping_car_layout_num_tv));
        assertEquals("¥6.90", text(found, R.id.activity_community_store_details_shopping_cart_all_price_tv));
        // The added goods is found in SpUtil's saved cart, which is where the shared cart lives
        // between screens.
        assertEquals("海南香蕉 约500g", SpUtil.getInstance(found).getShoppingCartData().getShoppingCartListData().get(0).getName());
    }

    @Test
    public void aCommunityOrderIsPricedWithCouponEnergyReductionAndDeliveryAndLeftUnpaid() {
        JsonObject user = newUser(1);
        synchronized (TestBackend.get()) {
            // Gives the user an unused coupon 5 (status 0, no order) before checkout, so the
            // confirm page applies it by default.
            JsonObject held = new JsonObject();
            held.addProperty("id", TestBackend.get().nextId("user_coupons"));
            held.add("user_id", user.get("id"));
            held.addProperty("coupon_id", 5);
            held.addProperty("status", 0);
            held.addProperty("order_id", 0);
            held.addProperty("created_at", 0);
            TestBackend.get().array("user_coupons").add(held);
        }
        Activity sure = checkout(5);
        // Five bananas cost 34.50. Take off 5.00 for the 30-minus-5 reduction, 5.00 for the coupon
        // and 20.00 of energy, then add 3.00 delivery: 7.50. The discount line shows the two 5.00
        // reductions as 10.00.
        assertEquals("¥ 7.50", text(sure, R.id.activity_order_sure_shopping_submit_price_tv));
        assertEquals("已优惠¥ 10.00", text(sure, R.id.activity_order_sure_shopping_discount_price2_tv));
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_submit_tv));
        // Submitting before an address is entered is refused with a toast.
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());

        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_discount_price_ll));
        TestApp.click(row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_coupon_layout_recyclerview), 0));
        // Tapping the first coupon row drops the coupon, so the price becomes 7.50 + 5.00 = 12.50.
        // Turning energy off then adds the 20.00 back, giving 32.50.
        assertEquals("¥ 12.50", text(sure, R.id.activity_order_sure_shopping_submit_price_tv));
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_energy_ll));
        assertEquals("¥ 32.50", text(sure, R.id.activity_order_sure_shopping_submit_price_tv));
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_energy_ll));
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_discount_price_ll));
        TestApp.click(row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_coupon_layout_recyclerview), 0));
        // Energy back on and the coupon reselected restore the first price of 7.50.
        assertEquals("¥ 7.50", text(sure, R.id.activity_order_sure_shopping_submit_price_tv));

        Activity address = editAddress(sure);
        setText(address, R.id.activity_community_store_add_address_detail_name_et, "李四");
        setText(address, R.id.activity_community_store_add_address_detail_address_et, "5幢101室");
        TestApp.click(address.findViewById(R.id.activity_community_store_add_address_detail_btn_tv));
        TestApp.click(sure.findViewById(R.id.activity_order_sure_shopping_submit_tv));
        // lastOrder does not lock on its own, so it is called inside this block. The stored order
        // keeps each part of the 7.50 worked out above.
        synchronized (TestBackend.get()) {
            JsonObject order = lastOrder(user);
            assertEquals(0, order.get("status").getAsInt());
            assertEquals("34.50", order.get("order_price").getAsString());
            assertEquals("5.00", order.get("full_reduct_price").getAsString());
            assertEquals("5.00", order.get("discount_price").getAsString());
            assertEquals("3.00", order.get("delivery_price").getAsString());
            assertEquals("20.00", order.get("use_energy").getAsString());
            assertEquals("7.50", order.get("real_pay_price").getAsString());
            assertEquals("5幢101室", order.getAsJsonObject("address").get("house_number").getAsString());
        }
    }

    @Test
    public void theDeliveryAddressNeedsANameAnElevenDigitPhoneAndAHouseNumber() {
        JsonObject user = newUser(1);
        Activity sure = checkout(3);
        Activity address = editAddress(sure);
        assertEquals("浙江省宁波市海曙区天一社区", text(address, R.id.activity_community_store_add_address_address_tv));
        // The form checks its fields in order: name, then an 11-digit phone, then the house
        // number. A 7-digit phone fails the second check.
        TestApp.click(address.findViewById(R.id.activity_community_store_add_address_detail_btn_tv));
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        setText(address, R.id.activity_community_store_add_address_detail_name_et, "王芳");
        setText(address, R.id.activity_community_store_add_address_detail_phone_et, "1380000");
        TestApp.click(address.findViewById(R.id.activity_community_store_add_address_detail_btn_tv));
        assertEquals("请填写11位手机号", ShadowToast.getTextOfLatestToast());
        setText(address, R.id.activity_community_store_add_address_detail_phone_et, "13800000099");
        // A house number of only spaces is rejected like an empty one, and the form stays open.
        setText(address, R.id.activity_community_store_add_address_detail_address_et, "  ");
        TestApp.click(address.findViewById(R.id.activity_community_store_add_address_detail_btn_tv));
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(address.isFinishing());

        setText(address, R.id.activity_community_store_add_address_detail_address_et, "2幢303室");
        // Choosing the lady option is saved as call 0 in the new address row.
        TestApp.click(address.findViewById(R.id.activity_community_store_add_address_lady_tv));
        TestApp.click(address.findViewById(R.id.activity_community_store_add_address_detail_btn_tv));
        // A valid form finishes itself and writes the phone and the full address back onto the
        // confirm page.
        assertTrue(address.isFinishing());
        assertEquals("13800000099", text(sure, R.id.activity_order_sure_address_phone_tv));
        assertEquals("浙江省宁波市海曙区天一社区2幢303室", text(sure, R.id.activity_order_sure_address_tv));
        synchronized (TestBackend.get()) {
            JsonObject saved = null;
            for (JsonElement e : TestBackend.get().array("addresses")) {
                // Keeps the last address row for this user, which is the one just saved.
                if (e.getAsJsonObject().get("user_id").equals(user.get("id"))) {
                    saved = e.getAsJsonObject();
                }
            }
            assertEquals("王芳", saved.get("real_name").getAsString());
            assertEquals("2幢303室", saved.get("house_number").getAsString());
            assertEquals(0, saved.get("call").getAsInt());
        }
    }

    @Test
    public void communityOrderDetailsCopyTheNumberCallShopAndCourierAndReopenTheStore() {
        JsonObject user = newUser(1);
        // giveOrder returns the generated order number, so the screen and clipboard checks compare
        // against the value actually stored.
        String sn = giveOrder(user, 3);
        Activity details = openOrder();
        // The label has two spaces after the colon. The copy button puts the bare number on the
        // clipboard.
        assertEquals("订单编号：  " + sn, text(details, R.id.activity_order_details_order_order_number_tv));
        assertEquals("配送员：  李师傅", text(details, R.id.activity_order_details_order_delivery_time_tv));
        TestApp.click(details.findViewById(R.id.activity_order_details_order_order_number_copy_tv));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sn, clip.getPrimaryClip().getItemAt(0).getText().toString());
        TestApp.click(details.findViewById(R.id.activity_order_details_order_call_up_tv));
        assertEquals("tel:0574-87000003", TestApp.nextIntent(details).getDataString());
        TestApp.click(details.findViewById(R.id.activity_order_details_order_completion_call_ll));
        assertEquals("tel:13900000013", TestApp.nextIntent(details).getDataString());
        // The third button reopens the order's shop with its id as the string "3".
        TestApp.click(details.findViewById(R.id.activity_order_details_order_btn3_tv));
        Intent store = TestApp.nextIntent(details);
        assertEquals(CommunityStoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3", store.getStringExtra("id"));
    }

    @Test
    public void aRestingShopDoesNotReopenFromAnOrder() {
        JsonObject user = newUser(1);
        // Shop 5 is closed, so the shop link on its order only toasts and opens nothing.
        giveOrder(user, 5);
        Activity details = openOrder();
        TestApp.click(details.findViewById(R.id.activity_order_details_order_shopping_ll));
        assertEquals("店铺正在休息中", ShadowToast.getTextOfLatestToast());
        assertNoScreen(details);
    }

    // ---- helpers ----

    /** A new user of the stand-in, logged in as LoginActivity leaves it: token, IM token and the server's user info. */
    private static JsonObject newUser(int isUseDevice) {
        // A one-element array lets the lambda hand out the user object it builds. Energy is fixed
        // at 20.00, which is the energy deduction in the pricing test.
        JsonObject[] user = new JsonObject[1];
        TestApp.login(TestApp.newUser(u -> {
            user[0] = u;
            u.addProperty("energy", "20.00");
            u.addProperty("is_use_device", isUseDevice);
        }));
        return user[0];
    }

    private static Activity mallTab() {
        Activity home = TestApp.launch(null);
        // Child 1 of the bottom bar is the mall tab; child 2, used elsewhere, is the mine tab.
        TestApp.click(((ViewGroup) home.findViewById(R.id.act_main_bblayout)).getChildAt(1));
        return home;
    }

    /** The community-store entry of the mall tab. */
    private static Activity openStores() {
        Activity home = mallTab();
        // The first icon of the mall tab's icon list is the community-store entry.
        TestApp.click(((RecyclerView) home.findViewById(R.id.frag_shopping_one_layout_recyclerview1)).getChildAt(0));
        return TestApp.next(home, CommunityStoreActivity.class);
    }

    /** The store page of the shop at that position of my community's list. */
    private static Activity openStore(int position) {
        Activity stores = openStores();
        // position is a row of the shop list: 0 is the open fruit shop, and position 1 lists the
        // seeded goods 13.
        TestApp.click(row(stores.findViewById(R.id.recycler), position));
        return TestApp.next(stores, CommunityStoreDetailsActivity.class);
    }

    /** The confirm page for that many bananas of the first shop. */
    public static Activity checkout(int bananas) {
        Activity store = openStore(0);
        RecyclerView goods = store.findViewById(R.id.frag_community_store_details_good_layout_recyclerview2);
        // The first banana goes in through the list's add button, which then shows the counter.
        // The loop adds the rest with the plus icon, so a count of 0 still adds one. Fewer than 3
        // bananas stays under the 15.00 minimum, leaving submit hidden.
        TestApp.click(row(goods, 0).findViewById(R.id.adpter_community_store_details_good_list_layout_add_tv));
        for (int i = 1; i < bananas; i++) {
            TestApp.click(row(goods, 0).findViewById(R.id.adatper_dialog_shopping_car_layout_add_iv));
        }
        TestApp.click(store.findViewById(R.id.activity_community_store_details_submit_tv));
        return TestApp.next(store, CommunityStoreOrderSureActivity.class);
    }

    public static Activity editAddress(Activity sure) {
        // Tapping the address row of the confirm page opens the address form.
        TestApp.click(sure.findViewById(R.id.activity_order_sure_address_ll));
        return TestApp.next(sure, CommunityStoreAddAddressActivity.class);
    }

    private static Activity search(Activity search, String keyword, Class<? extends Activity> result) {
        // The keyword goes into the field with id tv_top_title, and the search button starts the
        // result screen.
        setText(search, R.id.tv_top_title, keyword);
        TestApp.click(search.findViewById(R.id.activity_search_goods_search_tv));
        return TestApp.next(search, result);
    }

    /** A copy of the seeded finished community order, for the user and the shop, as a new order. */
    private static String giveOrder(JsonObject user, int shopId) {
        synchronized (TestBackend.get()) {
            Backend b = TestBackend.get();
            // The seed order is looked up by its number, not its id. The copy's number ends with
            // 10000 + the new id, so id 42 gives the suffix 10042 and each copy gets its own
            // number.
            JsonObject o = b.find("orders", "order_sn", "202405030930000003").deepCopy();
            int id = b.nextId("orders");
            o.addProperty("id", id);
            o.addProperty("order_sn", "2024050309300" + (10000 + id));
            o.add("user_id", user.get("id"));
            o.addProperty("shop_id", shopId);
            b.array("orders").add(o);
            return o.get("order_sn").getAsString();
        }
    }

    /** The user's only order, from the mine tab's order list. */
    private static Activity openOrder() {
        // The user is fresh, so row 0 of the all-orders list is the order just given.
        Activity home = TestApp.launch(null);
        TestApp.click(((ViewGroup) home.findViewById(R.id.act_main_bblayout)).getChildAt(2));
        TestApp.click(home.findViewById(R.id.fragment_my_all_order_tv));
        Activity orders = TestApp.next(home, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler);
        TestApp.click(row(list, 0));
        return TestApp.next(orders, CommunityStoreOrderDetailsActivity.class);
    }

    /**
     * The caller must hold the backend lock. The last match is the newest order for the user, or
     * null if there is none.
     */
    private static JsonObject lastOrder(JsonObject user) {
        JsonObject last = null;
        for (JsonElement e : TestBackend.get().array("orders")) {
            if (e.getAsJsonObject().get("user_id").equals(user.get("id"))) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    /**
     * Returns true at the first row for this user and coupon, whatever that row's status.
     */
    private static boolean holds(JsonObject user, int couponId) {
        synchronized (TestBackend.get()) {
            for (JsonElement e : TestBackend.get().array("user_coupons")) {
                JsonObject uc = e.getAsJsonObject();
                if (uc.get("user_id").equals(user.get("id")) && uc.get("coupon_id").getAsInt() == couponId) {
                    return true;
                }
            }
            return false;
        }
    }

    /** No screen of the app was started from the activity (permission requests aside). */
    private static void assertNoScreen(Activity from) {
        // Drains every started intent until none is left. Each must have no component, which
        // allows permission requests but fails on any app screen.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            assertNull(i.getComponent());
        }
    }

    /** The item view at that adapter position, scrolled into view. */
    private static View row(View list, int position) {
        // Scrolling and settling first makes sure a view holder exists. Without it,
        // findViewHolderForAdapterPosition returns null for a row off screen and the lookup of
        // itemView throws.
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(position);
        TestApp.settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes any parent view, such as a list row or a dialog's content view, where no Activity is
     * at hand.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
