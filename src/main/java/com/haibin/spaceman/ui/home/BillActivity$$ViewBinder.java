/*
 * Binds BillActivity's views with ButterKnife. bind creates an InnerUnbinder whose constructor
 * looks up each required view in the source, assigns it to the activity's package-private fields,
 * and wires the close button to onViewClicked. The returned Unbinder must be kept and called once
 * when the activity is torn down. unbind nulls every field and detaches the button listener, and a
 * second call throws.
 */
package com.haibin.spaceman.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class BillActivity$$ViewBinder<T extends BillActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BillActivity> implements Unbinder {
    /**
     * Kept only so unbind can remove the click listener from the button view.
     */
    private View view;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error naming the quoted field if the id is absent from the
      // source, so layout and fields must stay in step. The name and amount text views use
      // adapter-prefixed ids but are still looked up in the activity's own source.
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.activity_bill_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.activity_bill_btn, "field 'activityBillBtn' and method 'onViewClicked'");
      target.activityBillBtn = finder.castView(view, R.id.activity_bill_btn, "field 'activityBillBtn'");
      // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap calls
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked();
        }
      });
      target.activityBillNumTv = finder.findRequiredViewAsType(source, R.id.activity_bill_num_tv, "field 'activityBillNumTv'", TextView.class);
      target.activityBillLl = finder.findRequiredViewAsType(source, R.id.activity_bill_ll, "field 'activityBillLl'", LinearLayout.class);
      target.oneLl = finder.findRequiredViewAsType(source, R.id.activity_bill_one_ll, "field 'oneLl'", LinearLayout.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.adatper_bill_layout_name_tv, "field 'mNameTv'", TextView.class);
      target.mNumTv = finder.findRequiredViewAsType(source, R.id.adatper_bill_layout_num_tv, "field 'mNumTv'", TextView.class);
      target.mIv = finder.findRequiredViewAsType(source, R.id.activity_bill_iv, "field 'mIv'", ImageView.class);
      target.mIv2 = finder.findRequiredViewAsType(source, R.id.activity_bill_iv2, "field 'mIv2'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerview = null;
      target.activityBillBtn = null;
      target.activityBillNumTv = null;
      target.activityBillLl = null;
      target.oneLl = null;
      target.mNameTv = null;
      target.mNumTv = null;
      target.mIv = null;
      target.mIv2 = null;

      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
