/*
 * Fills CouponReceiveActivity's back image, list and refresh layout fields with views found by id
 * in source, and sends back-image clicks to the activity's onViewClicked. bind hands everything to
 * an InnerUnbinder whose constructor does every lookup at once; its unbind clears those fields and
 * the listener, and refuses a second call.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponReceiveActivity$$ViewBinder<T extends CouponReceiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CouponReceiveActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still remove the listener from this view after the target field that
     * points at it has been set to null.
     */
    private View activityShoppingDetailsBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws with this description when the layout has no view with that id, so a broken layout
      // fails at bind time instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.activity_shopping_details_back_iv, "field 'activityShoppingDetailsBackIv' and method 'onViewClicked'");
      target.activityShoppingDetailsBackIv = finder.castView(view, R.id.activity_shopping_details_back_iv, "field 'activityShoppingDetailsBackIv'");
      activityShoppingDetailsBackView = view;
      // Butterknife's debouncing listener ignores a repeat tap that arrives before the first one
      // has been handled, so onViewClicked runs once per burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.activityShoppingDetailsBackIv = null;
      target.mRecyclerView = null;
      target.refreshLayout = null;

      activityShoppingDetailsBackView.setOnClickListener(null);
      activityShoppingDetailsBackView = null;
      this.target = null;
    }
  }
}
