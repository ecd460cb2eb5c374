package com.haibin.spaceman.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.TestBackend;
import com.haibin.spaceman.adapter.Tablayout3FragmentAdapter;
import com.haibin.spaceman.ui.home.WebViewActivity;
import com.haibin.spaceman.ui.mine.MyCouponActivity;
import com.haibin.spaceman.ui.shopping.news.SelectionOfGoodActivity;
import com.haibin.spaceman.ui.shopping.news.SelectionOfGoodDetailsActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** The mall jobs from the mall tab: home, banners, search, goods, coupons, shops, articles, photos. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /** HomeActivity, launched from the start for the logged-in user and switched to the mall tab. */
    static Activity mall() {
        // launch(null) resolves the manifest's launcher activity, idles past the splash and starts
        // the screen it leads to.
        Activity home = TestApp.launch(null);
        // The bottom bar's children are the tabs in order: child 1 is used as the mall tab here
        // and child 2 as the mine tab elsewhere.
        ViewGroup bar = home.findViewById(R.id.act_main_bblayout);
        TestApp.click(bar.getChildAt(1));
        return home;
    }

    /** Taps the goods at position of the mall's goods grid and opens its details. */
    static Activity goods(Activity home, int position) {
        // getChildAt counts attached child views, not adapter positions, so position only reaches
        // cells currently laid out. next then asserts the started intent names
        // ShoppingDetailsActivity before starting it.
        TestApp.click(((RecyclerView) home.findViewById(R.id.frag_shopping_one_layout_recyclerview3)).getChildAt(position));
        return TestApp.next(home, ShoppingDetailsActivity.class);
    }

    /** The texts of the shown TextViews under view, those scrolled out of sight included. */
    static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        // Unlike TestApp.texts, only getVisibility is checked and not the visible rect. Rows
        // scrolled out of the viewport still count, while a GONE or INVISIBLE parent drops its
        // whole subtree. The result is depth-first, with a view's own text before its children's.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            // The instanceof test comes first in the condition, so the cast runs only for
            // ViewGroups; for a leaf the loop runs zero times.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static List<String> textsOf(Activity activity) {
        return textsOf(activity.getWindow().getDecorView());
    }

    /** The latest dialog's content. */
    static View dialog() {
        // The decor view is returned so callers can findViewById into the dialog's layout; this is
        // whatever dialog Robolectric recorded last.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The row of the list's item at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout, and settle runs the looper so the holder gets
        // bound. Without it findViewHolderForAdapterPosition returns null and the dereference
        // throws a NullPointerException.
        list.scrollToPosition(position);
        TestApp.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with the id that is on screen (the pages of a pager share ids). */
    @SuppressWarnings("unchecked")
    static <T extends View> T onScreen(View root, int id) {
        // All three checks must hold: same id, shown with every ancestor, and a visible rect on
        // screen. A pager page that shares the id but sits off screen is skipped, and the first
        // match in depth-first order wins.
        if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new Rect())) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return (T) found;
            }
        }
        // null when no visible view has the id; callers like click would then throw.
        return null;
    }

    /** Gives the user the coupon as if received. */
    static void giveCoupon(JsonObject user, int couponId) {
        Backend b = TestBackend.get();
        // Locking the backend keeps the id allocation and the insert together, so they do not
        // interleave with other holders of the same monitor.
        synchronized (b) {
            JsonObject uc = new JsonObject();
            // nextId gives the next id of the user_coupons table, so the seeded row cannot clash
            // with rows the app creates.
            uc.addProperty("id", b.nextId("user_coupons"));
            uc.add("user_id", user.get("id"));
            uc.addProperty("coupon_id", couponId);
            uc.addProperty("status", 0);
            uc.addProperty("order_id", 0);
            b.array("user_coupons").add(uc);
        }
    }

    /** The user's records of the kind in the backend stand-in, in db order. */
    static List<JsonObject> mine(JsonObject user, String kind) {
        Backend b = TestBackend.get();
        synchronized (b) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.array(kind)) {
                // JsonElement equality compares JSON form, so a user_id stored as the string "4"
                // would not match a numeric id 4.
                if (e.getAsJsonObject().get("user_id").equals(user.get("id"))) {
                    list.add(e.getAsJsonObject());
                }
            }
            return list;
        }
    }

    static long userCoupons(JsonObject user, int couponId) {
        // The number of this user's rows for couponId; 1L means the coupon was received exactly
        // once.
        return mine(user, "user_coupons").stream().filter(uc -> uc.get("coupon_id").getAsInt() == couponId).count();
    }

    @Test
    public void mallHomeShowsBannerEntriesCategoriesAndGoodsAndOpensThem() {
        // The arguments are energy, integral and is_use_device; is_use_device 1 is what lets the
        // community store entry open (compare the next test, which uses 0).
        TestApp.loginAsNewUser("0.00", "500.00", 1);
        Activity home = mall();
        ViewGroup banner = home.findViewById(R.id.frag_shopping_one_layout_banner);
        synchronized (TestBackend.get()) {
            assertEquals(TestBackend.get().array("shop_activities").size(), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        }
        assertTrue(textsOf(home).containsAll(Arrays.asList("社区小店", "领券中心", "里程抽奖", "好物甄选", "数码电器", "居家日用",
                "休闲零食", "降噪蓝牙耳机", "¥99.00", "便携充电宝")));
        RecyclerView categories = home.findViewById(R.id.frag_shopping_one_layout_recyclerview2);
        // Tapping the second category refilters the goods grid, so a goods name from the first
        // category must disappear.
        TestApp.click(categories.getChildAt(1));
        List<String> texts = textsOf(home.findViewById(R.id.frag_shopping_one_layout_recyclerview3));
        assertTrue(texts.contains("可折叠收纳盒") && !texts.contains("降噪蓝牙耳机"));
        // goods() starts the details screen; its id extra must be "4", the first goods of the
        // chosen category.
        assertEquals("4", goods(home, 0).getIntent().getStringExtra("id"));
        TestApp.click(((RecyclerView) home.findViewById(R.id.frag_shopping_one_layout_recyclerview1)).getChildAt(0));
        // nextIntent only reads the started intent; the shop screen is not created.
        assertEquals(CommunityStoreActivity.class.getName(), TestApp.nextIntent(home).getComponent().getClassName());
    }

    @Test
    public void communityStoreEntryNeedsAUserWhoUsedARecyclingBox() {
        // With is_use_device 0 the tap starts no screen and only shows the toast checked next.
        TestApp.loginAsNewUser("0.00", "500.00", 0);
        Activity home = mall();
        TestApp.click(((RecyclerView) home.findViewById(R.id.frag_shopping_one_layout_recyclerview1)).getChildAt(0));
        assertEquals("使用过小区回收箱才能进入小店哦", ShadowToast.getTextOfLatestToast());
    }

    private static void tapSlide(ViewPager pager, int position) {
        // No smooth scroll, so the page is in place once settle returns.
        pager.setCurrentItem(position, false);
        TestApp.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A pager's children are not kept in position order, so getChildAt(position) is
            // unusable. The shown page is the child whose left edge equals the pager's scrollX.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                TestApp.click(pager.getChildAt(i));
                return;
            }
        }
        // Reached when no child lines up with scrollX, i.e. the slide was not laid out.
        throw new AssertionError("slide " + position + " not shown");
    }

    @Test
    public void bannerSlidesOpenTheirScreenTabOrWebPage() {
        JsonObject user = TestApp.loginAsNewUser("0.00", "500.00", 1);
        Activity home = mall();
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.frag_shopping_one_layout_banner)).getChildAt(0);
        // Slides follow shop_activities order: 0 opens the coupon centre, 1 an article with id
        // "1", 2 a web page and 3 a tab switch.
        tapSlide(pager, 0);
        assertEquals(CouponReceiveActivity.class.getName(), TestApp.nextIntent(home).getComponent().getClassName());
        tapSlide(pager, 1);
        Intent things = TestApp.nextIntent(home);
        assertEquals(SelectionOfGoodDetailsActivity.class.getName(), things.getComponent().getClassName());
        assertEquals("1", things.getStringExtra("id"));
        tapSlide(pager, 2);
        Intent web = TestApp.nextIntent(home);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://shop.example/activity/spring.html", web.getBundleExtra("web").getString("url"));
        // The web screen receives the logged-in user's token in its bundle, not only the url.
        assertEquals(user.get("token").getAsString(), web.getBundleExtra("web").getString("token"));
        tapSlide(pager, 3);
        // Slide 3 starts no screen; it moves the home pager to item 2.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.act_main_viewpager)).getCurrentItem());
    }

    @Test
    public void searchGoodsFindsHitsAndShowsOtherGoodsOnAMiss() {
        TestApp.loginAsNewUser("0.00", "500.00", 1);
        Activity home = mall();
        TestApp.click(home.findViewById(R.id.frag_shopping_one_layout_search_ll));
        Activity search = TestApp.next(home, SearchGoodsActivity.class);
        TextView keyword = search.findViewById(R.id.tv_top_title);
        // A keyword of only spaces is refused like an empty one, with the toast below.
        keyword.setText("  ");
        TestApp.click(search.findViewById(R.id.activity_search_goods_search_tv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        keyword.setText("充电");
        TestApp.click(search.findViewById(R.id.activity_search_goods_search_tv));
        Activity hits = TestApp.next(search, SearchGoodsResultActivity.class);
        assertTrue(textsOf(hits).contains("便携充电宝"));
        assertFalse(hits.findViewById(R.id.activity_search_goods_result_no_ll).isShown());
        keyword.setText("不存在的东西");
        TestApp.click(search.findViewById(R.id.activity_search_goods_search_tv));
        Activity miss = TestApp.next(search, SearchGoodsResultActivity.class);
        assertTrue(miss.findViewById(R.id.activity_search_goods_result_no_ll).isShown());
        // A miss shows the no-result layout and still lists other goods.
        assertTrue(textsOf(miss).contains("Type-C快充数据线 1米"));
        keyword.setText("充电宝");
        // The keyboard's search action starts the result screen just like the search button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.next(search, SearchGoodsResultActivity.class);
        keyword.setText("充");
        // Resuming the search screen must leave the cursor at the end of the typed text: one
        // character, so selection end 1.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(search);
        assertEquals(1, keyword.getSelectionEnd());
    }

    @Test
    public void goodsDetailsPickASpecAndAQuantityWithinStockAndAtLeastOne() {
        TestApp.loginAsNewUser("0.00", "500.00", 1);
        Activity details = goods(mall(), 0);
        assertTrue(textsOf(details).containsAll(Arrays.asList("降噪蓝牙耳机", "¥99.00 - ¥149.00", "快递费：免运费", "立 即 购 买")));
        TestApp.click(details.findViewById(R.id.activity_shopping_details_set_meal_ll));
        View sheet = dialog();
        ViewGroup colours = sheet.findViewById(R.id.dialog_choice_package_layout_shopping_fl_FlowLayout1);
        ViewGroup versions = sheet.findViewById(R.id.dialog_choice_package_layout_shopping_fl_FlowLayout2);
        TestApp.click(colours.getChildAt(1).findViewById(R.id.adatper_dialog_set_meal1_layout_ll));
        TestApp.click(versions.getChildAt(1).findViewById(R.id.adatper_dialog_set_meal1_layout_ll));
        int stock;
        synchronized (TestBackend.get()) {
            // The stock is read from the spec record with id "4", so the colour and version picked
            // above must select that spec for the sheet's text to match.
            stock = TestBackend.get().find("goods_spacs", "id", "4").get("stock_num").getAsInt();
        }
        assertTrue(textsOf(sheet).containsAll(Arrays.asList("149.00", "库存" + stock + "件")));
        TextView num = sheet.findViewById(R.id.dialog_choice_package_layout_shopping_num_et);
        // The loop runs stock + 1 times, at least one tap past the limit, so the count ends at
        // stock and the last tap is refused. For example stock 5 gives 6 taps ending at "5".
        for (int i = 0; i <= stock; i++) {
            TestApp.click(sheet.findViewById(R.id.dialog_choice_package_layout_shopping_add_tv));
        }
        assertEquals(String.valueOf(stock), num.getText().toString());
        assertEquals("不能再多啦", ShadowToast.getTextOfLatestToast());
        // stock taps from stock reach 1 after stock - 1 of them; the last one is refused. With
        // stock 5, the count goes 5→1 in four taps and the fifth shows the floor toast.
        for (int i = 0; i < stock; i++) {
            TestApp.click(sheet.findViewById(R.id.dialog_choice_package_layout_shopping_reduce_tv));
        }
        assertEquals("1", num.getText().toString());
        assertEquals("不能再少啦", ShadowToast.getTextOfLatestToast());
        num.setText("0");
        // A quantity typed as 0 must not go on to buy: the sheet stays showing.
        TestApp.click(sheet.findViewById(R.id.dialog_choice_package_layout_shopping_purchase_tv));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        num.setText("1");
        // Closing the sheet writes the chosen colour and version back to the details screen.
        TestApp.click(sheet.findViewById(R.id.dialog_choice_package_layout_shopping_close_iv));
        assertTrue(textsOf(details).contains("已选择白色;降噪版"));
    }

    @Test
    public void receiveACouponOnGoodsDetailsOnlyOnce() {
        JsonObject user = TestApp.loginAsNewUser("0.00", "500.00", 1);
        Activity details = goods(mall(), 0);
        TestApp.click(details.findViewById(R.id.activity_shopping_details_discount_ll));
        View first = ((RecyclerView) dialog().findViewById(R.id.dialog_coupon_layout_recyclerview)).getChildAt(0);
        TestApp.click(first.findViewById(R.id.adatper_dialog_coupon_layout_use_tv));
        assertEquals(1L, userCoupons(user, 1));
        // Once received, the receive button of that row hides.
        assertFalse(first.findViewById(R.id.adatper_dialog_coupon_layout_use_tv).isShown());
        TestApp.click(first.findViewById(R.id.adatper_dialog_coupon_layout_bg_ll));
        // Tapping the received row selects it for this purchase, shown as a text on the details
        // screen.
        assertTrue(textsOf(details).contains("已选10.00元优惠券"));
        TestApp.click(details.findViewById(R.id.activity_shopping_details_discount_ll));
        // The dialog is reopened and its rows read again, so the hidden button shows the received
        // state persisted rather than a stale view.
        first = ((RecyclerView) dialog().findViewById(R.id.dialog_coupon_layout_recyclerview)).getChildAt(0);
        assertFalse(first.findViewById(R.id.adatper_dialog_coupon_layout_use_tv).isShown());
    }

    @Test
    public void shopShowsItsGoodsUnderSortTabsAndThePriceTabTurnsTheOrder() {
        TestApp.loginAsNewUser("0.00", "500.00", 1);
        Activity details = goods(mall(), 0);
        TestApp.click(details.findViewById(R.id.activity_shopping_details_shop_tv));
        Activity shop = TestApp.next(details, ShopNewActivity.class);
        assertEquals("1", shop.getIntent().getStringExtra("id"));
        assertTrue(textsOf(shop).containsAll(Arrays.asList("太空侠数码旗舰店", "综合", "新品", "销量", "价格")));
        XTabLayout tabs = shop.findViewById(R.id.activity_shop_tabLayout);
        tabs.getTabAt(3).select();
        TestApp.settle();
        // Tab 3 is the price tab; selecting it again flips the order of the goods.
        List<String> before = textsOf(shownPage(shop));
        tabs.getTabAt(3).select();
        TestApp.settle();
        List<String> after = textsOf(shownPage(shop));
        // 9 texts are three goods of three texts each, so indices 0, 3 and 6 start each goods. The
        // first goods after the flip must be the last one before it.
        assertEquals(9, before.size());
        assertEquals(Arrays.asList(before.get(6), before.get(3), before.get(0)), Arrays.asList(after.get(0), after.get(3), after.get(6)));
        TestApp.click(((RecyclerView) shownPage(shop).findViewById(R.id.fragment_shop_recyclerview)).getChildAt(0));
        assertEquals(ShoppingDetailsActivity.class.getName(), TestApp.nextIntent(shop).getComponent().getClassName());
    }

    /** The shop's goods page of the selected tab (the pager does not scroll without drawing). */
    private static View shownPage(Activity shop) {
        ViewPager pager = shop.findViewById(R.id.activity_shop_viewPager);
        // The current item's fragment view is taken from the adapter because the pager lays out no
        // pages without drawing, so onScreen could not find them.
        return ((Tablayout3FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void searchInsideAShopFindsOnlyItsGoods() {
        TestApp.loginAsNewUser("0.00", "500.00", 1);
        Activity details = goods(mall(), 0);
        TestApp.click(details.findViewById(R.id.activity_shopping_details_shop_tv));
        Activity shop = TestApp.next(details, ShopNewActivity.class);
        TestApp.click(shop.findViewById(R.id.activity_shop_search_iv));
        Activity search = TestApp.next(shop, SearchShopGoodsActivity.class);
        TextView keyword = search.findViewById(R.id.tv_top_title);
        // The keyword field starts empty, so searching without typing shows the empty-keyword
        // toast.
        TestApp.click(search.findViewById(R.id.activity_search_goods_search_tv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        keyword.setText("充电");
        TestApp.click(search.findViewById(R.id.activity_search_goods_search_tv));
        Activity hits = TestApp.next(search, SearchShopGoodsResultActivity.class);
        assertTrue(textsOf(hits).contains("便携充电宝"));
        assertFalse(hits.findViewById(R.id.activity_search_goods_result_no_ll).isShown());
        keyword.setText("毛巾");
        TestApp.click(search.findViewById(R.id.activity_search_goods_search_tv));
        Activity miss = TestApp.next(search, SearchShopGoodsResultActivity.class);
        List<String> texts = textsOf(miss);
        assertTrue(miss.findViewById(R.id.activity_search_goods_result_no_ll).isShown());
        // A miss shows this shop's goods and never goods of other shops, even ones that match the
        // keyword.
        assertTrue(texts.contains("降噪蓝牙耳机") && !texts.contains("竹纤维毛巾"));
    }

    @Test
    public void couponCentreExchangesMileageForACouponOnceAndLeadsToItsShop() {
        JsonObject user = TestApp.loginAsNewUser("0.00", "500.00", 1);
        Activity home = mall();
        // Entry icon 1 opens the coupon centre.
        TestApp.click(((RecyclerView) home.findViewById(R.id.frag_shopping_one_layout_recyclerview1)).getChildAt(1));
        Activity centre = TestApp.next(home, CouponReceiveActivity.class);
        // Row 3 is the coupon exchanged for 100 mileage; row() scrolls it into view first.
        View mileage = row(centre.findViewById(R.id.recycler), 3);
        TextView button = mileage.findViewById(R.id.adatper_dialog_coupon_receive_layout_btn_tv);
        assertTrue(textsOf(mileage).containsAll(Arrays.asList("8.00", "满30.00元可用", "限购【绿色生活家居馆】店铺商品", "100里程兑换")));
        TestApp.click(button);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        synchronized (TestBackend.get()) {
            assertEquals("400.00", TestBackend.get().find("users", "id", user.get("id").getAsString()).get("integral").getAsString());
        }
        // The row is fetched again after the exchange because the list rebinds it; its button now
        // shows the use text.
        button = row(centre.findViewById(R.id.recycler), 3).findViewById(R.id.adatper_dialog_coupon_receive_layout_btn_tv);
        assertEquals("立即使用", button.getText().toString());
        TestApp.click(button);
        Intent shop = TestApp.nextIntent(centre);
        assertEquals(ShopNewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("id"));
        // The second tap led to the coupon's shop (id "2") without receiving again, so there is
        // still exactly one row.
        assertEquals(1L, userCoupons(user, 4));
    }

    @Test
    public void myCouponForListedGoodsShowsTheGoodsItAppliesTo() {
        JsonObject user = TestApp.loginAsNewUser("0.00", "500.00", 1);
        // The coupon is seeded before launch, so the coupon list loads it on first open.
        giveCoupon(user, 4);
        Activity home = TestApp.launch(null);
        TestApp.click(((ViewGroup) home.findViewById(R.id.act_main_bblayout)).getChildAt(2));
        // After child 2 (the mine tab), btn6 opens the user's coupons.
        TestApp.click(home.findViewById(R.id.fragment_my_btn6_ll));
        Activity mine = TestApp.next(home, MyCouponActivity.class);
        TestApp.click(((RecyclerView) mine.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.adatper_dialog_coupon_layout_ll));
        Activity goods = TestApp.next(mine, CouponShopActivity.class);
        List<String> texts = textsOf(goods);
        // The coupon's goods list must hold only the goods it applies to.
        assertTrue(texts.containsAll(Arrays.asList("可折叠收纳盒", "竹纤维毛巾")) && !texts.contains("每日坚果礼盒"));
        TestApp.click(((RecyclerView) goods.findViewById(R.id.recycler)).getChildAt(1));
        assertEquals("5", TestApp.nextIntent(goods).getStringExtra("id"));
    }

    /** Opens the first "good things" article from the mall's entry icon. */
    private static Activity article() {
        Activity home = mall();
        // Entry icon 3 opens the article list; the first row opens its details.
        TestApp.click(((RecyclerView) home.findViewById(R.id.frag_shopping_one_layout_recyclerview1)).getChildAt(3));
        Activity list = TestApp.next(home, SelectionOfGoodActivity.class);
        assertTrue(textsOf(list).containsAll(Arrays.asList("出门必备的数码小物", "让家更整洁的收纳术")));
        TestApp.click(((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(0));
        return TestApp.next(list, SelectionOfGoodDetailsActivity.class);
    }

    @Test
    public void articleShowsItsGoodsAndIsSharedToWeChat() {
        TestApp.loginAsNewUser("0.00", "500.00", 1);
        // Without the WeChat package present, sharing to it would not report success.
        TestApp.installWeChat();
        Activity article = article();
        assertTrue(textsOf(article).containsAll(Arrays.asList("出门必备的数码小物", "降噪蓝牙耳机", "已有36人付款")));
        TestApp.click(article.findViewById(R.id.share));
        TestApp.click(dialog().findViewById(R.id.btn_shareWeixin));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        TestApp.click(((RecyclerView) article.findViewById(R.id.activity_selection_of_good_details_recyclerView)).getChildAt(1));
        assertEquals("2", TestApp.nextIntent(article).getStringExtra("id"));
    }

    @Test
    public void tappedArticlePhotoOpensFullScreenWithACounterAndClosesOnTap() throws Exception {
        TestApp.loginAsNewUser("0.00", "500.00", 1);
        Activity article = article();
        WebView web = article.findViewById(R.id.activity_selection_of_good_details_webview);
        // getJavascriptInterface returns a plain Object, so the page's call to
        // mainActivity.startPhotoActivity(url) is replayed by reflection.
        Object page = shadowOf(web).getJavascriptInterface("mainActivity");
        page.getClass().getMethod("startPhotoActivity", String.class).invoke(page, "https://img.example/things/1-b.png");
        Intent open = TestApp.nextIntent(article);
        assertEquals(MyPhotoActivity.class.getName(), open.getComponent().getClassName());
        // A rotation rebuilds the image pages from the saved state.
        Activity photos = Robolectric.buildActivity(MyPhotoActivity.class, open).setup().recreate().get();
        TestApp.settle();
        TextView at = photos.findViewById(R.id.tv_start);
        // The tapped url is the second of the page's two images, so the counter reads current "2"
        // of "2" after rebuilding.
        assertEquals(Arrays.asList("2", "/", "2"), textsOf(photos));
        ((ViewPager) photos.findViewById(R.id.vp)).setCurrentItem(0);
        TestApp.settle();
        // Moving the pager to item 0 updates the counter to "1".
        assertEquals("1", at.getText().toString());
        // onScreen picks the large image of the shown page, since every page uses the same id;
        // tapping it finishes the screen.
        TestApp.click(onScreen(photos.getWindow().getDecorView(), R.id.iv_large_img));
        assertTrue(photos.isFinishing());
    }
}
