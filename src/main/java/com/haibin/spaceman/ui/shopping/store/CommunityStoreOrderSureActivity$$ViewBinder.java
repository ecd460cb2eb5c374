/*
 * Binds the views of the order-confirm activity's layout to its fields and routes eight clickable
 * views to its single onViewClicked handler. bind creates an InnerUnbinder, whose constructor
 * looks up every view by id, assigns it to the activity field and, for clickable views, attaches a
 * debouncing listener. Those eight views are also kept in private fields so that unbind can later
 * detach their listeners. unbind nulls every activity field and then this binding's own
 * references, and it may run only once: a second call throws. The activity uses these fields after
 * binding, so binding must finish first.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MoneyTextView;

/**
 * Each bind call returns a new InnerUnbinder, so every binding keeps its own view references and
 * clears only what it set.
 */
public class CommunityStoreOrderSureActivity$$ViewBinder<T extends CommunityStoreOrderSureActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the clickable views, which are the state unbind needs in order to undo
     * the binding.
     */
    protected static class InnerUnbinder<T extends CommunityStoreOrderSureActivity>
            implements Unbinder {
        /**
         * Set to null at the end of unbind; that null is the marker unbind checks to refuse a
         * second call.
         */
        protected T target;
        /**
         * Only views that got a click listener are kept here, because unbind must clear the
         * listener on exactly those views. Views bound without a listener need no field.
         */
        private View backIvView;
        private View addressLlView;
        private View shoppingDiscountPriceLlView;
        private View shoppingEnergyLlView;
        private View shoppingWxLlView;
        private View shoppingZfbLlView;
        private View shoppingSubmitTvView;
        private View moreTvView;

        /**
         * Views are bound in a fixed order. If any required id is missing from the layout, the
         * exception stops the constructor, and fields bound earlier stay assigned.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView throws if the id is absent from the source. The description string
            // names both the field and the handler so that the error message points at the binding
            // that failed.
            view = finder.findRequiredView(source, R.id.activity_shopping_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
            // castView casts the found view to the declared type of mBackIv. A layout view of
            // another class fails here with a message naming the field.
            target.mBackIv = finder.castView(view, R.id.activity_shopping_details_back_iv, "field 'mBackIv'");
            backIvView = view;
            // DebouncingOnClickListener drops a click that arrives while an earlier debounced
            // click is still being processed. This guards against double taps on every routed
            // view, including the submit button.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // All eight listeners call the same onViewClicked, which switches on the view
                    // id. A new clickable view therefore also needs a case in that switch.
                    target.onViewClicked(p0);
                }
            });
            // Views without a listener use findRequiredViewAsType, which does the lookup and the
            // cast in one step.
            target.mAddressNameTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_name_tv, "field 'mAddressNameTv'", TextView.class);
            target.mAddressPhoneTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_phone_tv, "field 'mAddressPhoneTv'", TextView.class);
            target.mAddressTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_address_tv, "field 'mAddressTv'", TextView.class);

            view = finder.findRequiredView(source, R.id.activity_order_sure_address_ll, "field 'mAddressLl' and method 'onViewClicked'");
            target.mAddressLl = finder.castView(view, R.id.activity_order_sure_address_ll, "field 'mAddressLl'");
            addressLlView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mShopNameTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shop_name_tv, "field 'mShopNameTv'", TextView.class);
            target.mShoppingIv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_iv, "field 'mShoppingIv'", ImageView.class);
            target.mShoppingNameTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_name_tv, "field 'mShoppingNameTv'", TextView.class);
            // The layout must declare this id as a MoneyTextView, because the field type and the
            // requested class both require it.
            target.mShoppingAllPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_all_price_tv, "field 'mShoppingAllPriceTv'", MoneyTextView.class);
            target.mShoppingSetmealTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_setmeal_tv, "field 'mShoppingSetmealTv'", TextView.class);
            target.mShoppingAddTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_add_tv, "field 'mShoppingAddTv'", ImageView.class);
            target.mShoppingEt = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_et, "field 'mShoppingEt'", TextView.class);
            target.mShoppingReduceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_reduce_tv, "field 'mShoppingReduceTv'", ImageView.class);
            target.mShoppingDeliveryTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_delivery_tv, "field 'mShoppingDeliveryTv'", TextView.class);
            target.mShoppingDeliveryPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_delivery_price_tv, "field 'mShoppingDeliveryPriceTv'", MoneyTextView.class);
            target.mShoppingDiscountPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_discount_price_tv, "field 'mShoppingDiscountPriceTv'", MoneyTextView.class);
            target.mShoppingDiscountPrice2Tv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_discount_price2_tv, "field 'mShoppingDiscountPrice2Tv'", MoneyTextView.class);
            target.mShoppingRemarksEt = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_remarks_et, "field 'mShoppingRemarksEt'", EditText.class);
            target.mShoppingPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_price_tv, "field 'mShoppingPriceTv'", TextView.class);

            view = finder.findRequiredView(source, R.id.activity_order_sure_shopping_discount_price_ll, "field 'mShoppingDiscountPriceLl' and method 'onViewClicked'");
            target.mShoppingDiscountPriceLl = finder.castView(view, R.id.activity_order_sure_shopping_discount_price_ll, "field 'mShoppingDiscountPriceLl'");
            shoppingDiscountPriceLlView = view;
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
            shoppingEnergyLlView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mShoppingWxIv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_wx_iv, "field 'mShoppingWxIv'", ImageView.class);

            view = finder.findRequiredView(source, R.id.activity_order_sure_shopping_wx_ll, "field 'mShoppingWxLl' and method 'onViewClicked'");
            target.mShoppingWxLl = finder.castView(view, R.id.activity_order_sure_shopping_wx_ll, "field 'mShoppingWxLl'");
            shoppingWxLlView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mShoppingZfbIv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_zfb_iv, "field 'mShoppingZfbIv'", ImageView.class);

            view = finder.findRequiredView(source, R.id.activity_order_sure_shopping_zfb_ll, "field 'mShoppingZfbLl' and method 'onViewClicked'");
            target.mShoppingZfbLl = finder.castView(view, R.id.activity_order_sure_shopping_zfb_ll, "field 'mShoppingZfbLl'");
            shoppingZfbLlView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mShoppingSubmitPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_submit_price_tv, "field 'mShoppingSubmitPriceTv'", MoneyTextView.class);
            target.mShoppingEnergySubmitPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_energy_submit_price_tv, "field 'mShoppingEnergySubmitPriceTv'", MoneyTextView.class);

            view = finder.findRequiredView(source, R.id.activity_order_sure_shopping_submit_tv, "field 'mShoppingSubmitTv' and method 'onViewClicked'");
            target.mShoppingSubmitTv = finder.castView(view, R.id.activity_order_sure_shopping_submit_tv, "field 'mShoppingSubmitTv'");
            shoppingSubmitTvView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mChangeAddressTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_change_address_tv, "field 'mChangeAddressTv'", TextView.class);
            // The RecyclerView only gets its layout manager and adapter in the activity's
            // initData, after this binding has assigned it.
            target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.activity_community_store_order_sure_more_recyclerview, "field 'mRecyclerview'", RecyclerView.class);

            view = finder.findRequiredView(source, R.id.activity_community_store_order_sure_more_tv, "field 'mMoreTv' and method 'onViewClicked'");
            target.mMoreTv = finder.castView(view, R.id.activity_community_store_order_sure_more_tv, "field 'mMoreTv'");
            moreTvView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // This is the last binding. Every field that the activity reads in initData or in
            // network callbacks is assigned by the time the constructor returns.
            target.mMjdiscountPriceTv = finder.findRequiredViewAsType(source, R.id.activity_order_sure_shopping_mjdiscount_price_tv, "field 'mMjdiscountPriceTv'", MoneyTextView.class);
        }

        /**
         * Undoes the binding in two steps: first the activity's fields, then this object's own
         * view references and listeners.
         */
        @Override
        public void unbind() {
            // Reads the field into a local variable so that the null check and the nulling below
            // work on one reference.
            T target = this.target;
            // A repeated unbind hits this check, because the last statement of a successful unbind
            // sets the target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the activity's fields stops the activity from reaching any bound view after
            // unbind.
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
            target.mRecyclerview = null;
            target.mMoreTv = null;
            target.mMjdiscountPriceTv = null;

            // Each anonymous listener captures the target. Clearing the listener before dropping
            // the view reference means the views no longer hold the activity through their click
            // handlers.
            backIvView.setOnClickListener(null);
            backIvView = null;
            addressLlView.setOnClickListener(null);
            addressLlView = null;
            shoppingDiscountPriceLlView.setOnClickListener(null);
            shoppingDiscountPriceLlView = null;
            shoppingEnergyLlView.setOnClickListener(null);
            shoppingEnergyLlView = null;
            shoppingWxLlView.setOnClickListener(null);
            shoppingWxLlView = null;
            shoppingZfbLlView.setOnClickListener(null);
            shoppingZfbLlView = null;
            shoppingSubmitTvView.setOnClickListener(null);
            shoppingSubmitTvView = null;
            moreTvView.setOnClickListener(null);
            moreTvView = null;

            // Cleared last, so that a failure part-way through unbind does not mark the binding as
            // cleared.
            this.target = null;
        }
    }
}
