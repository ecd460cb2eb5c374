/*
 * Binds NoticeActivity's back image. The constructor looks up the view by id, casts it into mBack
 * and attaches a debounced click listener that calls onViewClicked. It keeps the view so that
 * unbind can detach that listener.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NoticeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.mBack so the listener can still be removed after the field is
     * cleared.
     */
    private View view;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iactivity_notice_back, "field 'mBack' and method 'onViewClicked'");
      target.mBack = finder.castView(view, R.id.iactivity_notice_back, "field 'mBack'");
      this.view = view;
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
      // Throws on a second unbind, because the first one ends by setting target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBack = null;

      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
