// Replacement for the XTabLayout library (com.androidkun.xtablayout), written from the app's callers.
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of text tabs. setupWithViewPager makes one tab per adapter page, titled
 * getPageTitle(i), and keeps tab and page in sync both ways. Tapping or select()ing the current
 * tab fires onTabReselected; a page change alone never does.
 */
public class XTabLayout extends HorizontalScrollView {
    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelected;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position < mTabs.size()) {
                selectTab(mTabs.get(position), false);
            }
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs reach only the scroll view, so text colours, bold and indicator attributes set
        // in XML are ignored and no indicator line is drawn, unlike the XTabLayout library.
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mViewPager = viewPager;
        mAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mAdapterObserver);
        }
        populate();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    private void populate() {
        mStrip.removeAllViews();
        mTabs.clear();
        mSelected = null;
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(i, mAdapter.getPageTitle(i));
            mTabs.add(tab);
            mStrip.addView(tab.mView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        if (count > 0) {
            mSelected = mTabs.get(Math.min(Math.max(mViewPager.getCurrentItem(), 0), count - 1));
            mSelected.setChecked(true);
        }
    }

    private void selectTab(Tab tab, boolean byUser) {
        List<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (tab == mSelected) {
            if (byUser) {
                for (OnTabSelectedListener l : listeners) {
                    l.onTabReselected(tab);
                }
            }
            return;
        }
        Tab old = mSelected;
        mSelected = tab;
        if (old != null) {
            old.setChecked(false);
        }
        tab.setChecked(true);
        smoothScrollTo(tab.mView.getLeft() - (getWidth() - tab.mView.getWidth()) / 2, 0);
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
        for (OnTabSelectedListener l : listeners) {
            if (old != null) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(tab);
        }
    }

    public final class Tab {
        private final int mPosition;
        private final TextView mView;

        private Tab(int position, CharSequence title) {
            mPosition = position;
            mView = new TextView(getContext());
            mView.setText(title);
            mView.setGravity(Gravity.CENTER);
            mView.setSingleLine(true);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            mView.setPadding(pad, 0, pad, 0);
            mView.setOnClickListener(v -> select());
            setChecked(false);
        }

        private void setChecked(boolean checked) {
            mView.setSelected(checked);
            // Colours and bold are fixed here, while the library takes the selected and normal
            // text colours and boldness from its attributes.
            mView.setTextColor(checked ? 0xFF333333 : 0xFF999999);
            mView.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            selectTab(this, true);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
