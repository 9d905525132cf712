/*
 * Writes the rider group's detail and home fragment routes into the supplied map; calling loadInto
 * again only overwrites these same two keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teldevia.passenger.module.detail.rider.RiderDetailFragment;
import com.teldevia.passenger.module.home.rider.RiderHomeFragment;

import java.util.Map;

public class ARouter$$Group$$rider implements IRouteGroup {
  /**
   * Load router map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string matches the path's first segment, "rider", as it does in the home route
    // below.
    atlas.put("/rider/detail", RouteMeta.build(RouteType.FRAGMENT, RiderDetailFragment.class, "/rider/detail", "rider", null, -1, Integer.MIN_VALUE));
    atlas.put("/rider/home", RouteMeta.build(RouteType.FRAGMENT, RiderHomeFragment.class, "/rider/home", "rider", null, -1, Integer.MIN_VALUE));
  }
}
