/*
 * Connects ShoppingNewFragment's view fields to the views in a source through Butter Knife's
 * Finder, and releases them again. bind does all the work eagerly by creating an InnerUnbinder.
 * Its constructor looks up each required id, casts the view to the field's type, assigns it to the
 * target, and gives the search layout a debounced click listener that calls onViewClicked. unbind
 * reverses every step and then drops the target, so a second call throws.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyBanner2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingNewFragment$$ViewBinder<T extends ShoppingNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object is what the fragment must keep so it can release these views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShoppingNewFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the search layout on its own so unbind can still detach the click listener after
     * target.mSearchLl has been set to null.
     */
    private View view2131297066;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent from source. The description string names
      // both the field and the method so that error message points at them.
      view = finder.findRequiredView(source, R.id.frag_shopping_one_layout_search_ll, "field 'mSearchLl' and method 'onViewClicked'");
      target.mSearchLl = finder.castView(view, R.id.frag_shopping_one_layout_search_ll, "field 'mSearchLl'");
      view2131297066 = view;
      // DebouncingOnClickListener suppresses repeated taps in quick succession, so a burst of
      // clicks opens the search screen once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.mTopBanner = finder.findRequiredViewAsType(source, R.id.frag_shopping_one_layout_banner, "field 'mTopBanner'", MyBanner2.class);
      target.mRecyclerview1 = finder.findRequiredViewAsType(source, R.id.frag_shopping_one_layout_recyclerview1, "field 'mRecyclerview1'", RecyclerView.class);
      target.mRecyclerview2 = finder.findRequiredViewAsType(source, R.id.frag_shopping_one_layout_recyclerview2, "field 'mRecyclerview2'", RecyclerView.class);
      target.mRecyclerview3 = finder.findRequiredViewAsType(source, R.id.frag_shopping_one_layout_recyclerview3, "field 'mRecyclerview3'", RecyclerView.class);
      target.mNoLl = finder.findRequiredViewAsType(source, R.id.fragment_my_no_ll, "field 'mNoLl'", LinearLayout.class);
      target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails loudly instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSearchLl = null;
      target.mTopBanner = null;
      target.mRecyclerview1 = null;
      target.mRecyclerview2 = null;
      target.mRecyclerview3 = null;
      target.mNoLl = null;
      target.mNestedScrollView = null;
      target.refreshLayout = null;

      // Uses the stored view rather than target.mSearchLl, because that field was nulled just
      // above.
      view2131297066.setOnClickListener(null);
      view2131297066 = null;

      this.target = null;
    }
  }
}
