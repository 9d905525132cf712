/*
 * Holds one passenger's booking session and drives the screens by posting numbered BusEvent,
 * UiEvent and SocketEvent messages on the default EventBus instead of calling views. The state
 * field moves from HOME to CONFIRM through startConfirm, to WAITING through requestOrder, and back
 * to HOME through resetToHome or returnHome; the back and cancel handlers choose their action from
 * that state. The chosen origin, destination, car type, ride type, passenger count, note and
 * reservation time are kept in plain fields that callers set and read back through getters.
 * Delayed work, such as the exit window, the map padding and the map center, runs on RxJava
 * timers.
 */
package passenger.order;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.OrderEntity;
import com.teldevia.passenger.module.home.HomeState;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.PassengerVo;
import com.teldevia.passenger.module.vo.RoutePoint;

import app.order.repository.CachingOrderRepository;
import app.ride.CarType;
import app.ride.RideType;
import app.ride.ServiceConfig;

import event.BusEvent;
import event.SocketEvent;
import event.UiEvent;

import address.AddressRepository;

import log.Logger;

import rx.Observable;

import settings.AppSettings;

import common.AppHolder;
import util.SchedulerProvider;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 订单创建管理
 */
public class OrderManager {
    /**
     * Used only to look up the toast text for the double-press exit.
     */
    private final Context context;
    /**
     * Clears the chosen destination address on the way home, and supplies the last map center when
     * no origin is chosen.
     */
    private final AddressRepository orderRepository;
    /**
     * Fetches the active order after requestOrder.
     */
    private final CachingOrderRepository remoteApi;
    /**
     * Set by the first back press on HOME and cleared two seconds later by a timer; it is
     * volatile, so the reset made on the timer's thread is seen by the next press.
     */
    private volatile boolean exitPending = false;

    /**
     * Starts at HOME; only startConfirm, requestOrder, resetToHome and returnHome change it.
     */
    private HomeState state;
    private PassengerVo orderInfo;
    private CarType carCategory;        // 车类型:快车、专车...

    /**
     * Nothing in this class adds entries; getCarCategoryStates hands callers this same map, so
     * their changes are shared.
     */
    private Map<CarType, Boolean> carCategoryStates = new HashMap<CarType, Boolean>();

    /**
     * Set by requestOrder or setOrderId, and sent with UiEvent 100 by returnHome.
     */
    private String orderId;
    /**
     * Zero from requestOrder until the order arrives, then the current time minus the order's
     * countdown, in milliseconds since the epoch.
     */
    private volatile long startTime;
    /**
     * Area code (adCode) of the chosen origin: the order estimate, the open-city check and the ads
     * are asked for this area.
     */
    private String adCode;
    /**
     * The note to the driver (捎话) for the order being booked; cleared when the screen goes home.
     */
    private String remark;
    private String cityCode;
    /**
     * Adds 45 to the bottom map padding on HOME, and on CONFIRM for SPECIAL cars.
     */
    private boolean extraSelected = false;
    private RideType useType;    // 用车类型:及时用车、租车...
    /**
     * Null until a time is set or getReservationTime fills in a default slot.
     */
    private Long reservationTime = null;
    /**
     * Zero until setPassengerCount is called.
     */
    private int passengerCount;    // 乘客数量
    /**
     * When set, resetToHome centers the map on it at once instead of asking the repository.
     */
    private AddressVO origin;    // 出发地
    private AddressVO destination;    // 目的地

    public OrderManager(Context context, AddressRepository orderRepository,
                        CachingOrderRepository remoteApi, AppSettings settings) {
        // Every manager starts on HOME with ServiceConfig's default car type and the COMMON ride
        // type.
        this.state = HomeState.HOME;
        this.carCategory = ServiceConfig.defaultCarType;
        this.useType = RideType.COMMON; //默认及时用车
        this.context = context;
        this.orderRepository = orderRepository;
        this.remoteApi = remoteApi;
    }

