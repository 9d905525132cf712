/*
 * Splits a route entity's orders into two lists of OrderVo, one for orders in progress and one for
 * finished orders. Each list keeps the entity's order, and every element goes through
 * OrderVo.from.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.RouteEntity;

import java.util.ArrayList;
import java.util.List;

public class RouteVo {
    private List<OrderVo> doingOrders;
    private List<OrderVo> doneOrders;

    public static RouteVo from(RouteEntity routeEntity){
        RouteVo routeVo = new RouteVo();
        // Both lists start empty, so an entity with no orders gives two empty lists rather than
        // null.
        routeVo.doingOrders = new ArrayList<>();
        routeVo.doneOrders = new ArrayList<>();
        // Each element is cast to OrderEntity, so an element of another type throws
        // ClassCastException.
        for (int i = 0; i<routeEntity.getOrderDoing().size();i++){
            OrderVo orderVo = OrderVo.from((OrderEntity) routeEntity.getOrderDoing().get(i));
            routeVo.doingOrders.add(orderVo);
        }
        for (int i = 0; i<routeEntity.getOrderDone().size();i++){
            OrderVo orderVo = OrderVo.from((OrderEntity) routeEntity.getOrderDone().get(i));
            routeVo.doneOrders.add(orderVo);
        }
        return routeVo;
    }

    public List<OrderVo> getDoingOrders() {
        return doingOrders;
    }

    public List<OrderVo> getDoneOrders() {
        return doneOrders;
    }
}
