/*
 * Connects CommunityStoreDetailsActivity to its layout with ButterKnife. bind creates an
 * InnerUnbinder, and its constructor looks up each view by id and assigns it to the matching
 * activity field. For the clickable views it also installs a listener that forwards to
 * target.onViewClicked. Those clickable views are kept in the unbinder's own fields, because
 * unbind needs them again to detach the listeners. Calls must pair in order: bind once after the
 * layout exists, then unbind once, since a second unbind throws.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.FlowLayout;
import com.haibin.spaceman.customview.MoneyTextView;

/**
 * Stateless entry point that keeps nothing itself, so one instance can bind any number of targets;
 * each call returns a fresh InnerUnbinder that owns that one binding.
 */
public class CommunityStoreDetailsActivity$$ViewBinder<T extends com.haibin.spaceman.ui.shopping.store.CommunityStoreDetailsActivity> implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen inside this constructor call, so by the time bind returns, either
        // every field on target is set or an exception has already been thrown.
        return new CommunityStoreDetailsActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds one binding: the target plus the twelve views that received click listeners, kept
     * until unbind releases them.
     */
    protected static class InnerUnbinder<T extends com.haibin.spaceman.ui.shopping.store.CommunityStoreDetailsActivity> implements Unbinder {
        /**
         * Non-null exactly while bound; unbind reads it to detect a repeat call and clears it
         * last.
         */
        protected T target;

        /**
         * Each of these fields exists only so unbind can reach the same view again and remove its
         * listener. The target's own fields cannot serve for that, because unbind nulls them
         * before it detaches the listeners.
         */
        private android.view.View view2131296402;
        private android.view.View view2131296380;
        private android.view.View view2131296396;
        private android.view.View view2131296379;
        private android.view.View view2131296397;
        private android.view.View view2131296383;
        private android.view.View view2131296406;
        private android.view.View view2131296409;
        private android.view.View view2131296990;
        private android.view.View view2131296398;
        private android.view.View view2131297558;
        private android.view.View view2131296382;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws when source has no view with this id or the view is
            // not of the given class, and the quoted text names the field in that error. Every id
            // below must therefore exist in the layout behind source, or binding stops at the
            // first missing one.
            target.mTabLayout = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_tabLayout, "field 'mTabLayout'", XTabLayout.class);
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_viewPager, "field 'mViewPager'", ViewPager.class);
            target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
            target.Toolbar1 = finder.findRequiredViewAsType(source, R.id.Toolbar1, "field 'Toolbar1'", LinearLayout.class);
            target.Toolbar2 = finder.findRequiredViewAsType(source, R.id.Toolbar2, "field 'Toolbar2'", LinearLayout.class);
            target.mShopIv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shop_iv, "field 'mShopIv'", ImageView.class);
            target.mShopBgIv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_bg_iv, "field 'mShopBgIv'", ImageView.class);
            target.mNameTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_name_tv, "field 'mNameTv'", TextView.class);
            // MoneyTextView is the app's own view class; the type check requires the layout to use
            // that class for these price fields, not a plain TextView.
            target.mCouponPriceTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_coupon_price_tv, "field 'mCouponPriceTv'", MoneyTextView.class);
            target.mCouponPriceLl = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_coupon_price_ll, "field 'mCouponPriceLl'", LinearLayout.class);
            target.mFlowlayout = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_flowlayout, "field 'mFlowlayout'", FlowLayout.class);
            target.mNotice = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_notice, "field 'mNotice'", TextView.class);
            // Clickable views take two steps: findRequiredView returns a plain View that the
            // unbinder keeps, and castView converts it to whatever type the target field declares.
            // The description names both the field and the method, so a missing view reports both.
            view2131296402 = finder.findRequiredView(source, R.id.activity_community_store_details_shop_ll, "field 'mShopLl' and method 'onViewClicked'");
            target.mShopLl = finder.castView(view2131296402, R.id.activity_community_store_details_shop_ll, "field 'mShopLl'");
            // DebouncingOnClickListener ignores further taps on any debounced view until the main
            // thread re-enables it, so a fast double tap runs doClick once. The listener captures
            // target, which is why unbind must remove it.
            view2131296402.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                // Every clickable view funnels into this one method, which tells them apart by
                // view id.
                target.onViewClicked(p0);
              }
            });
            view2131296380 = finder.findRequiredView(source, R.id.activity_community_store_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
            target.mBackIv = finder.castView(view2131296380, R.id.activity_community_store_details_back_iv, "field 'mBackIv'");
            view2131296380.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
              }
            });
            view2131296396 = finder.findRequiredView(source, R.id.activity_community_store_details_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
            target.mSearchIv = finder.castView(view2131296396, R.id.activity_community_store_details_search_iv, "field 'mSearchIv'");
            view2131296396.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
              }
            });
            view2131296379 = finder.findRequiredView(source, R.id.activity_community_store_details_back, "field 'mBack' and method 'onViewClicked'");
            target.mBack = finder.castView(view2131296379, R.id.activity_community_store_details_back, "field 'mBack'");
            view2131296379.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
              }
            });
            target.tvTopTitle = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
            view2131296397 = finder.findRequiredView(source, R.id.activity_community_store_details_search_ll, "field 'mSearchLl' and method 'onViewClicked'");
            target.mSearchLl = finder.castView(view2131296397, R.id.activity_community_store_details_search_ll, "field 'mSearchLl'");
            view2131296397.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
              }
            });
            target.CoordinatorLayout = finder.findRequiredViewAsType(source, R.id.CoordinatorLayout, "field 'CoordinatorLayout'", CoordinatorLayout.class);
            view2131296383 = finder.findRequiredView(source, R.id.activity_community_store_details_contact_ll, "field 'mContactLl' and method 'onViewClicked'");
            target.mContactLl = finder.castView(view2131296383, R.id.activity_community_store_details_contact_ll, "field 'mContactLl'");
            view2131296383.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
              }
            });
            view2131296406 = finder.findRequiredView(source, R.id.activity_community_store_details_shopping_cart_iv, "field 'mShoppingCartIv' and method 'onViewClicked'");
            target.mShoppingCartIv = finder.castView(view2131296406, R.id.activity_community_store_details_shopping_cart_iv, "field 'mShoppingCartIv'");
            view2131296406.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
              }
            });
            // The activity declares this field as a TextView, and the lookup checks for that class
            // whatever the field's name suggests.
            target.mShoppingCartNumIv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shopping_cart_num_iv, "field 'mShoppingCartNumIv'", TextView.class);
            target.mShoppingCartAllPriceTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shopping_cart_all_price_tv, "field 'mShoppingCartAllPriceTv'", MoneyTextView.class);
            target.mShoppingCartAllPrice2Tv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shopping_cart_all_price2_tv, "field 'mShoppingCartAllPrice2Tv'", TextView.class);
            target.mShoppingCartFarePriceTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shopping_cart_fare_price_tv, "field 'mShoppingCartFarePriceTv'", MoneyTextView.class);
            target.mShoppingCartPriceTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shopping_cart_price_tv, "field 'mShoppingCartPriceTv'", MoneyTextView.class);
            view2131296409 = finder.findRequiredView(source, R.id.activity_community_store_details_submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
            target.mSubmitTv = finder.castView(view2131296409, R.id.activity_community_store_details_submit_tv, "field 'mSubmitTv'");
            view2131296409.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
              }
            });
            // The clear action is looked up in the same source as the activity views, so the
            // shopping cart panel holding it must be part of that layout, or this required lookup
            // throws.
            view2131296990 = finder.findRequiredView(source, R.id.dialog_shopping_cart_layout_clear_tv, "field 'mClearTv' and method 'onViewClicked'");
            target.mClearTv = finder.castView(view2131296990, R.id.dialog_shopping_cart_layout_clear_tv, "field 'mClearTv'");
            view2131296990.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
              }
            });
            target.mShop2Iv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shop2_iv, "field 'mShop2Iv'", ImageView.class);
            target.mName2Tv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_name2_tv, "field 'mName2Tv'", TextView.class);
            target.mDiscountTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_discount_tv, "field 'mDiscountTv'", TextView.class);
            target.mDiscountLl = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_discount_ll, "field 'mDiscountLl'", LinearLayout.class);
            target.mDiscountCouponTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_discount_coupon_tv, "field 'mDiscountCouponTv'", MoneyTextView.class);
            target.mDiscountCouponLl = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_discount_coupon_ll, "field 'mDiscountCouponLl'", LinearLayout.class);
            target.mDiscountNoticeTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_discount_notice_tv, "field 'mDiscountNoticeTv'", TextView.class);
            view2131296398 = finder.findRequiredView(source, R.id.activity_community_store_details_shop2_group, "field 'mShop2Group' and method 'onViewClicked'");
            target.mShop2Group = finder.castView(view2131296398, R.id.activity_community_store_details_shop2_group, "field 'mShop2Group'");
            view2131296398.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
              }
            });
            target.mShop2Ll = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_shop2_ll, "field 'mShop2Ll'", NestedScrollView.class);
            target.mShoppingCartLayoutPriceTv = finder.findRequiredViewAsType(source, R.id.dialog_shopping_cart_layout_price_tv, "field 'mShoppingCartLayoutPriceTv'", TextView.class);
            target.mDelTv = finder.findRequiredViewAsType(source, R.id.dialog_shopping_cart_layout_del_tv, "field 'mDelTv'", LinearLayout.class);
            target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.dialog_shopping_cart_layout_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
            target.shoppingCartLayout = finder.findRequiredViewAsType(source, R.id.shopping_cart_layout, "field 'shoppingCartLayout'", RelativeLayout.class);
            // The second cart layout is both a field and a click target; its taps reach
            // onViewClicked like the buttons above, and the method branches on its id.
            view2131297558 = finder.findRequiredView(source, R.id.shopping_cart_layout2, "field 'shoppingCartLayout2' and method 'onViewClicked'");
            target.shoppingCartLayout2 = finder.castView(view2131297558, R.id.shopping_cart_layout2, "field 'shoppingCartLayout2'");
            view2131297558.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
              }
            });
            target.mCouponRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_community_store_details_discount_coupon_recyclerview, "field 'mCouponRecyclerView'", RecyclerView.class);
            view2131296382 = finder.findRequiredView(source, R.id.activity_community_store_details_car_ll, "field 'car_ll' and method 'onViewClicked'");
            target.car_ll = finder.castView(view2131296382, R.id.activity_community_store_details_car_ll, "field 'car_ll'");
            view2131296382.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
              }
            });
          }

        /**
         * Reverses the constructor in three stages: target fields first, then listeners, then the
         * target reference itself.
         */
        @Override
        public void unbind() {
          T target = this.target;
          // A null target means unbind already ran, so a second call fails loudly instead of
          // touching views that were already released.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          // Clearing these fields drops the activity's references to its views, so code running
          // after unbind sees null rather than views of a torn-down layout.
          target.mTabLayout = null;
          target.mViewPager = null;
          target.mAppBarLayout = null;
          target.Toolbar1 = null;
          target.Toolbar2 = null;
          target.mShopIv = null;
          target.mShopBgIv = null;
          target.mNameTv = null;
          target.mCouponPriceTv = null;
          target.mCouponPriceLl = null;
          target.mFlowlayout = null;
          target.mNotice = null;
          target.mShopLl = null;
          target.mBackIv = null;
          target.mSearchIv = null;
          target.mBack = null;
          target.tvTopTitle = null;
          target.mSearchLl = null;
          target.CoordinatorLayout = null;
          target.mContactLl = null;
          target.mShoppingCartIv = null;
          target.mShoppingCartNumIv = null;
          target.mShoppingCartAllPriceTv = null;
          target.mShoppingCartAllPrice2Tv = null;
          target.mShoppingCartFarePriceTv = null;
          target.mShoppingCartPriceTv = null;
          target.mSubmitTv = null;
          target.mClearTv = null;
          target.mShop2Iv = null;
          target.mName2Tv = null;
          target.mDiscountTv = null;
          target.mDiscountLl = null;
          target.mDiscountCouponTv = null;
          target.mDiscountCouponLl = null;
          target.mDiscountNoticeTv = null;
          target.mShop2Group = null;
          target.mShop2Ll = null;
          target.mShoppingCartLayoutPriceTv = null;
          target.mDelTv = null;
          target.mRecyclerview = null;
          target.shoppingCartLayout = null;
          target.shoppingCartLayout2 = null;
          target.mCouponRecyclerView = null;
          target.car_ll = null;

          // Each listener holds the target, so leaving it on the view would keep the activity
          // reachable through any view that outlives it. The unbinder field is nulled right after,
          // so the unbinder holds no views either.
          view2131296402.setOnClickListener(null);
          view2131296402 = null;
          view2131296380.setOnClickListener(null);
          view2131296380 = null;
          view2131296396.setOnClickListener(null);
          view2131296396 = null;
          view2131296379.setOnClickListener(null);
          view2131296379 = null;
          view2131296397.setOnClickListener(null);
          view2131296397 = null;
          view2131296383.setOnClickListener(null);
          view2131296383 = null;
          view2131296406.setOnClickListener(null);
          view2131296406 = null;
          view2131296409.setOnClickListener(null);
          view2131296409 = null;
          view2131296990.setOnClickListener(null);
          view2131296990 = null;
          view2131296398.setOnClickListener(null);
          view2131296398 = null;
          view2131297558.setOnClickListener(null);
          view2131297558 = null;
          view2131296382.setOnClickListener(null);
          view2131296382 = null;

          // Done last, so the guard at the top only trips after a complete unbind.
          this.target = null;
        }
      }
}
