/*
 * Binds the shop screen's views to ShopNewActivity fields through Butter Knife and wires three
 * click handlers. The constructor looks up each required id in source, casts the view to the
 * field's type and assigns it. The back, search and phone views also get debouncing click
 * listeners and are kept in view2131296587, view2131296594 and view2131296593, so unbind can
 * detach those listeners. unbind nulls every field and listener and may be called only once.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.WrapContentHeightViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopNewActivity$$ViewBinder<T extends ShopNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopNewActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener set on the back view.
     */
    private View view2131296587;

    /**
     * Held only so unbind can remove the listener set on the search view.
     */
    private View view2131296594;

    /**
     * Held only so unbind can remove the listener set on the phone view.
     */
    private View view2131296593;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is missing from source; the quoted text names the field
      // and method in that error.
      view = finder.findRequiredView(source, R.id.activity_shop_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      target.mBackIv = finder.castView(view, R.id.activity_shop_back_iv, "field 'mBackIv'");
      view2131296587 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Back and phone clicks both go to onViewClicked(View), which tells them apart by view
          // id.
          target.onViewClicked(p0);
        }
      });
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.activity_shop_title_tv, "field 'mTitleTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.activity_shop_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
      target.mSearchIv = finder.castView(view, R.id.activity_shop_search_iv, "field 'mSearchIv'");
      view2131296594 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The search click calls the parameterless onViewClicked, so it does not pass through
          // the id switch.
          target.onViewClicked();
        }
      });
      target.mBgIv = finder.findRequiredViewAsType(source, R.id.activity_shop_bg_iv, "field 'mBgIv'", ImageView.class);
      target.mLogoIv = finder.findRequiredViewAsType(source, R.id.activity_shop_logo_iv, "field 'mLogoIv'", CircleImageView.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.activity_shop_name_tv, "field 'mNameTv'", TextView.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.activity_shop_tabLayout, "field 'mTabLayout'", XTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.activity_shop_viewPager, "field 'mViewPager'", WrapContentHeightViewPager.class);
      view = finder.findRequiredView(source, R.id.activity_shop_phone_ll, "field 'mPhoneLl' and method 'onViewClicked'");
      target.mPhoneLl = finder.castView(view, R.id.activity_shop_phone_ll, "field 'mPhoneLl'");
      view2131296593 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // mTabLayoutLl holds the second tab bar, which ShopNewActivity shows only after scrolling
      // past mLl.
      target.mTabLayoutLl = finder.findRequiredViewAsType(source, R.id.activity_new_shop_tabLayout_ll, "field 'mTabLayoutLl'", LinearLayout.class);
      target.mTabLayout2 = finder.findRequiredViewAsType(source, R.id.activity_shop_tabLayout2, "field 'mTabLayout2'", XTabLayout.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.activity_shop_nestedscrollview, "field 'mScrollView'", NestedScrollView.class);
      target.mLl = finder.findRequiredViewAsType(source, R.id.activity_shop_ll, "field 'mLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice fails here, since the first call cleared target.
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
      target.mTabLayoutLl = null;
      target.mTabLayout2 = null;
      target.mScrollView = null;
      target.mLl = null;

      // Detaching the listeners drops the anonymous classes that still reference target.
      view2131296587.setOnClickListener(null);
      view2131296587 = null;
      view2131296594.setOnClickListener(null);
      view2131296594 = null;
      view2131296593.setOnClickListener(null);
      view2131296593 = null;

      this.target = null;
    }
  }
}
