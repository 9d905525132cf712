// Stand-in for arouter-api's IRouteGroup.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Stand-in for arouter-api's IRouteGroup (arouter-api itself can't start on the JVM; the
 * annotation jar lacks this interface): a generated ARouter$$Group$$&lt;group&gt; table that puts
 * its routes, by path, into the atlas.
 */
public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
