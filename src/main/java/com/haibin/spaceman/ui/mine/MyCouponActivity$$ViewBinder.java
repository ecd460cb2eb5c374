/*
 * Connects a MyCouponActivity's view fields to views found in the source and routes the back
 * image's clicks to the activity's onViewClicked. bind only creates an InnerUnbinder, whose
 * constructor does every lookup; unbind undoes it by clearing the activity's fields and the click
 * listener, and may run once only.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCouponActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still reach the back image and remove its listener after the activity's
     * own field has been set to null.
     */
    private View activityShoppingDetailsBackIvView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.activity_shopping_details_back_iv, "field 'activityShoppingDetailsBackIv' and method 'onViewClicked'");
      target.activityShoppingDetailsBackIv = finder.castView(view, R.id.activity_shopping_details_back_iv, "field 'activityShoppingDetailsBackIv'");
      activityShoppingDetailsBackIvView = view;
      // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
      // closes the screen once.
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
      // unbind sets target to null at its end, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.activityShoppingDetailsBackIv = null;
      target.mRecyclerView = null;
      target.refreshLayout = null;

      activityShoppingDetailsBackIvView.setOnClickListener(null);
      activityShoppingDetailsBackIvView = null;

      this.target = null;
    }
  }
}
