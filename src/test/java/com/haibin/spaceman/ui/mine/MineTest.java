/*
 * Robolectric tests of the jobs reached from the mine tab: profile, journey, help, linked
 * accounts, real name, energy and mileage records, withdrawals, coupons, orders and invites. Each
 * test calls mine to create a fresh backend user, log in, start the app and open the mine tab. It
 * then drives the screens and checks both the UI and the user's backend record. add and log write
 * extra records for that user under the backend's lock, and field reads the user back under the
 * same lock. option and dialog search only the latest dialog; orders, count, row and state read
 * MyOrderActivity's tab lists.
 */
package com.haibin.spaceman.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.TestBackend;
import com.haibin.spaceman.ui.home.InvitationActivity;
import com.haibin.spaceman.ui.shopping.CouponShopActivity;
import com.haibin.spaceman.ui.shopping.OrderDetailsActivity;
import com.haibin.spaceman.ui.shopping.ShoppingDetailsActivity;
import com.haibin.spaceman.ui.shopping.luckdraw.LuckDrawActivity;
import com.haibin.spaceman.util.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import backend.Backend;
import backend.UserApi;

/** The mine tab's jobs, each from the app's start with a fresh user of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MineTest {
    /**
     * The backend record of the user made by the current test's mine call. field, add and log all
     * read it, so mine must run before them.
     */
    JsonObject user;

    @After
    public void forgetWeChat() {
        System.clearProperty("umeng.wechat.openid");
        System.clearProperty("umeng.wechat.name");
    }

    /** A fresh user (energy as given, then setup applied), logged in; the app started on the mine tab. */
    Activity mine(String energy, Consumer<JsonObject> setup) {
        String token = TestApp.newUser(u -> {
            // user is assigned before setup runs, so setup can already call add. Energy is set
            // first, so setup may still override it.
            user = u;
            u.addProperty("energy", energy);
            setup.accept(u);
        });
        // The token is stored before launch so the app starts logged in; child 2 of the bottom bar
        // is the mine tab.
        TestApp.login(token);
        Activity home = TestApp.launch(null);
        TestApp.click(((ViewGroup) home.findViewById(R.id.act_main_bblayout)).getChildAt(2));
        return home;
    }

    /** The screen a tap on the mine tab's view opens. */
    <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        TestApp.click(from.findViewById(id));
        return TestApp.next(from, screen);
    }

    String field(String key) {
        synchronized (TestBackend.get()) {
            // Read under the backend lock because the backend updates this record while serving
            // the app, for example energy after a withdrawal. getAsString turns a number such as
            // is_auth 1 into "1".
            return user.get(key).getAsString();
        }
    }

    /** Adds a record for this user to db[key]. */
    void add(String key, String json) {
        Backend b = TestBackend.get();
        synchronized (b) {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            // Each record takes the next id of its collection and is tied to the current user by
            // copying user's id element into user_id.
            o.addProperty("id", b.nextId(key));
            o.add("user_id", user.get("id"));
            b.array(key).add(o);
        }
    }

    void log(int type, String number, int status, String day) {
        // Type selects the ledger, 1 for energy and 2 for mileage in these tests. The number is
        // stored as a string, and the time is 10:00:00 on the given day.
        add("balance_log", "{type:" + type + ",number:'" + number + "',balance:'0.00',status:" + status
                + ",created_at:'" + day + " 10:00:00'}");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View dialog() {
        // The decor view of the most recently shown dialog, so lookups search only that dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view of the latest dialog that shows label. */
    static View option(String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text containing the label, ignoring case. A label that is
        // also part of another option's text therefore fails the single-match check.
        dialog().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static int mipmap(Activity a, int id) {
        // Robolectric's shadow records which resource the drawable was created from, which lets
        // tests compare images by mipmap id.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // ---- D1 to D6 ----

    @Test
    public void dashboardShowsTheUserTheirBalancesLevelAndOrderBadges() {
        Activity home = mine("12.50", u -> {
            u.addProperty("integral", "30.00");
            u.addProperty("level", 3);
            // A single status 0 order makes the first badge read 1 while the second badge stays
            // hidden.
            add("orders", "{status:0,type:'0'}");
        });
        assertEquals(user.get("name").getAsString(), text(home, R.id.fragment_my_name_tv));
        // The phone is masked as the first three digits, four asterisks, then everything from
        // index 7, the last four of eleven.
        assertEquals(field("phone_number").substring(0, 3) + "****" + field("phone_number").substring(7), text(home, R.id.fragment_my_phone_tv));
        assertEquals("12.50", text(home, R.id.fragment_my_nl_tv));
        assertEquals("30.00", text(home, R.id.fragment_my_lc_tv));
        assertEquals(R.mipmap.part_3, mipmap(home, R.id.fragment_my_lv_name_iv));
        assertEquals("1", text(home, R.id.fragment_my_wait_pay_order_num_tv));
        assertFalse(home.findViewById(R.id.fragment_my_wait_pay_order_num2_tv).isShown());
    }

    @Test
    public void editNicknameSavesItAndTheDashboardShowsIt() {
        Activity home = mine("0.00", u -> { });
        Activity data = open(home, R.id.fragment_my_head_ll, UserDataActivity.class);
        ((EditText) data.findViewById(R.id.activity_user_data_name_ev)).setText(" 新昵称 ");
        TestApp.click(data.findViewById(R.id.activity_user_data_save_tv));
        assertEquals("修改成功", toast());
        assertEquals("新昵称", field("name"));
        assertEquals("新昵称", text(home, R.id.fragment_my_name_tv));
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndBecomesTheNewPicture() {
        Activity home = mine("0.00", u -> { });
        Activity data = open(home, R.id.fragment_my_head_ll, UserDataActivity.class);
        TestApp.click(data.findViewById(R.id.activity_user_data_head_llayout));
        TestApp.click(option("拍照"));
        // The camera option must start an image capture for a result; the test only checks that
        // request and then picks from the gallery.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(data).getNextStartedActivityForResult().intent.getAction());
        TestApp.click(data.findViewById(R.id.activity_user_data_head_llayout));
        TestApp.click(option("从相册选择"));
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Bytes beginning with the PNG signature. The backend must keep exactly these bytes,
        // compared as Base64 below.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        shadowOf(data.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        // Returning the picked URI as the pick's result starts the upload, and settle lets it
        // finish before the toast is read.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        TestApp.settle();
        assertEquals("上传成功", toast());
        String pic = field("pic");
        // The saved picture URL ends in /avatar/ plus the user id plus .png, and the same URL must
        // reach the user info cached in SpUtil.
        assertTrue(pic.endsWith("/avatar/" + field("id") + ".png"));
        synchronized (TestBackend.get()) {
            assertEquals(java.util.Base64.getEncoder().encodeToString(png),
                    TestBackend.get().db.getAsJsonObject("avatars").get(field("id")).getAsString());
        }
        assertEquals(pic, SpUtil.getInstance(data).getUserInfo().getPic());
    }

    @Test
    public void journeyShowsLevelAndExperience() {
        // With 150 experience, the journey must show LV.2, 150 current and 150 needed to level up.
        Activity home = mine("0.00", u -> u.addProperty("experience", 150));
        Activity journey = open(home, R.id.fragment_my_btn1_ll, JourneyActivity.class);
        assertEquals("LV.2", text(journey, R.id.activity_journey_lv_tv));
        assertEquals("当前经验：150", text(journey, R.id.activity_journey_cjy_tv));
        assertEquals("升级所需经验：150", text(journey, R.id.activity_journey_jy_tv));
    }

    @Test
    public void aboutUsOpens() {
        Activity about = open(mine("0.00", u -> { }), R.id.fragment_my_btn2_ll, AboutMineActivity.class);
        assertTrue(TestApp.texts(about).contains("关于我们"));
    }

    @Test
    public void helpListsTheFaqDialsSupportAndRequestsTheServiceChat() {
        Activity help = open(mine("0.00", u -> { }), R.id.fragment_my_btn3_ll, HelpActivity.class);
        assertTrue(TestApp.texts(help).contains("如何投放可回收物？"));
        TestApp.click(help.findViewById(R.id.activity_help_tel_ll));
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Support is reached through ACTION_DIAL with a fixed tel: number, so the dialer opens
        // without placing the call.
        assertEquals("tel:400-000-0000", dial.getDataString());
        TestApp.click(help.findViewById(R.id.activity_help_kf_ll));
        Uri chat = shadowOf(help).getNextStartedActivity().getData();
        assertEquals("/conversation/private", chat.getPath());
        // The service chat opens through a URI whose path is /conversation/private, with the chat
        // partner given as the targetId parameter.
        assertEquals("kefu1", chat.getQueryParameter("targetId"));
    }

    // ---- D7 to D9: linked accounts and real name ----

    @Test
    public void weChatIsBoundFromTheSignInAndUnboundAfterConfirming() {
        Activity accounts = open(mine("0.00", u -> { }), R.id.fragment_my_btn4_ll, AccountManagementActivity.class);
        // The test sets the WeChat sign-in's openid and display name as system properties before
        // tapping, building the openid from the user id so it can be matched in open_id.
        System.setProperty("umeng.wechat.openid", "wx-open-" + field("id"));
        System.setProperty("umeng.wechat.name", "小宇");
        TestApp.click(accounts.findViewById(R.id.activity_account_management_wx_ll));
        assertEquals("已绑定（小宇）", text(accounts, R.id.activity_account_management_wx_tv));
        assertEquals("wx-open-" + field("id"), field("open_id"));
        TestApp.click(accounts.findViewById(R.id.activity_account_management_wx_ll));
        // A second tap on a bound account asks for confirmation; btn2 of the untie dialog
        // confirms, clearing the label and is_bind_wx.
        TestApp.click(dialog().findViewById(R.id.dialog_untying_btn2));
        assertEquals("您尚未绑定微信", text(accounts, R.id.activity_account_management_wx_tv));
        assertEquals("0", field("is_bind_wx"));
    }

    @Test
    public void alipayIsBoundFromItsAuthorisationAndUnboundAfterConfirming() {
        Activity accounts = open(mine("0.00", u -> { }), R.id.fragment_my_btn4_ll, AccountManagementActivity.class);
        TestApp.click(accounts.findViewById(R.id.activity_account_management_zfb_ll));
        // Alipay binding completes asynchronously, so the test waits for the bound label first.
        // The full label ends with the phone number's last four digits.
        TestBackend.await(() -> text(accounts, R.id.activity_account_management_zfb_tv).startsWith("已绑定"));
        assertEquals("已绑定（支付宝用户" + field("phone_number").substring(7) + "）", text(accounts, R.id.activity_account_management_zfb_tv));
        TestApp.click(accounts.findViewById(R.id.activity_account_management_zfb_ll));
        assertEquals("您需要解除当前绑定的支付宝账号吗？", ((TextView) dialog().findViewById(R.id.dialog_untying_tv)).getText().toString());
        TestApp.click(dialog().findViewById(R.id.dialog_untying_btn2));
        assertEquals("您尚未绑定支付宝", text(accounts, R.id.activity_account_management_zfb_tv));
        assertEquals("0", field("is_bind_alipay"));
    }

    @Test
    public void realNameIsVerifiedAfterAFailedTry() {
        Activity accounts = open(mine("0.00", u -> { }), R.id.fragment_my_btn4_ll, AccountManagementActivity.class);
        Activity auth = open(accounts, R.id.activity_account_management_sfz_ll, AuthenticationActivity.class);
        TestApp.click(auth.findViewById(R.id.activity_authentication_btn_tv));
        // Submitting with empty fields is refused with a toast before any request.
        assertEquals("请输入您本人的真实姓名", toast());
        ((EditText) auth.findViewById(R.id.activity_authentication_name_et)).setText("张三");
        ((EditText) auth.findViewById(R.id.activity_authentication_num_et)).setText("110101199003070000");
        TestApp.click(auth.findViewById(R.id.activity_authentication_btn_tv));
        // The first number fails, and btn1 of the result dialog closes it while the screen stays
        // open for another try.
        TestApp.click(dialog().findViewById(R.id.dialog_authentication_btn1));
        assertFalse(auth.isFinishing());
        ((EditText) auth.findViewById(R.id.activity_authentication_num_et)).setText("11010119900307002X");
        TestApp.click(auth.findViewById(R.id.activity_authentication_btn_tv));
        // The corrected number passes: is_auth becomes 1 and the account screen underneath already
        // shows the passed label.
        assertEquals("1", field("is_auth"));
        assertEquals("认证通过", text(accounts, R.id.activity_account_management_sfz_tv));
        TestApp.click(dialog().findViewById(R.id.dialog_authentication_btn));
        assertTrue(auth.isFinishing());
    }

    // ---- D10 to D16: energy coins and mileage ----

    @Test
    public void energyCoinsShowTheBalanceTheRecentRecordsAndTheRules() {
        Activity home = mine("50.00", u -> { });
        // Status 0 entries appear as income with a plus sign, and status 1 as withdrawals with a
        // minus.
        log(1, "8.00", 0, "2024-05-01");
        log(1, "20.00", 1, "2024-05-02");
        Activity energy = open(home, R.id.fragment_my_nl_ll, ExchangeActivity.class);
        assertEquals("50.00", text(energy, R.id.activity_exchange_num_tv));
        List<String> texts = TestApp.texts(energy);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("-20.00", "提现", "+8.00", "收入")));
        TestApp.click(energy.findViewById(R.id.activity_exchange_gz_tv));
        // The rules link opens a dialog whose close view must be showing.
        assertTrue(dialog().findViewById(R.id.dialog_exchange_rule_close_tv).isShown());
    }

    @Test
    public void energyHistoryPagesTenAtATimeWithItsTotals() {
        Activity home = mine("0.00", u -> { });
        for (int i = 1; i <= 12; i++) {
            // Twelve entries, all income except the twelfth, a 12.00 withdrawal. Income therefore
            // totals 1 + 2 + … + 11 = 66.00.
            log(1, i + ".00", i == 12 ? 1 : 0, String.format("2024-05-%02d", i));
        }
        Activity energy = open(home, R.id.fragment_my_nl_ll, ExchangeActivity.class);
        Activity list = open(energy, R.id.activity_exchange_more_tv, ExchangeListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler);
        // The first page holds ten rows, and one load-more brings the remaining two.
        assertEquals(10, rows.getAdapter().getItemCount());
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        TestApp.settle();
        assertEquals(12, rows.getAdapter().getItemCount());
        assertEquals("12.00", text(list, R.id.activity_exchange_list_ljtx_tv));
        assertEquals("66.00", text(list, R.id.activity_exchange_list_ljsr_tv));
    }

    @Test
    public void withdrawalToWeChatSignsInBindsAndPaysOut() {
        // is_auth 1 skips the verification redirect that anUnverifiedUserIsSentToVerifyFirst
        // checks.
        Activity home = mine("50.00", u -> u.addProperty("is_auth", 1));
        System.setProperty("umeng.wechat.openid", "wx-open-" + field("id"));
        System.setProperty("umeng.wechat.name", "小宇");
        Activity energy = open(home, R.id.fragment_my_nl_ll, ExchangeActivity.class);
        Activity wx = open(energy, R.id.activity_exchange_wx_tv, WXWithdrawalActivity.class);
        ((EditText) wx.findViewById(R.id.activity_wxwithdrawal_et)).setText("20");
        TestApp.click(wx.findViewById(R.id.activity_wxwithdrawal_btn_tv));
        // Withdrawing 20 from 50.00 leaves 30.00, and the same tap stores the WeChat openid on the
        // user.
        assertEquals("30.00", field("energy"));
        assertEquals("wx-open-" + field("id"), field("open_id"));
        // Advancing the main looper by three seconds lets the screen's delayed close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(wx.isFinishing());
    }

    @Test
    public void withdrawalToAlipayAuthorisesBindsAndPaysOut() {
        Activity home = mine("50.00", u -> u.addProperty("is_auth", 1));
        Activity energy = open(home, R.id.fragment_my_nl_ll, ExchangeActivity.class);
        Activity wx = open(energy, R.id.activity_exchange_wx_tv, WXWithdrawalActivity.class);
        // Tapping the Alipay option switches the same withdrawal screen to Alipay.
        TestApp.click(wx.findViewById(R.id.activity_wxwithdrawal_zfb_ll));
        ((EditText) wx.findViewById(R.id.activity_wxwithdrawal_et)).setText("10.50");
        TestApp.click(wx.findViewById(R.id.activity_wxwithdrawal_btn_tv));
        // The Alipay payout is asynchronous, so each check settles the app until 50.00 − 10.50 =
        // 39.50 is stored.
        TestBackend.await(() -> {
            TestApp.settle();
            return field("energy").equals("39.50");
        });
        assertEquals("1", field("is_bind_alipay"));
    }

    @Test
    public void withdrawalToABankCardNeedsTheBankNameNotTheBranch() {
        Activity home = mine("50.00", u -> {
            u.addProperty("is_auth", 1);
            u.addProperty("verify_name", "张三");
            u.addProperty("id_card", "11010119900307002X");
        });
        Activity energy = open(home, R.id.fragment_my_nl_ll, ExchangeActivity.class);
        Activity bank = open(energy, R.id.activity_exchange_yhk_tv, YHKWithdrawalActivity.class);
        assertEquals("请输入本人开户银行名称", ((EditText) bank.findViewById(R.id.activity_yhkwithdrawal_bank_name_et)).getHint().toString());
        ((EditText) bank.findViewById(R.id.activity_yhkwithdrawal_et)).setText("25");
        ((EditText) bank.findViewById(R.id.activity_yhkwithdrawal_name_et)).setText("张三");
        ((EditText) bank.findViewById(R.id.activity_yhkwithdrawal_id_card_et)).setText("11010119900307002X");
        ((EditText) bank.findViewById(R.id.activity_yhkwithdrawal_bank_card_et)).setText("6222020000000001");
        ((EditText) bank.findViewById(R.id.activity_yhkwithdrawal_open_bank_name_et)).setText("鄞州支行");
        TestApp.click(bank.findViewById(R.id.activity_yhkwithdrawal_btn_tv));
        // With only the branch filled, the request is refused with the bank-name hint as a toast.
        assertEquals("请输入本人开户银行名称", toast());
        ((EditText) bank.findViewById(R.id.activity_yhkwithdrawal_bank_name_et)).setText("工商银行");
        ((EditText) bank.findViewById(R.id.activity_yhkwithdrawal_open_bank_name_et)).setText("");
        TestApp.click(bank.findViewById(R.id.activity_yhkwithdrawal_btn_tv));
        // With the bank name set and the branch emptied, the withdrawal goes through: 50.00 − 25
        // leaves 25.00 in the backend and on the dashboard.
        assertEquals("提现成功", toast());
        assertTrue(bank.isFinishing());
        assertEquals("25.00", field("energy"));
        assertEquals("25.00", text(home, R.id.fragment_my_nl_tv));
        synchronized (TestBackend.get()) {
            JsonObject w = TestBackend.get().find("withdrawals", "user_id", field("id"));
            // The withdrawal record's account is the bank name, two spaces, then the card number.
            assertEquals("工商银行  6222020000000001", w.get("account").getAsString());
        }
    }

    @Test
    public void mileageWalletShowsTheBalanceAndRecordsAndLeadsToTheLottery() {
        Activity home = mine("0.00", u -> u.addProperty("integral", "120.00"));
        log(2, "100.00", 0, "2024-05-01");
        // For mileage, status 0 shows as gained with a plus sign and status 3 as used with a
        // minus.
        log(2, "30.00", 3, "2024-05-02");
        Activity wallet = open(home, R.id.fragment_my_lc_ll, WalletActivity.class);
        assertEquals("120.00", text(wallet, R.id.activity_exchange_num_tv));
        List<String> texts = TestApp.texts(wallet);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("-30.00", "使用", "+100.00", "获得")));
        TestApp.click(wallet.findViewById(R.id.activity_exchange_sc_tv));
        assertEquals(LuckDrawActivity.class.getName(), TestApp.nextIntent(wallet).getComponent().getClassName());
    }

    @Test
    public void mileageHistoryShowsItsTotalsAndRows() {
        Activity home = mine("0.00", u -> { });
        log(2, "100.00", 0, "2024-05-01");
        log(2, "30.00", 3, "2024-05-02");
        Activity wallet = open(home, R.id.fragment_my_lc_ll, WalletActivity.class);
        Activity list = open(wallet, R.id.activity_exchange_more_tv, WalletListActivity.class);
        // The totals come from the two records: 30.00 used and 100.00 gained, shown in two rows.
        assertEquals("30.00", text(list, R.id.activity_exchange_list_ljtx_tv));
        assertEquals("100.00", text(list, R.id.activity_exchange_list_ljsr_tv));
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    // ---- withdrawal rules ----

    @Test
    public void aBalanceBelowTenOrAnAmountBelowTenShowsTheRules() {
        Activity home = mine("9.99", u -> u.addProperty("is_auth", 1));
        Activity energy = open(home, R.id.fragment_my_nl_ll, ExchangeActivity.class);
        // With a 9.99 balance the WeChat option shows the rules dialog. The bank screen still
        // opens, and an amount of 9.99 there shows the rules too.
        TestApp.click(energy.findViewById(R.id.activity_exchange_wx_tv));
        assertTrue(dialog().findViewById(R.id.dialog_exchange_rule_close_tv).isShown());
        Activity bank = open(energy, R.id.activity_exchange_yhk_tv, YHKWithdrawalActivity.class);
        ((EditText) bank.findViewById(R.id.activity_yhkwithdrawal_et)).setText("9.99");
        TestApp.click(bank.findViewById(R.id.activity_yhkwithdrawal_btn_tv));
        assertTrue(dialog().findViewById(R.id.dialog_exchange_rule_close_tv).isShown());
    }

    @Test
    public void anUnverifiedUserIsSentToVerifyFirst() {
        Activity home = mine("50.00", u -> { });
        Activity energy = open(home, R.id.fragment_my_nl_ll, ExchangeActivity.class);
        TestApp.click(energy.findViewById(R.id.activity_exchange_wx_tv));
        // Without is_auth, the WeChat option starts the verification screen.
        assertEquals(AuthenticationActivity.class.getName(), TestApp.nextIntent(energy).getComponent().getClassName());
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefusedWithTheServersMessage() {
        Activity home = mine("50.00", u -> {
            u.addProperty("is_auth", 1);
            u.addProperty("is_bind_alipay", 1);
        });
        Activity energy = open(home, R.id.fragment_my_nl_ll, ExchangeActivity.class);
        Activity wx = open(energy, R.id.activity_exchange_wx_tv, WXWithdrawalActivity.class);
        synchronized (TestBackend.get()) {
            // The balance drops to 15.00 after the screen has loaded 50.00, so it is the server
            // that must refuse 20.
            user.addProperty("energy", "15.00");
        }
        TestApp.click(wx.findViewById(R.id.activity_wxwithdrawal_zfb_ll));
        EditText amount = wx.findViewById(R.id.activity_wxwithdrawal_et);
        amount.setText("60");
        // An amount above the balance the screen loaded, 60 against 50.00, is cleared as it is
        // typed.
        assertEquals("", amount.getText().toString());
        amount.setText("20");
        TestApp.click(wx.findViewById(R.id.activity_wxwithdrawal_btn_tv));
        assertEquals("余额不足", toast());
        assertEquals("15.00", field("energy"));
    }

    // ---- D17, D18: coupons and orders ----

    @Test
    public void myCouponsAreListedAndOpenWhereTheyApply() {
        Activity home = mine("0.00", u -> { });
        add("user_coupons", "{coupon_id:3,status:0,order_id:0,created_at:1714000000}");
        add("user_coupons", "{coupon_id:4,status:0,order_id:0,created_at:1714000001}");
        Activity coupons = open(home, R.id.fragment_my_btn6_ll, MyCouponActivity.class);
        List<String> texts = TestApp.texts(coupons);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("20.00", "满99.00可用", "8.00", "满30.00可用")));
        RecyclerView rows = coupons.findViewById(R.id.recycler);
        // The first row's coupon opens a goods page with id 1. The second opens the coupon shop
        // with coupon 4 in the couponshop bundle.
        TestApp.click(rows.getChildAt(0).findViewById(R.id.adatper_dialog_coupon_layout_ll));
        Intent goods = TestApp.nextIntent(coupons);
        assertEquals(ShoppingDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("id"));
        TestApp.click(rows.getChildAt(1).findViewById(R.id.adatper_dialog_coupon_layout_ll));
        Intent shop = TestApp.nextIntent(coupons);
        assertEquals(CouponShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("4", shop.getBundleExtra("couponshop").getString("cupon_id"));
    }

    /** An order of goods 3 (on shelf) of the mall shop 1 in this status. */
    void order(int status) {
        // Each call adds the same goods and prices, differing only in status and in order_sn,
        // which is S followed by the status.
        add("orders", "{type:'0',status:" + status + ",order_sn:'S" + status + "',shop_id:1,goods_id:3,spac_id:0,goods_title:'数据线',"
                + "main_picture:'',spac_str:'1米',unit_price:'19.90',pay_num:1,order_price:'19.90',coupon_id:0,discount_price:'0.00',"
                + "use_energy:'0.00',delivery_price:'6.00',real_pay_price:'25.90',pay_type:1,express_number:'SF1',goods_list:[]}");
    }

    /** The order list of MyOrderActivity's tab for this status flag (-1 all). */
    public static RecyclerView orders(Activity a, int flag) {
        // Matches the tab by the flag in its arguments, so every fragment of the activity must
        // carry arguments. Otherwise the loop fails before reaching the AssertionError.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("flag") == flag) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no tab " + flag);
    }

    /** The order rows shown (an empty list shows its empty view instead). */
    static int count(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only order rows have the state view, so an empty view counts as zero rows.
            n += list.getChildAt(i).findViewById(R.id.adatper_order_layout_shopping_state_tv) != null ? 1 : 0;
        }
        return n;
    }

    static View row(RecyclerView list, int position, int id) {
        // Works only for laid-out rows, since findViewHolderForAdapterPosition returns null for
        // positions without a bound view holder.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String state(RecyclerView list, int position) {
        return ((TextView) row(list, position, R.id.adatper_order_layout_shopping_state_tv)).getText().toString();
    }

    @Test
    public void ordersAreCancelledConfirmedAndDeletedAndEveryTabFollows() {
        Activity home = mine("0.00", u -> {
            // Added as statuses 3, 2, 0; the all tab shows them newest first, so row 0 is the
            // status 0 order waiting for payment.
            order(3);
            order(2);
            order(0);
        });
        Activity my = open(home, R.id.fragment_my_all_order_tv, MyOrderActivity.class);
        RecyclerView all = orders(my, -1);
        assertEquals(1, count(orders(my, 0)));
        assertEquals(java.util.Arrays.asList("待付款", "待收货", "订单已完成"), java.util.Arrays.asList(state(all, 0), state(all, 1), state(all, 2)));
        // btn1 on the unpaid row cancels it, and the status 0 tab becomes empty.
        TestApp.click(row(all, 0, R.id.adatper_order_layout_shopping_btn1_tv));
        assertEquals("取消订单成功", toast());
        assertEquals("订单已取消", state(all, 0));
        assertEquals(0, count(orders(my, 0)));
        // btn1 on the awaiting-delivery row confirms receipt, so the finished tab, flag 3, now has
        // two orders.
        TestApp.click(row(all, 1, R.id.adatper_order_layout_shopping_btn1_tv));
        assertEquals("订单已完成", state(all, 1));
        assertEquals(2, count(orders(my, 3)));
        // btn1 on a finished row deletes it, leaving two rows in the all tab.
        TestApp.click(row(all, 2, R.id.adatper_order_layout_shopping_btn1_tv));
        assertEquals(2, count(all));
    }

    @Test
    public void aFinishedOrderIsBoughtAgainAndOpensItsDetails() {
        Activity home = mine("0.00", u -> order(3));
        Activity my = open(home, R.id.fragment_my_finished_order_tv, MyOrderActivity.class);
        RecyclerView done = orders(my, 3);
        // btn2 buys again, opening the goods page for goods_id 3. Tapping the row itself opens the
        // order details with the backend's order id.
        TestApp.click(row(done, 0, R.id.adatper_order_layout_shopping_btn2_tv));
        Intent again = TestApp.nextIntent(my);
        assertEquals(ShoppingDetailsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("3", again.getStringExtra("id"));
        TestApp.click(done.findViewHolderForAdapterPosition(0).itemView);
        Intent details = TestApp.nextIntent(my);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        synchronized (TestBackend.get()) {
            assertEquals(TestBackend.get().find("orders", "user_id", field("id")).get("id").getAsString(), details.getStringExtra("id"));
        }
    }

    // ---- D22: invite friends ----

    @Test
    public void inviteFriendsShowsTheRulesAndListsTheInvitedNewestFirst() {
        Activity home = mine("0.00", u -> { });
        Backend b = TestBackend.get();
        String[] phones = new String[2];
        synchronized (b) {
            for (int i = 0; i < 2; i++) {
                // Each friend's phone is 137 followed by the next users id, padded to eight
                // digits.
                phones[i] = String.format("137%08d", b.nextId("users"));
                JsonObject friend = UserApi.newUser(b, phones[i]);
                friend.add("invited_by", user.get("id"));
                // The second friend is created 86400 seconds, one day, later. Newest first puts it
                // in row 0, so row r shows phones[1 − r].
                friend.addProperty("create_time", 1714600000L + i * 86400);
                friend.addProperty("invite_send_time", i == 0 ? "2024-05-02" : "");
                b.array("users").add(friend);
            }
        }
        Activity invite = open(home, R.id.fragment_my_btn7_ll, InvitationActivity.class);
        TestApp.click(invite.findViewById(R.id.activity_invitation_rule_btn));
        assertTrue(dialog().findViewById(R.id.dialog_invitation_rule_layout_title_tv).isShown());
        TestApp.click(invite.findViewById(R.id.activity_invitation_my_btn));
        RecyclerView friends = dialog().findViewById(R.id.dialog_invitation_layout_recycler);
        assertEquals(2, friends.getAdapter().getItemCount());
        for (int row = 0; row < 2; row++) {
            String phone = phones[1 - row];
            assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                    ((TextView) row(friends, row, R.id.adpter_dialog_invitation_layout_name_tv)).getText().toString());
        }
        // Only the first friend has an invite_send_time, and it appears in row 1's second time
        // field.
        assertEquals("2024-05-02", ((TextView) row(friends, 1, R.id.adpter_dialog_invitation_layout_time2_tv)).getText().toString());
    }
}
