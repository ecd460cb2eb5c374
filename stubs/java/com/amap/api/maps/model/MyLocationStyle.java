// Stand-in for the AMap location-dot style: keeps the accuracy circle colours.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int strokeColor;
    private int radiusFillColor;

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
