/*
 * Binds LuckDrawActivity's views for ButterKnife and routes taps on four of them to onViewClicked.
 * For each clickable view, the constructor looks the view up, casts it into its field, keeps it in
 * a private view field and attaches a DebouncingOnClickListener. unbind sets every bound field to
 * null, detaches those four listeners, then drops the target.
 */
package com.haibin.spaceman.ui.shopping.luckdraw;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LuckDrawActivity$$ViewBinder<T extends LuckDrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LuckDrawActivity> implements Unbinder {
    protected T target;

    /**
     * These four private fields keep the clickable views, so unbind can still detach their
     * listeners after the target's own fields are cleared.
     */
    private View view2131296848;

    private View view2131296465;

    private View view2131296467;

    private View view2131296468;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView and castView are used here instead of findRequiredViewAsType because the
      // untyped view is also needed for the listener. The description names both the field and the
      // method for error messages.
      view = finder.findRequiredView(source, R.id.back_iv, "field 'actTitle' and method 'onViewClicked'");
      target.actTitle = (ImageView) finder.castView(view, R.id.back_iv, "field 'actTitle'");
      view2131296848 = view;
      // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession
      // before calling doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target here is the constructor parameter, not the field, so the listener keeps calling
          // that same instance until unbind removes it.
          target.onViewClicked(p0);
        }
      });
      // mMyMileageTv, MListRecycler and refreshLayout have no click handling, so each is bound
      // directly by type.
      target.mMyMileageTv = finder.findRequiredViewAsType(source, R.id.activity_luck_draw_my_mileage_tv, "field 'mMyMileageTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.activity_luck_draw_my_mileage_ll, "field 'MMyMileageLl' and method 'onViewClicked'");
      target.MMyMileageLl = (LinearLayout) finder.castView(view, R.id.activity_luck_draw_my_mileage_ll, "field 'MMyMileageLl'");
      view2131296465 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.MListRecycler = finder.findRequiredViewAsType(source, R.id.activity_luck_draw_listRecycler, "field 'MListRecycler'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.activity_luck_draw_my_prize_tv, "field 'MMyPrizeTv' and method 'onViewClicked'");
      target.MMyPrizeTv = (TextView) finder.castView(view, R.id.activity_luck_draw_my_prize_tv, "field 'MMyPrizeTv'");
      view2131296467 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_luck_draw_my_rule_tv, "field 'MMyRuleTv' and method 'onViewClicked'");
      target.MMyRuleTv = (TextView) finder.castView(view, R.id.activity_luck_draw_my_rule_tv, "field 'MMyRuleTv'");
      view2131296468 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws here, because the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actTitle = null;
      target.mMyMileageTv = null;
      target.MMyMileageLl = null;
      target.MListRecycler = null;
      target.MMyPrizeTv = null;
      target.MMyRuleTv = null;
      target.refreshLayout = null;

      // Each listener is detached before its view field is set to null, since that field is this
      // class's only reference to the view. Detaching also stops the view from holding the
      // activity through the anonymous listener.
      view2131296848.setOnClickListener(null);
      view2131296848 = null;
      view2131296465.setOnClickListener(null);
      view2131296465 = null;
      view2131296467.setOnClickListener(null);
      view2131296467 = null;
      view2131296468.setOnClickListener(null);
      view2131296468 = null;

      this.target = null;
    }
  }
}
