/*
 * Connects the widgets of the search-results screen to fields of the activity and sends clicks on
 * six of them to its onViewClicked method, then undoes both on unbind. bind hands all work to an
 * InnerUnbinder, whose constructor looks up each view through the Finder and casts it into the
 * target field. For every clickable view it also keeps a private reference, so unbind can remove
 * the click listeners after the target's fields are nulled. unbind may run only once: it clears
 * fields and listeners, drops the target, and throws IllegalStateException on a second call.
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

/**
 * The type bound accepts the activity or any subclass of it, so the same binder serves both.
 */
public class SearchGoodsResultActivity$$ViewBinder<T extends SearchGoodsResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The lookups and listener wiring happen in the InnerUnbinder constructor, so the returned
    // object already holds everything unbind needs to undo.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and each view that received a listener, so that unbind detaches exactly what
   * the constructor attached.
   */
  protected static class InnerUnbinder<T extends SearchGoodsResultActivity> implements Unbinder {
    protected T target;

    /**
     * Each of the six private View fields holds one view that got a click listener; unbind reads
     * them after nulling the target's fields, so they must stay separate from those fields.
     */
    private View view2131296576;

    private View view2131297132;

    private View view2131297656;

    private View view2131296578;

    private View view2131296574;

    private View view2131296573;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used in the error Butterknife raises when the id is not found in
      // source, so a missing view fails here instead of later at use.
      view = finder.findRequiredView(source, R.id.img_top_back, "field 'imgTopBack' and method 'onViewClicked'");
      target.imgTopBack = finder.castView(view, R.id.img_top_back, "field 'imgTopBack'");
      view2131297132 = view;
      // A debouncing listener ignores a click that follows another before the first is handled, so
      // a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The title text also goes to onViewClicked, which treats it like the back arrow.
      view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle' and method 'onViewClicked'");
      target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
      view2131297656 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The four sort tabs share a single handler; onViewClicked tells them apart only by view id.
      view = finder.findRequiredView(source, R.id.activity_search_goods_result_comprehensive_tv, "field 'mComprehensiveTv' and method 'onViewClicked'");
      target.mComprehensiveTv = finder.castView(view, R.id.activity_search_goods_result_comprehensive_tv, "field 'mComprehensiveTv'");
      view2131296573 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_search_goods_result_new_tv, "field 'mNewTv' and method 'onViewClicked'");
      target.mNewTv = finder.castView(view, R.id.activity_search_goods_result_new_tv, "field 'mNewTv'");
      view2131296574 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_search_goods_result_sales_tv, "field 'mSalesTv' and method 'onViewClicked'");
      target.mSalesTv = finder.castView(view, R.id.activity_search_goods_result_sales_tv, "field 'mSalesTv'");
      view2131296578 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_search_goods_result_price_tv, "field 'mPriceTv' and method 'onViewClicked'");
      target.mPriceTv = finder.castView(view, R.id.activity_search_goods_result_price_tv, "field 'mPriceTv'");
      view2131296576 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These two views get no listener, so no extra reference is kept for unbind.
      target.mNoLl = finder.findRequiredViewAsType(source, R.id.activity_search_goods_result_no_ll, "field 'mNoLl'", LinearLayout.class);
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.activity_search_goods_result_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; failing here stops a second pass from calling
      // methods on the nulled view references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgTopBack = null;
      target.tvTopTitle = null;
      target.mComprehensiveTv = null;
      target.mNewTv = null;
      target.mSalesTv = null;
      target.mPriceTv = null;
      target.mNoLl = null;
      target.mRecycler = null;

      // Removing the listeners drops the anonymous listener objects, which capture the target, so
      // the activity is no longer reachable through its views.
      view2131297132.setOnClickListener(null);
      view2131297132 = null;
      view2131297656.setOnClickListener(null);
      view2131297656 = null;
      view2131296573.setOnClickListener(null);
      view2131296573 = null;
      view2131296574.setOnClickListener(null);
      view2131296574 = null;
      view2131296578.setOnClickListener(null);
      view2131296578 = null;
      view2131296576.setOnClickListener(null);
      view2131296576 = null;
      // Nulling the target last is what makes a later call hit the guard above.
      this.target = null;
    }
  }
}
