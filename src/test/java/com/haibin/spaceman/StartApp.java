package com.haibin.spaceman;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start in its host, Robolectric: `mvn test -Dtest=StartApp` starts the backend stand-in,
 * launches the manifest's launcher activity through the real MyApplication, lets the splash pass and
 * prints the screen reached with its visible texts. -Dstart.uri=<deep link> starts from a VIEW of it.
 * -Dstart.phone=<11 digits> then logs in from the mine tab with the SMS code the stand-in sent
 * (and logged as "SMS <phone>: <code>").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity screen = TestApp.launch(System.getProperty("start.uri"));
        String phone = System.getProperty("start.phone");
        if (phone != null) {
            Activity login = TestApp.loginFromMineTab(screen, phone);
            if (!login.isFinishing()) {
                System.out.println("Login failed: " + ShadowToast.getTextOfLatestToast());
                screen = login;
            }
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : TestApp.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
