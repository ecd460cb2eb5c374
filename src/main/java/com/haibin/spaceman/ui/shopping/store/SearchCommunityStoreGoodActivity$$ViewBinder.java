/*
 * Connects the views of the goods search screen to fields of a SearchCommunityStoreGoodActivity
 * and routes clicks to it, then undoes that on unbind. bind creates an InnerUnbinder. Its
 * constructor looks up each required view in the source and assigns it to the target's field. For
 * the back icon and the search button it also keeps the view and attaches a debouncing listener
 * that calls target.onViewClicked. unbind clears the fields, detaches both listeners and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.FlowLayout;

public class SearchCommunityStoreGoodActivity$$ViewBinder<T extends SearchCommunityStoreGoodActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchCommunityStoreGoodActivity> implements Unbinder {
    protected T target;

    /**
     * Back icon view, kept only so unbind can remove its click listener.
     */
    private View view2131297132;

    /**
     * Search button view, kept for the same reason as the back icon view.
     */
    private View view2131296579;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error naming this description if the layout has no view
      // with this id.
      view = finder.findRequiredView(source, R.id.img_top_back, "field 'imgTopBack' and method 'onViewClicked'");
      target.imgTopBack = finder.castView(view, R.id.img_top_back, "field 'imgTopBack'");
      view2131297132 = view;
      // The debouncing listener lets only one of several rapid taps through to onViewClicked, so
      // the screen does not react twice to a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The tv_top_title view is bound as the search EditText, and findRequiredViewAsType fails if
      // that view is of an incompatible class.
      target.searchEt = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'searchEt'", EditText.class);
      target.flowLayout = finder.findRequiredViewAsType(source, R.id.activity_search_goods_history_flowlayout, "field 'flowLayout'", FlowLayout.class);
      target.mGoodsHistoryLl = finder.findRequiredViewAsType(source, R.id.activity_search_goods_history_ll, "field 'mGoodsHistoryLl'", LinearLayout.class);
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.activity_search_goods_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.activity_search_goods_search_tv, "field 'mSearchTv' and method 'onViewClicked'");
      target.mSearchTv = finder.castView(view, R.id.activity_search_goods_search_tv, "field 'mSearchTv'");
      view2131296579 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after a previous unbind, so this check allows unbind to run once per
      // binder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgTopBack = null;
      target.searchEt = null;
      target.flowLayout = null;
      target.mGoodsHistoryLl = null;
      target.mRecyclerview = null;
      target.mSearchTv = null;

      // Removing the listeners means these views no longer keep anonymous listeners that reach the
      // activity through target.
      view2131297132.setOnClickListener(null);
      view2131297132 = null;
      view2131296579.setOnClickListener(null);
      view2131296579 = null;

      this.target = null;
    }
  }
}
