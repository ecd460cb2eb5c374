// Stand-in for the Umeng social SDK (no WeChat/Alipay here): asks the PackageManager for the platform app; WeChat sign-in answers from the system properties umeng.wechat.openid and umeng.wechat.name.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Talks to no platform; every result here is simulated and posted on the main thread.
 */
public class UMShareAPI {

    static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** The package of the platform's app, or null when the platform has none. */
    static String appPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case ALIPAY:
                return "com.eg.android.AlipayGphone";
            default:
                return null;
        }
    }

    static boolean installed(Context context, SHARE_MEDIA platform) {
        String pkg = appPackage(platform);
        if (pkg == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return installed(activity, platform);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                // The WeChat profile comes from system properties, not the WeChat app, and the
                // icon url is always empty.
                String openid = System.getProperty("umeng.wechat.openid");
                String name = System.getProperty("umeng.wechat.name");
                if (platform == SHARE_MEDIA.WEIXIN && openid != null && name != null) {
                    Map<String, String> data = new HashMap<>();
                    data.put("openid", openid);
                    data.put("name", name);
                    data.put("iconurl", "");
                    listener.onComplete(platform, 0, data);
                } else {
                    listener.onError(platform, 0, new Throwable("sign-in unavailable"));
                }
            }
        });
    }

    /**
     * Removes no authorization; it always reports completion.
     */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, 1, new HashMap<String, String>());
            }
        });
    }

    /**
     * Empty body, unlike the SDK, which hands platform results on to its listeners.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
