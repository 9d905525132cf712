// Stand-in for AMap's CameraUpdate.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for AMap's CameraUpdate: a camera move, worked out against the map's current camera
 * and view size when AMap.animateCamera applies it.
 */
public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
        return move.apply(current, viewWidth, viewHeight);
    }
}
