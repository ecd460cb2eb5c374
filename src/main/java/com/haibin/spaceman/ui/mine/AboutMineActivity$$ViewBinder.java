/*
 * Binds AboutMineActivity's title view through ButterKnife. bind creates an InnerUnbinder whose
 * constructor looks up act_title in the source and stores it in the target's actTitle field.
 * unbind clears that field and then the target, so a second call to unbind throws.
 */
package com.haibin.spaceman.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class AboutMineActivity$$ViewBinder<T extends AboutMineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutMineActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actTitle = null;

      this.target = null;
    }
  }
}
