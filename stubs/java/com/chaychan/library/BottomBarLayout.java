// Replacement for the BottomBarLayout library (com.chaychan.library), written from the app's callers.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of BottomBarItem children, item i for page i. A tap or setCurrentItem selects the item,
 * switches the ViewPager and then calls onItemSelected (also when the item was already current).
 * A page change made elsewhere only moves the selection.
 */
public class BottomBarLayout extends LinearLayout {
    private ViewPager mViewPager;
    private int mCurrentItem;
    private OnItemSelectedListener mListener;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showSelected(position);
        }
    };

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BottomBarItem) {
            child.setOnClickListener(v -> setCurrentItem(items().indexOf(v)));
            showSelected(mCurrentItem);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            showSelected(viewPager.getCurrentItem());
        }
    }

    public void setCurrentItem(int currentItem) {
        List<BottomBarItem> items = items();
        if (currentItem < 0 || currentItem >= items.size()) {
            return;
        }
        int previous = mCurrentItem;
        showSelected(currentItem);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentItem, false);
        }
        if (mListener != null) {
            mListener.onItemSelected(items.get(currentItem), previous, currentItem);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private List<BottomBarItem> items() {
        List<BottomBarItem> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomBarItem) {
                items.add((BottomBarItem) getChildAt(i));
            }
        }
        return items;
    }

    private void showSelected(int position) {
        mCurrentItem = position;
        List<BottomBarItem> items = items();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