    public void postCenterLocation(LatLng latLng) {
        // Event 101 carries the point the map is centered on.
        EventBus.getDefault().post(new BusEvent(101, latLng));
    }

    public void postBusy(boolean busy) {
        // Event 105 carries the busy flag; resetToHome posts true, while startConfirm and
        // requestOrder post false.
        EventBus.getDefault().post(new BusEvent(105, busy));
    }

    /**
     * 按返回键
     */
    public void onBackPressed() {
        // On HOME, two presses within two seconds post UiEvent 7; on CONFIRM the screen returns
        // home; on WAITING UiEvent 8 is posted. Any other state does nothing.
        switch (state) {
            case HOME: {
                if (exitPending) {
                    EventBus.getDefault().post(new UiEvent(7));
                } else {
                    // The first press arms the flag, shows the hint and starts the two-second
                    // window. For example, presses at 0 s and 1.5 s post UiEvent 7, while presses
                    // at 0 s and 2.5 s only show the hint twice.
                    exitPending = true;
                    AppHolder.getInstance().showToast(this.context.getString(R.string.re_click_exit_application));
                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribe(this::resetExitPending, Logger::error);
                }
                break;
            }
            case CONFIRM: {
                resetToHome();
                break;
            }
            case WAITING: {
                EventBus.getDefault().post(new UiEvent(8));
                break;
            }
        }
    }

