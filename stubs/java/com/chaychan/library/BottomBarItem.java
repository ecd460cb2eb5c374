// Replacement for the BottomBarLayout library (com.chaychan.library), written from the app's callers.
package com.chaychan.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * One bottom-bar entry: an icon over a text. Reads the standard attributes android:text,
 * android:src (or android:drawableTop), android:textColor and android:textSize. The item is
 * setSelected() when current, so a state_selected selector as icon or text colour shows it.
 */
public class BottomBarItem extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mText;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Only these standard android attributes are read here, unlike the BottomBarLayout
        // library's item, which takes its icons, text and colours from its own attributes such as
        // iconNormal, iconSelected and itemText.
        int[] ids = {android.R.attr.text, android.R.attr.src, android.R.attr.drawableTop,
                android.R.attr.textColor, android.R.attr.textSize};
        Arrays.sort(ids);
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        Drawable icon = a.getDrawable(Arrays.binarySearch(ids, android.R.attr.src));
        if (icon == null) {
            icon = a.getDrawable(Arrays.binarySearch(ids, android.R.attr.drawableTop));
        }
        CharSequence text = a.getText(Arrays.binarySearch(ids, android.R.attr.text));
        ColorStateList color = a.getColorStateList(Arrays.binarySearch(ids, android.R.attr.textColor));
        int textSize = a.getDimensionPixelSize(Arrays.binarySearch(ids, android.R.attr.textSize), -1);
        a.recycle();

        mIcon = new ImageView(context);
        mIcon.setImageDrawable(icon);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setText(text);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(color != null ? color : new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF333333, 0xFF999999}));
        if (textSize > 0) {
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
