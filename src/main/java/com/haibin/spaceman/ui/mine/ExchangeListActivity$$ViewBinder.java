/*
 * Binds the views of ExchangeListActivity's layout to its five view fields and clears them again
 * later. bind creates an InnerUnbinder, whose constructor looks each view up by id in the given
 * source and assigns it to the activity. unbind later nulls the same fields and may be called only
 * once.
 */
package com.haibin.spaceman.ui.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeListActivity$$ViewBinder<T extends ExchangeListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ExchangeListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view is of the wrong type, and the quoted
      // field name appears in that error message.
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerview'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.mTxTv = finder.findRequiredViewAsType(source, R.id.activity_exchange_list_ljtx_tv, "field 'mTxTv'", TextView.class);
      target.mSrTv = finder.findRequiredViewAsType(source, R.id.activity_exchange_list_ljsr_tv, "field 'mSrTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actTitle = null;
      target.mRecyclerview = null;
      target.refreshLayout = null;
      target.mTxTv = null;
      target.mSrTv = null;

      this.target = null;
    }
  }
}
