/*
 * Binds HelpActivity's title, three clickable rows and RecyclerView to its fields, and routes
 * clicks on the three rows to onViewClicked. The constructor looks each view up by id, casts it,
 * keeps the row views in its own fields and attaches a debounced click listener to each. unbind
 * nulls the activity's fields, detaches those listeners and can run only once.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HelpActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listener from this exact view after the activity's field
     * has been cleared.
     */
    private View telView;

    private View kfView;

    private View sckfView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      // findRequiredView fails with an error naming the field and method if the id is missing, and
      // castView then checks that the view is a LinearLayout.
      view = finder.findRequiredView(source, R.id.activity_help_tel_ll, "field 'mTelLl' and method 'onViewClicked'");
      target.mTelLl = (LinearLayout) finder.castView(view, R.id.activity_help_tel_ll, "field 'mTelLl'");
      telView = view;
      // The debounced listener suppresses rapid repeated clicks. All three rows share the single
      // onViewClicked handler, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_help_kf_ll, "field 'mKfLl' and method 'onViewClicked'");
      target.mKfLl = (LinearLayout) finder.castView(view, R.id.activity_help_kf_ll, "field 'mKfLl'");
      kfView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_help_sckf_ll, "field 'mSCKfLl' and method 'onViewClicked'");
      target.mSCKfLl = (LinearLayout) finder.castView(view, R.id.activity_help_sckf_ll, "field 'mSCKfLl'");
      sckfView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.activity_help_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws here, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actTitle = null;
      target.mTelLl = null;
      target.mKfLl = null;
      target.mSCKfLl = null;
      target.mRecycler = null;

      // Each listener holds the target activity, so the listeners are removed to let the activity
      // be released once it is unbound.
      telView.setOnClickListener(null);
      telView = null;
      kfView.setOnClickListener(null);
      kfView = null;
      sckfView.setOnClickListener(null);
      sckfView = null;

      this.target = null;
    }
  }
}
