/*
 * Binds the order-details activity's views to its fields and click handler through butterknife.
 * The InnerUnbinder constructor looks up each required view in the source by id and stores it in
 * the matching field on the target. Ten of these views also get a DebouncingOnClickListener that
 * forwards to target.onViewClicked, and they are kept in private fields so unbind can detach those
 * listeners later. bind must run once the layout is in place. unbind clears every target field and
 * listener and works only once; after that the target holds no view references from this binding.
 */
package com.haibin.spaceman.ui.shopping.store;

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
import com.haibin.spaceman.customview.CountdownView;
import com.haibin.spaceman.customview.MoneyTextView;

/**
 * Entry point butterknife calls with the activity and the object to search for views. All the work
 * happens in InnerUnbinder, and the caller must keep the returned instance to release the bindings
 * later.
 */
public class CommunityStoreOrderDetailsActivity$$ViewBinder<T extends CommunityStoreOrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding is complete when this returns, because the InnerUnbinder constructor does every
    // lookup synchronously.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the clickable views for the life of one binding. target also serves as
   * the "already unbound" marker: it is null only after unbind has finished.
   */
  protected static class InnerUnbinder<T extends CommunityStoreOrderDetailsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads it first to detect a repeated call.
     */
    protected T target;

    /**
     * Each of the ten clickable views is stored only so unbind can remove its listener. Each is
     * assigned in the constructor right after its findRequiredView lookup.
     */
    private View view2131296487;

    private View view2131296502;

    private View view2131296495;

    private View view2131296492;

    private View view2131296488;

    private View view2131296489;

    private View view2131296490;

    private View view2131296512;

    private View view2131296493;

    private View view2131296420;

    /**
     * Any id missing from the source makes findRequiredView or findRequiredViewAsType throw, with
     * a message built from the description string naming the field. So removing or renaming one of
     * these ids in the layout breaks the screen as soon as it binds.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The view variable is reused for every clickable lookup. Each view is first found untyped
      // so that the same instance can be cast into its field and also given a listener.
      View view;
      view = finder.findRequiredView(source, R.id.activity_order_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      // castView casts to the type of the field being assigned (ImageView here). A layout element
      // of a different type fails with an error that names mBackIv.
      target.mBackIv = finder.castView(view, R.id.activity_order_details_back_iv, "field 'mBackIv'");
      view2131296487 = view;
      // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
      // fast double tap reaches onViewClicked once. Every clickable view routes to the same
      // onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Display-only views are bound by type with no listener. findRequiredViewAsType checks the
      // found view against the class passed as its last argument.
      target.mOrderStateTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_state_tv, "field 'mOrderStateTv'", TextView.class);
      // The CountdownView and the LinearLayout come from two different ids. setData hides the
      // LinearLayout and shows it again only for pending-payment orders, where it also starts this
      // countdown.
      target.mOrderCountDowntimeIv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_count_downtime2_iv, "field 'mOrderCountDowntimeIv'", CountdownView.class);
      target.mOrderCountDowntimeLL = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_count_downtime_iv, "field 'mOrderCountDowntimeLL'", LinearLayout.class);
      target.mAddressNameTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_name_tv, "field 'mAddressNameTv'", TextView.class);
      target.mAddressTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_tv, "field 'mAddressTv'", TextView.class);
      target.mAddressLl = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_ll, "field 'mAddressLl'", LinearLayout.class);
      target.mOrderShopNameIv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shop_name_iv, "field 'mOrderShopNameIv'", TextView.class);
      target.mOrderShoppingIv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shopping_iv, "field 'mOrderShoppingIv'", ImageView.class);
      target.mOrderShoppingNameTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shopping_name_tv, "field 'mOrderShoppingNameTv'", TextView.class);
      target.mOrderShoppingSetMealTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shopping_set_meal_tv, "field 'mOrderShoppingSetMealTv'", TextView.class);
      // The MoneyTextView fields are bound by their custom class, so the layout must declare that
      // same view type at these ids.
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
      // The copy button is clickable. onViewClicked copies order_sn to the clipboard for it.
      view = finder.findRequiredView(source, R.id.activity_order_details_order_order_number_copy_tv, "field 'mOrderNumberCopyTv' and method 'onViewClicked'");
      target.mOrderNumberCopyTv = finder.castView(view, R.id.activity_order_details_order_order_number_copy_tv, "field 'mOrderNumberCopyTv'");
      view2131296502 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The contact-seller and call-up targets are LinearLayouts, even though their names end in
      // Tv. castView follows the activity's declared field type, not the name.
      view = finder.findRequiredView(source, R.id.activity_order_details_order_contact_seller_tv, "field 'mOrderContactSellerTv' and method 'onViewClicked'");
      target.mOrderContactSellerTv = finder.castView(view, R.id.activity_order_details_order_contact_seller_tv, "field 'mOrderContactSellerTv'");
      view2131296495 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_order_details_order_call_up_tv, "field 'mOrderCallUpTv' and method 'onViewClicked'");
      target.mOrderCallUpTv = finder.castView(view, R.id.activity_order_details_order_call_up_tv, "field 'mOrderCallUpTv'");
      view2131296492 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The three action buttons follow the same pattern. onViewClicked maps btn1 to cancelling
      // the order, btn2 to paying and btn3 to opening the shop.
      view = finder.findRequiredView(source, R.id.activity_order_details_order_btn1_tv, "field 'mOrderBtn1Tv' and method 'onViewClicked'");
      target.mOrderBtn1Tv = finder.castView(view, R.id.activity_order_details_order_btn1_tv, "field 'mOrderBtn1Tv'");
      view2131296488 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_order_details_order_btn2_tv, "field 'mOrderBtn2Tv' and method 'onViewClicked'");
      target.mOrderBtn2Tv = finder.castView(view, R.id.activity_order_details_order_btn2_tv, "field 'mOrderBtn2Tv'");
      view2131296489 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_order_details_order_btn3_tv, "field 'mOrderBtn3Tv' and method 'onViewClicked'");
      target.mOrderBtn3Tv = finder.castView(view, R.id.activity_order_details_order_btn3_tv, "field 'mOrderBtn3Tv'");
      view2131296490 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // This is the row around the action buttons. It has no listener; only setData toggles its
      // visibility.
      target.mOrderBtnLL = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_btn_ll, "field 'mOrderBtnLL'", LinearLayout.class);
      // mShoppingLL and mCallLL are clickable containers. onViewClicked opens the shop for the
      // first and dials the courier for the second.
      view = finder.findRequiredView(source, R.id.activity_order_details_order_shopping_ll, "field 'mShoppingLL' and method 'onViewClicked'");
      target.mShoppingLL = finder.castView(view, R.id.activity_order_details_order_shopping_ll, "field 'mShoppingLL'");
      view2131296512 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_order_details_order_completion_call_ll, "field 'mCallLL' and method 'onViewClicked'");
      target.mCallLL = finder.castView(view, R.id.activity_order_details_order_completion_call_ll, "field 'mCallLL'");
      view2131296493 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The goods list and the more toggle below it work as a pair: mMoreTv switches the list
      // between two items and all items.
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.activity_community_store_order_sure_more_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.activity_community_store_order_sure_more_tv, "field 'mMoreTv' and method 'onViewClicked'");
      target.mMoreTv = finder.castView(view, R.id.activity_community_store_order_sure_more_tv, "field 'mMoreTv'");
      view2131296420 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // This is the last binding. It is display-only and is set from full_reduct_price in setData.
      target.mMjdiscountPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_details_order_shop_mjdiscount_price_tv, "field 'mMjdiscountPriceTv'", TextView.class);
    }

    /**
     * Reverses the constructor. First it nulls every target field, then it detaches and drops the
     * ten clickable views.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here, because the first call set target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this block, any code that reads these fields on the activity sees null rather than a
      // view.
      target.mBackIv = null;
      target.mOrderStateTv = null;
      target.mOrderCountDowntimeIv = null;
      target.mOrderCountDowntimeLL = null;
      target.mAddressNameTv = null;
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
      target.mCallLL = null;
      target.mRecyclerview = null;
      target.mMoreTv = null;
      target.mMjdiscountPriceTv = null;

      // Each listener is cleared before its reference is dropped, so the view no longer holds a
      // listener that captures the target.
      view2131296487.setOnClickListener(null);
      view2131296487 = null;
      view2131296502.setOnClickListener(null);
      view2131296502 = null;
      view2131296495.setOnClickListener(null);
      view2131296495 = null;
      view2131296492.setOnClickListener(null);
      view2131296492 = null;
      view2131296488.setOnClickListener(null);
      view2131296488 = null;
      view2131296489.setOnClickListener(null);
      view2131296489 = null;
      view2131296490.setOnClickListener(null);
      view2131296490 = null;
      view2131296512.setOnClickListener(null);
      view2131296512 = null;
      view2131296493.setOnClickListener(null);
      view2131296493 = null;
      view2131296420.setOnClickListener(null);
      view2131296420 = null;

      // Cleared last so that a later unbind call fails the check at the top.
      this.target = null;
    }
  }
}
