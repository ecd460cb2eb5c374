/*
 * Walks through recycling at a machine under Robolectric: a scan picks the machine, taps open
 * compartments, a dialog either keeps dropping or settles, and settling leads to a bill or a
 * waiting screen. The scan result is set through a system property that is cleared after each
 * test, and the machines are chosen by code number so each one's compartment states decide what a
 * tap does. Main-looper time is advanced by hand in every tap and poll, because the recovery
 * screen ignores taps that come too soon and polls the door once a second. Assertions read
 * on-screen texts, the latest dialog and toast, and the user's balance under the TestBackend lock.
 */
package com.haibin.spaceman.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.TestBackend;
import com.haibin.spaceman.ui.home.BillActivity;
import com.haibin.spaceman.ui.home.RecoveryActivity;
import com.haibin.spaceman.ui.home.WaitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Recycling at a machine: scan, open a compartment, drop, settle, the bill and the waiting screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RecycleTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void clear() {
        System.clearProperty("zxing.scan.text");
    }

    @Test
    public void scanningAMachinesCodeShowsItsCompartments() {
        TestApp.loginAsNewUser("0.00", "0.00", 0);
        RecoveryActivity machine = scan("NB0001");
        // A fresh machine screen is expected to show each compartment with zero earnings and zero
        // dropped: a count for bottles, a weight for metal.
        assertTrue(TestApp.texts(machine).containsAll(Arrays.asList("饮料瓶", "收益：0.00 币", "当前已投递：0 个",
                "金属", "当前已投递：0.00 kg")));
    }

    @Test
    public void dropsInTwoCompartmentsAreSettledIntoOneBill() {
        TestApp.loginAsNewUser("0.00", "0.00", 0);
        RecoveryActivity machine = scan("NB0001");
        tapRow(machine, 0);
        // Cancelling the dialog keeps the session open, so the first drop is counted: earnings
        // 0.10 and one item.
        TestApp.click(dialogView(R.id.dialog_cancel));
        assertTrue(TestApp.texts(machine).containsAll(Arrays.asList("收益：0.10 币", "当前已投递：1 个")));
        tapRow(machine, 2);
        // Submitting settles both drops into one bill: 0.10 for bottles plus 1.20 for paper gives
        // the total 1.30.
        TestApp.click(dialogView(R.id.dialog_submit));
        BillActivity bill = TestApp.next(machine, BillActivity.class);
        assertTrue(TestApp.texts(bill).containsAll(Arrays.asList("1.30", "饮料瓶", "0.10", "纸类", "1.20")));
    }

    @Test
    public void theBillsRedEnvelopeRaisesTheUsersEnergy() {
        JsonObject user = TestApp.loginAsNewUser("0.00", "0.00", 0);
        RecoveryActivity machine = scan("NB0001");
        tapRow(machine, 2);
        TestApp.click(dialogView(R.id.dialog_submit));
        BillActivity bill = TestApp.next(machine, BillActivity.class);
        assertTrue(TestApp.texts(bill).containsAll(Arrays.asList("1.20", "纸类")));
        TestApp.click(bill.findViewById(R.id.activity_bill_iv2));
        // The envelope dialog shows 0.12, and the user's energy is expected to be 1.32, the 1.20
        // bill plus 0.12.
        assertEquals("0.12", ((TextView) dialogView(R.id.dialog_bill_price_tv)).getText().toString());
        synchronized (TestBackend.get()) {
            assertEquals("1.32", user.get("energy").getAsString());
        }
    }

    @Test
    public void aSettlementStillBeingWeighedSendsTheUserToTheWaitingScreen() {
        TestApp.loginAsNewUser("0.00", "0.00", 0);
        synchronized (TestBackend.get()) {
            // Clones NB0001 as a new machine with its own imei, code and latitude, plus a
            // settle_delay of 90, so its settlement is still pending when the screen closes.
            JsonObject m = TestBackend.get().find("recycle_machines", "code_number", "NB0001").deepCopy();
            m.addProperty("imei", "866262040000990");
            m.addProperty("code_number", "NB0990");
            m.addProperty("latitude", "30.9");
            m.addProperty("settle_delay", 90);
            TestBackend.get().array("recycle_machines").add(m);
        }
        RecoveryActivity machine = scan("NB0990");
        tapRow(machine, 0);
        TestApp.click(dialogView(R.id.dialog_cancel));
        TestApp.click(machine.findViewById(R.id.activity_recovery_close_tv));
        WaitActivity wait = TestApp.next(machine, WaitActivity.class);
        // The waiting screen is expected to show a countdown starting at 59; after 61 seconds of
        // looper time it must have finished.
        assertTrue(TestApp.texts(wait).containsAll(Arrays.asList("正在结算，请稍候", "59")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(wait.isFinishing());
    }

    @Test
    public void fullOrMaintainedCompartmentsCannotBeOpened() {
        TestApp.loginAsNewUser("0.00", "0.00", 0);
        RecoveryActivity machine = scan("NB0002");
        // Row 3 is scrolled into view first so the full and maintenance labels of rows 2 and 3 are
        // both bound and readable.
        showRow(machine, 3);
        assertTrue(TestApp.texts(machine).containsAll(Arrays.asList("当前箱体满载", "请等待清运，暂停投递",
                "当前箱体维护中...", "暂停投递")));
        Dialog before = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        tapRow(machine, 2);
        tapRow(machine, 3);
        // Taps on a full or maintained compartment must open no new dialog and show no toast.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFaultyMachineEndsTheScreenWithItsMessage() {
        TestApp.loginAsNewUser("0.00", "0.00", 0);
        RecoveryActivity machine = scan("NB0003");
        tapRow(machine, 0);
        assertEquals("设备故障，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(machine.isFinishing());
    }

    @Test
    public void aSlowMachineOpensOnceItsDoorAnswers() {
        TestApp.loginAsNewUser("0.00", "0.00", 0);
        RecoveryActivity machine = scan("NB0004");
        tapRow(machine, 0);
        // The slow machine's door answers only after polling, so three polled seconds pass before
        // the dialog is used and again before the bill opens.
        pollFor(3);
        TestApp.click(dialogView(R.id.dialog_submit));
        pollFor(3);
        assertTrue(TestApp.texts(TestApp.next(machine, BillActivity.class)).contains("0.10"));
    }

    /** Launches, taps 扫码投递, lets the scanner stand-in answer with code and follows to the machine's screen. */
    private static RecoveryActivity scan(String code) {
        System.setProperty("zxing.scan.text", code);
        Activity home = TestApp.launch(null);
        // Tapping the scan entry fires an intent that Robolectric only records, so it is started
        // here by hand.
        TestApp.click(home.findViewById(R.id.frag_home_dt_location_sm_ll));
        Intent scanner = TestApp.nextIntent(home);
        Activity capture = TestApp.start(scanner);
        // Robolectric does not pass results between activities, so the scanner's result code and
        // intent are handed to the home screen directly.
        shadowOf(home).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        TestApp.settle();
        return TestApp.next(home, RecoveryActivity.class);
    }

    /** Scrolls the compartment into view and taps it, past the screen's 500 ms guard against repeated taps. */
    private static void tapRow(RecoveryActivity machine, int position) {
        showRow(machine, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The row is looked up only after scrolling and idling, because
        // findViewHolderForAdapterPosition returns null for a row that is not bound.
        RecyclerView rows = machine.findViewById(R.id.recycler);
        TestApp.click(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Lets the screen poll the door once a second for that many seconds. */
    private static void pollFor(int seconds) {
        for (int s = 0; s < seconds; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Settling after each simulated second lets the work that tick started finish before
            // the next tick.
            TestApp.settle();
        }
    }

    private static void showRow(RecoveryActivity machine, int position) {
        ((RecyclerView) machine.findViewById(R.id.recycler)).scrollToPosition(position);
        TestApp.settle();
    }

    private static View dialogView(int id) {
        // Returns the latest dialog's view, even if that dialog has already been closed.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
