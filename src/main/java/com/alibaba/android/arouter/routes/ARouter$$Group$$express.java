/*
 * Fills the caller's route map with the two express fragment screens, each keyed by its path; keys
 * other than these two are left untouched.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teldevia.passenger.module.detail.express.ExpressDetailFragment;
import com.teldevia.passenger.module.home.express.ExpressHomeFragment;

import java.util.Map;

public class ARouter$$Group$$express implements IRouteGroup {
  /**
   * Load router map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key repeats the path argument, so a lookup by this path finds the entry; a duplicate
    // key replaces any earlier entry.
    atlas.put("/express/detail", RouteMeta.build(RouteType.FRAGMENT, ExpressDetailFragment.class, "/express/detail", "express", null, -1, Integer.MIN_VALUE));
    atlas.put("/express/home", RouteMeta.build(RouteType.FRAGMENT, ExpressHomeFragment.class, "/express/home", "express", null, -1, Integer.MIN_VALUE));
  }
}
