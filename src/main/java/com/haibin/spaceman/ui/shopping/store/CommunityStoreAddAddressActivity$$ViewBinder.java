/*
 * Binds the edit-address screen's views to the activity's fields and sends clicks on four of them
 * to its onViewClicked. bind creates an InnerUnbinder, whose constructor looks up each required
 * view through the Finder, stores it on the target and attaches debouncing click listeners. unbind
 * later reverses all of this, so it must run once after bind and not again.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class CommunityStoreAddAddressActivity$$ViewBinder<T extends CommunityStoreAddAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views so that unbind can clear the target's fields and
   * detach the listeners it attached.
   */
  protected static class InnerUnbinder<T extends CommunityStoreAddAddressActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only for unbind, set in the constructor together with its click listener; the three
     * fields below work the same way.
     */
    private View view2131296600;

    private View view2131296378;

    private View view2131296377;

    private View view2131296374;

    /**
     * findRequiredView and findRequiredViewAsType fail if the layout lacks the view, and the
     * description strings only label that failure. The back, man, lady and save views share one
     * handler, which tells them apart by view id.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.activity_shopping_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      target.mBackIv = finder.castView(view, R.id.activity_shopping_details_back_iv, "field 'mBackIv'");
      view2131296600 = view;
      // DebouncingOnClickListener drops clicks that arrive before its debounce resets, so a quick
      // double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.mAddressTv = finder.findRequiredViewAsType(source, R.id.activity_community_store_add_address_address_tv, "field 'mAddressTv'", TextView.class);
      target.mDetailAddressEt = finder.findRequiredViewAsType(source, R.id.activity_community_store_add_address_detail_address_et, "field 'mDetailAddressEt'", EditText.class);
      target.mNameEt = finder.findRequiredViewAsType(source, R.id.activity_community_store_add_address_detail_name_et, "field 'mNameEt'", EditText.class);
      view = finder.findRequiredView(source, R.id.activity_community_store_add_address_man_tv, "field 'mManTv' and method 'onViewClicked'");
      target.mManTv = finder.castView(view, R.id.activity_community_store_add_address_man_tv, "field 'mManTv'");
      view2131296378 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_community_store_add_address_lady_tv, "field 'mLadyTv' and method 'onViewClicked'");
      target.mLadyTv = finder.castView(view, R.id.activity_community_store_add_address_lady_tv, "field 'mLadyTv'");
      view2131296377 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.activity_community_store_add_address_detail_phone_et, "field 'mPhoneEt'", EditText.class);
      view = finder.findRequiredView(source, R.id.activity_community_store_add_address_detail_btn_tv, "field 'mDetailBtnTv' and method 'onViewClicked'");
      target.mDetailBtnTv = finder.castView(view, R.id.activity_community_store_add_address_detail_btn_tv, "field 'mDetailBtnTv'");
      view2131296374 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks that unbind already ran, so a second call throws instead of touching
      // views it no longer owns.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackIv = null;
      target.mAddressTv = null;
      target.mDetailAddressEt = null;
      target.mNameEt = null;
      target.mManTv = null;
      target.mLadyTv = null;
      target.mPhoneEt = null;
      target.mDetailBtnTv = null;

      // Removing the listeners stops the views from holding references back to the activity once
      // its fields are cleared.
      view2131296600.setOnClickListener(null);
      view2131296600 = null;
      view2131296378.setOnClickListener(null);
      view2131296378 = null;
      view2131296377.setOnClickListener(null);
      view2131296377 = null;
      view2131296374.setOnClickListener(null);
      view2131296374 = null;

      // Clearing the target last is what makes the guard above fire on a repeated call.
      this.target = null;
    }
  }
}
