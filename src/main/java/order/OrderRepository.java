/*
 * Routes passenger order operations to one of seven API clients given at construction: calls that
 * depend on the car type pick a client through an if chain on CarType, and the rest go straight to
 * the shared order client or the user client. Every method returns the client's Observable as it
 * is, without retries, error mapping or threading. Order creation unpacks an OrderRequest into a
 * long positional argument list and picks the realtime or appointment call by isRealtime(). The
 * argument order differs between clients, so any edit must match each API signature exactly.
 * Fallback branches return Observable.empty(), which completes without emitting an item, so
 * subscribers see only completion.
 */
package order;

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

import api.BookingHost;
import net.ellazo.ExpressOrderApi;
import net.ellazo.MoveOrderApi;
import net.ellazo.OrderApi;
import net.ellazo.PassengerUserApi;
import net.ellazo.RiderOrderApi;
import api.TruckOrderApi;

import app.ride.CarType;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

import request.OrderRequest;

/**
 * Sends each request to the API for the car type or order kind. Car types without a matching call
 * get Observable.empty() instead of an error.
 */
public class OrderRepository implements OrderDataSource {

    /**
     * Serves the calls that are not tied to a car type: driver info and evaluations, comments,
     * complaints, alarms and the sand trade URL.
     */
    private final PassengerUserApi commonApi;
    /**
     * Shared order client for order info, status, cancellation, fare items, routes and the taxi
     * create calls. Its taxi create calls are the only ones here that send latitude before
     * longitude.
     */
    private final OrderApi orderApi;
    /**
     * These five clients each serve one CarType (special, express, truck, rider and move), matched
     * by the if chains below.
     */
    private final BookingHost specialApi;
    private final ExpressOrderApi expressApi;
    private final TruckOrderApi truckApi;
    private final RiderOrderApi riderApi;
    private final MoveOrderApi moveApi;

    /**
     * These three are written together under the lock in getActiveOrder, and only while
     * cachedOrder is still null.
     */
    private long cacheTime;
    private String cacheKey;
    private Observable<OrderEntity> cachedOrder;

    /**
     * The clients are stored without null checks. A null client only shows up as a
     * NullPointerException when a method routed to it runs.
     */
    public OrderRepository(PassengerUserApi commonApi, OrderApi orderApi, BookingHost specialApi, ExpressOrderApi expressApi, TruckOrderApi truckApi, RiderOrderApi riderApi, MoveOrderApi moveApi) {
        this.commonApi = commonApi;
        this.orderApi = orderApi;
        this.specialApi = specialApi;
        this.expressApi = expressApi;
        this.truckApi = truckApi;
        this.riderApi = riderApi;
        this.moveApi = moveApi;
    }

    /**
     * The carType argument is not read here.
     */
    @Override
    public Observable<OrderEntity> getActiveOrder(CarType carType, String orderId) {
        // Keeps a cached stream for the first requested order; the caller always gets a fresh request.
        if (cachedOrder == null || cacheTime + 3000 < System.currentTimeMillis() || !orderId.equals(cacheKey)) {
            synchronized (this) {
                if (cachedOrder == null) {
                    cacheTime = System.currentTimeMillis();
                    cacheKey = orderId;
                    cachedOrder = orderApi.getOrderInfo(orderId).cache();
                }
            }
        }
        return orderApi.getOrderInfo(orderId);
    }

    @Override
    public void cacheOrder(OrderEntity orderEntity) {

    }

    @Override
    public void removeCache(String orderId) {

    }

    /**
     * The car type is converted with CarType.toCode and sent with the id to orderApi.callAgain, so
     * this one shared call covers every car type.
     */
    @Override
    public Observable<OrderEntity> getOrder(CarType carType, String orderId) {
        return orderApi.callAgain(CarType.toCode(carType), orderId);
    }

    @Override
    public Observable<CostEntity> getCost(CarType carType, String orderId) {
        // Only SPECIAL and EXPRESS have a valuation call; other types get Observable.empty().
        if (carType == CarType.SPECIAL) {
            return specialApi.valuateRental(orderId);
        } else if (carType == CarType.EXPRESS) {
            return expressApi.valuateRental(orderId);
        } else {
            // A null carType also ends here, because == against each constant is false. The same
            // holds for every CarType chain in this class.
            return Observable.empty();
        }
    }

    /**
     * No destination, car level, distance or fare is sent. The rental is described by departTime
     * and fareRuleUuid instead.
     */
    @Override
    public Observable<OrderEntity> createSpecialRentalOrder(OrderRequest orderRequest) {
        // Charter on the special API: only the origin (title, then full address), with longitude
        // before latitude.
        return specialApi.addRental(orderRequest.getOriginName(), orderRequest.getOriginAddress(), orderRequest.getOriginCity(),
                orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                orderRequest.getDepartTime(), orderRequest.getContactName(), orderRequest.getContactPhone(),
                orderRequest.getFareRuleUuid(), orderRequest.getRemark(), orderRequest.getAdCode(),
                orderRequest.getPassengerLng(), orderRequest.getPassengerLat());
    }

