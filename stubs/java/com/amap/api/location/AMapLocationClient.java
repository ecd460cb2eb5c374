// Stand-in for the AMap location service (no positioning here): each startLocation reports one fix at the system property amap.location = "<longitude>,<latitude>".
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    static final String DEFAULT_LOCATION = "121.53932064771652222,29.8870910959342595";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The option is stored but never read, so mode and once-location change nothing here, while
     * the AMap SDK keeps sending fixes at an interval unless once-location is set.
     */
    private AMapLocationClientOption option;
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (started && listener != null) {
                listener.onLocationChanged(fix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation fix() {
        String[] lngLat = System.getProperty("amap.location", DEFAULT_LOCATION).split(",");
        AMapLocation location = new AMapLocation("lbs");
        location.setLongitude(Double.parseDouble(lngLat[0].trim()));
        location.setLatitude(Double.parseDouble(lngLat[1].trim()));
        location.setTime(System.currentTimeMillis());
        location.errorCode = 0;
        return location;
    }
}
