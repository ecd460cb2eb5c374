// Replacement for the LargeImage library (com.shizhefei.view.largeimage): the app only declares a field of this type.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LargeImageView extends View {
    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