    /**
     * The appointment call takes the realtime arguments plus departTime, placed right after the
     * destination coordinates. Address comes before name here, the reverse of the rental calls,
     * and no contact, adCode or passenger position is sent.
     */
    @Override
    public Observable<OrderEntity> createTruckOrder(OrderRequest orderRequest) {
        if (orderRequest.isRealtime()) {
            return truckApi.addRealtime(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().longitude, orderRequest.getDestLatLng().latitude,
                    orderRequest.getRemark(), orderRequest.getCarLevel(), orderRequest.getDistance(), orderRequest.getFare());
        } else {
            return truckApi.addAppointment(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().longitude, orderRequest.getDestLatLng().latitude,
                    orderRequest.getDepartTime(), orderRequest.getRemark(), orderRequest.getCarLevel(), orderRequest.getDistance(), orderRequest.getFare());
        }
    }

    /**
     * The taxi calls send latitude before longitude for origin and destination, while the
     * passenger position is still longitude first. In the appointment call, departTime follows the
     * contact phone, not the destination coordinates as in the other clients.
     */
    @Override
    public Observable<OrderEntity> createTaxiOrder(OrderRequest orderRequest) {

        if (orderRequest.isRealtime()) {
            return orderApi.addRealtime(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().latitude, orderRequest.getOriginLatLng().longitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().latitude, orderRequest.getDestLatLng().longitude,
                    orderRequest.getContactName(), orderRequest.getContactPhone(), orderRequest.getRemark(), orderRequest.getFare(),
                    orderRequest.getAdCode(), orderRequest.getDuration(), orderRequest.getPassengerLng(), orderRequest.getPassengerLat());
        } else {
            return orderApi.addAppointment(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().latitude, orderRequest.getOriginLatLng().longitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().latitude, orderRequest.getDestLatLng().longitude,
                    orderRequest.getContactName(), orderRequest.getContactPhone(), orderRequest.getDepartTime(), orderRequest.getRemark(), orderRequest.getFare(),
                    orderRequest.getAdCode(), orderRequest.getDuration(), orderRequest.getPassengerLng(), orderRequest.getPassengerLat());
        }
    }

    /**
     * Covers the same five car types as estimateCost. SPECIAL and TRUCK use getWaitFare and the
     * others use getRealTimeFare. getWaitInfo asks the shared client instead, whatever the car
     * type.
     */
    @Override
    public Observable<WaitEntity> getWait(CarType carType, String orderId) {
        if (carType == CarType.SPECIAL) {
            return specialApi.getWaitFare(orderId);
        } else if (carType == CarType.EXPRESS) {
            return expressApi.getRealTimeFare(orderId);
        } else if (carType == CarType.TRUCK) {
            return truckApi.getWaitFare(orderId);
        } else if (carType == CarType.RIDER) {
            return riderApi.getRealTimeFare(orderId);
        } else if (carType == CarType.MOVE) {
            return moveApi.getRealTimeFare(orderId);
        } else {
            return Observable.empty();
        }
    }

    @Override
    public Observable<OrderEntity> createExpressRentalOrder(OrderRequest orderRequest) {
        // Same fields as createSpecialRentalOrder, but a charter on the express API.
        return expressApi.addRentalOrder(orderRequest.getOriginName(), orderRequest.getOriginAddress(), orderRequest.getOriginCity(),
                orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                orderRequest.getDepartTime(), orderRequest.getContactName(), orderRequest.getContactPhone(),
                orderRequest.getFareRuleUuid(), orderRequest.getRemark(), orderRequest.getAdCode(),
                orderRequest.getPassengerLng(), orderRequest.getPassengerLat());
    }

    @Override
    public Observable<OrderEntity> createMoveOrder(OrderRequest orderRequest) {
        // Move orders also send the floors moved out of and into, after the planned fare.
        if (orderRequest.isRealtime()) {
            return moveApi.createRealTime(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().longitude, orderRequest.getDestLatLng().latitude,
                    orderRequest.getRemark(), orderRequest.getCarLevel(), orderRequest.getDistance(), orderRequest.getFare(), orderRequest.getMoveOutFloorId(), orderRequest.getMoveInFloorId());
        } else {
            return moveApi.createAppointment(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().longitude, orderRequest.getDestLatLng().latitude,
                    orderRequest.getDepartTime(), orderRequest.getRemark(), orderRequest.getCarLevel(), orderRequest.getDistance(), orderRequest.getFare(), orderRequest.getMoveOutFloorId(), orderRequest.getMoveInFloorId());
        }
    }

