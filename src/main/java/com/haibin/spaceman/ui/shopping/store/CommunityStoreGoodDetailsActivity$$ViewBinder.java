/*
 * Connects CommunityStoreGoodDetailsActivity's view fields to the views found in its source and
 * sends clicks on eleven of those views to the activity's single onViewClicked method. bind does
 * no work of its own: it returns an InnerUnbinder, and that constructor performs every lookup and
 * attaches every listener. The unbinder keeps the target and each clicked view. unbind then nulls
 * the 29 activity fields, removes the eleven listeners and drops the target, in that order. A
 * second unbind throws because the target is already null.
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
 * Binder for the activity or any subclass of it. It holds no state, so one instance can bind any
 * number of targets.
 */
public class CommunityStoreGoodDetailsActivity$$ViewBinder<T extends CommunityStoreGoodDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The returned object is what performs the binding and what undoes it. The caller must
        // keep it and call unbind once, when the activity's views are no longer in use.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns the link between one target and its views from construction until unbind. The activity
     * fields hold the same views, but only this object can detach the listeners.
     */
    protected static class InnerUnbinder<T extends CommunityStoreGoodDetailsActivity> implements Unbinder {

        /**
         * Cleared last in unbind. A null value here marks the bindings as released, and unbind
         * checks for that before it touches anything.
         */
        protected T target;

        /**
         * This field and the ten below it each keep one view that received a click listener.
         * unbind needs them because it nulls the activity's own fields first and could not reach
         * those views through the target afterwards.
         */
        private View view2131296413;

        private View view2131296412;

        private View view2131296383;

        private View view2131296406;

        private View view2131296409;

        private View view2131297558;

        private View view2131296990;

        private View view2131296829;

        private View view2131296828;

        private View view2131296708;

        private View view2131296703;

        /**
         * Each findRequired lookup throws if the id is not under source. The quoted text names the
         * field and method in that error. Any missing view therefore stops the whole binding, with
         * no partial result.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // One local is reused for every clickable view. It is copied into its own field right
            // after each lookup, before the next view overwrites it.
            View view;
            target.mImgIv = finder.findRequiredViewAsType(source, R.id.activity_community_store_good_details_img_iv, "field 'mImgIv'", ImageView.class);
            // Clickable views take two steps. findRequiredView fetches the view, and castView
            // converts it to the field's declared type, failing with the same description if the
            // type does not match.
            view = finder.findRequiredView(source, R.id.activity_community_store_good_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
            target.mBackIv = finder.castView(view, R.id.activity_community_store_good_details_back_iv, "field 'mBackIv'");
            // Kept so unbind can remove this listener after mBackIv has been set to null.
            view2131296413 = view;
            // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before it
            // re-enables itself. Every listener here passes the clicked view to onViewClicked,
            // which chooses the action by the view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mNameTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_good_details_name_tv, "field 'mNameTv'", TextView.class);
            target.mNumTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_good_details_num_tv, "field 'mNumTv'", TextView.class);
            // The three price fields are looked up as MoneyTextView. A layout that uses a plain
            // TextView for any of these ids fails this lookup.
            target.mPriceTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_good_details_price_tv, "field 'mPriceTv'", MoneyTextView.class);
            view = finder.findRequiredView(source, R.id.activity_community_store_good_details_add_iv, "field 'mAddIv' and method 'onViewClicked'");
            target.mAddIv = finder.castView(view, R.id.activity_community_store_good_details_add_iv, "field 'mAddIv'");
            view2131296412 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mComTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_good_details_com_tv, "field 'mComTv'", TextView.class);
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
            // The ids in this constructor carry several different layout prefixes. All of them are
            // still required, so each must exist somewhere in the hierarchy that source covers.
            target.stateTv = finder.findRequiredViewAsType(source, R.id.adpter_community_store_details_good_list_layout_state_tv, "field 'stateTv'", TextView.class);
            // This layout is also clickable. The activity uses a tap on it to close the cart
            // panel.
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
            // Bound as a LinearLayout despite its name. Changing that layout element to another
            // type would break this lookup.
            target.mShoppingCartLayoutDelTv = finder.findRequiredViewAsType(source, R.id.dialog_shopping_cart_layout_del_tv, "field 'mShoppingCartLayoutDelTv'", LinearLayout.class);
            target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.dialog_shopping_cart_layout_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
            target.shoppingCartLayout = finder.findRequiredViewAsType(source, R.id.shopping_cart_layout, "field 'shoppingCartLayout'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.dialog_shopping_cart_layout_clear_tv, "field 'mClearTv' and method 'onViewClicked'");
            target.mClearTv = finder.castView(view, R.id.dialog_shopping_cart_layout_clear_tv, "field 'mClearTv'");
            view2131296990 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.adpter_community_store_details_good_list_layout_specs_num_tv, "field 'mLayoutSpecsNumTv' and method 'onViewClicked'");
            target.mLayoutSpecsNumTv = finder.castView(view, R.id.adpter_community_store_details_good_list_layout_specs_num_tv, "field 'mLayoutSpecsNumTv'");
            view2131296829 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.adpter_community_store_details_good_list_layout_specs_num_ll, "field 'mLayoutSpecsNumLl' and method 'onViewClicked'");
            target.mLayoutSpecsNumLl = finder.castView(view, R.id.adpter_community_store_details_good_list_layout_specs_num_ll, "field 'mLayoutSpecsNumLl'");
            view2131296828 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mNumLl = finder.findRequiredViewAsType(source, R.id.adpter_community_store_details_good_list_layout_specs_num2_ll, "field 'mNumLl'", LinearLayout.class);
            // mNumGoodTv carries no listener. Only the reduce and add icons around it are
            // clickable.
            target.mNumGoodTv = finder.findRequiredViewAsType(source, R.id.adatper_dialog_shopping_car_layout_num_tv, "field 'mNumGoodTv'", TextView.class);
            view = finder.findRequiredView(source, R.id.adatper_dialog_shopping_car_layout_reduce_iv, "field 'mReduceGoodIv' and method 'onViewClicked'");
            target.mReduceGoodIv = finder.castView(view, R.id.adatper_dialog_shopping_car_layout_reduce_iv, "field 'mReduceGoodIv'");
            view2131296708 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.adatper_dialog_shopping_car_layout_add_iv, "field 'mAddGoodIv' and method 'onViewClicked'");
            target.mAddGoodIv = finder.castView(view, R.id.adatper_dialog_shopping_car_layout_add_iv, "field 'mAddGoodIv'");
            view2131296703 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Last lookup. Once the constructor returns, all 29 fields are set and all eleven
            // listeners are attached.
            target.mLayoutAddRl = finder.findRequiredViewAsType(source, R.id.adpter_community_store_details_good_list_layout_add_rl, "field 'mLayoutAddRl'", RelativeLayout.class);
        }

        /**
         * The order is: null the activity fields, detach the listeners through the stored views,
         * then clear the target. This lets the activity and the views be released without leaving
         * a listener that calls into the activity.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a double unbind. Without it, the second call would fail with a
            // NullPointerException on the first field write.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // These nulls mirror the 29 assignments in the constructor. A field added to one list
            // needs the same change in the other.
            target.mImgIv = null;
            target.mBackIv = null;
            target.mNameTv = null;
            target.mNumTv = null;
            target.mPriceTv = null;
            target.mAddIv = null;
            target.mComTv = null;
            target.mContactLl = null;
            target.mShoppingCartIv = null;
            target.mShoppingCartNumIv = null;
            target.mShoppingCartAllPriceTv = null;
            target.mShoppingCartAllPrice2Tv = null;
            target.mShoppingCartFarePriceTv = null;
            target.mShoppingCartPriceTv = null;
            target.mSubmitTv = null;
            target.stateTv = null;
            target.shoppingCartLayout2 = null;
            target.mShoppingCartLayoutPriceTv = null;
            target.mShoppingCartLayoutDelTv = null;
            target.mRecyclerview = null;
            target.shoppingCartLayout = null;
            target.mClearTv = null;
            target.mLayoutSpecsNumTv = null;
            target.mLayoutSpecsNumLl = null;
            target.mNumLl = null;
            target.mNumGoodTv = null;
            target.mReduceGoodIv = null;
            target.mAddGoodIv = null;
            target.mLayoutAddRl = null;

            // Setting the listener to null means a later click does nothing instead of calling
            // onViewClicked on an activity that has been torn down.
            view2131296413.setOnClickListener(null);
            view2131296413 = null;
            view2131296412.setOnClickListener(null);
            view2131296412 = null;
            view2131296383.setOnClickListener(null);
            view2131296383 = null;
            view2131296406.setOnClickListener(null);
            view2131296406 = null;
            view2131296409.setOnClickListener(null);
            view2131296409 = null;
            view2131297558.setOnClickListener(null);
            view2131297558 = null;
            view2131296990.setOnClickListener(null);
            view2131296990 = null;
            view2131296829.setOnClickListener(null);
            view2131296829 = null;
            view2131296828.setOnClickListener(null);
            view2131296828 = null;
            view2131296708.setOnClickListener(null);
            view2131296708 = null;
            view2131296703.setOnClickListener(null);
            view2131296703 = null;

            // Cleared after everything else, so the null check above only succeeds once all
            // cleanup has run.
            this.target = null;
        }
    }
}
