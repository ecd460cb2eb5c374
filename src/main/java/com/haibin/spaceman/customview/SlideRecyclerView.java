package com.haibin.spaceman.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows reveal a menu on a left swipe. A row is a horizontal container whose
 * last child is the menu (e.g. a delete button of fixed width), placed past the right edge; the
 * swipe scrolls the row by up to the menu's width. On release the row opens when more than half
 * the menu shows, otherwise it closes. Only one row stays open; touching elsewhere closes it.
 */
public class SlideRecyclerView extends RecyclerView {
    private int touchSlop;
    private float downX, downY, lastX;
    private ViewGroup touchRow;
    private ViewGroup openRow;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            sliding = false;
            View child = findChildViewUnder(downX, downY);
            touchRow = child instanceof ViewGroup ? (ViewGroup) child : null;
            if (openRow != null && openRow != touchRow) {
                // This touch only closes the open row; the rows below get none of it.
                scrollRow(openRow, 0);
                openRow = null;
                return true;
            }
        } else if (startsSlide(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * A move mostly sideways past the touch slop starts sliding the touched row. This is also
     * checked in onTouchEvent, which gets the moves directly when no row took the down event.
     */
    private boolean startsSlide(MotionEvent e) {
        float dx = Math.abs(e.getX() - downX);
        if (e.getAction() == MotionEvent.ACTION_MOVE && touchRow != null && dx > touchSlop
                && dx > Math.abs(e.getY() - downY)) {
            sliding = true;
            lastX = e.getX();
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding && !startsSlide(e)) {
            return super.onTouchEvent(e);
        }
        View menu = touchRow.getChildAt(touchRow.getChildCount() - 1);
        int menuWidth = menu == null ? 0 : menu.getWidth();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int scrollX = (int) (touchRow.getScrollX() + lastX - e.getX());
                touchRow.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = menuWidth > 0 && touchRow.getScrollX() > menuWidth / 2;
                scrollRow(touchRow, open ? menuWidth : 0);
                openRow = open ? touchRow : null;
                sliding = false;
                break;
        }
        return true;
    }

    /**
     * A row view attached again may now show another item, so it starts closed.
     */
    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        child.scrollTo(0, 0);
        if (child == openRow) {
            openRow = null;
        }
    }

    private void scrollRow(View row, int x) {
        ObjectAnimator.ofInt(row, "scrollX", x).setDuration(200).start();
    }
}
