/*
 * A Handler that forwards each message to a Handler.Callback held only through a weak reference,
 * so queued messages do not keep the callback reachable; once it is collected, messages are
 * dropped.
 */
package com.haibin.spaceman.customview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler extends Handler {

    private WeakReference<Callback> mWeakReference;

    public WeakRefHandler(Callback callback){
        mWeakReference = new WeakReference<>(callback);
    }

    public WeakRefHandler(Callback callback, Looper looper){
        super(looper);
        mWeakReference = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // The null check on the reference itself is defensive, since both constructors set it.
        Callback callback = null != mWeakReference ? mWeakReference.get() : null;
        if(null != callback){
            callback.handleMessage(msg);
        }
    }
}
