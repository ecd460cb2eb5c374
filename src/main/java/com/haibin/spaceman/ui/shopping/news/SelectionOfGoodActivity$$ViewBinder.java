/*
 * Binds the list screen's back button, recycler view and refresh layout onto a
 * SelectionOfGoodActivity and later releases them. bind returns an InnerUnbinder whose constructor
 * looks up each required view in the source and writes it into the activity's package-visible
 * fields. It also wires the back button to onViewClicked. unbind may run only once, and it leaves
 * those fields null again.
 */
package com.haibin.spaceman.ui.shopping.news;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectionOfGoodActivity$$ViewBinder<T extends SelectionOfGoodActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectionOfGoodActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back button so that unbind can detach its click listener after the activity's own
     * field has been cleared.
     */
    private View view7f090158;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.activity_shopping_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      target.mBackIv = finder.castView(view, R.id.activity_shopping_details_back_iv, "field 'mBackIv'");
      view7f090158 = view;
      // The debouncing listener drops rapid repeat taps, so a burst of clicks calls onViewClicked
      // once.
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
      // After the first unbind, target is null, so a second call throws here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackIv = null;
      target.mRecyclerView = null;
      target.refreshLayout = null;

      view7f090158.setOnClickListener(null);
      view7f090158 = null;

      this.target = null;
    }
  }
}
