package com.haibin.spaceman.util.loader;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Banner pages loaded with Glide, cropped like the page and with corners rounded by 20 px.
 */
public class GlideImageLoader20 extends GlideImageLoader2 {

    @Override
    protected RequestOptions options() {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20));
    }
}
