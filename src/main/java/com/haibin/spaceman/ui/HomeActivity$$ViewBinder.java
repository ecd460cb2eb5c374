/*
 * Binds and releases the pager field of a HomeActivity. bind hands the work to an InnerUnbinder,
 * whose constructor looks up the required view by id in the source and casts it to
 * NoScrollViewPager. unbind later clears both that field and its own reference to the activity.
 */
package com.haibin.spaceman.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.NoScrollViewPager;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mViewpager = finder.findRequiredViewAsType(source, R.id.act_main_viewpager, "field 'mViewpager'", NoScrollViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws here, because the first call already set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.mViewpager = null;

            this.target = null;
        }
    }
}
