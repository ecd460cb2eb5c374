/*
 * Wires PaySuccessActivity's views. bind creates an InnerUnbinder whose constructor looks up each
 * required view in source and stores it in the matching target field. Clicks on the back icon,
 * back-home text and look-detail text reach target.onViewClicked through
 * DebouncingOnClickListener, while the RecyclerView is bound without a listener. unbind reverses
 * all of this and may be called only once.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views so that unbind can detach their listeners.
   */
  protected static class InnerUnbinder<T extends PaySuccessActivity> implements Unbinder {
    protected T target;

    private View backIvView;

    private View backHomeTvView;

    private View lookDetailTvView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an exception naming this description if the id is absent from
      // the layout.
      view = finder.findRequiredView(source, R.id.activity_pay_success_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      target.mBackIv = (ImageView) finder.castView(view, R.id.activity_pay_success_back_iv, "field 'mBackIv'");
      backIvView = view;
      // The debouncing listener drops a click that follows another too quickly, so rapid taps do
      // not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_pay_success_back_home_tv, "field 'mBackHomeTv' and method 'onViewClicked'");
      target.mBackHomeTv = (TextView) finder.castView(view, R.id.activity_pay_success_back_home_tv, "field 'mBackHomeTv'");
      backHomeTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_pay_success_look_detail_tv, "field 'mLookDetailTv' and method 'onViewClicked'");
      target.mLookDetailTv = (TextView) finder.castView(view, R.id.activity_pay_success_look_detail_tv, "field 'mLookDetailTv'");
      lookDetailTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.activity_pay_success_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackIv = null;
      target.mBackHomeTv = null;
      target.mLookDetailTv = null;
      target.mRecycler = null;

      // Listeners are removed before the view references are dropped, so the views no longer keep
      // the activity reachable through their handlers.
      backIvView.setOnClickListener(null);
      backIvView = null;
      backHomeTvView.setOnClickListener(null);
      backHomeTvView = null;
      lookDetailTvView.setOnClickListener(null);
      lookDetailTvView = null;

      this.target = null;
    }
  }
}
