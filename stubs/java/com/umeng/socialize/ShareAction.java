// Stand-in for the Umeng share request: succeeds only when the platform's app is installed, else reports "not installed".
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Launches no share and ignores the media: the callback gets onResult when the platform's app
     * is installed, else onError.
     */
    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final boolean installed = target != null && UMShareAPI.installed(activity, target);
        if (listener == null) {
            return;
        }
        UMShareAPI.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                if (installed) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, new Throwable("not installed"));
                }
            }
        });
    }
}
