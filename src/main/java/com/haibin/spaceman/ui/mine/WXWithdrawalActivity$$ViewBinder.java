/*
 * Binds WXWithdrawalActivity's view fields through ButterKnife's Finder and sends clicks on four
 * of those views to its single onViewClicked method. bind hands everything to an InnerUnbinder,
 * whose constructor does all lookups and listener wiring. The unbinder keeps the target and each
 * clickable view, so unbind can clear the activity's fields and detach the listeners later. unbind
 * works once; a second call throws because the target reference has already been cleared.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

/**
 * ButterKnife calls bind with the activity as target; the returned Unbinder owns every binding it
 * creates.
 */
public class WXWithdrawalActivity$$ViewBinder<T extends com.haibin.spaceman.ui.mine.WXWithdrawalActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bindings made for one activity instance until unbind releases them.
     */
    protected static class InnerUnbinder<T extends com.haibin.spaceman.ui.mine.WXWithdrawalActivity> implements Unbinder {
        /**
         * Set to null by unbind, which makes a repeated unbind detectable.
         */
        protected T target;

        /**
         * This field and the three below keep the confirm button, back icon, WeChat row and Alipay
         * row, so unbind can remove their listeners without looking the views up again.
         */
        private View view2131296630;

        private View view2131296469;

        private View view2131296634;

        private View view2131296636;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A required lookup fails with an error naming the quoted field if the view is absent
            // or of another type.
            target.mNumEt = finder.findRequiredViewAsType(source, R.id.activity_wxwithdrawal_et, "field 'mNumEt'", EditText.class);
            target.mNumTv = finder.findRequiredViewAsType(source, R.id.activity_wxwithdrawal_num_tv, "field 'mNumTv'", TextView.class);
            // For clickable views the same View fills the field and receives the listener, so it
            // is looked up once and then cast.
            view = finder.findRequiredView(source, R.id.activity_wxwithdrawal_btn_tv, "field 'mBtnTv' and method 'onViewClicked'");
            target.mBtnTv = (TextView) finder.castView(view, R.id.activity_wxwithdrawal_btn_tv, "field 'mBtnTv'");
            view2131296630 = view;
            // The debouncing listener suppresses rapid repeat clicks, so one tap on the button
            // does not start two withdrawals.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            // The back icon shares onViewClicked; the activity tells the views apart by id.
            view = finder.findRequiredView(source, R.id.activity_lucky_wednesday_back_iv, "field 'mBackIv' and method 'onViewClicked'");
            target.mBackIv = (ImageView) finder.castView(view, R.id.activity_lucky_wednesday_back_iv, "field 'mBackIv'");
            view2131296469 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            target.mWxIv = finder.findRequiredViewAsType(source, R.id.activity_wxwithdrawal_wx_iv, "field 'mWxIv'", ImageView.class);
            view = finder.findRequiredView(source, R.id.activity_wxwithdrawal_wx_ll, "field 'mWxLl' and method 'onViewClicked'");
            target.mWxLl = (LinearLayout) finder.castView(view, R.id.activity_wxwithdrawal_wx_ll, "field 'mWxLl'");
            view2131296634 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            target.mZfbIv = finder.findRequiredViewAsType(source, R.id.activity_wxwithdrawal_zfb_iv, "field 'mZfbIv'", ImageView.class);
            view = finder.findRequiredView(source, R.id.activity_wxwithdrawal_zfb_ll, "field 'mZfbLl' and method 'onViewClicked'");
            target.mZfbLl = (LinearLayout) finder.castView(view, R.id.activity_wxwithdrawal_zfb_ll, "field 'mZfbLl'");
            view2131296636 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind after the fields were already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mNumEt = null;
            target.mNumTv = null;
            target.mBtnTv = null;
            target.mBackIv = null;
            target.mWxIv = null;
            target.mWxLl = null;
            target.mZfbIv = null;
            target.mZfbLl = null;

            // Removing each listener stops the view from keeping the anonymous listener, and with
            // it the activity, reachable.
            view2131296630.setOnClickListener(null);
            view2131296630 = null;
            view2131296469.setOnClickListener(null);
            view2131296469 = null;
            view2131296634.setOnClickListener(null);
            view2131296634 = null;
            view2131296636.setOnClickListener(null);
            view2131296636 = null;

            this.target = null;
        }
    }
}
