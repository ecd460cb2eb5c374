/*
 * Binds the energy coin screen's title, balance, list, empty and data panels, and four tappable
 * text views to ExchangeActivity. All four taps go to one onViewClicked(View), which switches on
 * the view id. Each tappable view is also kept in a private field so unbind can remove its
 * listener. unbind clears the nine activity fields, then the four listeners, then the target, and
 * fails on a second call.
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

public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ExchangeActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views kept only for unbind; the activity fields hold the same views, cast to
     * TextView.
     */
    private View mGzView;

    private View mWxView;

    private View mYhkView;

    private View mMoreView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      // A missing id throws at this point, leaving the views bound before it set and the later
      // fields null.
      view = finder.findRequiredView(source, R.id.activity_exchange_gz_tv, "field 'mGzTv' and method 'onViewClicked'");
      target.mGzTv = finder.castView(view, R.id.activity_exchange_gz_tv, "field 'mGzTv'");
      mGzView = view;
      // Each of the four listeners passes the tapped view itself, so onViewClicked tells them
      // apart by id; debouncing drops rapid repeat taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mNumTv = finder.findRequiredViewAsType(source, R.id.activity_exchange_num_tv, "field 'mNumTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.activity_exchange_wx_tv, "field 'mWxTv' and method 'onViewClicked'");
      target.mWxTv = finder.castView(view, R.id.activity_exchange_wx_tv, "field 'mWxTv'");
      mWxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_exchange_yhk_tv, "field 'mYhkTv' and method 'onViewClicked'");
      target.mYhkTv = finder.castView(view, R.id.activity_exchange_yhk_tv, "field 'mYhkTv'");
      mYhkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Fields without click handling use findRequiredViewAsType, which checks the view's type as
      // well as its presence.
      target.mNoDataLl = finder.findRequiredViewAsType(source, R.id.activity_exchange_no_data_ll, "field 'mNoDataLl'", LinearLayout.class);
      target.mDataLl = finder.findRequiredViewAsType(source, R.id.activity_exchange_data_ll, "field 'mDataLl'", LinearLayout.class);
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.activity_exchange_recycler, "field 'mRecyclerview'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.activity_exchange_more_tv, "field 'mMoreTv' and method 'onViewClicked'");
      target.mMoreTv = finder.castView(view, R.id.activity_exchange_more_tv, "field 'mMoreTv'");
      mMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actTitle = null;
      target.mGzTv = null;
      target.mNumTv = null;
      target.mWxTv = null;
      target.mYhkTv = null;
      target.mNoDataLl = null;
      target.mDataLl = null;
      target.mRecyclerview = null;
      target.mMoreTv = null;

      // The stored views still hold their listeners after the fields are nulled, so each listener
      // is removed and then the view reference is dropped.
      mGzView.setOnClickListener(null);
      mGzView = null;
      mWxView.setOnClickListener(null);
      mWxView = null;
      mYhkView.setOnClickListener(null);
      mYhkView = null;
      mMoreView.setOnClickListener(null);
      mMoreView = null;

      this.target = null;
    }
  }
}
