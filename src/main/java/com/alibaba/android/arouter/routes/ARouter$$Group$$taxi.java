/*
 * Registers the taxi group's two fragment routes in the map given to loadInto, one entry per path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teldevia.passenger.module.detail.taxi.TaxiDetailFragment;
import com.teldevia.passenger.module.home.taxi.TaxiFragment;

import java.util.Map;

public class ARouter$$Group$$taxi implements IRouteGroup {
  /**
   * Load router map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both taxi entries pass null, -1 and Integer.MIN_VALUE unchanged; only the fragment class and
    // the path differ.
    atlas.put("/taxi/detail", RouteMeta.build(RouteType.FRAGMENT, TaxiDetailFragment.class, "/taxi/detail", "taxi", null, -1, Integer.MIN_VALUE));
    atlas.put("/taxi/home", RouteMeta.build(RouteType.FRAGMENT, TaxiFragment.class, "/taxi/home", "taxi", null, -1, Integer.MIN_VALUE));
  }
}
