package com.haibin.spaceman;

import android.app.Application;
import android.content.Context;

import com.haibin.spaceman.rongyun.CustomizeMessage;
import com.haibin.spaceman.rongyun.MyExtensionMoudle;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

/**
 * Holds the application context for code that has no Context of its own (EasyRequestUtil reads the
 * x-token from SpUtil with it, SpUtil keeps the search history with it) and sets up the IM kit:
 * its app key, the app's own message type and the chat plugins.
 */
public class MyApplication extends Application {
    private static final String RONG_APP_KEY = "YOUR_IM_APP_KEY";
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RongIM.init(this, RONG_APP_KEY);
        RongIM.registerMessageType(CustomizeMessage.class);
        RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionMoudle());
    }

    public static Context getApplication() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
