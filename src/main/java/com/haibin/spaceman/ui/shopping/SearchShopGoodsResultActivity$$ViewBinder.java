/*
 * Connects SearchShopGoodsResultActivity's view fields to the views in a layout and sends taps on
 * its six header and tab views to the activity's onViewClicked. bind creates an InnerUnbinder, and
 * its constructor does all the lookups and listener wiring in one pass. unbind reverses this: it
 * clears every field the constructor set and removes every listener it added. The Unbinder
 * returned by bind is the only holder of the clickable view references, so the caller must keep it
 * to be able to remove those listeners later.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class SearchShopGoodsResultActivity$$ViewBinder<T extends SearchShopGoodsResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The constructor finds every view and attaches every listener before bind returns; a required
    // id missing from source makes it throw.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchShopGoodsResultActivity> implements Unbinder {
    /**
     * Cleared by unbind as its last step, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each clickable view is kept apart from the target's field, so its listener can still be
     * removed in unbind after the target fields are nulled.
     */
    private View viewImgTopBack;

    private View viewTvTopTitle;

    private View viewComprehensiveTv;

    private View viewNewTv;

    private View viewSalesTv;

    private View viewPriceTv;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the error raised when the id is missing from source, and
      // it names both the field and the handler that needed it.
      view = finder.findRequiredView(source, R.id.img_top_back, "field 'imgTopBack' and method 'onViewClicked'");
      target.imgTopBack = finder.castView(view, R.id.img_top_back, "field 'imgTopBack'");
      viewImgTopBack = view;
      // The debouncing base filters rapid repeat taps, and each accepted tap passes the clicked
      // view along. onViewClicked tells the six views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle' and method 'onViewClicked'");
      target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
      viewTvTopTitle = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_search_goods_result_comprehensive_tv, "field 'mComprehensiveTv' and method 'onViewClicked'");
      target.mComprehensiveTv = finder.castView(view, R.id.activity_search_goods_result_comprehensive_tv, "field 'mComprehensiveTv'");
      viewComprehensiveTv = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_search_goods_result_new_tv, "field 'mNewTv' and method 'onViewClicked'");
      target.mNewTv = finder.castView(view, R.id.activity_search_goods_result_new_tv, "field 'mNewTv'");
      viewNewTv = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_search_goods_result_sales_tv, "field 'mSalesTv' and method 'onViewClicked'");
      target.mSalesTv = finder.castView(view, R.id.activity_search_goods_result_sales_tv, "field 'mSalesTv'");
      viewSalesTv = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_search_goods_result_price_tv, "field 'mPriceTv' and method 'onViewClicked'");
      target.mPriceTv = finder.castView(view, R.id.activity_search_goods_result_price_tv, "field 'mPriceTv'");
      viewPriceTv = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The empty-result panel and the list are found and cast in one call. They get no listener,
      // so unbind only nulls them.
      target.mNoLl = finder.findRequiredViewAsType(source, R.id.activity_search_goods_result_no_ll, "field 'mNoLl'", LinearLayout.class);
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.activity_search_goods_result_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind clears this.target at its end, so a repeat call fails here and never
      // reaches the already-nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgTopBack = null;
      target.tvTopTitle = null;
      target.mComprehensiveTv = null;
      target.mNewTv = null;
      target.mSalesTv = null;
      target.mPriceTv = null;
      target.mNoLl = null;
      target.mRecycler = null;

      // Listeners are removed from the held views and not from the target fields, which were
      // already cleared above.
      viewImgTopBack.setOnClickListener(null);
      viewImgTopBack = null;
      viewTvTopTitle.setOnClickListener(null);
      viewTvTopTitle = null;
      viewComprehensiveTv.setOnClickListener(null);
      viewComprehensiveTv = null;
      viewNewTv.setOnClickListener(null);
      viewNewTv = null;
      viewSalesTv.setOnClickListener(null);
      viewSalesTv = null;
      viewPriceTv.setOnClickListener(null);
      viewPriceTv = null;

      this.target = null;
    }
  }
}
