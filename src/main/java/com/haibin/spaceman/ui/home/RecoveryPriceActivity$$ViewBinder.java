/*
 * Connects a RecoveryPriceActivity to its layout: bind passes the finder, target and source to
 * InnerUnbinder. Its constructor looks up the title view, tab layout and view pager by id and
 * stores them in the activity's fields. No listeners are attached, so unbind only clears those
 * three fields and its own target reference.
 */
package com.haibin.spaceman.ui.home;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class RecoveryPriceActivity$$ViewBinder<T extends com.haibin.spaceman.ui.home.RecoveryPriceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.haibin.spaceman.ui.home.RecoveryPriceActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.activity_recovery_price_tabLayout, "field 'mTabLayout'", XTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.activity_recovery_price_viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here instead of clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actTitle = null;
      target.mTabLayout = null;
      target.mViewPager = null;

      this.target = null;
    }
  }
}
