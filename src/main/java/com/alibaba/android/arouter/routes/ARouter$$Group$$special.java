/*
 * Puts the two special fragment routes, detail and home, into the caller's map, so each path
 * string resolves to its fragment class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teldevia.passenger.module.detail.special.SpecialDetailFragment;
import com.teldevia.passenger.module.home.special.SpecialFragment;

import java.util.Map;

public class ARouter$$Group$$special implements IRouteGroup {
  /**
   * Load router map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/special/detail", RouteMeta.build(RouteType.FRAGMENT, SpecialDetailFragment.class, "/special/detail", "special", null, -1, Integer.MIN_VALUE));
    // Home resolves to SpecialFragment; key, path and group follow the same pattern as the detail
    // entry.
    atlas.put("/special/home", RouteMeta.build(RouteType.FRAGMENT, SpecialFragment.class, "/special/home", "special", null, -1, Integer.MIN_VALUE));
  }
}