    @Override
    public Observable<List<CarTypeEntity>> listCarTypes(CarType carType) {
        // EXPRESS and RIDER have no car-type list here and get Observable.empty().
        if (carType == CarType.SPECIAL) {
            return specialApi.listCarTypes();
        } else if (carType == CarType.TRUCK) {
            return truckApi.listCarTypes();
        } else if (carType == CarType.MOVE) {
            // Move uses listCarLevels rather than listCarTypes but yields the same list of
            // CarTypeEntity.
            return moveApi.listCarLevels();
        } else {
            return Observable.empty();
        }
    }

    /**
     * Both arguments go unchanged to orderApi.confirmCancel, and its String stream is returned as
     * it is.
     */
    @Override
    public Observable<String> fetchText(String key, String text) {
        return orderApi.confirmCancel(key, text);
    }

    /**
     * Uses the same commonApi.addAlarm call as fetchCityName, but passes null for both longitude
     * and latitude.
     */
    @Override
    public Observable<String> fetchImage(String key) {
        return commonApi.addAlarm(key, null, null);
    }

    /**
     * SPECIAL sends both keys. EXPRESS goes to listTypeTime with key1 only, so key2 is dropped for
     * it. Any other type gets Observable.empty().
     */
    @Override
    public Observable<List<ResourcesEntity>> listResources(CarType carType, String key1, String key2) {
        if (carType == CarType.SPECIAL) {
            return specialApi.listResources(key1, key2);
        } else if (carType == CarType.EXPRESS) {
            return expressApi.listTypeTime(key1);
        } else {
            return Observable.empty();
        }
    }

    /**
     * The three ids go to commonApi.getSandTradeUrl in the same order.
     */
    @Override
    public Observable<SandEntity> getSand(String orderId, String userId, String shopId) {
        return commonApi.getSandTradeUrl(orderId, userId, shopId);
    }

    /**
     * Takes no id or car type, so the result comes only from orderApi.getStatus.
     */
    @Override
    public Observable<HomeOrderEntity> getHomeOrder() {
        return orderApi.getStatus();
    }

    @Override
    public Observable<OrderEntity> createRiderOrder(OrderRequest orderRequest) {
        // Rider orders use the same fields as the truck calls in createTruckOrder.
        if (orderRequest.isRealtime()) {
            return riderApi.createRealTime(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().longitude, orderRequest.getDestLatLng().latitude,
                    orderRequest.getRemark(), orderRequest.getCarLevel(), orderRequest.getDistance(), orderRequest.getFare());
        } else {
            return riderApi.createAppointment(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().longitude, orderRequest.getDestLatLng().latitude,
                    orderRequest.getDepartTime(), orderRequest.getRemark(), orderRequest.getCarLevel(), orderRequest.getDistance(), orderRequest.getFare());
        }
    }

    /**
     * Both keys go in order to orderApi.autoCancel.
     */
    @Override
    public Observable<String> fetchSetting(String key1, String key2) {
        return orderApi.autoCancel(key1, key2);
    }

    /**
     * The result for the order id comes from orderApi.isComplain.
     */
    @Override
    public Observable<CommentEntity> getComment(String orderId) {
        return orderApi.isComplain(orderId);
    }

    /**
     * Always uses the shared orderApi. In contrast, getWait picks a client by car type and returns
     * empty for types it does not match.
     */
    @Override
    public Observable<WaitEntity> getWaitInfo(String orderId) {
        return orderApi.getWaitFare(orderId);
    }

    /**
     * driverId and type go to commonApi.listDriverEvaluations in the same order.
     */
    @Override
    public Observable<List<OrderEvaluationEntity>> listEvaluations(String driverId, int type) {
        return commonApi.listDriverEvaluations(driverId, type);
    }

    @Override
    public Observable<DriverDetailEntity> getDriverDetail(String driverId) {
        // The driver id goes to commonApi.getDriverInfo without a car type.
        return commonApi.getDriverInfo(driverId);
    }

    /**
     * Unlike estimateCost, which routes a parameter map by car type, this sends two keys to
     * orderApi.getFareItems for every order.
     */
    @Override
    public Observable<CostEntity> getEstimate(String key1, String key2) {
        return orderApi.getFareItems(key1, key2);
    }

    @Override
    public Observable<CancelEntity> getCancel(String orderId) {
        // The order id goes to orderApi.getCancelDescription with no car type check.
        return orderApi.getCancelDescription(orderId);
    }

    @Override
    public Observable<String> fetchValue(String key1, String key2) {
        // Both keys go in order to commonApi.addComplaint.
        return commonApi.addComplaint(key1, key2);
    }

    @Override
    public Observable<RouteEntity> getRoute(int orderId) {
        // This is the only method that takes an int order id. The id is passed as it is to
        // orderApi.listRoutes.
        return orderApi.listRoutes(orderId);
    }

