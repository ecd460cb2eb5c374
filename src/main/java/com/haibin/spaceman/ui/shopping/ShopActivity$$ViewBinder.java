/*
 * Binds ShopActivity's header, banner, tab and list views from a layout and forwards taps on the
 * back icon, search icon and phone row to the activity. The back icon and phone row go to
 * onViewClicked(View). The search icon goes to the onViewClicked overload that takes no argument
 * and handles only search. InnerUnbinder does all lookups in its constructor and undoes them in
 * unbind, which may run only once.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.haibin.spaceman.R;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopActivity> implements Unbinder {
    protected T target;

    /**
     * Only the three clickable views are kept, so unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View viewBackIv;

    private View viewSearchIv;

    private View viewPhoneLl;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.activity_shop_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      target.mBackIv = finder.castView(view, R.id.activity_shop_back_iv, "field 'mBackIv'");
      viewBackIv = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a handler are found and cast in one call and are only nulled on unbind.
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.activity_shop_title_tv, "field 'mTitleTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.activity_shop_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
      target.mSearchIv = finder.castView(view, R.id.activity_shop_search_iv, "field 'mSearchIv'");
      viewSearchIv = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is dropped here; the overload with no argument doesn't need it,
          // because this listener serves a single view.
          target.onViewClicked();
        }
      });
      target.mBgIv = finder.findRequiredViewAsType(source, R.id.activity_shop_bg_iv, "field 'mBgIv'", ImageView.class);
      target.mLogoIv = finder.findRequiredViewAsType(source, R.id.activity_shop_logo_iv, "field 'mLogoIv'", ImageView.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.activity_shop_name_tv, "field 'mNameTv'", TextView.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.activity_shop_tabLayout, "field 'mTabLayout'", XTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.activity_shop_viewPager, "field 'mViewPager'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.activity_shop_phone_ll, "field 'mPhoneLl' and method 'onViewClicked'");
      target.mPhoneLl = finder.castView(view, R.id.activity_shop_phone_ll, "field 'mPhoneLl'");
      viewPhoneLl = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Like every lookup here, this throws if the id is absent from source, so the layout bound
      // must contain the grid.
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.fragment_shop_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails here, because this.target is cleared as the last step of the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackIv = null;
      target.mTitleTv = null;
      target.mSearchIv = null;
      target.mBgIv = null;
      target.mLogoIv = null;
      target.mNameTv = null;
      target.mTabLayout = null;
      target.mViewPager = null;
      target.mPhoneLl = null;
      target.mRecyclerview = null;

      viewBackIv.setOnClickListener(null);
      viewBackIv = null;
      viewSearchIv.setOnClickListener(null);
      viewSearchIv = null;
      viewPhoneLl.setOnClickListener(null);
      viewPhoneLl = null;

      this.target = null;
    }
  }
}
