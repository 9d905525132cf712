package app.order.repository;

import account.AccountManager;
import app.ride.CarType;
import app.order.repo.OrderRepositoryImpl;
import order.OrderDataSource;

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

import rx.Observable;
import request.OrderRequest;

/**
 * Every read forwards unchanged to dataSource, except getActiveOrder, which also asks
 * memoryCache, and getHomeOrder, which checks login first. Only removeCache writes through to
 * memoryCache.
 */
public class CachingOrderRepository implements OrderRepository {
    private final OrderRepository dataSource;
    private final AccountManager accountManager;
    private final OrderRepository memoryCache;

    /**
     * The OrderRepositoryImpl becomes memoryCache and the OrderDataSource becomes dataSource.
     * Both fields are typed OrderRepository, so both classes must implement that interface for
     * this to compile. Swapping the arguments would change which object getActiveOrder passes
     * dataSource results to.
     */
    public CachingOrderRepository(OrderRepositoryImpl orderRepositoryImpl, OrderDataSource orderDataSource, AccountManager accountManager) {
        this.memoryCache = orderRepositoryImpl;
        this.dataSource = orderDataSource;
        this.accountManager = accountManager;
    }

    /**
     * Boxed Boolean predicate for getActiveOrder; it is false only for a null entity.
     */
    private static Boolean hasOrder(OrderEntity orderEntity) {
        return orderEntity != null;
    }

    @Override
    public Observable<OrderEntity> getOrder(CarType carType, String str) {
        return this.dataSource.getOrder(carType, str);
    }

    @Override
    public Observable<CostEntity> getCost(CarType carType, String str) {
        return this.dataSource.getCost(carType, str);
    }

    @Override
    public Observable<OrderEntity> createTruckOrder(OrderRequest orderRequest) {
        return this.dataSource.createTruckOrder(orderRequest);
    }

    @Override
    public Observable<WaitEntity> getWait(CarType carType, String str) {
        return this.dataSource.getWait(carType, str);
    }

    @Override
    public Observable<List<CarTypeEntity>> listCarTypes(CarType carType) {
        return this.dataSource.listCarTypes(carType);
    }

    @Override
    public Observable<String> fetchText(String str, String str2) {
        return this.dataSource.fetchText(str, str2);
    }

    @Override
    public Observable<List<ResourcesEntity>> listResources(CarType carType, String str, String str2) {
        return this.dataSource.listResources(carType, str, str2);
    }

    @Override
    public Observable<CommentEntity> getComment(String str) {
        return this.dataSource.getComment(str);
    }

    @Override
    public Observable<RouteEntity> getRoute(int i) {
        return this.dataSource.getRoute(i);
    }

    @Override
    public Observable<WaitEntity> getWaitInfo(String str) {
        return this.dataSource.getWaitInfo(str);
    }

    @Override
    public Observable<List<OrderEvaluationEntity>> listEvaluations(String str, int i) {
        return this.dataSource.listEvaluations(str, i);
    }

    @Override
    public Observable<DriverDetailEntity> getDriverDetail(String str) {
        return this.dataSource.getDriverDetail(str);
    }

    @Override
    public Observable<CancelEntity> getCancel(String str) {
        return this.dataSource.getCancel(str);
    }

    @Override
    public Observable<String> fetchValue(String str, String str2) {
        return this.dataSource.fetchValue(str, str2);
    }

    @Override
    public Observable<List<FloorEntity>> listFloors(int i, String str, String str2) {
        return this.dataSource.listFloors(i, str, str2);
    }

    @Override
    public Observable<CostEntity> getEstimate(String str, String str2) {
        return this.dataSource.getEstimate(str, str2);
    }

    @Override
    public Observable<CostEntity> estimateCost(CarType carType, HashMap<String, Object> hashMap) {
        return this.dataSource.estimateCost(carType, hashMap);
    }

    @Override
    public void cacheOrder(OrderEntity orderEntity) {
    }

    @Override
    public Observable<OrderEntity> createTaxiOrder(OrderRequest orderRequest) {
        return this.dataSource.createTaxiOrder(orderRequest);
    }

    @Override
    public Observable<OrderEntity> createSpecialRentalOrder(OrderRequest orderRequest) {
        return this.dataSource.createSpecialRentalOrder(orderRequest);
    }

    /**
     * Both sources are queried, with memoryCache's result first in the call to Observable.concat and
     * dataSource's second. Each dataSource result goes to memoryCache.cacheOrder through doOnNext before
     * the two are combined, and hasOrder, handed to takeFirst, rejects only null entities.
     */
    @Override
    public Observable<OrderEntity> getActiveOrder(CarType carType, String str) {
        return Observable.concat(this.memoryCache.getActiveOrder(carType, str), this.dataSource.getActiveOrder(carType, str).doOnNext(this.memoryCache::cacheOrder)).takeFirst(orderEntity -> hasOrder(orderEntity));
    }

    @Override
    public Observable<OrderEntity> createExpressRentalOrder(OrderRequest orderRequest) {
        return this.dataSource.createExpressRentalOrder(orderRequest);
    }

    @Override
    public Observable<OrderEntity> createRiderOrder(OrderRequest orderRequest) {
        return this.dataSource.createRiderOrder(orderRequest);
    }

    @Override
    public Observable<String> fetchSetting(String str, String str2) {
        return this.dataSource.fetchSetting(str, str2);
    }

    @Override
    public Observable<OrderEntity> createExpressOrder(OrderRequest orderRequest) {
        return this.dataSource.createExpressOrder(orderRequest);
    }

    @Override
    public Observable<String> submitFeedback(String str, int i, String str2, String str3) {
        return this.dataSource.submitFeedback(str, i, str2, str3);
    }

    @Override
    public Observable<String> fetchImage(String str) {
        return this.dataSource.fetchImage(str);
    }

    /**
     * When isLoggedIn is false, dataSource is never called and Observable.empty() is returned instead, so the
     * data source gets no home-order request for a logged-out account.
     */
    @Override
    public Observable<HomeOrderEntity> getHomeOrder() {
        if (this.accountManager.isLoggedIn()) {
            return this.dataSource.getHomeOrder();
        }
        return Observable.empty();
    }

    @Override
    public Observable<String> fetchCityName(String str, double d, double d2) {
        return this.dataSource.fetchCityName(str, d, d2);
    }

    @Override
    public Observable<SandEntity> getSand(String str, String str2, String str3) {
        return this.dataSource.getSand(str, str2, str3);
    }

    @Override
    public Observable<String> fetchQuote(String str, String str2) {
        return this.dataSource.fetchQuote(str, str2);
    }

    /**
     * Goes to memoryCache, the same object getActiveOrder feeds through cacheOrder;
     * dataSource is not touched.
     */
    @Override
    public void removeCache(String str) {
        this.memoryCache.removeCache(str);
    }

    @Override
    public Observable<OrderEntity> createMoveOrder(OrderRequest orderRequest) {
        return this.dataSource.createMoveOrder(orderRequest);
    }

    @Override
    public Observable<OrderEntity> createSpecialOrder(OrderRequest orderRequest) {
        return this.dataSource.createSpecialOrder(orderRequest);
    }

}
