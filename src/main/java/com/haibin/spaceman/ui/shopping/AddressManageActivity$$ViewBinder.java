/*
 * Binds AddressManageActivity's back icon, empty-state image, SlideRecyclerView and add button to
 * its fields, and sends back and add clicks to onViewClicked through debouncing listeners. The two
 * clickable views are kept in private fields so unbind can remove their listeners. unbind nulls
 * the four target fields, clears the listeners and then the target, and throws if called again.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.SlideRecyclerView;

public class AddressManageActivity$$ViewBinder<T extends com.haibin.spaceman.ui.shopping.AddressManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * One instance per bind call; it owns these references from construction until unbind.
   */
  protected static class InnerUnbinder<T extends com.haibin.spaceman.ui.shopping.AddressManageActivity> implements Unbinder {
    protected T target;

    private View view2131296600;

    private View view2131296346;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.activity_shopping_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      target.mBackIv = finder.castView(view, R.id.activity_shopping_details_back_iv, "field 'mBackIv'");
      view2131296600 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The image and the list are bound by type with no click handler, so unbind only has to null
      // them.
      target.mNoDataIv = finder.findRequiredViewAsType(source, R.id.activity_address_manage_no_data_iv, "field 'mNoDataIv'", ImageView.class);
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.activity_address_manage_recycler, "field 'mRecycler'", SlideRecyclerView.class);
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
      // A null target means unbind already ran; throwing here stops a second pass from calling
      // setOnClickListener on view fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackIv = null;
      target.mNoDataIv = null;
      target.mRecycler = null;
      target.mBtnTv = null;

      view2131296600.setOnClickListener(null);
      view2131296600 = null;
      view2131296346.setOnClickListener(null);
      view2131296346 = null;

      this.target = null;
    }
  }
}
