/*
 * Looks up WalletActivity's seven views through ButterKnife's Finder and writes each into the
 * activity's package-visible fields. Two of those views, the sc view and the more view, get
 * debounced click listeners that both forward to onViewClicked(View). bind only creates an
 * InnerUnbinder, and its constructor does every lookup. The unbinder keeps the target and the two
 * clickable views, so unbind can null the fields, detach the listeners and then refuse any second
 * call.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder holds the target, so the caller can release the view references later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WalletActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the sc view separately because unbind nulls target.mScTv before it removes the click
     * listener.
     */
    private View view2131296430;

    private View view2131296426;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A view that is required but missing, or of the wrong type, makes the lookup fail. The
      // quoted field name is used only in that error message.
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      target.mNumTv = finder.findRequiredViewAsType(source, R.id.activity_exchange_num_tv, "field 'mNumTv'", TextView.class);
      // This view is both a field and a click source, so it is found once with findRequiredView
      // and then cast.
      view = finder.findRequiredView(source, R.id.activity_exchange_sc_tv, "field 'mScTv' and method 'onViewClicked'");
      target.mScTv = finder.castView(view, R.id.activity_exchange_sc_tv, "field 'mScTv'");
      view2131296430 = view;
      // The debouncing listener ignores a second tap that arrives before the first click has been
      // dispatched, so a double tap cannot open the next screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view on so WalletActivity.onViewClicked can choose its action by
          // the view's id.
          target.onViewClicked(p0);
        }
      });
      target.mNoDataLl = finder.findRequiredViewAsType(source, R.id.activity_exchange_no_data_ll, "field 'mNoDataLl'", LinearLayout.class);
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.activity_exchange_recycler, "field 'mRecyclerview'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.activity_exchange_more_tv, "field 'mMoreTv' and method 'onViewClicked'");
      target.mMoreTv = finder.castView(view, R.id.activity_exchange_more_tv, "field 'mMoreTv'");
      view2131296426 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mDataLl = finder.findRequiredViewAsType(source, R.id.activity_exchange_data_ll, "field 'mDataLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // An unbinder can be used only once; after a first unbind the target is null and this
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.actTitle = null;
      target.mNumTv = null;
      target.mScTv = null;
      target.mNoDataLl = null;
      target.mRecyclerview = null;
      target.mMoreTv = null;
      target.mDataLl = null;

      // Uses the saved view references here, because the matching target fields were nulled just
      // above.
      view2131296430.setOnClickListener(null);
      view2131296430 = null;
      view2131296426.setOnClickListener(null);
      view2131296426 = null;

      // Clearing the target marks this unbinder as spent, which trips the guard above on any
      // repeat call.
      this.target = null;
    }
  }
}
