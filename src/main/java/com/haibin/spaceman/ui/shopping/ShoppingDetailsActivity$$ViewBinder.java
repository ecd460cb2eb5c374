/*
 * Connects ShoppingDetailsActivity to its inflated layout. The InnerUnbinder constructor looks up
 * fourteen views by id and stores each in the activity's matching field. It attaches click
 * listeners to six of them, and every listener forwards to the activity's onViewClicked. Those six
 * clickable views are also kept in private fields so that unbind can detach their listeners later.
 * Between bind and unbind the activity's view fields are non-null, and a second unbind call
 * throws.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MoneyTextView;
import com.youth.banner.Banner;

public class ShoppingDetailsActivity$$ViewBinder<T extends ShoppingDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Returns a new unbinder on each call. All lookups happen in its constructor, so a view
    // missing from the layout fails here rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShoppingDetailsActivity> implements Unbinder {
    /**
     * unbind sets this to null at its end, and that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Keeps the back button so unbind can remove its listener. The five view fields below do the
     * same for the other clickable views.
     */
    private View view2131296600;

    private View view2131296602;

    private View view2131296607;

    private View view2131296609;

    private View view2131296605;

    private View view2131296610;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if source has no view with this id; the description string is used
      // only in that error message. castView then casts the view to the field's declared type.
      view = finder.findRequiredView(source, R.id.activity_shopping_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      target.mBackIv = finder.castView(view, R.id.activity_shopping_details_back_iv, "field 'mBackIv'");
      view2131296600 = view;
      // DebouncingOnClickListener drops a click that comes right after another one, so a fast
      // double tap does not run the handler twice. doClick only passes the view on, and
      // onViewClicked tells the six views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handling are found and cast in one step against the given class. A
      // view of another type makes the lookup throw.
      target.mTopBanner = finder.findRequiredViewAsType(source, R.id.activity_shopping_details_banner, "field 'mTopBanner'", Banner.class);
      target.mPriceTv = finder.findRequiredViewAsType(source, R.id.activity_shopping_details_price_tv, "field 'mPriceTv'", MoneyTextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.activity_shopping_details_title_tv, "field 'mTitleTv'", TextView.class);
      target.mAddressTv = finder.findRequiredViewAsType(source, R.id.activity_shopping_details_address_tv, "field 'mAddressTv'", TextView.class);
      target.mExpressFeeTv = finder.findRequiredViewAsType(source, R.id.activity_shopping_details_express_fee_tv, "field 'mExpressFeeTv'", TextView.class);
      target.mDiscountTv = finder.findRequiredViewAsType(source, R.id.activity_shopping_details_discount_tv, "field 'mDiscountTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.activity_shopping_details_discount_ll, "field 'mDiscountLl' and method 'onViewClicked'");
      target.mDiscountLl = finder.castView(view, R.id.activity_shopping_details_discount_ll, "field 'mDiscountLl'");
      view2131296602 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mSetMealTv = finder.findRequiredViewAsType(source, R.id.activity_shopping_details_set_meal_tv, "field 'mSetMealTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.activity_shopping_details_set_meal_ll, "field 'mSetMealLl' and method 'onViewClicked'");
      target.mSetMealLl = finder.castView(view, R.id.activity_shopping_details_set_meal_ll, "field 'mSetMealLl'");
      view2131296607 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mWebview = finder.findRequiredViewAsType(source, R.id.activity_shopping_details_webview, "field 'mWebview'", WebView.class);
      view = finder.findRequiredView(source, R.id.activity_shopping_details_shop_tv, "field 'mShopTv' and method 'onViewClicked'");
      target.mShopTv = finder.castView(view, R.id.activity_shopping_details_shop_tv, "field 'mShopTv'");
      view2131296609 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_shopping_details_news_tv, "field 'mNewsTv' and method 'onViewClicked'");
      target.mNewsTv = finder.castView(view, R.id.activity_shopping_details_news_tv, "field 'mNewsTv'");
      view2131296605 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_shopping_details_submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
      target.mSubmitTv = finder.castView(view, R.id.activity_shopping_details_submit_tv, "field 'mSubmitTv'");
      view2131296610 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second call: target is nulled at the end of the first unbind, so calling
      // it again reaches this exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the activity's fields lets the views be released even though the activity object
      // itself still exists.
      target.mBackIv = null;
      target.mTopBanner = null;
      target.mPriceTv = null;
      target.mTitleTv = null;
      target.mAddressTv = null;
      target.mExpressFeeTv = null;
      target.mDiscountTv = null;
      target.mDiscountLl = null;
      target.mSetMealTv = null;
      target.mSetMealLl = null;
      target.mWebview = null;
      target.mShopTv = null;
      target.mNewsTv = null;
      target.mSubmitTv = null;

      // Each anonymous listener captures target, so the listeners are detached before the views
      // are dropped; otherwise a view would keep the activity reachable through its listener.
      view2131296600.setOnClickListener(null);
      view2131296600 = null;
      view2131296602.setOnClickListener(null);
      view2131296602 = null;
      view2131296607.setOnClickListener(null);
      view2131296607 = null;
      view2131296609.setOnClickListener(null);
      view2131296609 = null;
      view2131296605.setOnClickListener(null);
      view2131296605 = null;
      view2131296610.setOnClickListener(null);
      view2131296610 = null;

      this.target = null;
    }
  }
}
