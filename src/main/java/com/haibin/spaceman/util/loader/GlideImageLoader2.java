/*
 * Loads each banner path with Glide into the page's ImageView using the options from options().
 * Subclasses override only options() to add transforms, as GlideImageLoader20 does with cropping
 * and rounded corners.
 */
package com.haibin.spaceman.util.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages loaded with Glide, as they are.
 */
public class GlideImageLoader2 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(options()).into(imageView);
    }

    protected RequestOptions options() {
        return new RequestOptions();
    }
}
