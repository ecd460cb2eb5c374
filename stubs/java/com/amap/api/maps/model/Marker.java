// Stand-in for an AMap marker: keeps its options, screen pixel position and z-index; remove takes it off its map.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final MarkerOptions options;
    private final List<Marker> owner;
    private int pixelX = -1;
    private int pixelY = -1;
    private float zIndex;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