    public void onCancelRequested() {
        // Same routing as onBackPressed, except on HOME, where UiEvent 1 is posted at once.
        switch (state) {
            case HOME: {
                EventBus.getDefault().post(new UiEvent(1));
                break;
            }
            case CONFIRM: {
                resetToHome();
                break;
            }
            case WAITING: {
                EventBus.getDefault().post(new UiEvent(8));
                break;
            }
        }
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setReservationTime(long time) {
        // getReservationTime later replaces this value if it is less than 15 minutes ahead.
        reservationTime = time;
    }

    public void setCarCategory(CarType category) {
        this.carCategory = category;
    }

    public void setUseType(RideType type) {
        this.useType = type;
    }

    public void setOrderId(String id) {
        this.orderId = id;
    }

    public void setDestination(AddressVO destination) {
        this.destination = destination;
    }

    public void setExtraSelected(boolean extraSelected) {
        this.extraSelected = extraSelected;
    }

    public void setOrigin(AddressVO origin) { this.origin = origin; }

    public void setOrderInfo(PassengerVo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void resetToHome() {
        // Clears the selected address and the note to the driver before the state goes back to HOME.
        orderRepository.setDestAddress(null);
        remark = null;
        state = HomeState.HOME;
        // UiEvent 3 is posted only after the state is HOME, so any handler that reads getState
        // sees the new state.
        EventBus.getDefault().post(new UiEvent(3));
        postHideLoading();
        // Unlike returnHome, this keeps orderId, sends no clear-order event and re-centers the
        // map.
        postBusy(true);
        // 回到首页后，如果用户选择的上车地址有值，则使用上车地址设置mapView中心点,
        //          否则延时后获取位置设置mapView的中心点
        if (origin != null) {
            postCenterLocation(origin.getLatLng());
        }  else {
            // With no origin, it waits 500 ms, then takes the repository's last center and posts
            // it; errors only reach the logger.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .flatMap(this::loadEstimate)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(
                            this::postCenterLocation,
                            Logger::error
                    );
        }
        // 租赁订单 -- 区别处理快车、专车
        if (useType == RideType.RENT && (carCategory == CarType.EXPRESS||carCategory == CarType.SPECIAL)) {
            EventBus.getDefault().post(new BusEvent(306));
        }
    }

    private void resetExitPending(Long time) {
        this.exitPending = false;
    }

    /**
     * 获取用于设置mapView中心点的位置
     */
    private Observable<LatLng> loadEstimate(Long ignore) {
        // The timer tick is ignored; only its 500 ms delay matters to the caller.
        return orderRepository.getLastCenter();
    }

    private void postRoute(RoutePoint origin, RoutePoint dest) {
        // Event 300 carries the origin and destination route points.
        EventBus.getDefault().post(new BusEvent(300, origin, dest));
    }

    private void postPointSelected(RoutePoint point, boolean showBubble) {
        // Event 103 carries one point and whether to show its bubble.
        EventBus.getDefault().post(new BusEvent(103, point, showBubble));
    }

    public void postClearOrder() {
        EventBus.getDefault().post(new BusEvent(115));
    }

    private void postHideLoading() {
        EventBus.getDefault().post(new BusEvent(301));
    }

    private void onOrderLoaded(OrderEntity orderEntity) {
        LatLng fromLatLng = new LatLng(orderEntity.getOriginLat(), orderEntity.getOriginLng());
        LatLng toLatLng = new LatLng(orderEntity.getDestLat(), orderEntity.getDestLng());
        postRoute(
                new RoutePoint(fromLatLng, orderEntity.getOriginAddress(), RoutePoint.PointType.ORIGIN),
                new RoutePoint(toLatLng, orderEntity.getDestAddress(), RoutePoint.PointType.DEST)
        );
        // Backdates the start by the countdown. For example, now = 1,000,000 ms and countdown =
        // 30,000 gives 970,000, so time measured from startTime already counts the 30 s that
        // passed.
        this.startTime = System.currentTimeMillis() - orderEntity.getCountdown();
        // UiEvent 10 follows only after startTime is set.
        EventBus.getDefault().post(new UiEvent(10));
    }

    private void updateConfirmOnTimer(Long ignored) {
        // Reads state when the timer fires, not when it was started, so a state change in the 500
        // ms gap decides the padding.
        postMapPadding(state);
    }

    private void updateViewOnTimer(Long ignored) {
        postMapPadding(state);
    }

    /**
     * 按当前状态发送地图边距
     */
    private void postMapPadding(HomeState state) {
        // Event 102 carries two padding values, the second being the bottom one; the default
        // branch covers HOME and any other state not listed.
        switch (state) {
            default: {
                // For example, with the extra option on, 218 + 45 = 263.
                int paddingBottom = 218 + (extraSelected ? 45 : 0);
                EventBus.getDefault().post(new BusEvent(102, 96, paddingBottom));
                break;
            }
            case CONFIRM: {
                int paddingBottom;
                // On CONFIRM, TAXI gets 258, SPECIAL gets 218 or 263 as in the default case, and
                // every other car type gets 218.
                if (carCategory == CarType.TAXI) {
                    paddingBottom = 258;
                } else if (carCategory == CarType.SPECIAL) {
                    paddingBottom = 218 + (extraSelected ? 45 : 0);
                } else {
                    paddingBottom = 218;
                }
                EventBus.getDefault().post(new BusEvent(102, 96, paddingBottom));
                break;
            }
            case WAITING: {
                // WAITING uses fixed values, 135 and a bottom of 50, whatever the car type or
                // extra option.
                EventBus.getDefault().post(new BusEvent(102, 135, 50));
                break;
            }
        }
    }

    public String getAdCode() {
        return adCode;
    }

    public Map<CarType, Boolean> getCarCategoryStates() {
        return carCategoryStates;
    }

    public long getReservationTime() {
        // A stored time is kept only while it lies at least 15 minutes (15 × 60 × 1000 = 900,000
        // ms) ahead of now. A null or nearer time is replaced by a default slot on a ten-minute
        // mark, about 20 to 29 minutes ahead, and that slot is stored, so later calls return it
        // until it too comes within 15 minutes.
        if (reservationTime == null || reservationTime < (System.currentTimeMillis() + 15 * 60 * 1000)) {
            // 获取当前系统时间,记为 start
            Date start = new Date(System.currentTimeMillis());
            // 时间格式化
            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
            // All fields come from the same Date, and apart from the year they are two-digit
            // zero-padded strings, so compareTo below orders them as numbers would; for example,
            // "09" sorts before "10".
            SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
            SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
            SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
            SimpleDateFormat sdfMinute = new SimpleDateFormat("mm");
            SimpleDateFormat sdfSecond = new SimpleDateFormat("ss");

            // 获取日期部分的年份
            String year = sdfYear.format(start);
            // 获取日期部分的月份
            String month = sdfMonth.format(start);
            // 获取日期部分的天
            String day = sdfDay.format(start);
            // 获取系统时间的小时部分
            String hour = sdfHour.format(start);
            // 获取系统时间的分钟部分
            String minute = sdfMinute.format(start);
            // 获取系统时间的秒钟部分
            String second = sdfSecond.format(start);


            // 创建calendar对象
            Calendar calendar = Calendar.getInstance();

            // 上车时间分钟等于0
            if (minute.compareTo("00") == 0) {

                // The slot is rebuilt as a yyyyMMddHHmmss string from today's date, a chosen hour
                // and minute, and the current seconds, in the default time zone. Minute 00 maps to
                // :20 of the same hour, so 14:00:37 becomes 14:20:37.
                try {
                    // 上车时间的小时部分大于或者等于24
                    if (hour.compareTo("24") >= 0) {
                        // 默认上车时间为00:20:00
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + "0020" + second));
                        // 天数+1
                        calendar.add(Calendar.DATE, 1);
                    } else {
                        // 默认上车时间为所在小时+20分钟
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + hour + "20" + second));
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                //上车时间的分钟部分大于0并且小于或者等于10
            } else if (minute.compareTo("00") > 0 && minute.compareTo("10") <= 0) {
                // Minutes 01 to 10 map to :30 of the same hour, so 09:05:12 becomes 09:30:12.
                try {
                    // 上车时间的小时部分大于或者等于24
                    if (hour.compareTo("24") >= 0) {
                        // 默认上车时间为00：30
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + "0030" + second));
                        // 天数+1
                        calendar.add(Calendar.DATE, 1);
                    } else {
                        // 默认上车时间为所在小时30分钟
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + hour + "30" + second));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //上车时间的分钟部分大于10并且小于或者等于20
            } else if (minute.compareTo("10") > 0 && minute.compareTo("20") <= 0) {
                // Minutes 11 to 20 map to :40, so 09:20:00 becomes 09:40:00.
                try {
                    // 上车时间的小时部分大于或者等于24
                    if (hour.compareTo("24") >= 0) {
                        // 默认上车时间为00：40
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + "0040" + second));
                        // 天数+1
                        calendar.add(Calendar.DATE, 1);
                    } else {
                        // 默认上车时间为所在小时40分钟
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + hour + "40" + second));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //上车时间的分钟部分大于20并且小于或者等于30
            } else if (minute.compareTo("20") > 0 && minute.compareTo("30") <= 0) {
                // Minutes 21 to 30 map to :50.
                try {
                    // 上车时间的小时部分大于或者等于24
                    if (hour.compareTo("24") >= 0) {
                        // 默认上车时间为00：50
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + "0050" + second));
                        // 天数+1
                        calendar.add(Calendar.DATE, 1);
                    } else {
                        // 默认上车时间为所在小时50分钟
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + hour + "50" + second));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //上车时间的分钟部分大于30并且小于或者等于40
            } else if (minute.compareTo("30") > 0 && minute.compareTo("40") <= 0) {
                // From minute 31 on, the slot lies in the next hour, re-padded by
                // DecimalFormat("00"). Minutes 31 to 40 map to the full hour, so 14:37:12 gives
                // newHour "15" and the slot 15:00:12.
                try {


                    // 上车时间小时部分+1
                    String newHour = new DecimalFormat("00")
                            .format(Integer.parseInt(hour) + 1);

                    // 上车时间的小时部分大于或者等于24
                    if (newHour.compareTo("24") >= 0) {
                        //默认上车时间00:00
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + "0000" + second));
                        // 天数+1
                        calendar.add(Calendar.DATE, 1);
                    } else {
                        // 默认上车时间为下一个小时的整点
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + newHour + "00" + second));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //上车时间的分钟部分大于40并且小于或者等于50
            } else if (minute.compareTo("40") > 0 && minute.compareTo("50") <= 0) {
                // Minutes 41 to 50 map to :10 of the next hour. At 23:45:08 newHour is "24", so
                // today's 00:10:08 is parsed and one day is added, giving 00:10:08 the next day;
                // Calendar.add rolls the month and year over as needed.
                try {

                    // 上车时间小时部分+1
                    String newHour = new DecimalFormat("00")
                            .format(Integer.parseInt(hour) + 1);

                    // 上车时间的小时部分大于或者等于24
                    if (newHour.compareTo("24") >= 0) {
                        //默认上车时间00:10
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + "0010" + second));
                        // 天数+1
                        calendar.add(Calendar.DATE, 1);
                    } else {
                        // 默认上车时间为下一个小时10分钟
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + newHour + "10" + second));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //上车时间的分钟部分大于50
            } else if (minute.compareTo("50") > 0) {
                // Minutes 51 to 59 map to :20 of the next hour, so 10:55:00 becomes 11:20:00.
                try {

                    // 上车时间小时部分+1
                    String newHour = new DecimalFormat("00")
                            .format(Integer.parseInt(hour) + 1);

                    // 上车时间的小时部分大于或者等于24
                    if (newHour.compareTo("24") >= 0) {
                        //默认上车时间00:20
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + "0020" + second));
                        // 天数+1
                        calendar.add(Calendar.DATE, 1);
                    } else {
                        // 默认上车时间为下一个小时20分钟
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
                                .parse(year + month + day + newHour + "20" + second));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The calendar starts at the current moment, so if parsing failed, that moment is what
            // gets stored.
            reservationTime = calendar.getTime().getTime();
        }
        // The stored Long is unboxed here; every path above leaves it non-null.
        return reservationTime;
    }

    public CarType getCarCategory() {
        return carCategory;
    }

    public RideType getUseType() {
        return useType;
    }

    public String getOrderId() {
        return orderId;
    }

    public HomeState getState() {
        return state;
    }

    public AddressVO getDestination() {
        return destination;
    }

    public AddressVO getOrigin() { return origin; }

    public PassengerVo getOrderInfo() {
        return orderInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns to HOME without moving the map or posting busy; it clears the order display and
     * passes orderId with UiEvent 100.
     */
    public void returnHome() {
        state = HomeState.HOME;
        orderRepository.setDestAddress(null);
        remark = null;
        postHideLoading();
        postClearOrder();
        EventBus.getDefault().post(new UiEvent(100, orderId));
    }

    public void startConfirm() {
        // CONFIRM is entered with origin and destination as they stand at this call, and both are
        // shown with bubbles; the map padding follows 500 ms later through updateConfirmOnTimer.
        this.state = HomeState.CONFIRM;
        EventBus.getDefault().post(new UiEvent(4));
        postPointSelected(RoutePoint.create(origin, RoutePoint.PointType.ORIGIN), true);
        postPointSelected(RoutePoint.create(destination, RoutePoint.PointType.DEST), true);
        postBusy(false);
        postClearOrder();
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(
                        this::updateConfirmOnTimer,
                        Logger::error
                );
    }

    public void requestOrder(String orderId) {
        this.orderId = orderId;
        this.state = HomeState.WAITING;
        // startTime reads 0 from here until onOrderLoaded sets it.
        this.startTime = 0;
        EventBus.getDefault().post(new UiEvent(5));
        postBusy(false);
        // The order fetch and the 500 ms padding timer run independently, so either may finish
        // first; fetch errors are only logged.
        remoteApi.getActiveOrder(null, orderId)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(
                        this::onOrderLoaded,
                        Logger::error
                );
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(
                        this::updateViewOnTimer,
                        Logger::error
                );
        // SocketEvent 1 is posted last, after both requests have started.
        EventBus.getDefault().post(new SocketEvent(1));
    }

    public boolean isExtraSelected() {
        return extraSelected;
    }
}
