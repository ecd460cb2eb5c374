// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit.utilities;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionCheckUtil {
    /** True when every permission is granted. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A message naming the permissions that were not granted. */
    public static String getNotGrantedPermissionMsg(Context context, String[] permissions, int[] grantResults) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults != null && i < grantResults.length
                    ? grantResults[i] == PackageManager.PERMISSION_GRANTED
                    : context != null && context.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                names.append(names.length() == 0 ? "" : "、").append(permissions[i].substring(permissions[i].lastIndexOf('.') + 1));
            }
        }
        return "请在设置中允许以下权限：" + names;
    }
}
