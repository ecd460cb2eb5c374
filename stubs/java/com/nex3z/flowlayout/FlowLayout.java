// Replacement for the FlowLayout library (com.nex3z.flowlayout), written from the app's callers.
package com.nex3z.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Places its children left to right, starting a new row when one does not fit; 4dp gaps. */
public class FlowLayout extends ViewGroup {
    private final int mSpacing;
    private int mUsedWidth;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same fixed 4dp serves as both the child gap and the row gap, and attrs are not read,
        // unlike nex3z FlowLayout, which takes flChildSpacing and flRowSpacing from XML.
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padX = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthSpec, heightSpec);
        }
        int maxWidth = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthSpec) - padX;
        int height = arrange(maxWidth, false);
        setMeasuredDimension(resolveSize(mUsedWidth + padX, widthSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Walks the rows; returns their total height and keeps the widest row in mUsedWidth. */
    private int arrange(int maxWidth, boolean place) {
        int x = 0, y = 0, rowHeight = 0;
        mUsedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            if (place) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            mUsedWidth = Math.max(mUsedWidth, x + w);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }
}
