/*
 * Tells whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as absent.
 */
package com.haibin.spaceman.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PhoneUtil {

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
