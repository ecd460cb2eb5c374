/*
 * Binds the community store fragment's views into its fields and sends clicks on the back icon,
 * the location view and the search bar to the fragment's onViewClicked through ButterKnife's
 * debouncing listener. bind creates an InnerUnbinder, whose constructor does every lookup at once
 * and keeps the three clickable views in its own fields. unbind clears the fragment's fields,
 * detaches those listeners and drops its target, so it works only once per bind.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityStoreFragment$$ViewBinder<T extends CommunityStoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunityStoreFragment> implements Unbinder {
    /**
     * Kept only so unbind can remove the back icon's click listener; the next two fields do the
     * same for the location view and the search bar.
     */
    private View view2131296600;

    private View view2131297067;

    private View view2131297068;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method and appears in the error ButterKnife
      // raises if this id is missing from the layout; castView then types the view for the field.
      view = finder.findRequiredView(source, R.id.activity_shopping_details_back_iv, "field 'mBackIv' and method 'onViewClicked'");
      target.mBackIv = finder.castView(view, R.id.activity_shopping_details_back_iv, "field 'mBackIv'");
      view2131296600 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_community_store_layout_location, "field 'mLayoutLocation' and method 'onViewClicked'");
      target.mLayoutLocation = finder.castView(view, R.id.fragment_community_store_layout_location, "field 'mLayoutLocation'");
      view2131297067 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_community_store_layout_search_ll, "field 'mSearchLl' and method 'onViewClicked'");
      target.mSearchLl = finder.castView(view, R.id.fragment_community_store_layout_search_ll, "field 'mSearchLl'");
      view2131297068 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These two views take no clicks, so one typed lookup each is enough and no reference is
      // kept.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here rather than touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackIv = null;
      target.mLayoutLocation = null;
      target.mSearchLl = null;
      target.mRecyclerView = null;
      target.refreshLayout = null;

      // Listeners are detached through the stored views, because the fragment's fields were nulled
      // just above.
      view2131296600.setOnClickListener(null);
      view2131296600 = null;
      view2131297067.setOnClickListener(null);
      view2131297067 = null;
      view2131297068.setOnClickListener(null);
      view2131297068 = null;

      this.target = null;
    }
  }
}
