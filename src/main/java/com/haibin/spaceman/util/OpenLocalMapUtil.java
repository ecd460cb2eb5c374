package com.haibin.spaceman.util;

import android.net.Uri;

public class OpenLocalMapUtil {

    /**
     * Baidu's web direction page (driving) from the origin to the destination, for a browser when
     * no map app is installed.
     */
    public static String getWebBaiduMapUri(String originLat, String originLng, String originName,
                                           String destinationLat, String destinationLng, String destinationName,
                                           String region, String appName) {
        return "http://api.map.baidu.com/direction?origin=latlng:" + originLat + "," + originLng
                + "|name:" + Uri.encode(originName)
                + "&destination=latlng:" + destinationLat + "," + destinationLng
                + "|name:" + Uri.encode(destinationName)
                + "&mode=driving&region=" + Uri.encode(region)
                + "&output=html&src=" + Uri.encode(appName);
    }
}
