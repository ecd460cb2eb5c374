/*
 * Binds the prize record screen's back icon, list and refresh layout into the activity and sends
 * back taps to the activity's onViewClicked(). The constructor does all lookups and keeps the back
 * icon so unbind can detach its listener. unbind nulls the fields and throws if it runs a second
 * time.
 */
package com.haibin.spaceman.ui.shopping.luckdraw;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPrizeActivity$$ViewBinder<T extends MyPrizeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyPrizeActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can still clear the back icon's listener after the activity's field is
         * nulled.
         */
        private View view2131296848;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
            target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
            view2131296848 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The activity's handler takes no view, so the tapped view p0 is not passed
                    // on.
                    target.onViewClicked();
                }
            });
            target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.activity_my_prize_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.backIv = null;
            target.mRecyclerview = null;
            target.refreshLayout = null;

            // Removing the listener drops the anonymous class that holds target.
            view2131296848.setOnClickListener(null);
            view2131296848 = null;

            this.target = null;
        }
    }
}
