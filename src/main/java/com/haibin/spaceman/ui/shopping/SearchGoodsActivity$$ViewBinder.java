/*
 * Wires SearchGoodsActivity's views. The InnerUnbinder constructor looks up each required view in
 * source and assigns it to the target field. The back icon and the search text get
 * DebouncingOnClickListener handlers that call target.onViewClicked. The search field, history
 * FlowLayout, history container and RecyclerView are assigned without listeners. unbind nulls
 * every field, detaches the two listeners and can run only once.
 */
package com.haibin.spaceman.ui.shopping;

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

public class SearchGoodsActivity$$ViewBinder<T extends SearchGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchGoodsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener from these views.
     */
    private View imgTopBackView;

    private View searchTvView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.img_top_back, "field 'imgTopBack' and method 'onViewClicked'");
      target.imgTopBack = (ImageView) finder.castView(view, R.id.img_top_back, "field 'imgTopBack'");
      imgTopBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType also checks the view's class, so the tv_top_title id must resolve
      // to an EditText.
      target.searchEt = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'searchEt'", EditText.class);
      target.flowLayout = finder.findRequiredViewAsType(source, R.id.activity_search_goods_history_flowlayout, "field 'flowLayout'", FlowLayout.class);
      target.mGoodsHistoryLl = finder.findRequiredViewAsType(source, R.id.activity_search_goods_history_ll, "field 'mGoodsHistoryLl'", LinearLayout.class);
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.activity_search_goods_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.activity_search_goods_search_tv, "field 'mSearchTv' and method 'onViewClicked'");
      target.mSearchTv = (TextView) finder.castView(view, R.id.activity_search_goods_search_tv, "field 'mSearchTv'");
      searchTvView = view;
      // Both clickable views share onViewClicked, which tells them apart by view id.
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
      // Because target is cleared at the end of unbind, a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgTopBack = null;
      target.searchEt = null;
      target.flowLayout = null;
      target.mGoodsHistoryLl = null;
      target.mRecyclerview = null;
      target.mSearchTv = null;

      // Listeners are detached before the view references are dropped, so the debounced handlers
      // no longer reach the activity.
      imgTopBackView.setOnClickListener(null);
      imgTopBackView = null;
      searchTvView.setOnClickListener(null);
      searchTvView = null;

      this.target = null;
    }
  }
}
