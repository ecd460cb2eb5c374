/*
 * Binds the lottery detail screen's views into the activity's fields and routes taps on the back
 * icon and the draw button to the activity's onViewClicked(View). bind builds an InnerUnbinder,
 * and its constructor does every lookup and listener setup at once. The two clickable views are
 * also kept in the unbinder's own fields so that unbind can detach their listeners. unbind must be
 * called at most once after binding: it clears the activity fields and the listeners, then drops
 * the target.
 */
package com.haibin.spaceman.ui.shopping.luckdraw;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.youth.banner.Banner;

public class LuckDrawDetailActivity$$ViewBinder<T extends LuckDrawDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All binding happens in the unbinder's constructor, so the returned object is already
        // bound and only needs unbind later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LuckDrawDetailActivity> implements Unbinder {
        protected T target;

        /**
         * Holds the back icon so unbind can remove its listener after the activity's field has
         * been nulled.
         */
        private View view2131296848;

        private View view2131296459;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails with this description text if the layout has no such id; the
            // same view is then cast into backIv and given a listener.
            view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
            target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
            view2131296848 = view;
            // DebouncingOnClickListener ignores a click that comes too soon after another one, so
            // a fast double tap reaches onViewClicked only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mBanner = finder.findRequiredViewAsType(source, R.id.activity_luck_draw_detail_banner, "field 'mBanner'", Banner.class);
            target.mTitleTv = finder.findRequiredViewAsType(source, R.id.activity_luck_draw_detail_title_tv, "field 'mTitleTv'", TextView.class);
            target.mMileageTv = finder.findRequiredViewAsType(source, R.id.activity_luck_draw_detail_mileage_tv, "field 'mMileageTv'", TextView.class);
            target.mWebview = finder.findRequiredViewAsType(source, R.id.activity_luck_draw_detail_webview, "field 'mWebview'", WebView.class);
            // The draw button is bound like the back icon, and both listeners call the same
            // onViewClicked(View), which tells them apart by view id.
            view = finder.findRequiredView(source, R.id.activity_luck_draw_detail_btn_tv, "field 'mBtnTv' and method 'onViewClicked'");
            target.mBtnTv = finder.castView(view, R.id.activity_luck_draw_detail_btn_tv, "field 'mBtnTv'");
            view2131296459 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mPriceTv = finder.findRequiredViewAsType(source, R.id.activity_luck_draw_detail_price_tv, "field 'mPriceTv'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call throws here, because the first call nulls target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.backIv = null;
            target.mBanner = null;
            target.mTitleTv = null;
            target.mMileageTv = null;
            target.mWebview = null;
            target.mBtnTv = null;
            target.mPriceTv = null;

            // Clearing the listeners removes the anonymous classes that hold target, so the views
            // no longer reach the activity through them.
            view2131296848.setOnClickListener(null);
            view2131296848 = null;
            view2131296459.setOnClickListener(null);
            view2131296459 = null;

            this.target = null;
        }
    }
}
