/*
 * Declares the full set of order operations, so CachingOrderRepository can hold its in-memory
 * store and its data source as this one type and also implement it itself. Reads and submissions
 * return rx Observables, which lets getActiveOrder chain the two sources with concat and
 * takeFirst. cacheOrder and removeCache are plain void calls with no result to wait for.
 */
package app.order.repository;

import com.teldevia.passenger.data.entity.CancelEntity;
import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.data.entity.CommentEntity;
import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.DriverDetailEntity;
import com.teldevia.passenger.data.entity.FloorEntity;
import com.teldevia.passenger.data.entity.HomeOrderEntity;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.data.entity.OrderEvaluationEntity;
import com.teldevia.passenger.data.entity.ResourcesEntity;
import com.teldevia.passenger.data.entity.RouteEntity;
import com.teldevia.passenger.data.entity.SandEntity;
import com.teldevia.passenger.data.entity.WaitEntity;

import java.util.HashMap;
import java.util.List;

import app.ride.CarType;
import rx.Observable;
import request.OrderRequest;

public interface OrderRepository {

    /**
     * CachingOrderRepository calls this on its memoryCache for each dataSource result it reads in
     * getActiveOrder.
     */
    void cacheOrder(OrderEntity orderEntity);

    Observable<String> fetchCityName(String orderId, double lng, double lat);

    Observable<OrderEntity> createTruckOrder(OrderRequest orderRequest);

    Observable<String> fetchQuote(String orderId, String cancelMsg);

    Observable<String> fetchSetting(String orderId, String cancelMsg);

    Observable<String> fetchText(String orderId, String cancelMsg);

    Observable<String> fetchImage(String orderId);

    Observable<String> fetchValue(String orderId, String complaint);

    Observable<CostEntity> getCost(CarType carType, String fareRuleUuid);

    Observable<CostEntity> getEstimate(String orderId, String couponUuid);

    Observable<CostEntity> estimateCost(CarType carType, HashMap<String, Object> hashMap);

    Observable<OrderEntity> createTaxiOrder(OrderRequest orderRequest);

    /**
     * In CachingOrderRepository, a memoryCache result reaches the caller only if it is non-null.
     * Null items or an empty completion let dataSource answer instead.
     */
    Observable<OrderEntity> getActiveOrder(CarType carType, String orderId);

    Observable<OrderEntity> createExpressOrder(OrderRequest orderRequest);

    Observable<OrderEntity> createMoveOrder(OrderRequest orderRequest);

    /**
     * CachingOrderRepository returns an empty Observable here for logged-out accounts, so callers
     * must handle completion without an item.
     */
    Observable<HomeOrderEntity> getHomeOrder();

    Observable<OrderEntity> createSpecialOrder(OrderRequest orderRequest);

    Observable<OrderEntity> createRiderOrder(OrderRequest orderRequest);

    Observable<OrderEntity> createExpressRentalOrder(OrderRequest orderRequest);

    Observable<OrderEntity> createSpecialRentalOrder(OrderRequest orderRequest);

    Observable<RouteEntity> getRoute(int page);

    Observable<SandEntity> getSand(String orderId, String couponUuid, String ip);

    Observable<WaitEntity> getWait(CarType carType, String orderId);

    Observable<WaitEntity> getWaitInfo(String orderId);

    /**
     * CachingOrderRepository sends this call straight to dataSource, with no memory lookup, unlike
     * getActiveOrder.
     */
    Observable<OrderEntity> getOrder(CarType carType, String orderId);

    Observable<List<CarTypeEntity>> listCarTypes(CarType carType);

    Observable<List<FloorEntity>> listFloors(int orderTypeTime, String carLevelUuid, String adCode);

    Observable<List<ResourcesEntity>> listResources(CarType carType, String adCode, String carLevelUuid);

    /**
     * CachingOrderRepository sends this to memoryCache only.
     */
    void removeCache(String orderId);

    Observable<String> submitFeedback(String orderId, int score, String comment, String tags);

    Observable<DriverDetailEntity> getDriverDetail(String driverId);

    Observable<CommentEntity> getComment(String orderId);

    Observable<CancelEntity> getCancel(String orderId);

    Observable<List<OrderEvaluationEntity>> listEvaluations(String driverId, int page);
}
