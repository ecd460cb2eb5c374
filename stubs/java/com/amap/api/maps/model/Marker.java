// Stand-in for an AMap marker: keeps its options, screen pixel position and z-index.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private int pixelX = -1;
    private int pixelY = -1;
    private float zIndex;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
