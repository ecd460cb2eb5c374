/*
 * Reads the display width in pixels from the resources' DisplayMetrics.
 */
package com.haibin.spaceman.util;

import android.content.Context;

public class SDUIUtil {

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
