/*
 * Connects a RecoveryActivity to its layout: bind hands the finder, target and source to
 * InnerUnbinder. Its constructor looks up the recycler and the close text view, stores them in the
 * activity's fields and attaches a debouncing click listener that calls onViewClicked. unbind
 * reverses these steps, and it keeps the clicked view in its own field so the listener can still
 * be removed after the activity field is nulled.
 */
package com.haibin.spaceman.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class RecoveryActivity$$ViewBinder<T extends com.haibin.spaceman.ui.home.RecoveryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.haibin.spaceman.ui.home.RecoveryActivity> implements Unbinder {
    protected T target;

    private View view7f09006b;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerview'", RecyclerView.class);
      // One lookup serves both the sendCode field and the click handler, which is why the
      // description names both.
      view = finder.findRequiredView(source, R.id.activity_recovery_close_tv, "field 'sendCode' and method 'onViewClicked'");
      target.sendCode = (TextView) finder.castView(view, R.id.activity_recovery_close_tv, "field 'sendCode'");
      view7f09006b = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // views already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerview = null;
      target.sendCode = null;

      view7f09006b.setOnClickListener(null);
      view7f09006b = null;

      this.target = null;
    }
  }
}
