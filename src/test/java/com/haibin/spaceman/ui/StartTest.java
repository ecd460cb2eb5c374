/*
 * Robolectric tests of what home does at launch and on each resume. It opens a shared article for
 * a logged-in user and offers an update only when the backend's app_version is newer. It also
 * shows a daily popup gated by the date stored under "time", a level-up dialog, and refreshes the
 * profile and IM connection. Tests change the shared backend data under its lock, trigger a resume
 * with returnTo, and then inspect the dialogs Robolectric recorded. The helpers shown and
 * dialogsWith pick out those dialogs by a view id they contain.
 */
package com.haibin.spaceman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.TestBackend;
import com.haibin.spaceman.ui.home.WebViewActivity;
import com.haibin.spaceman.ui.shopping.news.SelectionOfGoodDetailsActivity;
import com.haibin.spaceman.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Backend;
import io.rong.imlib.RongIMClient;

/** What the start and every return to home do: deep link, update, daily popup, level-up, profile refresh. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void sharedArticleLinkOpensTheArticleForALoggedInUserOnTheMallTab() {
        Activity open = TestApp.launch(null);
        TestApp.loginFromMineTab(open, "13900000131");
        TestApp.click(((ViewGroup) open.findViewById(R.id.act_main_bblayout)).getChildAt(1));
        // A second launch with the link while logged in must go straight to the article, carrying
        // selectionTitle's value as the "id" extra.
        Activity home = TestApp.launch("http://shop.example/artical/index.html?selectionTitle=2");
        assertTrue(home instanceof HomeActivity);
        Activity article = TestApp.next(home, SelectionOfGoodDetailsActivity.class);
        assertEquals("2", article.getIntent().getStringExtra("id"));
        assertTrue(TestApp.texts(article).contains("让家更整洁的收纳术"));
    }

    @Test
    public void onlyANewerVersionIsDownloadedAndHandedToTheInstaller() {
        JsonObject version = TestBackend.get().db.getAsJsonObject("app_version");
        // Backend data is edited while holding the backend object's own monitor, the same lock the
        // reads below take.
        synchronized (TestBackend.get()) {
            version.addProperty("version", "0.9.10");
        }
        try {
            TestApp.launch(null);
            // With 0.9.10 offered, no dialog containing the update button may have appeared at
            // all.
            assertTrue(dialogsWith(R.id.dialog_updata_btn2).isEmpty());
            synchronized (TestBackend.get()) {
                version.addProperty("version", "1.0.1");
            }
            Activity home = TestApp.launch(null);
            Dialog update = shown(R.id.dialog_updata_btn2);
            TestApp.click(update.findViewById(R.id.dialog_updata_btn2));
            // After the click, the APK must exist under the app's external files directory. The
            // next started intent must be a VIEW of the package-archive MIME type.
            assertTrue(new File(home.getExternalFilesDir(null), "download/U_Tkx101.apk").exists());
            Intent install = TestApp.nextIntent(home);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            // The version is put back to 1.0.0 even when an assertion fails, so the change does
            // not carry over to other tests sharing this backend data.
            synchronized (TestBackend.get()) {
                version.addProperty("version", "1.0.0");
            }
        }
    }

    @Test
    public void dailyPopupShowsOnceADayAndOpensItsPageWithTheToken() {
        Activity home = TestApp.launch(null);
        TestApp.loginFromMineTab(home, "13900000141");
        returnTo(home);
        Dialog popup = shown(R.id.img);
        // Showing the popup stores today's date under "time" in SpUtil; a later resume on the same
        // date relies on it.
        assertEquals(today(), SpUtil.getInstance(home).getSpString("time", ""));

        TestApp.click(popup.findViewById(R.id.img));
        Activity web = TestApp.next(home, WebViewActivity.class);
        String token = SpUtil.getInstance(home).getSpString("Authorization", "");
        // The popup's page URL gets the stored Authorization token appended as the token query
        // parameter.
        assertEquals("https://app.example/activity/sorting.html?token=" + token,
                shadowOf((WebView) web.findViewById(R.id.act_webview)).getLastLoadedUrl());

        popup.dismiss();
        returnTo(home);
        // getShownDialogs keeps dismissed dialogs, so a count of 1 proves the second resume added
        // no new popup.
        assertEquals(1, dialogsWith(R.id.img).size());
    }

    @Test
    public void aRaisedLevelShowsTheLevelUpDialogOfThatLevel() {
        Activity home = TestApp.launch(null);
        TestApp.loginFromMineTab(home, "13900000151");
        // Storing today's date under "time" suppresses the daily popup, so the only new dialog on
        // resume is the level-up one.
        SpUtil.getInstance(home).saveSpString("time", today());
        Backend b = TestBackend.get();
        synchronized (b) {
            b.find("users", "phone_number", "13900000151").addProperty("level", 3);
        }
        returnTo(home);
        // Its bursts of animation let the clock run while the app settles, so it has closed itself.
        List<Dialog> grade = dialogsWith(R.id.dialog_grade_layout_leve_iv);
        assertEquals(1, grade.size());
        ImageView level = grade.get(0).findViewById(R.id.dialog_grade_layout_leve_iv);
        // For backend level 3, the expected image is glevel_2.
        assertEquals(R.mipmap.glevel_2, shadowOf(level.getDrawable()).getCreatedFromResId());
        assertFalse(grade.get(0).isShowing());
    }

    @Test
    public void returningHomeRefreshesTheProfileAndConnectsIm() {
        Activity home = TestApp.launch(null);
        TestApp.loginFromMineTab(home, "13900000161");
        SpUtil.getInstance(home).saveSpString("time", today());
        Backend b = TestBackend.get();
        String imId;
        synchronized (b) {
            JsonObject user = b.find("users", "phone_number", "13900000161");
            user.addProperty("name", "星际回收员");
            imId = user.get("rong_id").getAsString();
        }
        // Logging the IM client out first means the id check below can only pass if the resume
        // connected again.
        RongIMClient.getInstance().logout();
        returnTo(home);
        assertEquals("星际回收员", SpUtil.getInstance(home).getUserInfo().getName());
        assertEquals("星际回收员", ((TextView) home.findViewById(R.id.frag_home_login_name_tv)).getText().toString());
        // The connected IM user id must equal the user's rong_id from the backend record.
        assertEquals(imId, RongIMClient.getInstance().getCurrentUserId());
    }

    /** The user comes back to home from another screen. */
    private static void returnTo(Activity home) {
        // Pausing and then resuming runs home's resume work as a return from another screen would.
        // settle runs before callers assert on the outcome.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        TestApp.settle();
    }

    /** The one shown dialog holding the view. */
    private static Dialog shown(int viewId) {
        // Fails unless exactly one recorded dialog contains the view and that dialog is still
        // showing.
        List<Dialog> dialogs = dialogsWith(viewId);
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0).isShowing());
        return dialogs.get(0);
    }

    private static List<Dialog> dialogsWith(int viewId) {
        List<Dialog> out = new ArrayList<>();
        // The list covers every dialog shown during the test, closed ones included, so callers
        // check isShowing themselves.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(viewId) != null) {
                out.add(d);
            }
        }
        return out;
    }

    private static String today() {
        // Uses the default time zone and the year-month-day pattern, the same text compared with
        // SpUtil's "time" entry.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
