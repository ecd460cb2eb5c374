package com.haibin.spaceman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.ui.mine.LoginActivity;
import com.haibin.spaceman.util.SpUtil;
import com.liwy.easyhttp.EasyHttp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import backend.Backend;
import backend.UserApi;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Drives the app as a user would: start it from the launcher, follow started screens, read texts. */
public final class TestApp {
    private TestApp() {
    }

    /**
     * Starts the activity the manifest declares for the launcher (or for a VIEW of uri when it is
     * not null) with the backend stand-in running, lets the splash pass and returns the next screen.
     */
    public static Activity launch(String uri) {
        TestBackend.get();
        forgetFileProviderRoots();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = uri == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ResolveInfo info = ctx.getPackageManager().resolveActivity(intent.setPackage(ctx.getPackageName()), 0);
        assertNotNull("no activity for " + intent, info);
        Activity start = start(intent.setClassName(ctx, info.activityInfo.name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return next(start);
    }

    /** Creates, starts and resumes the activity an intent names, then waits for its requests. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen that from started (permission requests skipped), started in turn. */
    public static <T extends Activity> T next(Activity from) {
        return start(nextIntent(from));
    }

    /** Like next(from), checking which screen it is. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = nextIntent(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /**
     * The next intent from started, skipping permission requests; an implicit intent that the
     * manifest's filters resolve gets that screen.
     */
    public static Intent nextIntent(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        } while (intent.getComponent() == null && intent.getAction() != null
                && intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        if (intent.getComponent() == null) {
            ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
            if (info != null) {
                intent = new Intent(intent).setClassName(from, info.activityInfo.name);
            }
        }
        return intent;
    }

    /** Acts as the seeded user 1 of the backend stand-in. */
    public static void loginAsSeededUser() {
        login("seed-token-1");
    }

    /** Adds a new user to the backend stand-in, changed by edit, and returns its token. */
    public static String newUser(Consumer<JsonObject> edit) {
        Backend b = TestBackend.get();
        synchronized (b) {
            JsonObject u = UserApi.newUser(b, String.valueOf(13900000000L + b.nextId("users")));
            u.addProperty("token", "test-token-" + u.get("id").getAsInt());
            edit.accept(u);
            b.array("users").add(u);
            return u.get("token").getAsString();
        }
    }

    /** Stores the user of token as a login leaves it: the tokens and what /getUserInfo answers. */
    public static void login(String token) {
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.saveSpString("ClientId", token);
        sp.saveSpString("Authorization", token);
        Request request = new Request.Builder().url("http://127.0.0.1:" + TestBackend.get().port() + "/getUserInfo")
                .header("x-token", token).post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = Backend.GSON.fromJson(response.body().string(), JsonObject.class).getAsJsonObject("data");
            sp.saveSpString("rong_token", data.get("rong_token").getAsString());
            sp.setUserInfo(Backend.GSON.fromJson(data, UserInfoData.class));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new stand-in user with these balances and is_use_device, logged in; returns its record. */
    public static JsonObject loginAsNewUser(String energy, String integral, int isUseDevice) {
        JsonObject[] user = new JsonObject[1];
        login(newUser(u -> {
            user[0] = u;
            u.addProperty("energy", energy);
            u.addProperty("integral", integral);
            u.addProperty("is_use_device", isUseDevice);
        }));
        return user[0];
    }

    /**
     * From home's mine tab (logged out) to the login screen: types the phone, taps send, types the
     * SMS code the backend stand-in sent to it and taps login. Returns the login screen.
     */
    public static Activity loginFromMineTab(Activity home, String phone) {
        click(((ViewGroup) home.findViewById(R.id.act_main_bblayout)).getChildAt(2));
        Activity login = next(home, LoginActivity.class);
        ((EditText) login.findViewById(R.id.activity_login_phone_et)).setText(phone);
        click(login.findViewById(R.id.activity_login_get_code));
        ((EditText) login.findViewById(R.id.activity_login_code_et)).setText(TestBackend.get().smsCode(phone));
        click(login.findViewById(R.id.activity_login_login_ll));
        return login;
    }

    /** Makes WeChat look installed (its package is present) to the app. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Taps a view and lets the app handle it, its requests included. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** Runs the main looper until no request is on its way and nothing is left to run. */
    public static void settle() {
        TestBackend.await(() -> running() == 0 && idleOnce() && running() == 0);
    }

    /** The texts of the shown TextViews of the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static boolean idleOnce() {
        ShadowLooper.idleMainLooper();
        return true;
    }

    /** FileProvider caches each authority's roots in a static; each test's app has new directories. */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int running() {
        try {
            for (Field f : EasyHttp.class.getDeclaredFields()) {
                if (f.getType() == OkHttpClient.class) {
                    f.setAccessible(true);
                    OkHttpClient client = (OkHttpClient) f.get(EasyHttp.getInstance());
                    return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
                }
            }
            throw new AssertionError("EasyHttp holds no OkHttpClient");
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
