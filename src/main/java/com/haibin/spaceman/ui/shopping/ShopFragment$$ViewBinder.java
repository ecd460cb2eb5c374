/*
 * Connects ShopFragment to its layout through Butter Knife: bind looks up the required
 * RecyclerView in source and stores it in the fragment's mRecyclerview, and unbind clears that
 * field again. The field must stay non-private for the assignment to compile.
 */
package com.haibin.spaceman.ui.shopping;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.fragment_shop_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerview = null;

      this.target = null;
    }
  }
}
