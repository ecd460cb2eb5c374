/*
 * Fills an AgreementActivity's title, web view and progress bar fields from its layout by resource
 * id, and clears them again. bind passes the work to InnerUnbinder. Its constructor performs the
 * three lookups, and its unbind nulls the fields, which may happen only once.
 */
package com.haibin.spaceman.ui.login;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AgreementActivity>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target,
                                Finder finder,
                                Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the id is missing or the view is not of the given
            // class. The description string names the field in that message.
            target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
            target.mWebview = finder.findRequiredViewAsType(source, R.id.activity_help_center_webview, "field 'mWebview'", WebView.class);
            target.progressBarLoading = finder.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a repeated call throws instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.actTitle = null;
            target.mWebview = null;
            target.progressBarLoading = null;

            // Dropping the reference lets the activity be collected even while this unbinder is
            // still held.
            this.target = null;
        }
    }
}
