package com.haibin.spaceman.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide.
 */
public class ImageUrlUtil {

    public static void intoImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * For images kept as drawable ids (the shop icon grid).
     */
    public static void intoImage(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * User avatars: grey until loaded or when the URL fails, never cached, so a new avatar at the
     * same URL shows at once.
     */
    public static void intoImageSeePath(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(new ColorDrawable(Color.LTGRAY))
                .error(new ColorDrawable(Color.LTGRAY))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
