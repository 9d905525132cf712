package map;

import com.teldevia.passenger.module.vo.CarVO;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.MarkerInfo;
import com.teldevia.passenger.module.vo.RoutePoint;

import org.greenrobot.eventbus.EventBus;

import app.ride.OrderStatus;
import event.BusEvent;
import listener.CouponSelectListener;

/**
 * Shows an order on the map of the order detail screen, through the map's bus events: the origin
 * and destination, the route between them, and the driver's car with its bubble (distance and
 * time to the pickup, waiting time and fee, or the fare so far). One instance serves the whole
 * app, so it also keeps the coupon picked on the coupon screen until the detail screen closes.
 */
public class MapController implements CouponSelectListener {

    /**
     * Extra right and bottom room, in dp, kept clear of the detail panels when the map fits the
     * order.
     */
    private static final int FIT_RIGHT_DP = 96;
    private static final int FIT_BOTTOM_DP = 218;

    private String driverUuid;
    private CouponVo coupon;

    /**
     * The driver whose car is on the map; null while no driver has taken the order.
     */
    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    /**
     * Once the trip is over (paying, completed or cancelled) the driver's car leaves the map.
     */
    public void setOrderStatus(OrderStatus orderStatus) {
        if (orderStatus != null && orderStatus != OrderStatus.ON_GOING && driverUuid != null) {
            post(new BusEvent(113, driverUuid));
        }
    }

    /**
     * Marks origin and destination without a route line, as long as the driver is on the way or
     * the order was cancelled.
     */
    public void showPoints(RoutePoint origin, RoutePoint dest) {
        post(new BusEvent(304, origin, dest));
    }

    /**
     * Marks origin and destination and draws the driving route between them.
     */
    public void showRoute(RoutePoint origin, RoutePoint dest) {
        post(new BusEvent(302, origin, dest));
    }

    /**
     * The car on its way to the pickup, with the route to it and its distance and time.
     */
    public void showDriverCar(CarVO car) {
        showCar(car, MarkerInfo.DisplayMode.SHOW_ROUTE_DISTANCE_AND_TIME, 0, 0);
    }

    /**
     * The car waiting at the pickup, with the time waited and the waiting fee so far.
     */
    public void updateWaiting(CarVO car, int waitedSeconds, double waitingFee) {
        showCar(car, MarkerInfo.DisplayMode.SHOW_WAITING_TIME_AND_MONEY, waitingFee, waitedSeconds);
    }

    /**
     * The car on the trip, with the route left to the destination and the fare so far.
     */
    public void updateFare(CarVO car, double fare) {
        showCar(car, MarkerInfo.DisplayMode.SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY, fare, 0);
    }

    /**
     * The car on the trip with the route left to the destination but no bubble, for taximeter
     * orders, whose fare is not known before the end.
     */
    public void showTripCar(CarVO car) {
        showCar(car, MarkerInfo.DisplayMode.SHOW_CAR_NO_BUBBLE, 0, 0);
    }

    /**
     * Moves the camera so that the order's points, the car and the route all show.
     */
    public void locate() {
        post(new BusEvent(102, FIT_RIGHT_DP, FIT_BOTTOM_DP));
    }

    /**
     * Takes the order off the map (points, route, cars) and forgets the driver and the coupon,
     * when the detail screen closes.
     */
    public void clear() {
        post(new BusEvent(301));
        post(new BusEvent(303));
        post(new BusEvent(115));
        driverUuid = null;
        coupon = null;
    }

    /**
     * The coupon picked for paying this order; null when none was picked.
     */
    public CouponVo getCoupon() {
        return coupon;
    }

    @Override
    public void onCouponSelected(CouponVo coupon) {
        this.coupon = coupon;
    }

    /**
     * The car's marker is keyed by the driver uuid, which MarkerInfo takes in its third place.
     */
    private void showCar(CarVO car, MarkerInfo.DisplayMode mode, double money, int seconds) {
        if (car == null || car.getLocation() == null) {
            return;
        }
        post(new BusEvent(110, new MarkerInfo(car.getLocation(), car.getDriverUuid(), car.getTripType(),
                mode, mode != MarkerInfo.DisplayMode.SHOW_CAR_NO_BUBBLE, money, seconds)));
    }

    private static void post(BusEvent event) {
        EventBus.getDefault().post(event);
    }
}
