/*
 * Binds WaitActivity's single countdown TextView by resource id and releases it again. unbind
 * nulls the field and then its own target, so a second call throws IllegalStateException.
 */
package com.haibin.spaceman.ui.home;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class WaitActivity$$ViewBinder<T extends WaitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WaitActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Fails with an exception naming mWaitTimeTv if the layout lacks this id or the view is not
      // a TextView.
      target.mWaitTimeTv = finder.findRequiredViewAsType(source, R.id.activity_wait_time_tv, "field 'mWaitTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mWaitTimeTv = null;

      this.target = null;
    }
  }
}
