/*
 * Puts an in-memory order store in front of an order data source behind the single OrderRepository
 * interface, with AccountManager as a third collaborator. All three come through the constructor,
 * which CachingOrderRepositoryFactory calls with values from its providers. The wrapper holds no
 * state beyond those three references. Orders flow into the memory store only inside
 * getActiveOrder, which copies each data-source result into it, and removeCache is the one call
 * that reaches it from outside.
 */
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
    /**
     * Target of every forwarding method. getActiveOrder uses it as the second source, and
     * getHomeOrder skips it for logged-out accounts.
     */
    private final OrderRepository dataSource;
    /**
     * Read only by getHomeOrder, once per call, so a change in login state takes effect on the
     * next call.
     */
    private final AccountManager accountManager;
    /**
     * Used only by getActiveOrder, which both reads it and writes dataSource results into it, and
     * by removeCache.
     */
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
     * Returns a boxed Boolean so it can serve as the takeFirst predicate in getActiveOrder. Any
     * non-null entity passes, whatever its fields hold.
     */
    private static Boolean hasOrder(OrderEntity orderEntity) {
        return orderEntity != null;
    }

    @Override
    public Observable<OrderEntity> getOrder(CarType carType, String orderId) {
        // Goes straight to dataSource with no memoryCache lookup, unlike getActiveOrder with the
        // same arguments.
        return this.dataSource.getOrder(carType, orderId);
    }

    @Override
    public Observable<CostEntity> getCost(CarType carType, String fareRuleUuid) {
        return this.dataSource.getCost(carType, fareRuleUuid);
    }

    @Override
    public Observable<OrderEntity> createTruckOrder(OrderRequest orderRequest) {
        // Like the other create methods, returns dataSource's observable unchanged. A created
        // order is not stored, so it reaches memoryCache only when a later getActiveOrder fetches
        // it from dataSource.
        return this.dataSource.createTruckOrder(orderRequest);
    }

    @Override
    public Observable<WaitEntity> getWait(CarType carType, String orderId) {
        return this.dataSource.getWait(carType, orderId);
    }

    @Override
    public Observable<List<CarTypeEntity>> listCarTypes(CarType carType) {
        return this.dataSource.listCarTypes(carType);
    }

    @Override
    public Observable<String> fetchText(String orderId, String cancelMsg) {
        return this.dataSource.fetchText(orderId, cancelMsg);
    }

    @Override
    public Observable<List<ResourcesEntity>> listResources(CarType carType, String adCode, String carLevelUuid) {
        return this.dataSource.listResources(carType, adCode, carLevelUuid);
    }

    @Override
    public Observable<CommentEntity> getComment(String orderId) {
        return this.dataSource.getComment(orderId);
    }

    @Override
    public Observable<RouteEntity> getRoute(int page) {
        return this.dataSource.getRoute(page);
    }

    @Override
    public Observable<WaitEntity> getWaitInfo(String orderId) {
        return this.dataSource.getWaitInfo(orderId);
    }

    @Override
    public Observable<List<OrderEvaluationEntity>> listEvaluations(String driverId, int page) {
        return this.dataSource.listEvaluations(driverId, page);
    }

    @Override
    public Observable<DriverDetailEntity> getDriverDetail(String driverId) {
        return this.dataSource.getDriverDetail(driverId);
    }

    @Override
    public Observable<CancelEntity> getCancel(String orderId) {
        return this.dataSource.getCancel(orderId);
    }

    @Override
    public Observable<String> fetchValue(String orderId, String complaint) {
        return this.dataSource.fetchValue(orderId, complaint);
    }

    @Override
    public Observable<List<FloorEntity>> listFloors(int orderTypeTime, String carLevelUuid, String adCode) {
        return this.dataSource.listFloors(orderTypeTime, carLevelUuid, adCode);
    }

    @Override
    public Observable<CostEntity> getEstimate(String orderId, String couponUuid) {
        return this.dataSource.getEstimate(orderId, couponUuid);
    }

    @Override
    public Observable<CostEntity> estimateCost(CarType carType, HashMap<String, Object> hashMap) {
        // The HashMap is handed over as is; this wrapper neither copies nor reads it.
        return this.dataSource.estimateCost(carType, hashMap);
    }

    /**
     * Left empty, so calling cacheOrder on this wrapper stores nothing; entities reach memoryCache
     * only through getActiveOrder.
     */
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
    public Observable<OrderEntity> getActiveOrder(CarType carType, String orderId) {
        // Both getActiveOrder calls run as soon as this method does, to build the observables.
        // concat subscribes to the dataSource observable only after the memoryCache one completes,
        // and takeFirst unsubscribes at the first non-null entity. A non-null cached entity
        // therefore ends the query without subscribing to dataSource. Nulls or an empty completion
        // from memoryCache let dataSource answer, and each of its items, nulls included, goes to
        // cacheOrder. An error from memoryCache ends the stream before dataSource is subscribed.
        // With no non-null entity at all, the result completes without an item.
        return Observable.concat(this.memoryCache.getActiveOrder(carType, orderId), this.dataSource.getActiveOrder(carType, orderId).doOnNext(this.memoryCache::cacheOrder)).takeFirst(orderEntity -> hasOrder(orderEntity));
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
    public Observable<String> fetchSetting(String orderId, String cancelMsg) {
        return this.dataSource.fetchSetting(orderId, cancelMsg);
    }

    @Override
    public Observable<OrderEntity> createExpressOrder(OrderRequest orderRequest) {
        return this.dataSource.createExpressOrder(orderRequest);
    }

    @Override
    public Observable<String> submitFeedback(String orderId, int score, String comment, String tags) {
        return this.dataSource.submitFeedback(orderId, score, comment, tags);
    }

    @Override
    public Observable<String> fetchImage(String orderId) {
        return this.dataSource.fetchImage(orderId);
    }

    /**
     * When isLoggedIn is false, dataSource is never called and Observable.empty() is returned instead, so the
     * data source gets no home-order request for a logged-out account.
     */
    @Override
    public Observable<HomeOrderEntity> getHomeOrder() {
        // Observable.empty completes without emitting, so subscribers get onCompleted and no item
        // rather than an error.
        if (this.accountManager.isLoggedIn()) {
            return this.dataSource.getHomeOrder();
        }
        return Observable.empty();
    }

    @Override
    public Observable<String> fetchCityName(String orderId, double lng, double lat) {
        return this.dataSource.fetchCityName(orderId, lng, lat);
    }

    @Override
    public Observable<SandEntity> getSand(String orderId, String couponUuid, String ip) {
        return this.dataSource.getSand(orderId, couponUuid, ip);
    }

    @Override
    public Observable<String> fetchQuote(String orderId, String cancelMsg) {
        return this.dataSource.fetchQuote(orderId, cancelMsg);
    }

    /**
     * Goes to memoryCache, the same object getActiveOrder feeds through cacheOrder;
     * dataSource is not touched.
     */
    @Override
    public void removeCache(String orderId) {
        this.memoryCache.removeCache(orderId);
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
