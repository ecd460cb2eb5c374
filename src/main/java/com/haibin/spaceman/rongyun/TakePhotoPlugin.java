/*
 * Adds a camera button to the chat input panel that captures a photo to a new JPEG file, shows it
 * in IMKit's preview screen and sends it through the extension's image listener. Control runs from
 * onClick, through a permission request when one is needed, to requestCamera, which starts the
 * camera with request code 23. onActivityResult then sets static item lists on IMKit's
 * picture-selector holder by reflection and starts PicturePreviewActivity with request code 0. A
 * later result with resultCode 1 cuts out the path and sends it. The fields extension and
 * mTakePictureUri are set before the camera starts and are read when results return.
 */
package com.haibin.spaceman.rongyun;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.haibin.spaceman.R;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.plugin.image.PicturePreviewActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TakePhotoPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {
    private String TAG = TakePhotoPlugin.class.getSimpleName();

    String targetId;

    RongExtension extension;

    Conversation.ConversationType conversationType;
    /**
     * Set by requestCamera before the camera launches. While it is still null, a camera result
     * opens no preview.
     */
    Uri mTakePictureUri;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.paizhao);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍照";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.extension = extension;
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Only storage-read and camera permissions are requested here, unlike the picture plugin,
        // which also asks for write access.
        String[] permissions =  new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (PermissionCheckUtil.checkPermissions(currentFragment.getContext(), permissions)) {
            requestCamera();
        } else {
            extension.requestPermissionForPluginResult(permissions, 255, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled capture returns without
        // opening the preview.
        if (requestCode == 23 && resultCode == 0) {
            return;
        }

        // Any other camera result, including RESULT_OK (-1), goes on to the preview.
        if (requestCode == 23 && resultCode != 0) {
            if (mTakePictureUri != null) {
                try {
                    // 通过反射把拍得的照片放入 IMKit 图片选择器的列表，再打开预览页
                    Class clazz = Class.forName("io.rong.imkit.plugin.image.PictureSelectorActivity$MediaItem");
                    Field uriField = clazz.getDeclaredField("uri");
                    uriField.setAccessible(true);
                    Field mediaTypeField = clazz.getDeclaredField("mediaType");
                    mediaTypeField.setAccessible(true);
                    Object object = clazz.newInstance();
                    // getPath of a file Uri is the plain filesystem path, for example one ending
                    // in Pictures/<millis>.jpg.
                    uriField.set(object, mTakePictureUri.getPath());
                    mediaTypeField.set(object, 1);

                    Class holderClass = Class.forName("io.rong.imkit.plugin.image.PictureSelectorActivity$PicItemHolder");
                    Field itemListField = holderClass.getDeclaredField("itemList");
                    itemListField.setAccessible(true);
                    Field itemSelectedListField = holderClass.getDeclaredField("itemSelectedList");
                    itemSelectedListField.setAccessible(true);

                    List<Object> list1 = new ArrayList<Object>();
                    list1.add(object);
                    // These are static fields, so null is passed as the target. The item list now
                    // holds only the new photo, replacing anything it held before.
                    itemListField.set(null, list1);
                    itemSelectedListField.set(null, null);


                    Intent picturePreview = new Intent(extension.getContext(), PicturePreviewActivity.class);
                    // Request code 0 differs from 23, so both checks above skip the preview's
                    // result. Only the resultCode 1 block below handles it.
                    extension.startActivityForPluginResult(picturePreview, 0, this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // This check ignores the request code: any result with resultCode 1 sends an image, and
        // that is how the preview's result is recognised.
        if (resultCode == 1) {
            try {
                Class c = RongExtension.class;
                Field field = c.getDeclaredField("mExtensionClickListener");
                field.setAccessible(true);
                IExtensionClickListener listener = (IExtensionClickListener) field.get(extension);

                if (listener != null && data != null) {
                    boolean sendOrigin = data.getBooleanExtra("sendOrigin", false);
                    String stringExtra = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
                    data.getParcelableArrayListExtra(Intent.EXTRA_RETURN_RESULT);
                    // Drops the first 2 and the last 4 characters of the result string. For
                    // example, 20 characters leave 14. Input shorter than 6 characters, or a null
                    // extra, throws, and the catch absorbs it.
                    String listStr = stringExtra.substring(2, stringExtra.length() - 4);
                    LinkedHashMap<String,Integer> map = new LinkedHashMap<>();
                    map.put(listStr,1);
                    listener.onImageResult(map, sendOrigin);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    protected void requestCamera() {
        Context context = extension.getContext();

        // Photos are saved in the shared public Pictures directory, which is created here if it
        // does not exist.
        File vFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (!vFile.exists()) {
            vFile.mkdirs();
        }

        // A millisecond-timestamp name gives captures taken in different milliseconds distinct
        // files, for example 1234567890123.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        vFile = new File(vFile, fileName);
        // This file Uri is kept for onActivityResult, which uses its path. The camera app receives
        // the content Uri built below.
        mTakePictureUri = Uri.fromFile(vFile);

        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY);

        // If no app can handle the capture intent, a toast is shown and nothing launches, although
        // mTakePictureUri has already been set.
        if (resInfoList.size() <= 0) {
            Toast.makeText(context, context.getResources().getString(R.string.rc_voip_cpu_error), Toast.LENGTH_SHORT).show();
            return;
        }

        Uri uri;
        try {
            // The authority is the package name followed by a suffix from resources. It must match
            // the manifest's FileProvider declaration; otherwise getUriForFile throws and the
            // RuntimeException below is raised.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + context.getString(R.string.rc_authorities_fileprovider), vFile);
        } catch (Exception e) {
            throw new RuntimeException("Please check IMKit Manifest FileProvider config. Please refer to http://support.rongcloud.cn/kb/NzA1");
        }
        // Each app that can handle the capture intent gets read and write access to the content
        // Uri, so it can write the photo into this app's file.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 23 marks the camera result that onActivityResult turns into a preview.
        extension.startActivityForPluginResult(it, 23, this);
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        // After the permission request, the flow is the same as in onClick: when the permissions
        // are granted the camera opens, and otherwise the extension shows which permissions were
        // refused.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            requestCamera();
        } else {
            extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(), permissions, grantResults));
        }
        return true;
    }


}
