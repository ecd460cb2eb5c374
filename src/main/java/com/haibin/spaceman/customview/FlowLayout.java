package com.haibin.spaceman.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * MyFlowLayout with a limit on the rows shown (setMaxLine). Children on later rows are laid out
 * with no size. A height that is not fixed is the content height, also when unspecified (inside a
 * list row or a scroll view). Children get margin layout params, which MyFlowLayout reads.
 */
public class FlowLayout extends MyFlowLayout {
    private int maxLine = Integer.MAX_VALUE;
    /**
     * Index of the first child past the row limit; the child count when every child fits.
     */
    private int firstHidden;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure tags every child with its Rect.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        firstHidden = getChildCount();
        int line = 0;
        int rowTop = -1;
        int bottom = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect rect = (Rect) child.getTag();
            int top = rect.top - lp.topMargin;
            if (rowTop >= 0 && top > rowTop) {
                line++;
            }
            rowTop = top;
            if (line >= maxLine) {
                firstHidden = i;
                bottom = top;
                break;
            }
            bottom = Math.max(bottom, rect.bottom + lp.bottomMargin);
        }
        setMeasuredDimension(getMeasuredWidth(),
                resolveSize(bottom + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = firstHidden; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
