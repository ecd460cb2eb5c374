/*
 * Lets a subclass obtain a local image file, either picked from the gallery or shot with the
 * camera, and reports the outcome through takeSuccess, takeFail or takeCancel, which are empty
 * here so a subclass overrides the ones it needs. selectPicture and takePhoto launch the external
 * app, and onActivityResult routes the answer by request code. The camera's target path is held in
 * mPhotoPath between takePhoto and the result, and it is saved and restored with the instance
 * state so a recreated activity still finds the file. Every file this class writes goes under
 * pictureDir.
 */
package com.haibin.spaceman.ui.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.haibin.spaceman.base.BaseActivity;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A screen that picks a picture from the gallery or takes one with the camera and hands the local
 * file back through takeSuccess / takeFail / takeCancel (the TakePhoto listener's names).
 */
public abstract class PhotoActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult returns early on any other code,
     * right after calling super, so a subclass's own requests are left alone.
     */
    private static final int REQUEST_SELECT_PICTURE = 1101;
    private static final int REQUEST_TAKE_PHOTO = 1102;
    /**
     * Authority passed to FileProvider.getUriForFile; an IllegalArgumentException from that call
     * ends up in takeFail.
     */
    private static final String AUTHORITY = "com.haibin.spaceman.FileProvider";
    /**
     * Bundle key under which mPhotoPath survives a recreation.
     */
    private static final String KEY_PHOTO_PATH = "photo_path";

    // The camera writes here; kept across a recreation while the camera is in front.
    private String mPhotoPath;

    /**
     * 从相册选择
     */
    public void selectPicture() {
        // ACTION_PICK on the external images collection opens a gallery, whose chosen uri comes
        // back through onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, REQUEST_SELECT_PICTURE);
        } catch (ActivityNotFoundException e) {
            // No gallery: any app that serves images.
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            content.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(content, REQUEST_SELECT_PICTURE);
            } catch (ActivityNotFoundException e2) {
                // Neither intent has a handler, so takeFail gets an empty result.
                takeFail(new TResult(null), "没有可用的相册");
            }
        }
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // The name comes from the current time in milliseconds, so shots taken in different
        // milliseconds get different files.
        File file = new File(pictureDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            // The camera app writes through a content uri; getUriForFile throws
            // IllegalArgumentException when the file's directory is not served by the provider.
            uri = FileProvider.getUriForFile(this, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            takeFail(new TResult(null), "无法创建图片文件");
            return;
        }
        // Set only after the uri exists, so a failed getUriForFile leaves no path pending.
        mPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app access to the uri for this request only.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            // No camera started, so no result will ever come back for this path.
            mPhotoPath = null;
            takeFail(new TResult(null), "没有可用的相机");
        }
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT_PICTURE && requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO && mPhotoPath != null) {
                // The camera may have left an empty or partial file; deleting it keeps pictureDir
                // from collecting leftovers.
                new File(mPhotoPath).delete();
                mPhotoPath = null;
            }
            takeCancel();
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // Cleared before the callbacks run, so a later result cannot reuse the same path.
            String path = mPhotoPath;
            mPhotoPath = null;
            // A length of 0 means the camera app wrote nothing; File.length is also 0 for a file
            // that does not exist.
            if (path != null && new File(path).length() > 0) {
                takeSuccess(TResult.of(path));
            } else {
                takeFail(new TResult(null), "拍照失败");
            }
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            takeFail(new TResult(null), "获取图片失败");
            return;
        }
        // A file uri already names a readable path, so no copy is made.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            takeSuccess(TResult.of(uri.getPath()));
            return;
        }
        // A content:// uri has no readable path: copy it into a file of our own.
        File file = new File(pictureDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            copy(uri, file);
            takeSuccess(TResult.of(file.getAbsolutePath()));
        } catch (IOException | SecurityException e) {
            // Removes a partly written copy.
            file.delete();
            takeFail(new TResult(null), "获取图片失败");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null except during a camera round trip.
        outState.putString(KEY_PHOTO_PATH, mPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPhotoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
    }

    /**
     * App-specific external pictures directory; getExternalFilesDir returns null when external
     * storage is unavailable, and then files/Pictures in internal storage is used. The mkdirs
     * result is ignored because a directory that already exists is fine.
     */
    private File pictureDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir;
    }

    private void copy(Uri uri, File file) throws IOException {
        // openInputStream may return null; that is turned into an IOException so the caller's
        // catch reports takeFail.
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        // try-with-resources closes both streams even when a read or write throws.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
