/*
 * Binds eleven TaskActivity fields to views in its layout and wires the back icon's click to
 * onViewClicked. InnerUnbinder's constructor looks up each view by resource id and casts it. It
 * keeps the back icon view so that unbind can remove the listener. unbind nulls every field,
 * detaches that listener and drops target, so a second call throws IllegalStateException.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TaskActivity> implements Unbinder {
    protected T target;

    /**
     * The back icon view, held only so unbind can detach the click listener set on it.
     */
    private View view2131296614;

    /**
     * target is final because the anonymous click listener below captures it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mHeadIv = finder.findRequiredViewAsType(source, R.id.activity_task_head_iv, "field 'mHeadIv'", CircleImageView.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.activity_task_name_tv, "field 'mNameTv'", TextView.class);
      target.mNumTv = finder.findRequiredViewAsType(source, R.id.activity_task_num_tv, "field 'mNumTv'", TextView.class);
      target.mIcon = finder.findRequiredViewAsType(source, R.id.activity_task_icon, "field 'mIcon'", ImageView.class);
      target.mRecyclerview1 = finder.findRequiredViewAsType(source, R.id.activity_task_recyclerview1, "field 'mRecyclerview1'", RecyclerView.class);
      target.mLl1 = finder.findRequiredViewAsType(source, R.id.activity_task_ll1, "field 'mLl1'", LinearLayout.class);
      target.mRecyclerview2 = finder.findRequiredViewAsType(source, R.id.activity_task_recyclerview2, "field 'mRecyclerview2'", RecyclerView.class);
      target.mLl2 = finder.findRequiredViewAsType(source, R.id.activity_task_ll2, "field 'mLl2'", LinearLayout.class);
      // The back icon is both a field and a click source, so it is found as a plain View first and
      // then cast, and the error message names both uses.
      View view = finder.findRequiredView(source, R.id.activity_task_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      target.mBackIv = finder.castView(view, R.id.activity_task_back_iv, "field 'mBackIv'");
      view2131296614 = view;
      // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a double tap
      // calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.mnodata1Tv = finder.findRequiredViewAsType(source, R.id.activity_task_nodata1_tv, "field 'mnodata1Tv'", TextView.class);
      target.mnodata2Tv = finder.findRequiredViewAsType(source, R.id.activity_task_nodata2_tv, "field 'mnodata2Tv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means bindings were already cleared by an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mHeadIv = null;
      target.mNameTv = null;
      target.mNumTv = null;
      target.mIcon = null;
      target.mRecyclerview1 = null;
      target.mLl1 = null;
      target.mRecyclerview2 = null;
      target.mLl2 = null;
      target.mBackIv = null;
      target.mnodata1Tv = null;
      target.mnodata2Tv = null;

      // Removing the listener breaks the view's reference to the anonymous class, which holds
      // target; the view field is then dropped too.
      view2131296614.setOnClickListener(null);
      view2131296614 = null;

      this.target = null;
    }
  }
}
