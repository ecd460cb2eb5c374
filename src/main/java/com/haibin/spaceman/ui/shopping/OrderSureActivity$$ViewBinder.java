/*
 * Binds the order confirmation screen's views into the matching fields of OrderSureActivity and
 * wires seven clickable views to its single onViewClicked handler. bind does no work itself: it
 * builds an InnerUnbinder, and that constructor does every lookup, cast and listener assignment.
 * The unbinder keeps the target and each clicked view, so a later unbind call can null the
 * activity's fields and detach the listeners. Bindings can be cleared only once, because a second
 * unbind throws.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MoneyTextView;

/**
 * Bounded to OrderSureActivity so the constructor can assign straight into the activity's
 * package-visible view fields and call onViewClicked without casts.
 */
public class OrderSureActivity$$ViewBinder<T extends com.haibin.spaceman.ui.shopping.OrderSureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder is the only handle to the bindings, so the caller must keep it to
    // release them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the seven views that received click listeners; target being non-null is
   * the sign that the bindings are still live.
   */
  protected static class InnerUnbinder<T extends com.haibin.spaceman.ui.shopping.OrderSureActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Keeps the back icon view after binding so unbind can remove its click listener; the next six
     * fields do the same for the address row, coupon row, energy row, the two payment rows and the
     * submit view.
     */
    private View view2131296600;

    private View view2131296521;

    private View view2131296532;

    private View view2131296535;

    private View view2131296550;

    private View view2131296552;

    private View view2131296548;

    /**
     * Runs every lookup in declaration order against source; the first missing or wrongly typed
     * view aborts binding with an error, leaving the later fields unset.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with a message built from this description when the id is absent,
      // so it names both the field and the click method.
      view = finder.findRequiredView(source, R.id.activity_shopping_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      // castView converts to the field's declared type, here ImageView, as a separate step because
      // the raw View is also kept for the listener.
      target.mBackIv = finder.castView(view, R.id.activity_shopping_details_back_iv, "field 'mBackIv'");
      view2131296600 = view;
      // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked,
      // which then switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType looks up and casts in one call; the class passed must match the
      // activity field's declared type or the cast fails.
      target.mAddressNameTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_name_tv, "field 'mAddressNameTv'", TextView.class);
      target.mAddressPhoneTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_phone_tv, "field 'mAddressPhoneTv'", TextView.class);
      target.mAddressTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_tv, "field 'mAddressTv'", TextView.class);
      // Same pattern as the back icon: lookup, cast, keep the view, then attach the shared
      // handler.
      view = finder.findRequiredView(source, R.id.activity_order_sure_address_ll, "field 'mAddressLl' and method 'onViewClicked'");
      target.mAddressLl = finder.castView(view, R.id.activity_order_sure_address_ll, "field 'mAddressLl'");
      view2131296521 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mShopNameTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shop_name_tv, "field 'mShopNameTv'", TextView.class);
      target.mShoppingIv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_iv, "field 'mShoppingIv'", ImageView.class);
      target.mShoppingNameTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_name_tv, "field 'mShoppingNameTv'", TextView.class);
      // MoneyTextView is passed here because the activity declares this field with that custom
      // type.
      target.mShoppingAllPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_all_price_tv, "field 'mShoppingAllPriceTv'", MoneyTextView.class);
      target.mShoppingSetmealTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_setmeal_tv, "field 'mShoppingSetmealTv'", TextView.class);
      // Cast to ImageView because the activity declares this field as ImageView.
      target.mShoppingAddTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_add_tv, "field 'mShoppingAddTv'", ImageView.class);
      // Bound as a TextView, matching the activity's declaration for this field.
      target.mShoppingEt = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_et, "field 'mShoppingEt'", TextView.class);
      target.mShoppingReduceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_reduce_tv, "field 'mShoppingReduceTv'", ImageView.class);
      target.mShoppingDeliveryTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_delivery_tv, "field 'mShoppingDeliveryTv'", TextView.class);
      target.mShoppingDeliveryPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_delivery_price_tv, "field 'mShoppingDeliveryPriceTv'", MoneyTextView.class);
      target.mShoppingDiscountPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_discount_price_tv, "field 'mShoppingDiscountPriceTv'", MoneyTextView.class);
      target.mShoppingDiscountPrice2Tv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_discount_price2_tv, "field 'mShoppingDiscountPrice2Tv'", MoneyTextView.class);
      // The remarks field is bound as EditText because the activity reads its text when the order
      // is submitted.
      target.mShoppingRemarksEt = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_remarks_et, "field 'mShoppingRemarksEt'", EditText.class);
      target.mShoppingPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_price_tv, "field 'mShoppingPriceTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.activity_order_sure_shopping_discount_price_ll, "field 'mShoppingDiscountPriceLl' and method 'onViewClicked'");
      target.mShoppingDiscountPriceLl = finder.castView(view, R.id.activity_order_sure_shopping_discount_price_ll, "field 'mShoppingDiscountPriceLl'");
      view2131296532 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mShoppingEnergyPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_energy_price_tv, "field 'mShoppingEnergyPriceTv'", TextView.class);
      target.mShoppingEnergyIv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_energy_iv, "field 'mShoppingEnergyIv'", ImageView.class);
      view = finder.findRequiredView(source, R.id.activity_order_sure_shopping_energy_ll, "field 'mShoppingEnergyLl' and method 'onViewClicked'");
      target.mShoppingEnergyLl = finder.castView(view, R.id.activity_order_sure_shopping_energy_ll, "field 'mShoppingEnergyLl'");
      view2131296535 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mShoppingWxIv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_wx_iv, "field 'mShoppingWxIv'", ImageView.class);
      view = finder.findRequiredView(source, R.id.activity_order_sure_shopping_wx_ll, "field 'mShoppingWxLl' and method 'onViewClicked'");
      target.mShoppingWxLl = finder.castView(view, R.id.activity_order_sure_shopping_wx_ll, "field 'mShoppingWxLl'");
      view2131296550 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mShoppingZfbIv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_zfb_iv, "field 'mShoppingZfbIv'", ImageView.class);
      view = finder.findRequiredView(source, R.id.activity_order_sure_shopping_zfb_ll, "field 'mShoppingZfbLl' and method 'onViewClicked'");
      target.mShoppingZfbLl = finder.castView(view, R.id.activity_order_sure_shopping_zfb_ll, "field 'mShoppingZfbLl'");
      view2131296552 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mShoppingSubmitPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_submit_price_tv, "field 'mShoppingSubmitPriceTv'", MoneyTextView.class);
      target.mShoppingEnergySubmitPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_energy_submit_price_tv, "field 'mShoppingEnergySubmitPriceTv'", TextView.class);
      // The submit view is both clickable and stored, since the activity turns its clickability
      // off and on around the order request.
      view = finder.findRequiredView(source, R.id.activity_order_sure_shopping_submit_tv, "field 'mShoppingSubmitTv' and method 'onViewClicked'");
      target.mShoppingSubmitTv = finder.castView(view, R.id.activity_order_sure_shopping_submit_tv, "field 'mShoppingSubmitTv'");
      view2131296548 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The last binding has no listener, so it needs no stored view for unbind.
      target.mChangeAddressTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_change_address_tv, "field 'mChangeAddressTv'", TextView.class);
    }

    /**
     * Releases all thirty-one field bindings and the seven listeners; the activity must not touch
     * its views through these fields afterwards.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the activity's references to the view tree.
      target.mBackIv = null;
      target.mAddressNameTv = null;
      target.mAddressPhoneTv = null;
      target.mAddressTv = null;
      target.mAddressLl = null;
      target.mShopNameTv = null;
      target.mShoppingIv = null;
      target.mShoppingNameTv = null;
      target.mShoppingAllPriceTv = null;
      target.mShoppingSetmealTv = null;
      target.mShoppingAddTv = null;
      target.mShoppingEt = null;
      target.mShoppingReduceTv = null;
      target.mShoppingDeliveryTv = null;
      target.mShoppingDeliveryPriceTv = null;
      target.mShoppingDiscountPriceTv = null;
      target.mShoppingDiscountPrice2Tv = null;
      target.mShoppingRemarksEt = null;
      target.mShoppingPriceTv = null;
      target.mShoppingDiscountPriceLl = null;
      target.mShoppingEnergyPriceTv = null;
      target.mShoppingEnergyIv = null;
      target.mShoppingEnergyLl = null;
      target.mShoppingWxIv = null;
      target.mShoppingWxLl = null;
      target.mShoppingZfbIv = null;
      target.mShoppingZfbLl = null;
      target.mShoppingSubmitPriceTv = null;
      target.mShoppingEnergySubmitPriceTv = null;
      target.mShoppingSubmitTv = null;
      target.mChangeAddressTv = null;

      // Clearing each listener removes the anonymous listener objects, which hold a reference to
      // target, from the views.
      view2131296600.setOnClickListener(null);
      view2131296600 = null;
      view2131296521.setOnClickListener(null);
      view2131296521 = null;
      view2131296532.setOnClickListener(null);
      view2131296532 = null;
      view2131296535.setOnClickListener(null);
      view2131296535 = null;
      view2131296550.setOnClickListener(null);
      view2131296550 = null;
      view2131296552.setOnClickListener(null);
      view2131296552 = null;
      view2131296548.setOnClickListener(null);
      view2131296548 = null;

      // Marks the bindings as cleared so the guard above catches any later call.
      this.target = null;
    }
  }
}
