/*
 * Binds the goods fragment's two RecyclerViews by resource id and clears them again. bind creates
 * an InnerUnbinder, whose constructor looks up each view in source and writes it straight into the
 * fragment's fields. findRequiredViewAsType fails if a view is missing or is not a RecyclerView.
 * unbind nulls both fields and its own target.
 */
package com.haibin.spaceman.ui.shopping.store;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class CommunityStoreDetailsGoodFragment$$ViewBinder<T extends CommunityStoreDetailsGoodFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunityStoreDetailsGoodFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRecyclerview1 = finder.findRequiredViewAsType(source, R.id.frag_community_store_details_good_layout_recyclerview1, "field 'mRecyclerview1'", RecyclerView.class);
      target.mRecyclerview2 = finder.findRequiredViewAsType(source, R.id.frag_community_store_details_good_layout_recyclerview2, "field 'mRecyclerview2'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerview1 = null;
      target.mRecyclerview2 = null;

      this.target = null;
    }
  }
}
