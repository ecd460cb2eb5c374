package com.haibin.spaceman.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * Banner subclass used as the banner of ShoppingNewFragment and ShoppingOneFragment.
 * The callers use only the Banner API, so it adds nothing.
 */
public class MyBanner2 extends Banner {
    public MyBanner2(Context context) {
        super(context);
    }

    public MyBanner2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
