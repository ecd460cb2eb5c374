/*
 * Binds the detail screen's back button, title and meta text views, share image, web view,
 * recycler view and header image onto a SelectionOfGoodDetailsActivity. The InnerUnbinder
 * constructor fetches each required view from the source by id and stores it in the activity's
 * fields. It attaches a debounced click to the back button that calls onViewClicked. unbind nulls
 * all seven fields, detaches that listener and clears the target, and it throws if called a second
 * time.
 */
package com.haibin.spaceman.ui.shopping.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class SelectionOfGoodDetailsActivity$$ViewBinder<T extends SelectionOfGoodDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectionOfGoodDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * The back button is held here because the listener set on it must be removed in unbind, even
     * after the activity's field has been nulled.
     */
    private View view7f090158;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.activity_shopping_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      target.mBackIv = finder.castView(view, R.id.activity_shopping_details_back_iv, "field 'mBackIv'");
      view7f090158 = view;
      // Rapid repeat taps are dropped by the debouncing listener, so a burst of clicks reaches
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.activity_selection_of_good_details_title_tv, "field 'mTitleTv'", TextView.class);
      target.mTimeTv = finder.findRequiredViewAsType(source, R.id.activity_selection_of_good_details_time_tv, "field 'mTimeTv'", TextView.class);
      // The share control is looked up as an ImageView, matching the field's declared type despite
      // its name.
      target.mShareTv = finder.findRequiredViewAsType(source, R.id.share, "field 'mShareTv'", ImageView.class);
      target.mWebview = finder.findRequiredViewAsType(source, R.id.activity_selection_of_good_details_webview, "field 'mWebview'", WebView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_selection_of_good_details_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mImgIv = finder.findRequiredViewAsType(source, R.id.activity_selection_of_good_details_iv, "field 'mImgIv'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind clears target at its end, so a repeated call fails here instead of dereferencing
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackIv = null;
      target.mTitleTv = null;
      target.mTimeTv = null;
      target.mShareTv = null;
      target.mWebview = null;
      target.mRecyclerView = null;
      target.mImgIv = null;

      view7f090158.setOnClickListener(null);
      view7f090158 = null;

      this.target = null;
    }
  }
}
