// Stand-in for arouter-api's Postcard.
package com.alibaba.android.arouter.facade;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for arouter-api's Postcard: a path, its group and the extras to hand over. navigation()
 * loads the group's table class com.alibaba.android.arouter.routes.ARouter$$Group$$&lt;group&gt; once
 * (as ARouter's LogisticsCenter does) and, for a FRAGMENT route, returns a new instance of the
 * routed fragment with the extras as its arguments. An unknown path gives null, as in ARouter.
 */
public final class Postcard extends RouteMeta {

    private static final String TAG = "ARouter::";
    private static final String GROUP_CLASS_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Group$$";
    /** Routes of every group loaded so far, by path. */
    private static final Map<String, RouteMeta> ROUTES = new HashMap<>();
    private static final Map<String, Boolean> LOADED_GROUPS = new HashMap<>();

    private final Bundle extras = new Bundle();

    public Postcard(String path, String group) {
        setPath(path);
        setGroup(group);
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /** A new instance of the routed fragment, its arguments the extras; null when nothing is routed there. */
    public Object navigation() {
        RouteMeta meta = find(getPath(), getGroup());
        if (meta == null) {
            Log.w(TAG, "There is no route match the path [" + getPath() + "], in group [" + getGroup() + "]");
            return null;
        }
        if (meta.getType() != RouteType.FRAGMENT) {
            Log.w(TAG, "Route type " + meta.getType() + " of [" + getPath() + "] is not served by the stand-in");
            return null;
        }
        try {
            Object instance = meta.getDestination().getConstructor().newInstance();
            if (instance instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) instance).setArguments(extras);
            } else if (instance instanceof android.app.Fragment) {
                ((android.app.Fragment) instance).setArguments(extras);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Fetch fragment instance error, " + e);
            return null;
        }
    }

    private static synchronized RouteMeta find(String path, String group) {
        if (group == null) {
            return null;
        }
        if (!LOADED_GROUPS.containsKey(group)) {
            LOADED_GROUPS.put(group, Boolean.TRUE);
            try {
                IRouteGroup table = (IRouteGroup) Class.forName(GROUP_CLASS_PREFIX + group).getConstructor().newInstance();
                table.loadInto(ROUTES);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w(TAG, "No route table for group [" + group + "]: " + e);
            }
        }
        return ROUTES.get(path);
    }
}
