// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.image.PictureSelectorActivity;

import java.util.LinkedHashMap;

/** Opens PictureSelectorActivity and sends the picked image into the conversation. */
public class ImagePlugin implements IPluginModule {
    private RongExtension extension;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.extension = extension;
        // The picker opens with no permission check. The SDK's plugin first requests storage
        // permission, so here a missing grant only leaves the picker's grid empty.
        extension.startActivityForPluginResult(new Intent(currentFragment.getActivity(), PictureSelectorActivity.class), 23, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || extension == null) {
            return;
        }
        IExtensionClickListener listener = extension.getExtensionClickListener();
        String uri = PictureSelectorActivity.parseReturnResult(data.getStringExtra(Intent.EXTRA_RETURN_RESULT));
        if (listener != null && uri != null) {
            LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
            map.put(uri, 1);
            listener.onImageResult(map, data.getBooleanExtra("sendOrigin", false));
        }
    }
}
