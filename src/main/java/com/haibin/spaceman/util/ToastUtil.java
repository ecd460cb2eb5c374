/*
 * Shows Android toasts with a long or short duration. The server variant always shows one fixed
 * message asking the user to retry later.
 */
package com.haibin.spaceman.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showLongStrToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * For failed requests: no network or no answer from the server.
     */
    public static void showShortServerToast(Context context) {
        Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
