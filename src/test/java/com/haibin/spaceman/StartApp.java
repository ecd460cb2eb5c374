package com.haibin.spaceman;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host, Robolectric: `mvn test -Dtest=StartApp` starts the backend stand-in,
 * launches the manifest's launcher activity through the real MyApplication, lets the splash pass and
 * prints the screen reached with its visible texts. -Dstart.uri=<deep link> starts from a VIEW of it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity screen = TestApp.launch(System.getProperty("start.uri"));
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : TestApp.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
