/*
 * Binds MyOrderActivity's tab layout, view pager and three image views to views in the source.
 * Clicks on all three images go to the single onViewClicked(View), which tells them apart by the
 * clicked view's id. The InnerUnbinder constructor performs every lookup. unbind nulls each field,
 * removes each listener, and throws if called a second time.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.haibin.spaceman.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyOrderActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the clicked views after binding, so unbind can remove their
     * listeners once the activity's own fields are cleared.
     */
    private View mCloseIvView;

    private View mSearchIvView;

    private View mNewIvView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // This local is reused for the three clickable lookups. Each result is copied into its own
      // field before the next lookup overwrites it.
      View view;
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.activity_my_order_tabLayout, "field 'mTabLayout'", XTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.activity_my_order_viewPager, "field 'mViewPager'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.activity_my_order_close_iv, "field 'mCloseIv' and method 'onViewClicked'");
      target.mCloseIv = finder.castView(view, R.id.activity_my_order_close_iv, "field 'mCloseIv'");
      mCloseIvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view itself is passed on, so the activity's one handler can switch on its
          // id to find the image.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_my_order_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
      target.mSearchIv = finder.castView(view, R.id.activity_my_order_search_iv, "field 'mSearchIv'");
      mSearchIvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_my_order_new_iv, "field 'mNewIv' and method 'onViewClicked'");
      target.mNewIv = finder.castView(view, R.id.activity_my_order_new_iv, "field 'mNewIv'");
      mNewIvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTabLayout = null;
      target.mViewPager = null;
      target.mCloseIv = null;
      target.mSearchIv = null;
      target.mNewIv = null;

      // Removing each listener drops the anonymous listener's reference to the activity along with
      // the click routing.
      mCloseIvView.setOnClickListener(null);
      mCloseIvView = null;
      mSearchIvView.setOnClickListener(null);
      mSearchIvView = null;
      mNewIvView.setOnClickListener(null);
      mNewIvView = null;

      // Clearing target last makes any later unbind call hit the IllegalStateException above.
      this.target = null;
    }
  }
}
