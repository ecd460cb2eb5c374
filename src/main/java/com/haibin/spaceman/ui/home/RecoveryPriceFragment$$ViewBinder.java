/*
 * Binds six views of the RecoveryPriceFragment layout to the fragment's package-visible fields and
 * releases them again. bind hands all work to InnerUnbinder. Its constructor looks up each view in
 * source by resource id and casts it to the field's type. unbind nulls every field and then its
 * own target reference, so a second unbind call throws IllegalStateException.
 */
package com.haibin.spaceman.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class RecoveryPriceFragment$$ViewBinder<T extends RecoveryPriceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RecoveryPriceFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
      // from source or the view has another type, so a layout change surfaces here at bind time.
      target.mRecyclerview1 = finder.findRequiredViewAsType(source, R.id.fragment_recovery_layout_recyclerview1, "field 'mRecyclerview1'", RecyclerView.class);
      target.mRecyclerview2 = finder.findRequiredViewAsType(source, R.id.fragment_recovery_layout_recyclerview2, "field 'mRecyclerview2'", RecyclerView.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.fragment_recovery_layout_name_tv, "field 'mNameTv'", TextView.class);
      target.mConTv = finder.findRequiredViewAsType(source, R.id.fragment_recovery_layout_con_tv, "field 'mConTv'", TextView.class);
      target.mLl = finder.findRequiredViewAsType(source, R.id.fragment_recovery_layout_ll, "field 'mLl'", LinearLayout.class);
      target.mIv = finder.findRequiredViewAsType(source, R.id.fragment_recovery_layout_iv, "field 'mIv'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran once; the check turns a repeated call into an
      // explicit error instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mRecyclerview1 = null;
      target.mRecyclerview2 = null;
      target.mNameTv = null;
      target.mConTv = null;
      target.mLl = null;
      target.mIv = null;

      // Dropping target last is what makes the null check above detect a second unbind.
      this.target = null;
    }
  }
}
