/*
 * Binds SetActivity's title view, log-out text and phone text by id. Only the log-out text gets a
 * debounced click listener, which calls onViewClicked. unbind clears all three fields and detaches
 * that listener.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetActivity> implements Unbinder {
    protected T target;

    /**
     * Holds only the log-out view, since it is the only one with a listener to remove in unbind.
     */
    private View view;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      // findRequiredView fails binding when the id is not in the layout, and the description
      // string names the field and method in that error.
      view = finder.findRequiredView(source, R.id.activity_set_out_login_tv, "field 'mOutLoginTv' and method 'onViewClicked'");
      target.mOutLoginTv = finder.castView(view, R.id.activity_set_out_login_tv, "field 'mOutLoginTv'");
      this.view = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.activity_set_phone_tv, "field 'mPhoneTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actTitle = null;
      target.mOutLoginTv = null;
      target.mPhoneTv = null;

      view.setOnClickListener(null);
      view = null;

      // Nulling target last makes any later unbind call throw.
      this.target = null;
    }
  }
}
