/*
 * Binds the shop fragment's recycler view, three text views and the phone row, and routes clicks
 * on the phone row to the fragment's onViewClicked. The constructor writes each found view into
 * the fragment's fields. Clicks pass through a DebouncingOnClickListener, which suppresses rapid
 * repeat clicks. unbind nulls the fields, detaches the click listener and then forgets the target.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.spaceman.R;

public class CommunityStoreDetailsShopFragment$$ViewBinder<T extends CommunityStoreDetailsShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunityStoreDetailsShopFragment> implements Unbinder {
    protected T target;

    private View phoneView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.frag_community_store_details_shop_layout_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mShopNoticeTv = finder.findRequiredViewAsType(source, R.id.frag_community_store_details_shop_layout_shop_notice_tv, "field 'mShopNoticeTv'", TextView.class);
      target.mAddressTv = finder.findRequiredViewAsType(source, R.id.frag_community_store_details_shop_layout_address_tv, "field 'mAddressTv'", TextView.class);
      // Fetched untyped first because the same view serves as both a field and a click source; the
      // description names both for error messages.
      View view = finder.findRequiredView(source, R.id.frag_community_store_details_shop_layout_phone_tv, "field 'mPhoneTv' and method 'onViewClicked'");
      // castView checks that the phone row really is a LinearLayout before it is assigned.
      target.mPhoneTv = (LinearLayout) finder.castView(view, R.id.frag_community_store_details_shop_layout_phone_tv, "field 'mPhoneTv'");
      // Kept so unbind can detach the click listener later.
      phoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.mTimeTv = finder.findRequiredViewAsType(source, R.id.frag_community_store_details_shop_layout_time_tv, "field 'mTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means bindings were already cleared, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mShopNoticeTv = null;
      target.mAddressTv = null;
      target.mPhoneTv = null;
      target.mTimeTv = null;

      // Removing the listener drops the anonymous class's hold on the fragment, which was captured
      // through target.
      phoneView.setOnClickListener(null);
      phoneView = null;

      this.target = null;
    }
  }
}
