/*
 * Looks up ImageFragment's zoomable image and its container in the given source by id and assigns
 * them to the fragment's fields; unbind clears them again and can run only once.
 */
package com.haibin.spaceman.ui.shopping;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.util.PhotoView;

public class ImageFragment$$ViewBinder<T extends ImageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ImageFragment> implements Unbinder {
    protected T target;



    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup also checks the view's class, so a different view type under this id fails at
      // bind time.
      target.mImgzoom = finder.findRequiredViewAsType(source, R.id.iv_large_img, "field 'mImgzoom'", PhotoView.class);
      target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImgzoom = null;
      target.rl = null;



      this.target = null;
    }
  }
}
