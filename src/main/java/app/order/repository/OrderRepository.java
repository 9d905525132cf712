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
import m6.d_2;
import y3.OrderRequest;

/**
 * Implemented by CachingOrderRepository, which also needs OrderRepositoryImpl and OrderDataSource
 * to be of this type so it can hold both.
 */
public interface OrderRepository {

    /**
     * CachingOrderRepository calls this on its remoteRepository for each local result it reads in
     * getActiveOrder.
     */
    void cacheOrder(OrderEntity orderEntity);

    d_2<String> fetchCityName(String str, double d, double d2);

    d_2<OrderEntity> fetchOrder(OrderRequest orderRequest);

    d_2<String> fetchQuote(String str, String str2);

    d_2<String> fetchSetting(String key, String value);

    d_2<String> fetchText(String str, String str2);

    d_2<String> fetchImage(String str);

    d_2<String> fetchValue(String str, String str2);

    d_2<CostEntity> getCost(CarType carType, String str);

    d_2<CostEntity> getEstimate(String str, String str2);

    d_2<CostEntity> estimateCost(CarType carType, HashMap<String, Object> hashMap);

    d_2<OrderEntity> getOrderDetail(OrderRequest orderRequest);

    /**
     * In CachingOrderRepository the result combines both sources and is filtered with a null
     * check.
     */
    d_2<OrderEntity> getActiveOrder(CarType carType, String str);

    d_2<OrderEntity> getOrderBrief(OrderRequest orderRequest);

    d_2<OrderEntity> getOrderExtra(OrderRequest orderRequest);

    /**
     * Takes no parameters; CachingOrderRepository reaches its data source only when the account is
     * logged in.
     */
    d_2<HomeOrderEntity> getHomeOrder();

    d_2<OrderEntity> getOrderLite(OrderRequest orderRequest);

    d_2<OrderEntity> getOrderRecord(OrderRequest orderRequest);

    d_2<OrderEntity> getOrderSnapshot(OrderRequest orderRequest);

    d_2<OrderEntity> getOrderStatus(OrderRequest orderRequest);

    d_2<RouteEntity> getRoute(int i);

    d_2<SandEntity> getSand(String str, String str2, String str3);

    d_2<WaitEntity> getWait(CarType carType, String str);

    d_2<WaitEntity> getWaitInfo(String str);

    d_2<OrderEntity> getOrder(CarType carType, String str);

    d_2<List<CarTypeEntity>> listCarTypes(CarType carType);

    d_2<List<FloorEntity>> listFloors(int i, String str, String str2);

    d_2<List<ResourcesEntity>> listResources(CarType carType, String str, String str2);

    /**
     * CachingOrderRepository sends this to remoteRepository only.
     */
    void removeCache(String str);

    d_2<String> submitFeedback(String str, int i, String str2, String str3);

    d_2<DriverDetailEntity> getDriverDetail(String str);

    d_2<CommentEntity> getComment(String str);

    d_2<CancelEntity> getCancel(String str);

    d_2<List<OrderEvaluationEntity>> listEvaluations(String str, int i);
}
