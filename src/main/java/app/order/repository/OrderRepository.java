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

/**
 * Implemented by CachingOrderRepository, which also needs OrderRepositoryImpl and OrderDataSource
 * to be of this type so it can hold both.
 */
public interface OrderRepository {

    /**
     * CachingOrderRepository calls this on its memoryCache for each dataSource result it reads in
     * getActiveOrder.
     */
    void cacheOrder(OrderEntity orderEntity);

    Observable<String> fetchCityName(String str, double d, double d2);

    Observable<OrderEntity> createTruckOrder(OrderRequest orderRequest);

    Observable<String> fetchQuote(String str, String str2);

    Observable<String> fetchSetting(String key, String value);

    Observable<String> fetchText(String str, String str2);

    Observable<String> fetchImage(String str);

    Observable<String> fetchValue(String str, String str2);

    Observable<CostEntity> getCost(CarType carType, String str);

    Observable<CostEntity> getEstimate(String str, String str2);

    Observable<CostEntity> estimateCost(CarType carType, HashMap<String, Object> hashMap);

    Observable<OrderEntity> createTaxiOrder(OrderRequest orderRequest);

    /**
     * In CachingOrderRepository the result combines both sources and is filtered with a null
     * check.
     */
    Observable<OrderEntity> getActiveOrder(CarType carType, String str);

    Observable<OrderEntity> createExpressOrder(OrderRequest orderRequest);

    Observable<OrderEntity> createMoveOrder(OrderRequest orderRequest);

    /**
     * Takes no parameters; CachingOrderRepository reaches its data source only when the account is
     * logged in.
     */
    Observable<HomeOrderEntity> getHomeOrder();

    Observable<OrderEntity> createSpecialOrder(OrderRequest orderRequest);

    Observable<OrderEntity> createRiderOrder(OrderRequest orderRequest);

    Observable<OrderEntity> createExpressRentalOrder(OrderRequest orderRequest);

    Observable<OrderEntity> createSpecialRentalOrder(OrderRequest orderRequest);

    Observable<RouteEntity> getRoute(int i);

    Observable<SandEntity> getSand(String str, String str2, String str3);

    Observable<WaitEntity> getWait(CarType carType, String str);

    Observable<WaitEntity> getWaitInfo(String str);

    Observable<OrderEntity> getOrder(CarType carType, String str);

    Observable<List<CarTypeEntity>> listCarTypes(CarType carType);

    Observable<List<FloorEntity>> listFloors(int i, String str, String str2);

    Observable<List<ResourcesEntity>> listResources(CarType carType, String str, String str2);

    /**
     * CachingOrderRepository sends this to memoryCache only.
     */
    void removeCache(String str);

    Observable<String> submitFeedback(String str, int i, String str2, String str3);

    Observable<DriverDetailEntity> getDriverDetail(String str);

    Observable<CommentEntity> getComment(String str);

    Observable<CancelEntity> getCancel(String str);

    Observable<List<OrderEvaluationEntity>> listEvaluations(String str, int i);
}
