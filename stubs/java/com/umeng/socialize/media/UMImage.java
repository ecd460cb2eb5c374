// Stand-in for the Umeng share image: keeps the drawable resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
