package com.haibin.spaceman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.util.SpUtil;
import com.liwy.easyhttp.EasyHttp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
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

    /** The next intent from started for one of the app's screens, skipping permission requests. */
    public static Intent nextIntent(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        } while (intent.getComponent() == null && intent.getAction() != null
                && intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        return intent;
    }

    /** Acts as the seeded user 1 of the backend stand-in, stored the way LoginActivity stores a login. */
    public static void loginAsSeededUser() {
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.saveSpString("ClientId", "seed-token-1");
        sp.saveSpString("Authorization", "seed-token-1");
        sp.saveSpString("rong_token", "u1");
    }

    /**
     * Adds a fresh user to the backend stand-in (the seed's user 1 as first seeded, with its own id,
     * phone, token, energy and is_use_device) and stores its login as LoginActivity does, the user
     * info from /getUserInfo included; returns the user's record.
     */
    public static JsonObject loginAsNewUser(String energy, int isUseDevice) {
        Backend b = TestBackend.get();
        try {
            JsonObject u = JsonParser.parseString(new String(Files.readAllBytes(b.file("seed.json")), UTF_8))
                    .getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
            synchronized (b) {
                int id = b.nextId("users");
                u.addProperty("id", id);
                u.addProperty("phone_number", String.format("139%08d", id));
                u.addProperty("token", "new-token-" + id);
                u.addProperty("rong_id", "u" + id);
                u.addProperty("energy", energy);
                u.addProperty("is_use_device", isUseDevice);
                b.array("users").add(u);
            }
            SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
            String token = u.get("token").getAsString();
            sp.saveSpString("ClientId", token);
            sp.saveSpString("Authorization", token);
            sp.saveSpString("rong_token", u.get("rong_id").getAsString());
            Request req = new Request.Builder().url("http://127.0.0.1:" + b.port() + "/getUserInfo").header("x-token", token)
                    .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
            try (Response reply = new OkHttpClient().newCall(req).execute()) {
                JsonElement data = JsonParser.parseString(reply.body().string()).getAsJsonObject().get("data");
                sp.setUserInfo(new Gson().fromJson(data, UserInfoData.class));
            }
            return u;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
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
