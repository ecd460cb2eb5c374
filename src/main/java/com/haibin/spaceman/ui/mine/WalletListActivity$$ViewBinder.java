/*
 * Looks up the five views WalletListActivity uses through ButterKnife's Finder, stores them in the
 * activity's package-visible fields, and clears them again on unbind. No click listeners are
 * attached, so InnerUnbinder holds only the target. unbind may run once; a second call throws
 * IllegalStateException.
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

public class WalletListActivity$$ViewBinder<T extends WalletListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WalletListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each view is required with the given type; a missing id or a wrong class makes binding
      // fail, and the quoted field name appears in the error.
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerview'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.mTxTv = finder.findRequiredViewAsType(source, R.id.activity_exchange_list_ljtx_tv, "field 'mTxTv'", TextView.class);
      target.mSrTv = finder.findRequiredViewAsType(source, R.id.activity_exchange_list_ljsr_tv, "field 'mSrTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Once bindings are cleared the target is null, so repeating unbind fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.actTitle = null;
      target.mRecyclerview = null;
      target.refreshLayout = null;
      target.mTxTv = null;
      target.mSrTv = null;

      // Dropping the target is what turns the guard above into a one-shot check.
      this.target = null;
    }
  }
}
