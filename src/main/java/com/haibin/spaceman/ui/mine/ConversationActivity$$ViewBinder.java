/*
 * Binds the conversation screen's back icon and title to ConversationActivity and sends back-icon
 * taps to its onViewClicked; unbind reverses this and may be called only once.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConversationActivity> implements Unbinder {
    protected T target;

    private View view1516;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The back icon is both a field and a click target, so its view is also kept in view1516 for
      // removing the listener later.
      view = finder.findRequiredView(source, R.id.iactivity_notice_back, "field 'iactivityNoticeBack' and method 'onViewClicked'");
      target.iactivityNoticeBack = finder.castView(view, R.id.iactivity_notice_back, "field 'iactivityNoticeBack'");
      view1516 = view;
      // Debounced, so a quick double tap on back runs onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws if an earlier unbind has already cleared the bindings, rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iactivityNoticeBack = null;
      target.title = null;

      view1516.setOnClickListener(null);
      view1516 = null;

      this.target = null;
    }
  }
}
