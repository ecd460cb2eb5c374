package com.haibin.spaceman.receiver;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS provider; on a change it reads the newest inbox message and sends its 4 to 6
 * digit verification code to the handler as Message what 1, obj the code (a String).
 */
public class SmsContentObserver extends ContentObserver {
    public static final int MSG_RECEIVED_CODE = 1;
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Context mContext;
    private final Handler mHandler;

    public SmsContentObserver(Context context, Handler handler) {
        super(handler);
        mContext = context;
        mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String body = null;
        // No SMS provider, or no permission to read it: nothing to report.
        try (Cursor cursor = mContext.getContentResolver().query(SMS_INBOX, new String[]{"body"},
                null, null, "date desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                body = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return;
        }
        if (body == null) {
            return;
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            Message.obtain(mHandler, MSG_RECEIVED_CODE, matcher.group(1)).sendToTarget();
        }
    }
}
