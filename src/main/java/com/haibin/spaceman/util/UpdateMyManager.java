/*
 * Keeps the update settings on one shared instance that chained setters fill. start() then copies
 * them into final locals, so the dialog and download callbacks use the values set before that
 * call. Tapping update downloads the APK through EasyRequestUtil. On success the previous APK is
 * removed from the same directory when its name differs, and the new file goes to the installer;
 * on failure a short toast is shown. Setters must run before start(), since it reads the fields
 * only at that moment.
 */
package com.haibin.spaceman.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.haibin.spaceman.customview.UpdataDialog;
import com.haibin.spaceman.fileprovider.MyFileProvider;
import com.liwy.easyhttp.callback.OnDownloadCallback;

import java.io.File;

/**
 * App update: start() shows the UpdataDialog prompt; on 立即更新 the APK at url is downloaded to
 * downloadPath + newFileName, the old APK (oldFileName) is deleted and the installer is opened.
 */
public class UpdateMyManager {
    private static final String AUTHORITY = "com.haibin.spaceman.FileProvider";
    /**
     * Created lazily by getInstance() and never reset, so values from an earlier configuration
     * remain unless they are set again.
     */
    private static UpdateMyManager instance;

    private Context context;
    private String downloadPath;
    private String newFileName;
    private String oldFileName;
    private String url;

    private UpdateMyManager() {
    }

    /**
     * Synchronized so that two first calls on different threads cannot create two instances.
     */
    public static synchronized UpdateMyManager getInstance() {
        if (instance == null) {
            instance = new UpdateMyManager();
        }
        return instance;
    }

    public UpdateMyManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public UpdateMyManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public UpdateMyManager setNewFileName(String newFileName) {
        this.newFileName = newFileName;
        return this;
    }

    public UpdateMyManager setOldFileName(String oldFileName) {
        this.oldFileName = oldFileName;
        return this;
    }

    public UpdateMyManager setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * A forced update must not be cancelled. UpdataDialog is always built non-cancellable (back and
     * outside touches do not close it), so both cases show the same prompt.
     */
    public UpdateMyManager setIsforce(boolean isForce) {
        return this;
    }

    public void start() {
        final Context ctx = context;
        final String dir = downloadPath;
        final String newName = newFileName;
        final String oldName = oldFileName;
        final String apkUrl = url;
        // The dialog shows itself when built.
        new UpdataDialog(ctx).setUpdataDialogClickListener(new UpdataDialog.UpdataDialogClickListener() {
            @Override
            public void UpdataClick() {
                new EasyRequestUtil<File>().download(apkUrl, dir, newName, new OnDownloadCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        // When both names are equal, the old path is the new APK's path, and
                        // deleting it would remove the file just downloaded.
                        if (!newName.equals(oldName)) {
                            new File(dir, oldName).delete();
                        }
                        install(ctx, file);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showShortToast(ctx, "下载失败，请稍后重试");
                    }

                    @Override
                    public void onProgress(long total, int progress) {
                    }
                });
            }
        });
    }

    private void install(Context ctx, File apk) {
        // A content URI plus FLAG_GRANT_READ_URI_PERMISSION lets the installer read the file
        // without access to the app's storage path.
        Uri uri = MyFileProvider.getUriForFile(ctx, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is needed because ctx may be a non-Activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
