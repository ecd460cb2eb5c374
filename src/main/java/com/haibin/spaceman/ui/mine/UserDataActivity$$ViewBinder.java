/*
 * Binds UserDataActivity's views by resource id into its fields and sends clicks on the head row
 * and the save button to onViewClicked. bind only creates an InnerUnbinder, whose constructor does
 * every lookup and sets both listeners. The unbinder keeps the target and the two clickable views
 * so that unbind can later clear the fields and detach the listeners. It can be used once.
 */
package com.haibin.spaceman.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDataActivity$$ViewBinder<T extends UserDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned unbinder is the only handle that can undo these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends UserDataActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener from this view.
     */
    private View headLlayoutView;

    private View saveTvView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the binding in the error raised when the id is not found in the
      // layout.
      target.actTitle = finder.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", MyTitleView.class);
      target.mHeadIv = finder.findRequiredViewAsType(source, R.id.activity_user_data_head_iv, "field 'mHeadIv'", CircleImageView.class);
      View view;
      // The view is looked up once as a plain View and then cast, so the field and the listener
      // share one instance.
      view = finder.findRequiredView(source, R.id.activity_user_data_head_llayout, "field 'mHeadLlayout' and method 'onViewClicked'");
      target.mHeadLlayout = finder.castView(view, R.id.activity_user_data_head_llayout, "field 'mHeadLlayout'");
      headLlayoutView = view;
      // The debouncing listener drops rapid repeat clicks. Both listeners call the same method,
      // which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.mNameEv = finder.findRequiredViewAsType(source, R.id.activity_user_data_name_ev, "field 'mNameEv'", EditText.class);
      view = finder.findRequiredView(source, R.id.activity_user_data_save_tv, "field 'mSaveTv' and method 'onViewClicked'");
      target.mSaveTv = finder.castView(view, R.id.activity_user_data_save_tv, "field 'mSaveTv'");
      saveTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind nulls the target at its end, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actTitle = null;
      target.mHeadIv = null;
      target.mHeadLlayout = null;
      target.mNameEv = null;
      target.mSaveTv = null;

      // Detaching the listeners stops these views from holding the anonymous listeners, which
      // reference the target.
      headLlayoutView.setOnClickListener(null);
      headLlayoutView = null;
      saveTvView.setOnClickListener(null);
      saveTvView = null;

      this.target = null;
    }
  }
}
