/*
 * Keeps the stock IMKit image plugin's behaviour and only swaps its input-panel icon for the app's
 * ic_pic mipmap resource.
 */
package com.haibin.spaceman.rongyun;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.haibin.spaceman.R;

import io.rong.imkit.plugin.ImagePlugin;

public class BookmarkPlugin extends ImagePlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
       //自定义图标
        return context.getResources().getDrawable(R.mipmap.ic_pic);
    }
}
