/*
 * Connects a Recovery2Activity's recycler and close-button fields to views found through the
 * Finder, and sends debounced clicks on that button to the activity's onViewClicked. The returned
 * InnerUnbinder keeps the target and the clicked view so that unbind can clear both fields and
 * remove the listener, once only.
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

public class Recovery2Activity$$ViewBinder<T extends Recovery2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Recovery2Activity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind removes the click listener from the same view it was set on.
     */
    private View view2131296567;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerview'", RecyclerView.class);
      View view;
      view = finder.findRequiredView(source, R.id.activity_recovery_close_tv, "field 'sendCode' and method 'onViewClicked'");
      target.sendCode = (TextView) finder.castView(view, R.id.activity_recovery_close_tv, "field 'sendCode'");
      view2131296567 = view;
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
      // A second unbind call fails here, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerview = null;
      target.sendCode = null;

      view2131296567.setOnClickListener(null);
      view2131296567 = null;

      this.target = null;
    }
  }
}
