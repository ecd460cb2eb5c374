package com.haibin.spaceman;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own (EasyRequestUtil reads the
 * x-token from SpUtil with it, SpUtil keeps the search history with it).
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getApplication() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
