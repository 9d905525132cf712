package request;

import com.amap.api.maps.model.LatLng;
import com.teldevia.passenger.data.entity.AddressEntity;

/**
 * What the home screens send to book a ride: where from and to, when, for whom, which car level,
 * the planned distance, time and fare, and what each business line adds (a charter package, move
 * floors, the airport-transfer order type). order.OrderRepository turns it into the form fields of
 * the car type's order API. Distances are in km, durations in minutes, fares in yuan.
 */
public class OrderRequest {

    private AddressEntity origin;
    private AddressEntity dest;
    private boolean realtime;
    private long departTime;
    private String remark;
    private String contactName;
    private String contactPhone;
    private String carLevel;
    private double distance;
    private double fare;
    private String adCode;
    private Integer duration;
    private double passengerLng;
    private double passengerLat;
    private double tripFare;
    private Double couponFare;
    private Integer orderType;
    private String fareRuleUuid;
    private String moveInFloorId;
    private String moveOutFloorId;

    private OrderRequest() {
    }

    /**
     * A point-to-point order whose fare comes from the estimate (express, special, taxi).
     *
     * @param reservation true for a booking at departTime, false for now (departTime is then 0)
     * @param carLevel    uuid of the chosen car level, null where the car type has none
     * @param adCode      area code of the origin
     * @param duration    planned minutes, null when unknown
     * @param tripFare    the estimate before coupons
     * @param couponFare  what the best coupon takes off, null without one
     * @param orderType   8 for an airport transfer, null otherwise
     */
    public static OrderRequest of(AddressEntity origin, AddressEntity dest, boolean reservation, long departTime,
                                  String remark, String contactName, String contactPhone,
                                  String carLevel, double distance, double fare, String adCode, Integer duration,
                                  double passengerLng, double passengerLat, double tripFare, Double couponFare,
                                  Integer orderType) {
        OrderRequest request = create(origin, dest, reservation, departTime, remark, carLevel, distance, fare);
        request.contactName = contactName;
        request.contactPhone = contactPhone;
        request.adCode = adCode;
        request.duration = duration;
        request.passengerLng = passengerLng;
        request.passengerLat = passengerLat;
        request.tripFare = tripFare;
        request.couponFare = couponFare;
        request.orderType = orderType;
        return request;
    }

    /**
     * An order of the goods lines (errand, truck, move), which send the remark, the car level and
     * the planned distance and fare.
     */
    public static OrderRequest create(AddressEntity origin, AddressEntity dest, boolean reservation, long departTime,
                                      String remark, String carLevel, double distance, double fare) {
        OrderRequest request = new OrderRequest();
        request.origin = origin;
        request.dest = dest;
        request.realtime = !reservation;
        request.departTime = reservation ? departTime : 0;
        request.remark = remark;
        request.carLevel = carLevel;
        request.distance = distance;
        request.fare = fare;
        return request;
    }

    /**
     * A charter (rent) order: a package of hours from the origin, with no destination.
     *
     * @param fareRuleUuid the chosen package
     */
    public static OrderRequest forRent(AddressEntity origin, long departTime, String remark, String contactName,
                                       String contactPhone, String fareRuleUuid, String adCode,
                                       double passengerLng, double passengerLat) {
        OrderRequest request = new OrderRequest();
        request.origin = origin;
        request.realtime = false;
        request.departTime = departTime;
        request.remark = remark;
        request.contactName = contactName;
        request.contactPhone = contactPhone;
        request.fareRuleUuid = fareRuleUuid;
        request.adCode = adCode;
        request.passengerLng = passengerLng;
        request.passengerLat = passengerLat;
        return request;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public long getDepartTime() {
        return departTime;
    }

    /**
     * Title of the origin, e.g. "厦门火车站".
     */
    public String getOriginName() {
        return origin.getAddressTitle();
    }

    /**
     * Full address of the origin.
     */
    public String getOriginAddress() {
        return origin.getAddress();
    }

    public String getOriginCity() {
        return origin.getCity();
    }

    public LatLng getOriginLatLng() {
        return new LatLng(origin.getLat(), origin.getLng());
    }

    public String getDestName() {
        return dest.getAddressTitle();
    }

    public String getDestAddress() {
        return dest.getAddress();
    }

    public String getDestCity() {
        return dest.getCity();
    }

    public LatLng getDestLatLng() {
        return new LatLng(dest.getLat(), dest.getLng());
    }

    /**
     * The note to the driver (the "content" field).
     */
    public String getRemark() {
        return remark;
    }

    /**
     * Name of the person who rides, when booking for someone else.
     */
    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCarLevel() {
        return carLevel;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * The fare to pay as estimated (after coupons).
     */
    public double getFare() {
        return fare;
    }

    /**
     * Area code of the origin; the origin address's own code when none was given.
     */
    public String getAdCode() {
        return adCode != null ? adCode : origin.getAdCode();
    }

    public Integer getDuration() {
        return duration;
    }

    public double getPassengerLng() {
        return passengerLng;
    }

    public double getPassengerLat() {
        return passengerLat;
    }

    public double getTripFare() {
        return tripFare;
    }

    public Double getCouponFare() {
        return couponFare;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getFareRuleUuid() {
        return fareRuleUuid;
    }

    public String getMoveInFloorId() {
        return moveInFloorId;
    }

    public void setMoveInFloorId(String moveInFloorId) {
        this.moveInFloorId = moveInFloorId;
    }

    public String getMoveOutFloorId() {
        return moveOutFloorId;
    }

    public void setMoveOutFloorId(String moveOutFloorId) {
        this.moveOutFloorId = moveOutFloorId;
    }
}
