/*
 * Tests the mileage lottery from the mall tab: the prize list and rules, draws that are set in
 * advance to win or lose, the prize detail screen, claiming or giving up a prize, and the list of
 * my prizes. Every test starts with openLottery, which sets the draw outcome in the backend,
 * creates and logs in a user with the given mileage and stores that user's token in the field. The
 * mileage and records helpers use that token to read the user's state back from TestBackend under
 * its lock. Dialog helpers always read Robolectric's latest dialog, so each step assumes the
 * dialog just opened is the one to check.
 */
package com.haibin.spaceman.luckdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.TestBackend;
import com.haibin.spaceman.ui.shopping.AddressManageActivity;
import com.haibin.spaceman.ui.shopping.luckdraw.LuckDrawActivity;
import com.haibin.spaceman.ui.shopping.luckdraw.LuckDrawDetailActivity;
import com.haibin.spaceman.ui.shopping.luckdraw.MyPrizeActivity;
import com.haibin.spaceman.ui.shopping.luckdraw.ReceiveLuckDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Backend;

/** The mileage lottery (jobs J14-J17): prizes, rules, draws, details, claims and my prizes. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawTest {
    /**
     * Set by openLottery; mileage and records use it, so they work only after openLottery has run.
     */
    private String token;

    /**
     * A fresh user with this mileage (and one address if asked) logged in; the lottery opened from
     * the mall tab's entry. Draws end as outcome says ("win" or "lose").
     */
    private LuckDrawActivity openLottery(String mileage, boolean address, String outcome) {
        Backend b = TestBackend.get();
        synchronized (b) {
            // The outcome is stored before the user exists and before any draw, so every draw in
            // the test ends the same way.
            b.db.addProperty("lottery_force", outcome);
        }
        token = TestApp.newUser(u -> u.addProperty("integral", mileage));
        if (address) {
            synchronized (b) {
                // The new address copies the one with id "1", then takes a fresh id and the new
                // user's id so it belongs only to that user.
                JsonObject a = b.find("addresses", "id", "1").deepCopy();
                a.addProperty("id", b.nextId("addresses"));
                a.addProperty("user_id", b.userByToken(token).get("id").getAsInt());
                b.array("addresses").add(a);
            }
        }
        TestApp.login(token);
        Activity home = TestApp.launch(null);
        // The second child of the bottom bar opens the mall tab; the third icon in its grid opens
        // the lottery.
        TestApp.click(((ViewGroup) home.findViewById(R.id.act_main_bblayout)).getChildAt(1));
        RecyclerView icons = home.findViewById(R.id.frag_shopping_one_layout_recyclerview1);
        TestApp.click(icons.getChildAt(2));
        return TestApp.next(home, LuckDrawActivity.class);
    }

    /** The stand-in's mileage of the user. */
    private String mileage() {
        synchronized (TestBackend.get()) {
            return TestBackend.get().userByToken(token).get("integral").getAsString();
        }
    }

    /** The stand-in's lottery records of the user, oldest first. */
    private List<JsonObject> records() {
        Backend b = TestBackend.get();
        List<JsonObject> out = new ArrayList<>();
        // Copies are made under the lock, so callers get snapshots that later backend writes do
        // not change.
        synchronized (b) {
            int id = b.userByToken(token).get("id").getAsInt();
            for (JsonElement e : b.array("lottery_records")) {
                if (e.getAsJsonObject().get("user_id").getAsInt() == id) {
                    out.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        return out;
    }

    private static View row(Activity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        // Throws NullPointerException if the row is not bound.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View drawButton(LuckDrawActivity lottery) {
        return row(lottery, R.id.activity_luck_draw_listRecycler, 0).findViewById(R.id.adapter_luck_draw_layout_btn_tv);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Looks up views through the window's decor view, so the lookup covers the whole screen.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The shown dialog's text view with this id. */
    private static <T extends View> T dialogView(int id) {
        // The dialog must still be showing; this fails on one that was already dismissed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void assertDialog(String cancel, String submit) {
        assertEquals(cancel, ((TextView) dialogView(R.id.dialog_cancel)).getText().toString());
        assertEquals(submit, ((TextView) dialogView(R.id.dialog_submit)).getText().toString());
    }

    @Test
    public void prizeListShowsMyMileageAndTheRulesAndARowDraws() {
        LuckDrawActivity lottery = openLottery("120.00", false, "lose");
        assertEquals("我的里程：120.00", text(lottery, R.id.activity_luck_draw_my_mileage_tv));
        View first = row(lottery, R.id.activity_luck_draw_listRecycler, 0);
        assertEquals("环保帆布袋", text(first, R.id.adapter_luck_draw_layout_title_tv));
        assertTrue(text(first, R.id.adapter_luck_draw_layout_num_tv).matches("\\d+人参加"));
        assertEquals("立即抽奖", text(first, R.id.adapter_luck_draw_layout_btn_tv));

        TestApp.click(lottery.findViewById(R.id.activity_luck_draw_my_rule_tv));
        assertTrue(((TextView) dialogView(R.id.dialog_luckdraw_rule_webview)).getText().toString().contains("每次抽奖消耗"));
        // Dismissed so the next latest dialog is the draw's result, not the rules.
        ShadowDialog.getLatestDialog().dismiss();

        TestApp.click(drawButton(lottery));
        assertDialog("离开", "再抽一次");
        // One draw costs 50 here: 120.00 drops to 70.00, both in the backend and on the list's
        // mileage label.
        assertEquals("70.00", mileage());
        assertEquals("我的里程：70.00", text(lottery, R.id.activity_luck_draw_my_mileage_tv));
    }

    @Test
    public void prizeDetailsShowThePrizeAndAWinThereOffersToClaimIt() {
        LuckDrawActivity lottery = openLottery("120.00", false, "win");
        TestApp.click(row(lottery, R.id.activity_luck_draw_listRecycler, 0));
        LuckDrawDetailActivity detail = TestApp.next(lottery, LuckDrawDetailActivity.class);
        assertEquals("环保帆布袋", text(detail, R.id.activity_luck_draw_detail_title_tv));
        assertEquals("原价¥29.90", text(detail, R.id.activity_luck_draw_detail_price_tv));
        // Shows the mileage cost, 50, with the price and title.
        assertEquals("50", text(detail, R.id.activity_luck_draw_detail_mileage_tv));

        TestApp.click(detail.findViewById(R.id.activity_luck_draw_detail_btn_tv));
        assertDialog("放弃奖品", "立即领奖");
        TestApp.click(dialogView(R.id.dialog_submit));
        Intent claim = TestApp.nextIntent(detail);
        assertEquals(ReceiveLuckDrawActivity.class.getName(), claim.getComponent().getClassName());
        // The claim intent carries "id" 1 and, under the key "receiveIntegral", the id of the
        // user's first lottery record.
        assertEquals(1, claim.getIntExtra("id", 0));
        assertEquals(records().get(0).get("id").getAsInt(), claim.getIntExtra("receiveIntegral", 0));
    }

    @Test
    public void aWonPrizeClaimedWithAnAddressIsInMyPrizesAndTheMileageIsLowered() {
        LuckDrawActivity lottery = openLottery("100.00", true, "win");
        TestApp.click(drawButton(lottery));
        assertDialog("放弃奖品", "立即领奖");
        TestApp.click(dialogView(R.id.dialog_submit));
        ReceiveLuckDrawActivity receive = TestApp.next(lottery, ReceiveLuckDrawActivity.class);
        assertEquals("环保帆布袋", text(receive, R.id.activity_receive_luck_draw_title_tv));
        assertEquals("张三", text(receive, R.id.activity_receive_luck_draw_address_name_tv));

        TestApp.click(receive.findViewById(R.id.activity_receive_luck_draw_receive_tv));
        JsonObject record = records().get(0);
        // Claiming sets the record's status to 2 and copies the chosen address into the record.
        assertEquals(2, record.get("status").getAsInt());
        assertEquals("张三", record.getAsJsonObject("address").get("real_name").getAsString());
        TestApp.click(dialogView(R.id.dialog_iv));
        MyPrizeActivity prizes = TestApp.next(receive, MyPrizeActivity.class);
        // Leaving by the dialog's image opens my prizes and finishes the claim screen.
        assertTrue(receive.isFinishing());
        assertEquals("环保帆布袋", text(row(prizes, R.id.activity_my_prize_recyclerview, 0), R.id.adapter_prize_layout_name_tv));
        // The list screen shows the new mileage, 100.00 minus 50 for the draw.
        assertEquals("我的里程：50.00", text(lottery, R.id.activity_luck_draw_my_mileage_tv));
    }

    @Test
    public void myPrizesListAClaimedPrizeWithItsTime() {
        LuckDrawActivity lottery = openLottery("0.00", false, "lose");
        Backend b = TestBackend.get();
        synchronized (b) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", b.nextId("lottery_records"));
            rec.add("user_id", b.userByToken(token).get("id"));
            rec.addProperty("prize_name", "不锈钢保温杯");
            rec.addProperty("prize_picture", "https://img.example/lottery/cup_1.png");
            rec.addProperty("won", true);
            rec.addProperty("status", 2);
            // Times are in seconds; receive_time is an hour after created_at.
            rec.addProperty("created_at", 1700000000L);
            rec.addProperty("receive_time", 1700003600L);
            b.array("lottery_records").add(rec);
        }
        TestApp.click(lottery.findViewById(R.id.activity_luck_draw_my_prize_tv));
        MyPrizeActivity prizes = TestApp.next(lottery, MyPrizeActivity.class);
        View first = row(prizes, R.id.activity_my_prize_recyclerview, 0);
        assertEquals("不锈钢保温杯", text(first, R.id.adapter_prize_layout_name_tv));
        // The expected text is built in the default time zone from the same instant in
        // milliseconds, so it holds in any zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700003600000L));
        assertEquals(time, text(first, R.id.adapter_prize_layout_time_tv));
    }

    @Test
    public void shortMileageShowsItAndDrawsNothing() {
        LuckDrawActivity lottery = openLottery("30.00", false, "win");
        // With 30.00, below the 50 a draw costs, both the list button and the detail button read
        // the shortage label and do nothing when tapped.
        assertEquals("里程不足", ((TextView) drawButton(lottery)).getText().toString());
        TestApp.click(drawButton(lottery));
        TestApp.click(row(lottery, R.id.activity_luck_draw_listRecycler, 0));
        LuckDrawDetailActivity detail = TestApp.next(lottery, LuckDrawDetailActivity.class);
        assertEquals("里程不足", text(detail, R.id.activity_luck_draw_detail_btn_tv));
        TestApp.click(detail.findViewById(R.id.activity_luck_draw_detail_btn_tv));
        assertEquals("30.00", mileage());
        // No mileage is taken and no record is written.
        assertEquals(0, records().size());
    }

    @Test
    public void aMissOnTheDetailsDrawsAgainOrLeavesAndTheButtonsFollowTheMileage() {
        LuckDrawActivity lottery = openLottery("100.00", false, "lose");
        TestApp.click(row(lottery, R.id.activity_luck_draw_listRecycler, 0));
        LuckDrawDetailActivity detail = TestApp.next(lottery, LuckDrawDetailActivity.class);
        TestApp.click(detail.findViewById(R.id.activity_luck_draw_detail_btn_tv));
        assertDialog("离开", "再抽一次");
        // After the first draw 50.00 remains, enough for another, so the button still offers a
        // draw.
        assertEquals("立即抽奖", text(detail, R.id.activity_luck_draw_detail_btn_tv));

        TestApp.click(dialogView(R.id.dialog_submit));
        // Drawing again from the dialog spends the last 50, leaving two records and 0.00; both
        // screens then show the shortage label.
        assertEquals(2, records().size());
        assertEquals("0.00", mileage());
        assertEquals("里程不足", text(detail, R.id.activity_luck_draw_detail_btn_tv));
        assertEquals("里程不足", ((TextView) drawButton(lottery)).getText().toString());
        TestApp.click(dialogView(R.id.dialog_cancel));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void givingUpAPrizeEndsTheDetailsScreen() {
        LuckDrawActivity lottery = openLottery("100.00", false, "win");
        TestApp.click(row(lottery, R.id.activity_luck_draw_listRecycler, 0));
        LuckDrawDetailActivity detail = TestApp.next(lottery, LuckDrawDetailActivity.class);
        TestApp.click(detail.findViewById(R.id.activity_luck_draw_detail_btn_tv));
        TestApp.click(dialogView(R.id.dialog_cancel));
        // Cancelling the prize dialog asks for confirmation; cancelling that returns to the prize
        // dialog, and cancelling again then submitting confirms giving the prize up.
        assertDialog("再想想", "确定放弃");
        TestApp.click(dialogView(R.id.dialog_cancel));
        assertDialog("放弃奖品", "立即领奖");
        TestApp.click(dialogView(R.id.dialog_cancel));
        TestApp.click(dialogView(R.id.dialog_submit));
        // A prize given up is stored with status 1.
        assertEquals(1, records().get(0).get("status").getAsInt());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void claimingWithoutAnAddressAsksForOne() {
        LuckDrawActivity lottery = openLottery("100.00", false, "win");
        TestApp.click(drawButton(lottery));
        TestApp.click(dialogView(R.id.dialog_submit));
        ReceiveLuckDrawActivity receive = TestApp.next(lottery, ReceiveLuckDrawActivity.class);
        assertTrue(receive.findViewById(R.id.activity_receive_luck_draw_no_address_tv).isShown());
        TestApp.click(receive.findViewById(R.id.activity_receive_luck_draw_receive_tv));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // Without an address the claim stops with a toast, and the record keeps status 0.
        assertEquals(0, records().get(0).get("status").getAsInt());
        TestApp.click(receive.findViewById(R.id.activity_receive_luck_draw_btn_tv));
        assertEquals(AddressManageActivity.class.getName(), TestApp.nextIntent(receive).getComponent().getClassName());
    }
}
