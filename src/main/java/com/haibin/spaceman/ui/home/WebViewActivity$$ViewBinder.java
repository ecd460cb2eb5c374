/*
 * Connects a WebViewActivity's view fields to the views in its layout and later disconnects them.
 * bind hands the work to InnerUnbinder, whose constructor looks up the back image, the web view
 * and the progress bar by resource id and stores each in the activity. It also wires a click on
 * the back image to onViewClicked. Its unbind undoes all of this, and it may run only once.
 */
package com.haibin.spaceman.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned Unbinder is the only handle for clearing these bindings.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WebViewActivity>
            implements Unbinder {
        protected T target;

        /**
         * Kept so that unbind can remove the click listener after the activity's own field has
         * been nulled.
         */
        private View backIvView;

        protected InnerUnbinder(final T target,
                                Finder finder,
                                Object source) {
            this.target = target;

            View view;
            // findRequiredView fails instead of returning null when the id is absent, and the
            // description string names the field and method in that failure message.
            view = finder.findRequiredView(source, R.id.activity_lucky_wednesday_back_iv, "field 'activityLuckyWednesdayBackIv' and method 'onViewClicked'");
            target.activityLuckyWednesdayBackIv = finder.castView(view, R.id.activity_lucky_wednesday_back_iv, "field 'activityLuckyWednesdayBackIv'");
            backIvView = view;
            // A DebouncingOnClickListener collapses rapid repeat clicks into one doClick, so a
            // double tap calls onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked();
                }
            });
            target.mWebview = finder.findRequiredViewAsType(source, R.id.act_webview, "field 'mWebview'", WebView.class);
            target.mLoading = finder.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'mLoading'", ProgressBar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks an instance whose unbind has already run, so a second call fails
            // at once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.activityLuckyWednesdayBackIv = null;
            target.mWebview = null;
            target.mLoading = null;

            // Clearing the listener drops the view's reference to the anonymous listener, which
            // holds the activity.
            backIvView.setOnClickListener(null);
            backIvView = null;

            this.target = null;
        }
    }
}
