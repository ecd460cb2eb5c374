/*
 * Binds the order details activity's view fields to the views with matching resource ids, routes
 * eight of those views' clicks to its single onViewClicked method, and later undoes all of it.
 * bind hands back an InnerUnbinder whose constructor does every lookup at once, so the fields are
 * filled by the time bind returns. Required lookups throw if an id is absent from the source or a
 * view has the wrong type, so a layout change that drops or retypes one of these views fails here,
 * not later. unbind clears the target's fields and the click listeners, and it may be called only
 * once.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.CountdownView;
import com.haibin.spaceman.customview.MoneyTextView;

/**
 * The type bound lets the same binder serve OrderDetailsActivity or any subclass of it, since
 * every field it writes is declared there.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ViewBinder<T> {
  /**
   * Finder decides how ids are looked up in source, and the caller has to keep the returned
   * Unbinder to release the views later.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the target plus its own references to each clickable view, so unbind can still detach
   * the listeners after it has cleared the target's fields.
   */
  protected static class InnerUnbinder<T extends OrderDetailsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and uses that null to detect
     * a repeated call.
     */
    protected T target;

    /**
     * Each of these eight fields keeps one view that received a click listener; views bound
     * without a listener are not kept here.
     */
    private View mBackIvView;

    private View mOrderNumberCopyTvView;

    private View mOrderContactSellerTvView;

    private View mOrderCallUpTvView;

    private View mOrderBtn1TvView;

    private View mOrderBtn2TvView;

    private View mOrderBtn3TvView;

    private View mShoppingLLView;

    /**
     * Binding runs top to bottom in one pass; if any lookup throws, the fields and listeners set
     * before it stay on the target and no Unbinder is returned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description text goes into the exception message when the id is missing, naming both
      // the field and the method that depend on the view.
      view = finder.findRequiredView(source, R.id.activity_order_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      // castView converts the plain View to the declared type of mBackIv and throws an exception
      // that names the field if the view is of another type.
      target.mBackIv = finder.castView(view, R.id.activity_order_details_back_iv, "field 'mBackIv'");
      mBackIvView = view;
      // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
      // thread, so a fast double tap calls doClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All click listeners forward their view to the same onViewClicked, which tells the
          // buttons apart by v.getId().
          target.onViewClicked(v);
        }
      });
      // findRequiredViewAsType does the lookup and the cast in one call; these views get no
      // listener, so nothing has to be kept for unbind.
      target.mOrderStateTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_state_tv, "field 'mOrderStateTv'", TextView.class);
      // The countdown view is bound to the id ending in downtime2_iv and the LinearLayout to the
      // one ending in downtime_iv; each id must name a view of the listed class, so exchanging
      // them would make the cast fail.
      target.mOrderCountDowntimeIv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_count_downtime2_iv, "field 'mOrderCountDowntimeIv'", CountdownView.class);
      target.mOrderCountDowntimeLL = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_count_downtime_iv, "field 'mOrderCountDowntimeLL'", LinearLayout.class);
      target.mAddressNameTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_name_tv, "field 'mAddressNameTv'", TextView.class);
      target.mAddressPhoneTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_phone_tv, "field 'mAddressPhoneTv'", TextView.class);
      target.mAddressTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_tv, "field 'mAddressTv'", TextView.class);
      target.mAddressLl = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_ll, "field 'mAddressLl'", LinearLayout.class);
      target.mOrderShopNameIv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shop_name_iv, "field 'mOrderShopNameIv'", TextView.class);
      target.mOrderShoppingIv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shopping_iv, "field 'mOrderShoppingIv'", ImageView.class);
      target.mOrderShoppingNameTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shopping_name_tv, "field 'mOrderShoppingNameTv'", TextView.class);
      target.mOrderShoppingSetMealTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shopping_set_meal_tv, "field 'mOrderShoppingSetMealTv'", TextView.class);
      target.mOrderShoppingPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shopping_price_tv, "field 'mOrderShoppingPriceTv'", MoneyTextView.class);
      target.mOrderShoppingNumTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shopping_num_tv, "field 'mOrderShoppingNumTv'", TextView.class);
      target.mOrderBzTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_submit_beizhu_tv, "field 'mOrderBzTv'", TextView.class);
      target.mOrderShoppingExpressPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shopping_express_price_tv, "field 'mOrderShoppingExpressPriceTv'", MoneyTextView.class);
      target.mOrderShopDiscountPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shop_discount_price_tv, "field 'mOrderShopDiscountPriceTv'", MoneyTextView.class);
      target.mOrderPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_price_tv, "field 'mOrderPriceTv'", TextView.class);
      target.mOrderEnergyPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_energy_price_tv, "field 'mOrderEnergyPriceTv'", MoneyTextView.class);
      target.mOrderSubmitPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_submit_price_tv, "field 'mOrderSubmitPriceTv'", MoneyTextView.class);
      target.mOrderOrderNumberTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_order_number_tv, "field 'mOrderOrderNumberTv'", TextView.class);
      target.mOrderExpressNumberTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_express_number_tv, "field 'mOrderExpressNumberTv'", TextView.class);
      target.mOrderCreateTimeTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_create_time_tv, "field 'mOrderCreateTimeTv'", TextView.class);
      target.mOrderPaymentTimeTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_payment_time_tv, "field 'mOrderPaymentTimeTv'", TextView.class);
      target.mOrderDeliveryTimeTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_delivery_time_tv, "field 'mOrderDeliveryTimeTv'", TextView.class);
      target.mOrderCompletionTimeTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_completion_time_tv, "field 'mOrderCompletionTimeTv'", TextView.class);
      target.mSubmitPriceNameTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_submit_price_name_tv, "field 'mSubmitPriceNameTv'", TextView.class);
      // From here the clickable views follow the same find, cast, keep and listen sequence as the
      // back button.
      view = finder.findRequiredView(source, R.id.activity_order_details_order_order_number_copy_tv, "field 'mOrderNumberCopyTv' and method 'onViewClicked'");
      target.mOrderNumberCopyTv = finder.castView(view, R.id.activity_order_details_order_order_number_copy_tv, "field 'mOrderNumberCopyTv'");
      mOrderNumberCopyTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_order_details_order_contact_seller_tv, "field 'mOrderContactSellerTv' and method 'onViewClicked'");
      target.mOrderContactSellerTv = finder.castView(view, R.id.activity_order_details_order_contact_seller_tv, "field 'mOrderContactSellerTv'");
      mOrderContactSellerTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_order_details_order_call_up_tv, "field 'mOrderCallUpTv' and method 'onViewClicked'");
      target.mOrderCallUpTv = finder.castView(view, R.id.activity_order_details_order_call_up_tv, "field 'mOrderCallUpTv'");
      mOrderCallUpTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_order_details_order_btn1_tv, "field 'mOrderBtn1Tv' and method 'onViewClicked'");
      target.mOrderBtn1Tv = finder.castView(view, R.id.activity_order_details_order_btn1_tv, "field 'mOrderBtn1Tv'");
      mOrderBtn1TvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_order_details_order_btn2_tv, "field 'mOrderBtn2Tv' and method 'onViewClicked'");
      target.mOrderBtn2Tv = finder.castView(view, R.id.activity_order_details_order_btn2_tv, "field 'mOrderBtn2Tv'");
      mOrderBtn2TvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_order_details_order_btn3_tv, "field 'mOrderBtn3Tv' and method 'onViewClicked'");
      target.mOrderBtn3Tv = finder.castView(view, R.id.activity_order_details_order_btn3_tv, "field 'mOrderBtn3Tv'");
      mOrderBtn3TvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The button row container has no listener; setData toggles its visibility as a whole.
      target.mOrderBtnLL = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_btn_ll, "field 'mOrderBtnLL'", LinearLayout.class);
      // The product row is clickable as a whole, so a tap anywhere on it reaches onViewClicked
      // with this id.
      view = finder.findRequiredView(source, R.id.activity_order_details_order_shopping_ll, "field 'mShoppingLL' and method 'onViewClicked'");
      target.mShoppingLL = finder.castView(view, R.id.activity_order_details_order_shopping_ll, "field 'mShoppingLL'");
      mShoppingLLView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied into a local so the null check and the clearing work on one reference.
      T target = this.target;
      // A second unbind call fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing each bound field leaves the activity holding no references to the views once
      // unbinding is done.
      target.mBackIv = null;
      target.mOrderStateTv = null;
      target.mOrderCountDowntimeIv = null;
      target.mOrderCountDowntimeLL = null;
      target.mAddressNameTv = null;
      target.mAddressPhoneTv = null;
      target.mAddressTv = null;
      target.mAddressLl = null;
      target.mOrderShopNameIv = null;
      target.mOrderShoppingIv = null;
      target.mOrderShoppingNameTv = null;
      target.mOrderShoppingSetMealTv = null;
      target.mOrderShoppingPriceTv = null;
      target.mOrderShoppingNumTv = null;
      target.mOrderBzTv = null;
      target.mOrderShoppingExpressPriceTv = null;
      target.mOrderShopDiscountPriceTv = null;
      target.mOrderPriceTv = null;
      target.mOrderEnergyPriceTv = null;
      target.mOrderSubmitPriceTv = null;
      target.mOrderOrderNumberTv = null;
      target.mOrderExpressNumberTv = null;
      target.mOrderCreateTimeTv = null;
      target.mOrderPaymentTimeTv = null;
      target.mOrderDeliveryTimeTv = null;
      target.mOrderCompletionTimeTv = null;
      target.mSubmitPriceNameTv = null;
      target.mOrderNumberCopyTv = null;
      target.mOrderContactSellerTv = null;
      target.mOrderCallUpTv = null;
      target.mOrderBtn1Tv = null;
      target.mOrderBtn2Tv = null;
      target.mOrderBtn3Tv = null;
      target.mOrderBtnLL = null;
      target.mShoppingLL = null;

      // Listeners are removed through the kept references because the target's fields are already
      // null at this point; each removal also drops an anonymous listener that holds the target.
      mBackIvView.setOnClickListener(null);
      mBackIvView = null;
      mOrderNumberCopyTvView.setOnClickListener(null);
      mOrderNumberCopyTvView = null;
      mOrderContactSellerTvView.setOnClickListener(null);
      mOrderContactSellerTvView = null;
      mOrderCallUpTvView.setOnClickListener(null);
      mOrderCallUpTvView = null;
      mOrderBtn1TvView.setOnClickListener(null);
      mOrderBtn1TvView = null;
      mOrderBtn2TvView.setOnClickListener(null);
      mOrderBtn2TvView = null;
      mOrderBtn3TvView.setOnClickListener(null);
      mOrderBtn3TvView = null;
      mShoppingLLView.setOnClickListener(null);
      mShoppingLLView = null;

      // Marks the bindings as cleared for the check at the top of unbind.
      this.target = null;
    }
  }
}
