// Replacement for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), written from the app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Lays out its single content child at full size. Pulling down with the content at its top calls
 * onRefresh; pulling up at the bottom, or scrolling the content to its bottom, calls onLoadMore when
 * load-more is on. While a refresh or load-more is running (until finish*), no new one starts;
 * after finishLoadMoreWithNoMoreData no load-more starts until setNoMoreData(false) or a refresh.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableOverScrollDrag = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private boolean mAtBottom;
    private boolean mDragging;
    private float mDownY;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        mManualLoadMore = true;
        return this;
    }

    /**
     * The flag is stored but never read in this stub, unlike SmartRefreshLayout, where it lets the
     * content be dragged past its ends even without a refresh or load-more.
     */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    /** Starts a refresh as a pull-down would; false when refresh is off or one is running. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mNoMoreData = false;
        if (mListener != null) {
            // onRefresh runs at once and synchronously here, unlike SmartRefreshLayout, which
            // first animates its header open and calls onRefresh later.
            mListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as a pull-up would; false when load-more is off, exhausted or busy. */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
        return true;
    }

    private View content() {
        // Child 0 is always taken as the content, whereas SmartRefreshLayout also accepts header
        // and footer children around the content in XML.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View content = content();
        int padX = getPaddingLeft() + getPaddingRight();
        int padY = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChild(content, widthSpec, heightSpec);
        }
        int w = resolveSize((content == null ? 0 : content.getMeasuredWidth()) + padX, widthSpec);
        int h = resolveSize((content == null ? 0 : content.getMeasuredHeight()) + padY, heightSpec);
        setMeasuredDimension(w, h);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - padX), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h - padY), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
    }

    /** Whether a drag of dy (down > 0) may pull the content. */
    private boolean canPull(float dy) {
        View content = content();
        if (content == null) {
            return false;
        }
        return dy > 0 ? mEnableRefresh && !content.canScrollVertically(-1)
                : mEnableLoadMore && !mNoMoreData && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            mDragging = Math.abs(dy) > mTouchSlop && canPull(dy);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null && canPull(dy)) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                mDragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > mTriggerDistance && canPull(dy)) {
                    if (dy > 0) {
                        autoRefresh();
                    } else {
                        autoLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    /** Loads more once each time the (scrolled) content reaches its bottom. */
    private void onContentScrolled() {
        View content = content();
        if (content == null) {
            return;
        }
        boolean atBottom = content.canScrollVertically(-1) && !content.canScrollVertically(1);
        if (atBottom && !mAtBottom) {
            autoLoadMore();
        }
        mAtBottom = atBottom;
    }
}
