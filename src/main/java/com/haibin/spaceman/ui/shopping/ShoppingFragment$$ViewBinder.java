/*
 * Binds ShoppingFragment's tab bar, pager and mNoLl layout by id through Butter Knife, and unbind
 * clears those three fields. A second unbind fails because target is already null. The fields must
 * stay non-private for these assignments.
 */
package com.haibin.spaceman.ui.shopping;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.haibin.spaceman.R;

public class ShoppingFragment$$ViewBinder<T extends ShoppingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShoppingFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.fragment_shopping_tabLayout, "field 'mTabLayout'", XTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.fragment_shopping_viewPager, "field 'mViewPager'", ViewPager.class);
      // This id has a fragment_my prefix. Whatever layout is bound as source must still contain
      // it, because a required lookup fails when the id is absent.
      target.mNoLl = finder.findRequiredViewAsType(source, R.id.fragment_my_no_ll, "field 'mNoLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTabLayout = null;
      target.mViewPager = null;
      target.mNoLl = null;

      this.target = null;
    }
  }
}
