/*
 * Looks up the views of HomePageFragment's layout, stores each one in the fragment's field, and
 * gives eleven of them a debounced click listener that forwards to the fragment's onViewClicked.
 * bind hands all the work to InnerUnbinder. Its constructor does the lookups, and its unbind
 * undoes them in reverse: it clears the fields, detaches the listeners and then drops the target.
 * The fragment's fields must therefore be assigned before any of its code touches them, and unbind
 * may run only once per bind.
 */
package com.haibin.spaceman.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyBanner;
import com.haozhang.lib.SlantedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomePageFragment$$ViewBinder<T extends com.haibin.spaceman.ui.home.HomePageFragment> implements ViewBinder<T> {
  /**
   * bind does no lookups itself. It returns an InnerUnbinder whose constructor performs every
   * lookup, so the returned object is the only handle that can reverse them.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and every view that received a click listener, so unbind can clear exactly
   * what the constructor set.
   */
  protected static class InnerUnbinder<T extends com.haibin.spaceman.ui.home.HomePageFragment> implements Unbinder {
    protected T target;

    /**
     * Each of the eleven view fields holds one view that got a click listener. unbind calls
     * setOnClickListener(null) on each one, so every listener assignment in the constructor needs
     * a matching field here.
     */
    private View view2131230932;

    private View view2131230902;

    private View view2131230905;

    private View view2131230916;

    private View view2131230925;

    private View view2131230934;

    private View view2131230929;

    private View view2131230933;

    private View view2131230886;

    private View view2131230882;

    private View view2131231465;

    /**
     * Every lookup is required: a missing view or a failed cast makes findRequiredView, castView
     * or findRequiredViewAsType throw, and the quoted description names the field in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Views that are both a field and a click target are fetched once with findRequiredView and
      // then cast, so the fragment field and the view field hold the same instance.
      view = finder.findRequiredView(source, R.id.frag_home_no_login_tv, "field 'mNoLoginTv' and method 'onViewClicked'");
      target.mNoLoginTv = finder.castView(view, R.id.frag_home_no_login_tv, "field 'mNoLoginTv'");
      view2131230932 = view;
      // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. Every handler
      // here passes the clicked view to the single onViewClicked, which tells the views apart by
      // their ids.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
      // call and keeps no extra reference.
      target.mNoLoginLl = finder.findRequiredViewAsType(source, R.id.frag_home_no_login_ll, "field 'mNoLoginLl'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.frag_home_login_head_ll, "field 'mheadLl' and method 'onViewClicked'");
      target.mheadLl = finder.castView(view, R.id.frag_home_login_head_ll, "field 'mheadLl'");
      view2131230905 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.frag_home_login_head_iv, "field 'mLoginHeadIv' and method 'onViewClicked'");
      target.mLoginHeadIv = finder.castView(view, R.id.frag_home_login_head_iv, "field 'mLoginHeadIv'");
      view2131230902 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mLoginNameTv = finder.findRequiredViewAsType(source, R.id.frag_home_login_name_tv, "field 'mLoginNameTv'", TextView.class);
      target.mLoginPhoneTv = finder.findRequiredViewAsType(source, R.id.frag_home_login_phone_tv, "field 'mLoginPhoneTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.frag_home_login_tdzn_ll, "field 'mLoginTdznIv' and method 'onViewClicked'");
      target.mLoginTdznIv = finder.castView(view, R.id.frag_home_login_tdzn_ll, "field 'mLoginTdznIv'");
      view2131230933 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.frag_home_login_hsjg_ll, "field 'mLoginHsjgIv' and method 'onViewClicked'");
      target.mLoginHsjgIv = finder.castView(view, R.id.frag_home_login_hsjg_ll, "field 'mLoginHsjgIv'");
      view2131230929 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.frag_home_login_task_tv, "field 'mLoginTaskTv' and method 'onViewClicked'");
      target.mLoginTaskTv = finder.castView(view, R.id.frag_home_login_task_tv, "field 'mLoginTaskTv'");
      view2131230934 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mLoginLl = finder.findRequiredViewAsType(source, R.id.frag_home_login_ll, "field 'mLoginLl'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.frag_home_login_nl_tv, "field 'mLoginNlTv' and method 'onViewClicked'");
      target.mLoginNlTv = finder.castView(view, R.id.frag_home_login_nl_tv, "field 'mLoginNlTv'");
      view2131230925 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.frag_home_login_lc_tv, "field 'mLoginLcTv' and method 'onViewClicked'");
      target.mLoginLcTv = finder.castView(view, R.id.frag_home_login_lc_tv, "field 'mLoginLcTv'");
      view2131230916 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The banner, the map and the nearby-point texts are bound plainly. Their behaviour is set
      // up later by the fragment.
      target.mTopBanner = finder.findRequiredViewAsType(source, R.id.frag_home_banner, "field 'mTopBanner'", MyBanner.class);
      target.mDtLocationInformTv = finder.findRequiredViewAsType(source, R.id.frag_home_dt_location_inform_tv, "field 'mDtLocationInformTv'", TextView.class);
      target.mDtLocationDistanceTv = finder.findRequiredViewAsType(source, R.id.frag_home_dt_location_distance_tv, "field 'mDtLocationDistanceTv'", TextView.class);
      target.slantedTextView = finder.findRequiredViewAsType(source, R.id.slantedTextView, "field 'slantedTextView'", SlantedTextView.class);
      target.mDtLocationStatusIv = finder.findRequiredViewAsType(source, R.id.frag_home_dt_location_status_iv, "field 'mDtLocationStatusIv'", ImageView.class);
      view = finder.findRequiredView(source, R.id.frag_home_dt_ll, "field 'mDtLl' and method 'onViewClicked'");
      target.mDtLl = finder.castView(view, R.id.frag_home_dt_ll, "field 'mDtLl'");
      view2131230886 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.frag_home_dt_cv, "field 'mDtCv' and method 'onViewClicked'");
      target.mDtCv = finder.castView(view, R.id.frag_home_dt_cv, "field 'mDtCv'");
      view2131230882 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // mapView is only stored here. Its lifecycle calls, starting with onCreate, are made by the
      // fragment.
      target.mapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
      view = finder.findRequiredView(source, R.id.frag_home_dt_location_sm_ll, "field 'mDtLocationSmLl' and method 'onViewClicked'");
      target.mDtLocationSmLl = finder.castView(view, R.id.frag_home_dt_location_sm_ll, "field 'mDtLocationSmLl'");
      view2131231465 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Must be called at most once. target is nulled at the end, so a second call reaches the guard
     * and throws IllegalStateException.
     */
    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // All 21 fragment fields that the constructor assigned are set to null, so the fragment
      // holds no view references after unbinding.
      target.mNoLoginTv = null;
      target.mNoLoginLl = null;
      target.mheadLl = null;
      target.mLoginHeadIv = null;
      target.mLoginNameTv = null;
      target.mLoginPhoneTv = null;
      target.mLoginTdznIv = null;
      target.mLoginHsjgIv = null;
      target.mLoginTaskTv = null;
      target.mLoginLl = null;
      target.mLoginNlTv = null;
      target.mLoginLcTv = null;
      target.mTopBanner = null;
      target.mDtLocationInformTv = null;
      target.mDtLocationDistanceTv = null;
      target.slantedTextView = null;
      target.mDtLocationStatusIv = null;
      target.mDtLl = null;
      target.mDtCv = null;
      target.mapView = null;
      target.mDtLocationSmLl = null;

      // Each listener is removed before its reference is dropped. The constructor sets all eleven
      // view fields, so none of them is null here on a first unbind.
      view2131230932.setOnClickListener(null);
      view2131230932 = null;
      view2131230905.setOnClickListener(null);
      view2131230905 = null;
      view2131230902.setOnClickListener(null);
      view2131230902 = null;
      view2131230933.setOnClickListener(null);
      view2131230933 = null;
      view2131230929.setOnClickListener(null);
      view2131230929 = null;
      view2131230934.setOnClickListener(null);
      view2131230934 = null;
      view2131230925.setOnClickListener(null);
      view2131230925 = null;
      view2131230916.setOnClickListener(null);
      view2131230916 = null;
      view2131230886.setOnClickListener(null);
      view2131230886 = null;
      view2131230882.setOnClickListener(null);
      view2131230882 = null;
      view2131231465.setOnClickListener(null);
      view2131231465 = null;

      // Cleared last so that this call itself finishes, while any later call fails the guard
      // above.
      this.target = null;
    }
  }
}
