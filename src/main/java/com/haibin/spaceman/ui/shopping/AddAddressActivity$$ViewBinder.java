/*
 * Wires the views of AddAddressActivity's layout into its fields and routes clicks on four of them
 * to onViewClicked, then undoes all of it on unbind. bind creates an InnerUnbinder whose
 * constructor does every lookup in one pass. Each required view is found by id in source, cast to
 * the field's type and stored on the target. The four clickable views are also kept in private
 * fields so unbind can detach their listeners later. unbind may run only once: it nulls the
 * target's view fields, clears the listeners and then drops the target reference.
 */
package com.haibin.spaceman.ui.shopping;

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
 * bind keeps no state of its own; each call returns a fresh InnerUnbinder, which owns that
 * activity's bindings until its unbind runs.
 */
public class AddAddressActivity$$ViewBinder<T extends com.haibin.spaceman.ui.shopping.AddAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.haibin.spaceman.ui.shopping.AddAddressActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear the listener set on the back view; the next three fields do
     * the same for the region row, the default-address icon and the submit text.
     */
    private View view2131296600;

    private View view2131296354;

    private View view2131296350;

    private View view2131296346;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is passed along so that a missing view can be reported by the field
      // and method it was meant for.
      view = finder.findRequiredView(source, R.id.activity_shopping_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      target.mBackIv = finder.castView(view, R.id.activity_shopping_details_back_iv, "field 'mBackIv'");
      view2131296600 = view;
      // DebouncingOnClickListener drops a click that follows another before it is re-enabled, then
      // calls doClick. All four handlers forward to the same onViewClicked, which tells them apart
      // by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mNameEt = finder.findRequiredViewAsType(source, R.id.activity_address_new_create_name_et, "field 'mNameEt'", EditText.class);
      target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.activity_address_new_create_phone_et, "field 'mPhoneEt'", EditText.class);
      target.mRegionTv = finder.findRequiredViewAsType(source, R.id.activity_address_new_create_region_tv, "field 'mRegionTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.activity_address_new_create_region_llayout, "field 'mRegionLlayout' and method 'onViewClicked'");
      target.mRegionLlayout = finder.castView(view, R.id.activity_address_new_create_region_llayout, "field 'mRegionLlayout'");
      view2131296354 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mAddressEt = finder.findRequiredViewAsType(source, R.id.activity_address_new_create_address_et, "field 'mAddressEt'", EditText.class);
      view = finder.findRequiredView(source, R.id.activity_address_new_create_default_address_iv, "field 'mDefaultAddressIv' and method 'onViewClicked'");
      target.mDefaultAddressIv = finder.castView(view, R.id.activity_address_new_create_default_address_iv, "field 'mDefaultAddressIv'");
      view2131296350 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mDefaultAddressLlayout = finder.findRequiredViewAsType(source, R.id.activity_address_new_create_default_address_llayout, "field 'mDefaultAddressLlayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.activity_address_manage_btn_tv, "field 'mBtnTv' and method 'onViewClicked'");
      target.mBtnTv = finder.castView(view, R.id.activity_address_manage_btn_tv, "field 'mBtnTv'");
      view2131296346 = view;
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
      // A second unbind finds target null and throws instead of touching view fields that are
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackIv = null;
      target.mNameEt = null;
      target.mPhoneEt = null;
      target.mRegionTv = null;
      target.mRegionLlayout = null;
      target.mAddressEt = null;
      target.mDefaultAddressIv = null;
      target.mDefaultAddressLlayout = null;
      target.mBtnTv = null;

      // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
      // keep the activity reachable through them.
      view2131296600.setOnClickListener(null);
      view2131296600 = null;
      view2131296354.setOnClickListener(null);
      view2131296354 = null;
      view2131296350.setOnClickListener(null);
      view2131296350 = null;
      view2131296346.setOnClickListener(null);
      view2131296346 = null;

      this.target = null;
    }
  }
}
