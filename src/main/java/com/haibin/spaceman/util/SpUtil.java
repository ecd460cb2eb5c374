package com.haibin.spaceman.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.spaceman.MyApplication;
import com.haibin.spaceman.beans.ShoppingCartData;
import com.haibin.spaceman.beans.UserInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Local settings of the app in one SharedPreferences file: login token ("ClientId",
 * "Authorization"), location, the current user and the community-store cart (both as Gson JSON).
 * The search history lives in one file per group, so logging out keeps it.
 */
public class SpUtil {
    private static final String FILE_NAME = "spaceman";
    private static final String USER_INFO = "UserInfoData";
    private static final String SHOPPING_CART = "ShoppingCartData";
    private static final int MAX_HISTORY = 10;

    private static SpUtil instance;
    private final Context context;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private SpUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context; a new application (as in each test) gets a new one. A
     * null context (a fragment not attached yet) falls back to MyApplication's.
     */
    public static synchronized SpUtil getInstance(Context context) {
        if (context == null) {
            context = MyApplication.getApplication();
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new SpUtil(app);
        }
        return instance;
    }

    public String getSpString(String key, String def) {
        return sp.getString(key, def);
    }

    public void saveSpString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getIntValue(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putIntValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * Null when no user is stored (logged out).
     */
    public UserInfoData getUserInfo() {
        return fromJson(USER_INFO, UserInfoData.class);
    }

    public void setUserInfo(UserInfoData userInfo) {
        toJson(USER_INFO, userInfo);
    }

    /**
     * Null when no cart is stored.
     */
    public ShoppingCartData getShoppingCartData() {
        return fromJson(SHOPPING_CART, ShoppingCartData.class);
    }

    public void setShoppingCartData(ShoppingCartData shoppingCartData) {
        toJson(SHOPPING_CART, shoppingCartData);
    }

    /**
     * Wipes every value of the file (logout).
     */
    public void clear(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private <T> T fromJson(String key, Class<T> cls) {
        String json = sp.getString(key, null);
        return json == null ? null : gson.fromJson(json, cls);
    }

    private void toJson(String key, Object value) {
        if (value == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    /**
     * The stored keywords of a search box, newest first; empty when none.
     */
    public static List<String> getSearchHistory(String group, String key) {
        String json = MyApplication.getApplication().getSharedPreferences(group, Context.MODE_PRIVATE)
                .getString(key, null);
        List<String> list = json == null ? null : new Gson().<List<String>>fromJson(json,
                new TypeToken<List<String>>() {
                }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Puts the keyword first, drops an earlier copy of it, keeps the newest 10. Empty keywords are
     * not stored.
     */
    public static void saveSearchHistory(String group, String key, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        List<String> list = getSearchHistory(group, key);
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        MyApplication.getApplication().getSharedPreferences(group, Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(list)).apply();
    }
}
