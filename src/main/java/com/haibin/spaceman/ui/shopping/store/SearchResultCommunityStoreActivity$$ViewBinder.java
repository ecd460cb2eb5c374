/*
 * Connects the result screen's views to fields of a SearchResultCommunityStoreActivity. Clicks on
 * the back icon and on the title view are sent to target.onViewClicked through debouncing
 * listeners. bind returns an InnerUnbinder that holds the target and the two clickable views. Its
 * unbind nulls the four fields, removes both listeners and clears the target, after which another
 * unbind throws IllegalStateException.
 */
package com.haibin.spaceman.ui.shopping.store;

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

public class SearchResultCommunityStoreActivity$$ViewBinder<T extends SearchResultCommunityStoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchResultCommunityStoreActivity> implements Unbinder {
    protected T target;

    /**
     * Back icon view, held so unbind can detach its listener.
     */
    private View view2131297132;

    /**
     * Title view, held for the same reason because it is clickable too.
     */
    private View view2131297656;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.img_top_back, "field 'imgTopBack' and method 'onViewClicked'");
      target.imgTopBack = finder.castView(view, R.id.img_top_back, "field 'imgTopBack'");
      view2131297132 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The title is bound both as a field and as a click source, so tapping it reaches
      // onViewClicked like the back icon does.
      view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle' and method 'onViewClicked'");
      target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
      view2131297656 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The empty-state layout and the list are only assigned; they get no listeners, so unbind
      // has nothing to detach for them.
      target.mNoLl = finder.findRequiredViewAsType(source, R.id.activity_search_goods_result_no_ll, "field 'mNoLl'", LinearLayout.class);
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.activity_search_goods_result_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgTopBack = null;
      target.tvTopTitle = null;
      target.mNoLl = null;
      target.mRecycler = null;

      // Detaching both listeners releases the anonymous listeners' hold on the target.
      view2131297132.setOnClickListener(null);
      view2131297132 = null;
      view2131297656.setOnClickListener(null);
      view2131297656 = null;

      this.target = null;
    }
  }
}
