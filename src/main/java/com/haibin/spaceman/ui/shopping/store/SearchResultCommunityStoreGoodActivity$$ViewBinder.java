/*
 * Connects the activity's view fields and click handling to its layout through ButterKnife's
 * ViewBinder contract. bind creates an InnerUnbinder, and its constructor does all the binding.
 * Each required view is looked up from the source and stored in the matching activity field. Seven
 * of the views also get a debouncing click listener that forwards to the activity's single
 * onViewClicked handler. The unbinder keeps its own references to those seven views so that unbind
 * can detach their listeners, null every bound field and drop the target, and unbind works only
 * once per bind.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MoneyTextView;

/**
 * Holds no state of its own; each bind call returns a fresh, independent unbinder for the given
 * target.
 */
public class SearchResultCommunityStoreGoodActivity$$ViewBinder<T extends SearchResultCommunityStoreGoodActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * It is a static nested class, so it keeps no reference to the outer binder, only to the target
   * in the field below.
   */
  protected static class InnerUnbinder<T extends SearchResultCommunityStoreGoodActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null value here is how a second unbind call is detected.
     */
    protected T target;

    /**
     * This field and the six like it each keep one clickable view found in the constructor. They
     * are used only by unbind, to remove that view's click listener.
     */
    private View view2131297132;

    private View view2131297656;

    private View view2131297558;

    private View view2131296383;

    private View view2131296406;

    private View view2131296409;

    private View view2131296990;

    /**
     * Each view is found independently, so the order of lookups does not affect the result. The
     * quoted strings describe the field and method and are what the finder reports if a required
     * view is missing.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Clickable views use findRequiredView followed by castView, because the raw View is needed
      // both for the typed field and for attaching the listener below.
      view = finder.findRequiredView(source, R.id.img_top_back, "field 'imgTopBack' and method 'onViewClicked'");
      target.imgTopBack = finder.castView(view, R.id.img_top_back, "field 'imgTopBack'");
      view2131297132 = view;
      // DebouncingOnClickListener drops rapid repeat clicks. Every listener here passes the
      // clicked view to onViewClicked, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle' and method 'onViewClicked'");
      target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
      view2131297656 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler use findRequiredViewAsType, which finds and casts in one
      // step. They need no unbinder field because nothing has to be detached from them later.
      target.mNoLl = finder.findRequiredViewAsType(source, R.id.activity_search_goods_result_no_ll, "field 'mNoLl'", LinearLayout.class);
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.activity_search_goods_result_recycler, "field 'mRecycler'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.shopping_cart_layout2, "field 'shoppingCartLayout2' and method 'onViewClicked'");
      target.shoppingCartLayout2 = finder.castView(view, R.id.shopping_cart_layout2, "field 'shoppingCartLayout2'");
      view2131297558 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mShoppingCartLayoutPriceTv = finder.findRequiredViewAsType(source, R.id.dialog_shopping_cart_layout_price_tv, "field 'mShoppingCartLayoutPriceTv'", TextView.class);
      target.mShoppingCartLayoutDelTv = finder.findRequiredViewAsType(source, R.id.dialog_shopping_cart_layout_del_tv, "field 'mShoppingCartLayoutDelTv'", LinearLayout.class);
      target.dialogShoppingCartLayoutRecyclerview = finder.findRequiredViewAsType(source, R.id.dialog_shopping_cart_layout_recyclerview, "field 'dialogShoppingCartLayoutRecyclerview'", RecyclerView.class);
      target.shoppingCartLayout = finder.findRequiredViewAsType(source, R.id.shopping_cart_layout, "field 'shoppingCartLayout'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.activity_community_store_details_contact_ll, "field 'mContactLl' and method 'onViewClicked'");
      target.mContactLl = finder.castView(view, R.id.activity_community_store_details_contact_ll, "field 'mContactLl'");
      view2131296383 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_community_store_details_shopping_cart_iv, "field 'mShoppingCartIv' and method 'onViewClicked'");
      target.mShoppingCartIv = finder.castView(view, R.id.activity_community_store_details_shopping_cart_iv, "field 'mShoppingCartIv'");
      view2131296406 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mShoppingCartNumIv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shopping_cart_num_iv, "field 'mShoppingCartNumIv'", TextView.class);
      target.mShoppingCartAllPriceTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shopping_cart_all_price_tv, "field 'mShoppingCartAllPriceTv'", MoneyTextView.class);
      target.mShoppingCartAllPrice2Tv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shopping_cart_all_price2_tv, "field 'mShoppingCartAllPrice2Tv'", TextView.class);
      target.mShoppingCartFarePriceTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shopping_cart_fare_price_tv, "field 'mShoppingCartFarePriceTv'", MoneyTextView.class);
      target.mShoppingCartPriceTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shopping_cart_price_tv, "field 'mShoppingCartPriceTv'", MoneyTextView.class);
      view = finder.findRequiredView(source, R.id.activity_community_store_details_submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
      target.mSubmitTv = finder.castView(view, R.id.activity_community_store_details_submit_tv, "field 'mSubmitTv'");
      view2131296409 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.layoutAddShoppingCartLl = finder.findRequiredViewAsType(source, R.id.layout_add_shopping_cart_ll, "field 'layoutAddShoppingCartLl'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.dialog_shopping_cart_layout_clear_tv, "field 'mClearTv' and method 'onViewClicked'");
      target.mClearTv = finder.castView(view, R.id.dialog_shopping_cart_layout_clear_tv, "field 'mClearTv'");
      view2131296990 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Undoes what the constructor set up; afterwards the target's bound fields are null and must
     * not be used.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // The first call clears this.target at the end, so a second call throws here instead of
      // calling setOnClickListener on view fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgTopBack = null;
      target.tvTopTitle = null;
      target.mNoLl = null;
      target.mRecycler = null;
      target.shoppingCartLayout2 = null;
      target.mShoppingCartLayoutPriceTv = null;
      target.mShoppingCartLayoutDelTv = null;
      target.dialogShoppingCartLayoutRecyclerview = null;
      target.shoppingCartLayout = null;
      target.mContactLl = null;
      target.mShoppingCartIv = null;
      target.mShoppingCartNumIv = null;
      target.mShoppingCartAllPriceTv = null;
      target.mShoppingCartAllPrice2Tv = null;
      target.mShoppingCartFarePriceTv = null;
      target.mShoppingCartPriceTv = null;
      target.mSubmitTv = null;
      target.layoutAddShoppingCartLl = null;
      target.mClearTv = null;

      // The anonymous listeners capture target, so removing each one before dropping its view
      // reference breaks the link from the views back to the activity.
      view2131297132.setOnClickListener(null);
      view2131297132 = null;
      view2131297656.setOnClickListener(null);
      view2131297656 = null;
      view2131297558.setOnClickListener(null);
      view2131297558 = null;
      view2131296383.setOnClickListener(null);
      view2131296383 = null;
      view2131296406.setOnClickListener(null);
      view2131296406 = null;
      view2131296409.setOnClickListener(null);
      view2131296409 = null;
      view2131296990.setOnClickListener(null);
      view2131296990 = null;

      // Cleared last so that the guard above recognises any later call.
      this.target = null;
    }
  }
}
