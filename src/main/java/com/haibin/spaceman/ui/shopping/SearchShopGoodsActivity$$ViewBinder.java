/*
 * Connects the widgets of the in-shop search screen to the activity's fields and attaches
 * debounced click handlers to the back image and the search button, both sent to onViewClicked.
 * The InnerUnbinder constructor does every lookup through the Finder and keeps the two clickable
 * views in private fields. unbind nulls the six target fields, removes both listeners and drops
 * the target, and throws IllegalStateException if called again.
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

public class SearchShopGoodsActivity$$ViewBinder<T extends SearchShopGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchShopGoodsActivity> implements Unbinder {
    protected T target;

    /**
     * The two stored views are the only ones with listeners, and unbind uses them to detach those
     * listeners.
     */
    private View view2131297132;

    private View view2131296579;

    protected InnerUnbinder(T target, Finder finder, Object source) {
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
      // The id tv_top_title is looked up as an EditText here, so on this screen the layout must
      // give that id an EditText or the typed lookup fails.
      target.searchEt = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'searchEt'", EditText.class);
      // The history chips container, its wrapper and the suggestion list are bound as fields only,
      // with no listeners.
      target.flowLayout = finder.findRequiredViewAsType(source, R.id.activity_search_goods_history_flowlayout, "field 'flowLayout'", FlowLayout.class);
      target.mGoodsHistoryLl = finder.findRequiredViewAsType(source, R.id.activity_search_goods_history_ll, "field 'mGoodsHistoryLl'", LinearLayout.class);
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.activity_search_goods_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
      // The search button shares onViewClicked with the back image, which tells them apart by id.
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
      // A null target means unbind already ran, so a second call fails at once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgTopBack = null;
      target.searchEt = null;
      target.flowLayout = null;
      target.mGoodsHistoryLl = null;
      target.mRecyclerview = null;
      target.mSearchTv = null;

      view2131297132.setOnClickListener(null);
      view2131297132 = null;
      view2131296579.setOnClickListener(null);
      view2131296579 = null;
      // Nulling the target last makes any later unbind call hit the guard.
      this.target = null;
    }
  }
}
