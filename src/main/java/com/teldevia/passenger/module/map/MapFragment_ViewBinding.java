/*
 * Binds the map fragment's map view and the nail layout, image and text to its fields by resource
 * id, and unbind clears them again. Each lookup requires the view to exist with the given type,
 * otherwise the constructor throws IllegalStateException naming the field.
 */
package com.teldevia.passenger.module.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.teldevia.passenger.R;

public class MapFragment_ViewBinding implements Unbinder
{
    private MapFragment target;

    public MapFragment_ViewBinding(MapFragment target, View source)
    {
        this.target = target;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mLlMapNail = Utils.findRequiredViewAsType(source, R.id.ll_map_nail, "field 'mLlMapNail'", RelativeLayout.class);
        target.mIvMapNail = Utils.findRequiredViewAsType(source, R.id.iv_map_nail, "field 'mIvMapNail'", ImageView.class);
        target.mTvMapNail = Utils.findRequiredViewAsType(source, R.id.tv_map_nail, "field 'mTvMapNail'", TextView.class);
    }

    @Override
    public void unbind()
    {
        MapFragment target = this.target;
        // unbind works once: target is nulled first, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mMapView = null;
        target.mLlMapNail = null;
        target.mIvMapNail = null;
        target.mTvMapNail = null;
    }
}
