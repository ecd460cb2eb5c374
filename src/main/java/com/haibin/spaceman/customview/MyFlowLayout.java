/*
 * Places children left to right, wrapping to a new row when the next child plus its margins would
 * pass the usable width. onMeasure measures the children, then compute stores each child's box as
 * a Rect in its tag and returns the content size. onLayout only reads those tags back, so it
 * relies on a measure pass having run first.
 */
package com.haibin.spaceman.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class MyFlowLayout extends ViewGroup {
    public MyFlowLayout(Context context){
        super(context);
    }
    public MyFlowLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }
    public MyFlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must be measured before compute, because compute reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthUsed = getPaddingRight();
        // The usable row width is the spec size minus the right padding; rows start after the left
        // padding inside compute.
        Map<String, Integer> map = compute(width - widthUsed);
        if (widthMode != MeasureSpec.EXACTLY){
            // AT_MOST takes the content width, while UNSPECIFIED gives a width of 0.
            width = widthMode == MeasureSpec.AT_MOST ? map.get("allChildWidth") : 0;
        }
        if (heightMode != MeasureSpec.EXACTLY){
            // Any height mode other than EXACTLY, AT_MOST included, takes the full content height,
            // even when it is above the spec size.
            height = map.get("allChildHeight");
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i=0; i<getChildCount(); i++){
            View child = getChildAt(i);
            Rect rect = (Rect) (getChildAt(i).getTag());
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    private Map<String, Integer> compute(int width){
        boolean newLineFlag = true;  // 第一行
        int childLeft = getPaddingLeft();
        int maxHeight = 0;
        int childTop = getPaddingTop();
        for (int index = 0; index<getChildCount(); index++){
            View childView = getChildAt(index);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // 得到这个view的margial
            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
            // 控件实际占屏幕的大小
            childWidth += layoutParams.leftMargin + layoutParams.rightMargin;
            childHeight += layoutParams.topMargin + layoutParams.bottomMargin;
            // Wrap test. Example: usable width 300, no padding or margins, widths 120, 120 and
            // 120. The third child starts at 240, and 360 > 300, so it moves to a new row at x 0,
            // pushed down by the tallest child of the first row.
            if (childLeft + childWidth > width){
                childLeft = getPaddingLeft();
                childTop += maxHeight;
                maxHeight = childHeight;
                newLineFlag = false;
            }
            maxHeight = Math.max(maxHeight, childHeight);
            childLeft += childWidth;
            // childLeft is now the right edge, including the right margin. Example: start 10,
            // width 100 and margins 5 and 5 give 110 used and childLeft 120, so the box runs from
            // 15 to 115.
            Rect rect = new Rect(childLeft-childWidth+layoutParams.leftMargin,
                    layoutParams.topMargin+childTop,
                    childLeft-layoutParams.rightMargin,
                    childHeight+childTop-layoutParams.bottomMargin);
            childView.setTag(rect);
        }
        Map<String, Integer> map = new HashMap<>();
        // A single row reports where its last child ends; any wrap reports the full usable width.
        if (newLineFlag)
            map.put("allChildWidth", childLeft);
        else
            map.put("allChildWidth", width);
        map.put("allChildHeight", childTop + maxHeight + getPaddingBottom());
        return map;
    }
}
