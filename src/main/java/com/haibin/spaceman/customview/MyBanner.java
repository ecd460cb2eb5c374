package com.haibin.spaceman.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * Banner subclass used as HomePageFragment's top banner.
 * The callers use only the Banner API, so it adds nothing.
 */
public class MyBanner extends Banner {
    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
