/*
 * Binds and releases the start image field of a StartActivity. bind creates an InnerUnbinder,
 * whose constructor finds the required view by id in the source and casts it to ImageView. unbind
 * clears that field and drops the activity reference, and a second unbind call throws.
 */
package com.haibin.spaceman.ui;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends StartActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mStartIv = finder.findRequiredViewAsType(source, R.id.activity_start_iv, "field 'mStartIv'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Clearing the field stops the activity from holding the view after unbinding.
            target.mStartIv = null;

            this.target = null;
        }
    }
}
