/*
 * Adds the move group's detail and home fragment routes to the map handed to loadInto, keyed by
 * path and tagged with the group "move".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teldevia.passenger.module.detail.move.MoveDetailFragment;
import com.teldevia.passenger.module.home.move.MoveFragment;

import java.util.Map;

public class ARouter$$Group$$move implements IRouteGroup {
  /**
   * Load router map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/move/detail", RouteMeta.build(RouteType.FRAGMENT, MoveDetailFragment.class, "/move/detail", "move", null, -1, Integer.MIN_VALUE));
    // Home maps to MoveFragment; the null, -1 and Integer.MIN_VALUE arguments match those of the
    // detail route.
    atlas.put("/move/home", RouteMeta.build(RouteType.FRAGMENT, MoveFragment.class, "/move/home", "move", null, -1, Integer.MIN_VALUE));
  }
}
