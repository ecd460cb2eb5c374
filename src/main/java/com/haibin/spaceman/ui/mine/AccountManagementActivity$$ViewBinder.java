/*
 * Wires AccountManagementActivity's layout through ButterKnife. The InnerUnbinder constructor
 * fills seven target fields: the title, three TextViews and three LinearLayouts. Clicks on the
 * three rows go to the single target method onViewClicked, which tells them apart by view id. The
 * unbinder keeps its own references to the three clickable rows so that unbind can detach their
 * listeners after nulling the target fields. unbind then clears target, so calling it twice
 * throws.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class AccountManagementActivity$$ViewBinder<T extends AccountManagementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccountManagementActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from this row; the other two row fields
     * serve the same purpose.
     */
    private View wxLlView;

    private View zxbLlView;

    private View sfzLlView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      target.mWxTv = finder.findRequiredViewAsType(source, R.id.activity_account_management_wx_tv, "field 'mWxTv'", TextView.class);
      // findRequiredView throws if the id is absent from the layout; the same view is then cast to
      // LinearLayout and used as the click source, so the field and the listener refer to one
      // object.
      view = finder.findRequiredView(source, R.id.activity_account_management_wx_ll, "field 'mWxLl' and method 'onViewClicked'");
      target.mWxLl = (LinearLayout) finder.castView(view, R.id.activity_account_management_wx_ll, "field 'mWxLl'");
      wxLlView = view;
      // DebouncingOnClickListener ignores clicks that follow too closely on one already handled,
      // so a double tap does not start two bind or unbind flows.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mZxbTv = finder.findRequiredViewAsType(source, R.id.activity_account_management_zfb_tv, "field 'mZxbTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.activity_account_management_zfb_ll, "field 'mZxbLl' and method 'onViewClicked'");
      target.mZxbLl = (LinearLayout) finder.castView(view, R.id.activity_account_management_zfb_ll, "field 'mZxbLl'");
      zxbLlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mSfzTv = finder.findRequiredViewAsType(source, R.id.activity_account_management_sfz_tv, "field 'mSfzTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.activity_account_management_sfz_ll, "field 'mSfzLl' and method 'onViewClicked'");
      target.mSfzLl = (LinearLayout) finder.castView(view, R.id.activity_account_management_sfz_ll, "field 'mSfzLl'");
      sfzLlView = view;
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

      target.actTitle = null;
      target.mWxTv = null;
      target.mWxLl = null;
      target.mZxbTv = null;
      target.mZxbLl = null;
      target.mSfzTv = null;
      target.mSfzLl = null;

      // Detaching the listeners drops the anonymous classes that captured target, so no later
      // click reaches onViewClicked on an unbound activity.
      wxLlView.setOnClickListener(null);
      wxLlView = null;
      zxbLlView.setOnClickListener(null);
      zxbLlView = null;
      sfzLlView.setOnClickListener(null);
      sfzLlView = null;

      this.target = null;
    }
  }
}
