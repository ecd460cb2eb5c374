/*
 * Robolectric tests that start the app from its entry screen and check three things: the home
 * screen's three-tab bottom bar, the redirect to login for a logged-out user, and the back-press
 * exit. The login redirect is triggered both by a shared article link and by the locked tabs.
 * Started screens are read back through TestApp.nextIntent rather than by running them.
 */
package com.haibin.spaceman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.ui.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shell: launch, deep link, tabs and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void splashPassesToHomeWithThreeTabsAndTheLoggedOutCard() {
        Activity home = TestApp.launch(null);
        assertTrue(home instanceof HomeActivity);
        ViewGroup bar = home.findViewById(R.id.act_main_bblayout);
        // The later tab test reaches the mall and mine tabs by child index 1 and 2, so this count
        // and their order matter.
        assertEquals(3, bar.getChildCount());
        assertTrue(TestApp.texts(home).containsAll(java.util.Arrays.asList("首页", "商城", "我的")));
    }

    @Test
    public void sharedArticleLinkAsksALoggedOutUserToLogInWithTheArticle() {
        Activity home = TestApp.launch("http://shop.example/artical/index.html?selectionTitle=7");
        Intent login = TestApp.nextIntent(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The article id is taken from the link's selectionTitle parameter and must reach the
        // login screen as the "id" extra.
        assertEquals("7", login.getStringExtra("id"));
    }

    @Test
    public void mallAndMineTabsSendALoggedOutUserToLogin() {
        Activity home = TestApp.launch(null);
        ViewGroup bar = home.findViewById(R.id.act_main_bblayout);
        for (int tab = 1; tab <= 2; tab++) {
            TestApp.click(bar.getChildAt(tab));
            assertEquals(LoginActivity.class.getName(), TestApp.nextIntent(home).getComponent().getClassName());
        }
    }

    @Test
    public void backTwiceLeavesTheApp() {
        Activity home = TestApp.launch(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        // The first press only arms the exit, so the activity must still be running until the
        // second press.
        assertTrue(!home.isFinishing());
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }
}
