/*
 * Every overload builds a fresh Intent with its extras and ends in start, which sets the target
 * class and launches it. The needLogintIntent variants first pass the class through loginOr, so
 * the extras go to whichever screen is chosen. The single instance is created lazily under a lock
 * and holds no state, so all callers can share it.
 */
package com.haibin.spaceman.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.haibin.spaceman.ui.mine.LoginActivity;

/**
 * Starts screens with their extras. needLogintIntent opens LoginActivity instead, with the same
 * extras, while nobody is logged in ("ClientId" empty).
 */
public class IntentUtils {
    private static IntentUtils instance;

    private IntentUtils() {
    }

    /**
     * synchronized so two threads calling it first cannot create two instances.
     */
    public static synchronized IntentUtils getInstence() {
        if (instance == null) {
            instance = new IntentUtils();
        }
        return instance;
    }

    public void intent(Context context, Class<?> cls) {
        start(context, cls, new Intent());
    }

    public void intent(Context context, Class<?> cls, String key, String value) {
        start(context, cls, new Intent().putExtra(key, value));
    }

    public void intent(Context context, Class<?> cls, String key, int value) {
        start(context, cls, new Intent().putExtra(key, value));
    }

    public void intent(Context context, Class<?> cls, String key, Bundle value) {
        start(context, cls, new Intent().putExtra(key, value));
    }

    /**
     * If both keys are equal, the second value overwrites the first.
     */
    public void intent(Context context, Class<?> cls, String key1, int value1, String key2, int value2) {
        start(context, cls, new Intent().putExtra(key1, value1).putExtra(key2, value2));
    }

    public void needLogintIntent(Context context, Class<?> cls) {
        intent(context, loginOr(context, cls));
    }

    public void needLogintIntent(Context context, Class<?> cls, String key, String value) {
        intent(context, loginOr(context, cls), key, value);
    }

    public void needLogintIntent(Context context, Class<?> cls, String key, Bundle value) {
        intent(context, loginOr(context, cls), key, value);
    }

    private Class<?> loginOr(Context context, Class<?> cls) {
        // The default "" is returned when the key is absent, so a missing ClientId and an empty
        // one both count as logged out.
        if (TextUtils.isEmpty(SpUtil.getInstance(context).getSpString("ClientId", ""))) {
            return LoginActivity.class;
        }
        return cls;
    }

    private void start(Context context, Class<?> cls, Intent intent) {
        // Makes the intent explicit, naming cls within the context's package.
        intent.setClass(context, cls);
        // Outside an activity there is no task to start in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
