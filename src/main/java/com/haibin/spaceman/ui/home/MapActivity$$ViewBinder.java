/*
 * Binds the views of a MapActivity's layout to its fields by resource id, and later releases them.
 * bind returns an InnerUnbinder, whose constructor looks up each view in the source and assigns it
 * to the target. Two of those views also get debounced click handlers that forward to the
 * activity's onViewClicked. unbind reverses this: it nulls every field, detaches both listeners
 * and refuses a second call.
 */
package com.haibin.spaceman.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.haibin.spaceman.R;
import com.haibin.spaceman.customview.MyTitleView;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder keeps the target. Calling unbind on it is the only way these field
    // assignments and listeners are released.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and both clickable views, so that unbind can clear the fields and remove the
   * listeners it attached.
   */
  protected static class InnerUnbinder<T extends MapActivity> implements Unbinder {
    protected T target;

    private View view7f0900d7;

    private View view7f0900d8;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from the source or the view has a
      // different type. The quoted description names the field in that failure.
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.act_title, "field 'mTitleTv'", MyTitleView.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.activity_map_name_tv, "field 'mNameTv'", TextView.class);
      target.mStateTv = finder.findRequiredViewAsType(source, R.id.activity_map_state_tv, "field 'mStateTv'", TextView.class);
      target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.activity_map_distance_tv, "field 'mDistanceTv'", TextView.class);
      target.mLocationTv = finder.findRequiredViewAsType(source, R.id.activity_map_location_tv, "field 'mLocationTv'", TextView.class);
      target.mTimeTv = finder.findRequiredViewAsType(source, R.id.activity_map_time_tv, "field 'mTimeTv'", TextView.class);
      target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.activity_map_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
      // The view is fetched untyped first because it serves two purposes: it is cast into the
      // field, and it also receives a click listener. The description therefore names both uses.
      View view = finder.findRequiredView(source, R.id.activity_map_gps_tv, "field 'mGpsTv' and method 'onViewClicked'");
      target.mGpsTv = (TextView) finder.castView(view, R.id.activity_map_gps_tv, "field 'mGpsTv'");
      view7f0900d7 = view;
      // The debouncing listener drops rapid repeat clicks. Both clickable views call the same
      // onViewClicked, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.activity_map_list_tv, "field 'mListTv' and method 'onViewClicked'");
      target.mListTv = (TextView) finder.castView(view, R.id.activity_map_list_tv, "field 'mListTv'");
      view7f0900d8 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.mNoDataTv = finder.findRequiredViewAsType(source, R.id.no_data, "field 'mNoDataTv'", TextView.class);
      target.mapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target at its end, so a repeated call throws here instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleTv = null;
      target.mNameTv = null;
      target.mStateTv = null;
      target.mDistanceTv = null;
      target.mLocationTv = null;
      target.mTimeTv = null;
      target.mRecyclerview = null;
      target.mGpsTv = null;
      target.mListTv = null;
      target.mNoDataTv = null;
      target.mapView = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer hold the activity.
      view7f0900d7.setOnClickListener(null);
      view7f0900d7 = null;
      view7f0900d8.setOnClickListener(null);
      view7f0900d8 = null;

      this.target = null;
    }
  }
}
