/*
 * Loads the truck group's detail and home fragment routes into the passed map, each keyed by the
 * same string given as its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teldevia.passenger.module.detail.truck.TruckDetailFragment;
import com.teldevia.passenger.module.home.truck.TruckFragment;

import java.util.Map;

public class ARouter$$Group$$truck implements IRouteGroup {
  /**
   * Load router map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null atlas makes this first put throw NullPointerException before either truck route is
    // added.
    atlas.put("/truck/detail", RouteMeta.build(RouteType.FRAGMENT, TruckDetailFragment.class, "/truck/detail", "truck", null, -1, Integer.MIN_VALUE));
    atlas.put("/truck/home", RouteMeta.build(RouteType.FRAGMENT, TruckFragment.class, "/truck/home", "truck", null, -1, Integer.MIN_VALUE));
  }
}
