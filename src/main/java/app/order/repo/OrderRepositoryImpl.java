/*
 * Keeps orders in an in-memory map keyed by uuid: cacheOrder stores an entity, removeCache drops
 * one, and getActiveOrder answers from that map alone. These three share only that map, so an
 * order is visible to getActiveOrder between a cacheOrder and the matching removeCache.
 */
package app.order.repo;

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

import app.ride.CarType;

import app.order.repository.OrderRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import request.OrderRequest;

public class OrderRepositoryImpl implements OrderRepository {

	/**
	 * One entry per uuid; caching a second entity with the same uuid replaces the first.
	 */
	private Map<String, OrderEntity> orders = new HashMap<>();

	@Override
	public void cacheOrder(OrderEntity entity) {
		// The key is taken from the entity, so a null entity throws NullPointerException before
		// anything is stored.
		orders.put(entity.getUuid(), entity);
	}

	@Override
	public void removeCache(String orderId) {
		// Removing an id that is not cached changes nothing.
		orders.remove(orderId);
	}

	@Override
	public Observable<OrderEntity> createTruckOrder(OrderRequest params) {
		return null;
	}

	@Override
	public Observable<CostEntity> getCost(CarType cityId, String orderId) {
		return null;
	}

	@Override
	public Observable<List<ResourcesEntity>> listResources(CarType cityId, String type, String orderId) {
		return null;
	}

	@Override
	public Observable<DriverDetailEntity> getDriverDetail(String orderId) {
		return null;
	}

	@Override
	public Observable<CommentEntity> getComment(String orderId) {
		return null;
	}

	@Override
	public Observable<String> submitFeedback(String orderId, int star, String detail, String favor) {
		return null;
	}

	@Override
	public Observable<List<OrderEvaluationEntity>> listEvaluations(String orderId, int star) {
		return null;
	}

	@Override
	public Observable<CostEntity> getEstimate(String start, String end) {
		return null;
	}

	@Override
	public Observable<CostEntity> estimateCost(CarType carType, HashMap<String, Object> params) {
		return null;
	}

	@Override
	public Observable<List<CarTypeEntity>> listCarTypes(CarType cityId) {
		return null;
	}

	@Override
	public Observable<OrderEntity> getOrder(CarType carType, String orderId) {
		return null;
	}

	@Override
	public Observable<OrderEntity> createTaxiOrder(OrderRequest params) {
		return null;
	}

	// Served from the in-memory cache only
	@Override
	public Observable<OrderEntity> getActiveOrder(CarType carType, String params) {
		// carType is not consulted, and params is used as the order uuid. The lookup happens at
		// call time, so the returned Observable keeps that entity even if the cache changes before
		// subscription. Example: after cacheOrder of an entity with uuid "A", getActiveOrder(t,
		// "A") emits it once and completes; after removeCache("A") it completes with no item.
		if (orders.containsKey(params)) {
			return Observable.just(orders.get(params));
		}
		return Observable.empty();
	}

	@Override
	public Observable<OrderEntity> createSpecialRentalOrder(OrderRequest params) {
		return null;
	}

	@Override
	public Observable<WaitEntity> getWaitInfo(String orderId) {
		return null;
	}

	@Override
	public Observable<HomeOrderEntity> getHomeOrder() {
		return null;
	}

	@Override
	public Observable<SandEntity> getSand(String platform, String cityId, String address) {
		return null;
	}

	@Override
	public Observable<String> fetchText(String key, String defValue) {
		return null;
	}

	@Override
	public Observable<String> fetchValue(String key, String defValue) {
		return null;
	}

	@Override
	public Observable<String> fetchSetting(String key, String defValue) {
		return null;
	}

	@Override
	public Observable<String> fetchQuote(String key, String defValue) {
		return null;
	}

	@Override
	public Observable<OrderEntity> createSpecialOrder(OrderRequest params) {
		return null;
	}

	@Override
	public Observable<OrderEntity> createMoveOrder(OrderRequest params) {
		return null;
	}

	@Override
	public Observable<OrderEntity> createExpressOrder(OrderRequest params) {
		return null;
	}

	@Override
	public Observable<String> fetchImage(String imgUrl) {
		return null;
	}

	@Override
	public Observable<List<FloorEntity>> listFloors(int type, String areaId, String orderId) {
		return null;
	}

	@Override
	public Observable<CancelEntity> getCancel(String orderId) {
		return null;
	}

	@Override
	public Observable<String> fetchCityName(String orderId, double lng, double lat) {
		return null;
	}

	@Override
	public Observable<OrderEntity> createRiderOrder(OrderRequest params) {
		return null;
	}

	@Override
	public Observable<OrderEntity> createExpressRentalOrder(OrderRequest params) {
		return null;
	}

	@Override
	public Observable<WaitEntity> getWait(CarType country, String orderId) {
		return null;
	}

	@Override
	public Observable<RouteEntity> getRoute(int orderId) {
		return null;
	}

}
