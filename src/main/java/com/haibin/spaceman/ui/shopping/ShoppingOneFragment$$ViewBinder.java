/*
 * Binds the five views of ShoppingOneFragment for ButterKnife. bind hands the target, finder and
 * source to InnerUnbinder. Its constructor looks up each required view by id and casts it into the
 * matching field, and its unbind later sets those fields back to null.
 */
package com.haibin.spaceman.ui.shopping;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyBanner2;

public class ShoppingOneFragment$$ViewBinder<T extends ShoppingOneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the InnerUnbinder constructor, so the returned object is the only
    // handle for clearing the fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShoppingOneFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails instead of returning null when the id is absent from source,
      // and the quoted field text only labels that failure.
      target.mSearchLl = finder.findRequiredViewAsType(source, R.id.frag_shopping_one_layout_search_ll, "field 'mSearchLl'", LinearLayout.class);
      target.mTopBanner = finder.findRequiredViewAsType(source, R.id.frag_shopping_one_layout_banner, "field 'mTopBanner'", MyBanner2.class);
      target.mRecyclerview1 = finder.findRequiredViewAsType(source, R.id.frag_shopping_one_layout_recyclerview1, "field 'mRecyclerview1'", RecyclerView.class);
      target.mRecyclerview2 = finder.findRequiredViewAsType(source, R.id.frag_shopping_one_layout_recyclerview2, "field 'mRecyclerview2'", RecyclerView.class);
      target.mRecyclerview3 = finder.findRequiredViewAsType(source, R.id.frag_shopping_one_layout_recyclerview3, "field 'mRecyclerview3'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call reaches this throw because the first one set target to null, so
      // unbinding works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSearchLl = null;
      target.mTopBanner = null;
      target.mRecyclerview1 = null;
      target.mRecyclerview2 = null;
      target.mRecyclerview3 = null;

      this.target = null;
    }
  }
}
