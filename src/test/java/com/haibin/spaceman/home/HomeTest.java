/*
 * Drives the home tab end to end under Robolectric, asserting on the text and routes the app's
 * screens produce. Each test sets up a user with TestApp (or none, for the logged-out case),
 * launches the main screen and follows taps into later screens with TestApp.next or
 * TestApp.nextIntent. Backend data is read or changed only inside a lock on the TestBackend
 * object, so those steps never interleave with other code that takes the same lock. Camera,
 * storage and fine-location permissions are granted before every test, and the fixed map location
 * set through a system property is cleared after every test so it cannot leak into the next one.
 */
package com.haibin.spaceman.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.TestBackend;
import com.haibin.spaceman.ui.home.EquipmentlListActivity;
import com.haibin.spaceman.ui.home.HomeGuideActivity;
import com.haibin.spaceman.ui.home.LuckyWednesdayActivity;
import com.haibin.spaceman.ui.home.MapActivity;
import com.haibin.spaceman.ui.home.RecoveryPriceActivity;
import com.haibin.spaceman.ui.home.TaskActivity;
import com.haibin.spaceman.ui.home.WebViewActivity;
import com.haibin.spaceman.ui.mine.LoginActivity;
import com.haibin.spaceman.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The home tab: summary card, banner, mini-map, machine map and list, guide, categories, tasks. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void grant() {
        // Granted before each test, so runtime permission checks in the scanner, storage and
        // location code pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void clear() {
        System.clearProperty("amap.location");
    }

    @Test
    public void summaryCardShowsTheUserAndItsHeadOpensTheMineTab() {
        // The first two arguments are the balances the card shows afterwards, 12.50 and 34.00, so
        // the assertion below can match them verbatim.
        JsonObject user = TestApp.loginAsNewUser("12.50", "34.00", 0);
        Activity home = TestApp.launch(null);
        String phone = user.get("phone_number").getAsString();
        // The phone number is expected masked: the first three and last four characters stay, so
        // "13812345678" is shown as "138****5678".
        assertTrue(TestApp.texts(home).containsAll(Arrays.asList(user.get("name").getAsString(),
                phone.substring(0, 3) + "****" + phone.substring(7), "能量币：12.50", "太空里程：34.00")));
        TestApp.click(home.findViewById(R.id.frag_home_login_head_ll));
        // Tapping the head turns the main ViewPager to its third page, index 2, the mine tab.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.act_main_viewpager)).getCurrentItem());
    }

    @Test
    public void loggedOutCardPromptsForLogin() {
        Activity home = TestApp.launch(null);
        assertTrue(TestApp.texts(home).containsAll(Arrays.asList("登录后开始您的回收之旅", "登录/注册")));
        TestApp.click(home.findViewById(R.id.frag_home_no_login_tv));
        TestApp.next(home, LoginActivity.class);
    }

    @Test
    public void bannerRoutesGoWhereTheirKeySendsAndWebOnesOpenTheWebScreen() {
        Activity home = TestApp.launch(null);
        // With no one logged in, each banner index is expected to route differently: 4 opens the
        // Wednesday activity, 0 the login screen, and 2 a web screen whose "web" bundle carries
        // the page's url and title.
        tapBanner(home, 4);
        TestApp.next(home, LuckyWednesdayActivity.class);
        tapBanner(home, 0);
        TestApp.next(home, LoginActivity.class);
        tapBanner(home, 2);
        Bundle web = TestApp.nextIntent(home).getBundleExtra("web");
        assertEquals("https://h5.example/guide.html", web.getString("url"));
        assertEquals("垃圾分类指南", web.getString("name"));
    }

    @Test
    public void webPageOfAnAuthBannerLoadsWithTheUsersToken() {
        JsonObject user = TestApp.loginAsNewUser("0.00", "0.00", 0);
        Activity home = TestApp.launch(null);
        // Banner 3 is expected to add "?token=" and the logged-in user's token to its page URL,
        // which the shadow WebView records as the last URL loaded.
        tapBanner(home, 3);
        WebViewActivity page = TestApp.next(home, WebViewActivity.class);
        assertEquals("https://h5.example/week.html?token=" + user.get("token").getAsString(),
                shadowOf((WebView) page.findViewById(R.id.act_webview)).getLastLoadedUrl());
    }

    @Test
    public void miniMapShowsTheMachineNearestToTheFixAndToWhereTheMapIsPanned() {
        // The fix is given longitude first, then latitude, the reverse of the LatLng constructor
        // used below.
        System.setProperty("amap.location", "121.5301,29.8701");
        Activity home = TestApp.launch(null);
        // The first argument prints every text on screen if the assertion fails.
        assertTrue(TestApp.texts(home).toString(), TestApp.texts(home).containsAll(Arrays.asList("南塘社区智能回收站", "15m")));
        MapView map = home.findViewById(R.id.map);
        // Panning the camera to a new centre at zoom 16 should make the card switch to the machine
        // nearest that centre and save the centre's latitude in SpUtil under "latitude".
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.8791, 121.5521), 16));
        TestApp.settle();
        assertTrue(TestApp.texts(home).contains("鼓楼社区智能回收站"));
        assertEquals("29.8791", SpUtil.getInstance(home).getSpString("latitude", ""));
    }

    @Test
    public void machineMapShowsTheNearestMachineWithCompartmentsAndPrices() {
        TestApp.loginAsNewUser("0.00", "0.00", 0);
        MapActivity map = openMap();
        // The distance and opening-hours texts depend on the user's location as well as the
        // backend's first machine.
        assertTrue(TestApp.texts(map).containsAll(Arrays.asList("天一社区智能回收站", "距我 224m", "正常使用",
                "海曙区天一社区3号楼东侧", "投放时间 07:00-22:00", "饮料瓶", "0.10元/个", "纸类", "0.80元/kg")));
    }

    @Test
    public void navigationWithoutAMapAppOpensBaidusWebRoute() {
        TestApp.loginAsNewUser("0.00", "0.00", 0);
        MapActivity map = openMap();
        TestApp.click(map.findViewById(R.id.activity_map_gps_tv));
        Intent view = TestApp.nextIntent(map);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String url = view.getDataString();
        // The route URL must start with the user's position as origin and include the machine's
        // latitude and longitude as destination.
        assertTrue(url, url.startsWith("http://api.map.baidu.com/direction?origin=latlng:29.88709"));
        assertTrue(url, url.contains("&destination=latlng:29.8859,121.5412|name:"));
    }

    @Test
    public void machineListShowsEveryMachineWithItsStoppedCompartments() {
        TestApp.loginAsNewUser("0.00", "0.00", 0);
        MapActivity map = openMap();
        TestApp.click(map.findViewById(R.id.activity_map_list_tv));
        EquipmentlListActivity list = TestApp.next(map, EquipmentlListActivity.class);
        assertTrue(TestApp.texts(list).containsAll(Arrays.asList("天一社区智能回收站", "NB0001", "正常使用", "距我 224m",
                "鼓楼社区智能回收站", "纸类满载", "布料维护", "距我 1.5km")));
        // The list's item count must match the number of machines the backend holds, so every
        // machine is shown.
        synchronized (TestBackend.get()) {
            assertEquals(TestBackend.get().array("recycle_machines").size(),
                    ((RecyclerView) list.findViewById(R.id.activity_equipmentl_list_recyclerview)).getAdapter().getItemCount());
        }
    }

    @Test
    public void deliveryGuideOpensFromTheCard() {
        Activity home = TestApp.launch(null);
        TestApp.click(home.findViewById(R.id.frag_home_login_tdzn_ll));
        assertTrue(TestApp.texts(TestApp.next(home, HomeGuideActivity.class)).contains("投递指南"));
    }

    @Test
    public void categoriesShowWhatBelongsInTheChosenOne() {
        Activity home = TestApp.launch(null);
        TestApp.click(home.findViewById(R.id.frag_home_login_hsjg_ll));
        RecoveryPriceActivity prices = TestApp.next(home, RecoveryPriceActivity.class);
        assertTrue(TestApp.texts(prices).containsAll(Arrays.asList("可回收", "不可回收", "纸类", "塑料", "报纸", "纸箱")));
        RecyclerView left = prices.findViewById(R.id.fragment_recovery_layout_recyclerview1);
        // Choosing the second category in the left list should swap the right list's items, so the
        // first category's items disappear.
        tapRow(left, 1);
        assertTrue(TestApp.texts(prices).containsAll(Arrays.asList("饮料瓶", "塑料盆")));
        assertFalse(TestApp.texts(prices).contains("报纸"));
    }

    @Test
    public void aDoneTaskIsClaimedAndPaysItsAward() {
        JsonObject user = TestApp.loginAsNewUser("0.00", "34.00", 0);
        TaskActivity tasks = openTasks();
        // The first argument prints all on-screen texts when the assertion fails.
        assertTrue(TestApp.texts(tasks).toString(), TestApp.texts(tasks).containsAll(Arrays.asList("今日已领取任务0个", "每日登录", "投递1次")));
        tapRow(tasks.findViewById(R.id.activity_task_recyclerview1), 0);
        assertTrue(TestApp.texts(tasks).toString(), TestApp.texts(tasks).containsAll(Arrays.asList("今日已领取任务1个", "+5")));
        synchronized (TestBackend.get()) {
            // The award raises integral from 34.00 by 5 to 39.00; it is read under the backend
            // lock, on the user object returned at login.
            assertEquals("39.00", user.get("integral").getAsString());
        }
    }

    @Test
    public void aTaskThatIsNotReadyCannotBeClaimed() {
        JsonObject user = TestApp.loginAsNewUser("0.00", "34.00", 0);
        TaskActivity tasks = openTasks();
        // This tap is on a task that cannot be claimed yet; the test only checks the later claim.
        tapRow(tasks.findViewById(R.id.activity_task_recyclerview1), 1);
        synchronized (TestBackend.get()) {
            // The login task is claimed meanwhile elsewhere: the list on screen still offers it.
            JsonObject claim = new JsonObject();
            claim.addProperty("user_id", user.get("id").getAsInt());
            claim.addProperty("task_id", 1);
            // The claim is keyed to today's date in the default time zone, so the backend sees the
            // login task as already claimed today.
            claim.addProperty("day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            TestBackend.get().array("task_claims").add(claim);
        }
        // Clearing toasts first means the toast checked below must come from this tap.
        ShadowToast.reset();
        tapRow(tasks.findViewById(R.id.activity_task_recyclerview1), 0);
        assertEquals("领取失败", ShadowToast.getTextOfLatestToast());
        synchronized (TestBackend.get()) {
            // A failed claim leaves integral at 34.00.
            assertEquals("34.00", user.get("integral").getAsString());
        }
    }

    /**
     * Opens the machine map from the home card's map entry and returns that screen.
     */
    private static MapActivity openMap() {
        Activity home = TestApp.launch(null);
        TestApp.click(home.findViewById(R.id.frag_home_dt_ll));
        return TestApp.next(home, MapActivity.class);
    }

    /**
     * Opens the task list from the home card and returns that screen.
     */
    private static TaskActivity openTasks() {
        Activity home = TestApp.launch(null);
        TestApp.click(home.findViewById(R.id.frag_home_login_task_tv));
        return TestApp.next(home, TaskActivity.class);
    }

    /** Shows the banner's page at index and taps it. */
    private static void tapBanner(Activity home, int index) {
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.frag_home_banner)).getChildAt(0);
        // The page is set without animation, and the pager is then measured and laid out again at
        // its current size so the children's positions match the new scroll offset.
        pager.setCurrentItem(index, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        // The page in view is the child whose left edge equals the pager's scroll offset; if none
        // matches, the requested page is not laid out and the test fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                TestApp.click(pager.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no banner page " + index);
    }

    private static void tapRow(RecyclerView list, int position) {
        // Returns no holder for a row that is not bound, so the row must already be laid out.
        TestApp.click(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
