/*
 * Binds the seven views of JourneyActivity's layout to its fields and clears them on unbind. bind
 * returns an InnerUnbinder whose constructor does every lookup at once. A missing or mistyped view
 * makes binding fail rather than leaving a field null.
 */
package com.haibin.spaceman.ui.mine;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class JourneyActivity$$ViewBinder<T extends JourneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JourneyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup names its field in the error it raises when the id is absent or the view has
      // the wrong type.
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      target.mLvIv = finder.findRequiredViewAsType(source, R.id.activity_journey_lv_iv, "field 'mLvIv'", ImageView.class);
      target.mProgressbar = finder.findRequiredViewAsType(source, R.id.activity_journey_progressbar, "field 'mProgressbar'", ProgressBar.class);
      target.mLvTv = finder.findRequiredViewAsType(source, R.id.activity_journey_lv_tv, "field 'mLvTv'", TextView.class);
      target.mCjyTv = finder.findRequiredViewAsType(source, R.id.activity_journey_cjy_tv, "field 'mCjyTv'", TextView.class);
      target.mJyTv = finder.findRequiredViewAsType(source, R.id.activity_journey_jy_tv, "field 'mJyTv'", TextView.class);
      target.mIv = finder.findRequiredViewAsType(source, R.id.activity_journey_iv, "field 'mIv'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works only once: the first call nulls target, so a second call throws here instead
      // of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views after unbind.
      target.actTitle = null;
      target.mLvIv = null;
      target.mProgressbar = null;
      target.mLvTv = null;
      target.mCjyTv = null;
      target.mJyTv = null;
      target.mIv = null;

      this.target = null;
    }
  }
}
