/*
 * ButterKnife binder for EquipmentlListActivity. The InnerUnbinder constructor assigns the title
 * view and the recycler view from the source, and unbind nulls both, throwing if called a second
 * time.
 */
package com.haibin.spaceman.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class EquipmentlListActivity$$ViewBinder<T extends EquipmentlListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EquipmentlListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both ids are required; a missing one fails with an error naming the quoted field.
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.activity_equipmentl_list_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actTitle = null;
      target.mRecyclerview = null;

      this.target = null;
    }
  }
}
