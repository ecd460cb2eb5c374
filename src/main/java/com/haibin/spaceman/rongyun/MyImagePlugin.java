/*
 * Adds a picture button to the chat input panel that opens MyPictureSelectorActivity and sends the
 * chosen image through IMKit's image listener. onClick stores the extension, then either launches
 * the picker at once or asks the extension for storage and camera permissions first.
 * onRequestPermissionResult resumes the launch once the permissions are granted. onActivityResult
 * cuts an image path out of the picker's result string and passes it to the extension's click
 * listener, which it reads by reflection from a private field.
 */
package com.haibin.spaceman.rongyun;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.haibin.spaceman.R;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class MyImagePlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    String targetId;

    RongExtension extension;

    Conversation.ConversationType conversationType;
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_pic);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The extension is kept so that onActivityResult can reach the same extension when the
        // picker returns.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        this.extension = extension;
        String[] PERMISSIONS_CAMERA =  new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        // All three permissions must already be granted to open the picker directly. Otherwise the
        // request goes through the extension, with this object as the callback.
        if (PermissionCheckUtil.checkPermissions(currentFragment.getContext(), PERMISSIONS_CAMERA)){
            // onActivityResult does not check request code 23; it treats any RESULT_OK result as a
            // picker result.
            extension.startActivityForPluginResult(new Intent(currentFragment.getActivity(), MyPictureSelectorActivity.class) , 23, this);
        } else {
            extension.requestPermissionForPluginResult(PERMISSIONS_CAMERA, 255, this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAGGG","requestCode======"+requestCode);
        Log.d("TAGGG","resultCode======"+resultCode);

        if(resultCode == Activity.RESULT_OK){
            try {
                // 通过反射取得 RongExtension 内部的点击监听器，用于发送选中的图片
                Class c = RongExtension.class;
                // The listener is a private field of RongExtension, so it is read reflectively. A
                // missing field ends in the catch below, and nothing is sent.
                Field field = c.getDeclaredField("mExtensionClickListener");
                field.setAccessible(true);
                IExtensionClickListener listener = (IExtensionClickListener) field.get(extension);
                if (listener != null && data != null) {
                    boolean sendOrigin = data.getBooleanExtra("sendOrigin", false);
                    String stringExtra = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
                    // Drops the first 2 and the last 4 characters. For a 20-character string this
                    // keeps indices 2 to 15, which is 14 characters. A string shorter than 6
                    // characters, or a null extra, throws here, and the catch below absorbs it.
                    String listStr = stringExtra.substring(2, stringExtra.length() - 4);
                    LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
                    // The map always holds one entry, so each result sends at most one image.
                    map.put(listStr, 1);
                    Log.d("TAGGG","listStr"+listStr);
                    listener.onImageResult(map, sendOrigin);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        // Checks the requested permissions again rather than reading grantResults. If all are
        // granted, the picker opens with the same request code as in onClick.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            extension.startActivityForPluginResult(new Intent(fragment.getActivity(), MyPictureSelectorActivity.class), 23, this);
        } else if (fragment.getActivity() != null) {
            // A detached fragment gets no alert.
            extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(), permissions, grantResults));
        }
        return true;
    }
}
