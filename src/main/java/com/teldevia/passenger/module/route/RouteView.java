/*
 * The callbacks RoutePresenter uses: replace the list, append a page, or end refreshing.
 */
package com.teldevia.passenger.module.route;

import com.teldevia.passenger.module.vo.RouteVo;

import mvp.BaseView;

public interface RouteView extends BaseView<Object> {
    void showRoutes(RouteVo route);

    void appendRoutes(RouteVo route);
    void refreshComplete();
}
