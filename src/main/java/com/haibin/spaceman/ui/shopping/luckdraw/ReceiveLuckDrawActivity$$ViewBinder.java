/*
 * Finds each annotated view of a ReceiveLuckDrawActivity, stores it in the activity's fields, and
 * routes clicks on three of those views to the activity's onViewClicked. bind only creates an
 * InnerUnbinder, and that object's constructor does all the lookups. The three clickable views are
 * also kept in the unbinder's own fields, because unbind first nulls the activity's fields and
 * then still needs those views to remove their listeners. unbind may run once per binding.
 */
package com.haibin.spaceman.ui.shopping.luckdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.youth.banner.Banner;

public class ReceiveLuckDrawActivity$$ViewBinder<T extends ReceiveLuckDrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Lookups happen inside the unbinder's constructor, so a missing required view fails here
    // during bind.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReceiveLuckDrawActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back view on its own so unbind can clear its listener after target.backIv is
     * already null; the other two view fields do the same for their views.
     */
    private View view2131296848;

    private View view2131296563;

    private View view2131296565;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if source has no view with this id; the text names both the field
      // and the click method for that failure message.
      view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
      target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
      view2131296848 = view;
      // The debouncing listener filters rapid repeat clicks so one burst of taps reaches
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      // findRequiredViewAsType also checks that the found view is of the given class before
      // assigning it.
      target.mBanner = finder.findRequiredViewAsType(source, R.id.activity_receive_luck_draw_banner, "field 'mBanner'", Banner.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.activity_receive_luck_draw_title_tv, "field 'mTitleTv'", TextView.class);
      target.mAddressIv = finder.findRequiredViewAsType(source, R.id.activity_receive_luck_draw_address_iv, "field 'mAddressIv'", LinearLayout.class);
      target.mAddressNameTv = finder.findRequiredViewAsType(source, R.id.activity_receive_luck_draw_address_name_tv, "field 'mAddressNameTv'", TextView.class);
      target.mAddressPhoneTv = finder.findRequiredViewAsType(source, R.id.activity_receive_luck_draw_address_phone_tv, "field 'mAddressPhoneTv'", TextView.class);
      target.mAddressTv = finder.findRequiredViewAsType(source, R.id.activity_receive_luck_draw_address_tv, "field 'mAddressTv'", TextView.class);
      target.mNoAddressTv = finder.findRequiredViewAsType(source, R.id.activity_receive_luck_draw_no_address_tv, "field 'mNoAddressTv'", TextView.class);
      target.mAddressLl = finder.findRequiredViewAsType(source, R.id.activity_receive_luck_draw_address_ll, "field 'mAddressLl'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.activity_receive_luck_draw_btn_tv, "field 'mBtnTv' and method 'onViewClicked'");
      target.mBtnTv = finder.castView(view, R.id.activity_receive_luck_draw_btn_tv, "field 'mBtnTv'");
      view2131296563 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_receive_luck_draw_receive_tv, "field 'mReceiveTv' and method 'onViewClicked'");
      target.mReceiveTv = finder.castView(view, R.id.activity_receive_luck_draw_receive_tv, "field 'mReceiveTv'");
      view2131296565 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backIv = null;
      target.mBanner = null;
      target.mTitleTv = null;
      target.mAddressIv = null;
      target.mAddressNameTv = null;
      target.mAddressPhoneTv = null;
      target.mAddressTv = null;
      target.mNoAddressTv = null;
      target.mAddressLl = null;
      target.mBtnTv = null;
      target.mReceiveTv = null;

      // Listeners are removed through the kept view fields, since the matching target fields were
      // nulled above.
      view2131296848.setOnClickListener(null);
      view2131296848 = null;
      view2131296563.setOnClickListener(null);
      view2131296563 = null;
      view2131296565.setOnClickListener(null);
      view2131296565 = null;

      this.target = null;
    }
  }
}
