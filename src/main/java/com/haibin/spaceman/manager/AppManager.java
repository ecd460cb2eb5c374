package com.haibin.spaceman.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * The stack of live activities: BaseActivity adds each one when created and removes it when
 * destroyed.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Forgets the activity without finishing it (it is being destroyed).
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every tracked activity except the ones passed.
     */
    public void finishotherActivity(Activity... keep) {
        List<Activity> kept = Arrays.asList(keep);
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!kept.contains(activity)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes all activities: the app closes.
     */
    public void AppExit(Context context) {
        finishotherActivity();
    }
}
