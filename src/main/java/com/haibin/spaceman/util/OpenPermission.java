/*
 * Checks whether the app may show notifications and, when it may not, shows a dialog whose confirm
 * button opens the system page where the user can turn them on; cancel only closes the dialog.
 */
package com.haibin.spaceman.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class OpenPermission {

    /**
     * When notifications are off for the app, asks whether to open its notification settings.
     */
    public static void checkNotificationStatus(final Context context) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        // The dialog is shown in the passed context, which therefore has to be able to host a
        // window, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle("通知权限")
                .setMessage("通知已关闭，打开通知才能及时收到消息，是否去设置？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        // Android 8.0 and later have a page for the app's notification settings,
                        // selected by EXTRA_APP_PACKAGE; older releases open the app's details
                        // page, addressed by a package: uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        } else {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.getPackageName(), null));
                        }
                        // NEW_TASK lets the start work even when the context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