    @Override
    public Observable<OrderEntity> createExpressOrder(OrderRequest orderRequest) {
        // Express orders add the contact, the planned trip, time and fares and the passenger's
        // position. Appointment calls insert departTime after the destination coordinates.
        if (orderRequest.isRealtime()) {
            return expressApi.createRealTime(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().longitude, orderRequest.getDestLatLng().latitude,
                    orderRequest.getContactName(), orderRequest.getContactPhone(), orderRequest.getCarLevel(), orderRequest.getDistance(), orderRequest.getFare(),
                    orderRequest.getAdCode(), orderRequest.getDuration(), orderRequest.getPassengerLng(), orderRequest.getPassengerLat(),
                    orderRequest.getTripFare(), orderRequest.getCouponFare());
        } else {
            return expressApi.createAppointment(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().longitude, orderRequest.getDestLatLng().latitude, orderRequest.getDepartTime(),
                    orderRequest.getContactName(), orderRequest.getContactPhone(), orderRequest.getCarLevel(), orderRequest.getDistance(), orderRequest.getFare(),
                    orderRequest.getAdCode(), orderRequest.getDuration(), orderRequest.getPassengerLng(), orderRequest.getPassengerLat(),
                    orderRequest.getTripFare(), orderRequest.getCouponFare());
        }
    }

    /**
     * The realtime call sends the same arguments, in the same order, as the realtime call of
     * createExpressOrder, but to the special client.
     */
    @Override
    public Observable<OrderEntity> createSpecialOrder(OrderRequest orderRequest) {
        if (orderRequest.isRealtime()) {
            return specialApi.addRealtime(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().longitude, orderRequest.getDestLatLng().latitude,
                    orderRequest.getContactName(), orderRequest.getContactPhone(), orderRequest.getCarLevel(), orderRequest.getDistance(), orderRequest.getFare(),
                    orderRequest.getAdCode(), orderRequest.getDuration(), orderRequest.getPassengerLng(), orderRequest.getPassengerLat(),
                    orderRequest.getTripFare(), orderRequest.getCouponFare());
        } else {
            // Only the special appointment call also sends the order type (airport transfer), as
            // its last argument.
            return specialApi.addAppointment(orderRequest.getOriginAddress(), orderRequest.getOriginName(), orderRequest.getOriginCity(), orderRequest.getOriginLatLng().longitude, orderRequest.getOriginLatLng().latitude,
                    orderRequest.getDestAddress(), orderRequest.getDestName(), orderRequest.getDestCity(), orderRequest.getDestLatLng().longitude, orderRequest.getDestLatLng().latitude, orderRequest.getDepartTime(),
                    orderRequest.getContactName(), orderRequest.getContactPhone(), orderRequest.getCarLevel(), orderRequest.getDistance(), orderRequest.getFare(),
                    orderRequest.getAdCode(), orderRequest.getDuration(), orderRequest.getPassengerLng(), orderRequest.getPassengerLat(),
                    orderRequest.getTripFare(), orderRequest.getCouponFare(), orderRequest.getOrderType());
        }
    }

    /**
     * The params map goes unchanged to the client for the car type. SPECIAL and TRUCK use
     * estimate, while EXPRESS, RIDER and MOVE use valuateOrder.
     */
    @Override
    public Observable<CostEntity> estimateCost(CarType carType, HashMap<String, Object> params) {
        if (carType == CarType.SPECIAL) {
            return specialApi.estimate(params);
        } else if (carType == CarType.EXPRESS) {
            return expressApi.valuateOrder(params);
        } else if (carType == CarType.TRUCK) {
            return truckApi.estimate(params);
        } else if (carType == CarType.RIDER) {
            return riderApi.valuateOrder(params);
        } else if (carType == CarType.MOVE) {
            return moveApi.valuateOrder(params);
        } else {
            return Observable.empty();
        }
    }

    @Override
    public Observable<String> fetchQuote(String key1, String key2) {
        // Cancels the order (key1) with the message key2.
        return orderApi.cancelOrder(key1, key2);
    }

    @Override
    public Observable<List<FloorEntity>> listFloors(int level, String key1, String key2) {
        // Always uses moveApi, whatever car type the order has. All three arguments are passed as
        // given.
        return moveApi.listFloors(level, key1, key2);
    }

    /**
     * Reorders the arguments, because commonApi.addComment takes the order id, then both keys,
     * then type last.
     */
    @Override
    public Observable<String> submitFeedback(String orderId, int type, String key1, String key2) {
        return commonApi.addComment(orderId, key1, key2, type);
    }

    @Override
    public Observable<String> fetchCityName(String key, double lng, double lat) {
        // Raises an alarm for order key at the passenger's position, longitude first.
        return commonApi.addAlarm(key, lng, lat);
    }

}
