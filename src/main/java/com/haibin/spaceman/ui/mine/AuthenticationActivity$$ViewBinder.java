/*
 * Binds the real-name verification screen's views to AuthenticationActivity fields and sends taps
 * on the submit button to its onViewClicked, then undoes all of it on unbind. bind builds an
 * InnerUnbinder whose constructor does every lookup, so the layout must already exist in source.
 * unbind may be called only once per binding.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the one clickable view so that unbind can release both; a null target
   * marks a binding that has already been released.
   */
  protected static class InnerUnbinder<T extends AuthenticationActivity> implements Unbinder {
    protected T target;

    private View view1241;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      target.amNameEt = finder.findRequiredViewAsType(source, R.id.activity_authentication_name_et, "field 'amNameEt'", EditText.class);
      target.amNumEt = finder.findRequiredViewAsType(source, R.id.activity_authentication_num_et, "field 'amNumEt'", EditText.class);
      // The button is looked up once, stored both in the activity field and in view1241, and given
      // the click listener. The description names both uses, so a missing view reports both in
      // Butter Knife's error.
      view = finder.findRequiredView(source, R.id.activity_authentication_btn_tv, "field 'amBtnTv' and method 'onViewClicked'");
      target.amBtnTv = finder.castView(view, R.id.activity_authentication_btn_tv, "field 'amBtnTv'");
      view1241 = view;
      // The debouncing listener ignores rapid repeat taps, so a quick burst of taps calls
      // onViewClicked once instead of submitting several times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.activity_authentication_name_tv, "field 'mNameTv'", TextView.class);
      target.mNumTv = finder.findRequiredViewAsType(source, R.id.activity_authentication_num_tv, "field 'mNumTv'", TextView.class);
      target.mLl = finder.findRequiredViewAsType(source, R.id.activity_authentication_ll, "field 'mLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here instead of touching views that
      // were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actTitle = null;
      target.amNameEt = null;
      target.amNumEt = null;
      target.amBtnTv = null;
      target.mNameTv = null;
      target.mNumTv = null;
      target.mLl = null;

      // Removing the listener drops the anonymous class, which holds a reference to the activity
      // through the captured target.
      view1241.setOnClickListener(null);
      view1241 = null;

      this.target = null;
    }
  }
}
