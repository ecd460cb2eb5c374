// Stand-in for the AMap map controller: keeps markers, camera and listeners in memory and reports like a map (posted on the main looper).
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10);
    private OnCameraChangeListener cameraListener;
    private OnMapLoadedListener loadedListener;
    private boolean loadPosted;
    private LocationSource locationSource;
    private boolean locationActive;
    /**
     * Locations from the source are only stored here and no location dot is drawn; the type and
     * style fields below are kept but never applied, whereas the AMap SDK draws the dot with them.
     */
    private Location myLocation;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    /** The map "loads" once: the listener set at that time hears onMapLoaded. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
        if (!loadPosted) {
            loadPosted = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadedListener != null) {
                        loadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Enabling the location layer activates the location source; disabling deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !locationActive && locationSource != null) {
            locationActive = true;
            final LocationSource source = locationSource;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    source.activate(new LocationSource.OnLocationChangedListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            myLocation = location;
                        }
                    });
                }
            });
        } else if (!enabled && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** Sets the camera, then reports the move to the camera listener as a real map does. */
    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom);
        final CameraPosition position = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraListener != null) {
                    cameraListener.onCameraChange(position);
                    cameraListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        // This maps degrees linearly around the camera target, unlike the AMap SDK, which uses a
        // Mercator projection.
        return new Projection(camera, mapView.getWidth(), mapView.getHeight());
    }

    /**
     * The marker is only kept in this list and is never drawn.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }
}
