/*
 * Extends CarVO's car marker data with how the map marker is drawn. A display mode picks what the
 * bubble beside the car icon shows, and a flag says whether the bubble appears. A money amount and
 * a duration supply that bubble's content. All of these are set once in the constructor and have
 * no setters.
 */
package com.teldevia.passenger.module.vo;

import com.amap.api.maps.model.LatLng;
import app.ride.CarType;

public class MarkerInfo extends CarVO {
    public enum DisplayMode{
        SHOW_CAR_NO_BUBBLE,//只显示车辆图标
        SHOW_ROUTE_DISTANCE_AND_TIME,//显示车图标和距离及时间
        SHOW_WAITING_TIME,//显示车图标和等待时间
        SHOW_WAITING_TIME_AND_MONEY,//显示车图标和等待时间及费用
        SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY,//显示车图标和距离,时间及费用
    }

    private DisplayMode displayMode;

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    private boolean showBubble;

    private double money;

    public double getMoney() {
        return money;
    }

    private int duration;

    public int getDuration() {
        return duration;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    /**
     * Stores the mode, bubble flag, money and duration exactly as passed, with no check that they
     * fit the chosen mode.
     */
    public MarkerInfo(LatLng latLng, String driverUuid, CarType carType, DisplayMode displayMode, boolean showBubble, double money,int duration) {
        // The superclass takes the car type before the driver uuid, the reverse of this
        // constructor's order.
        super(latLng, carType, driverUuid);
        this.displayMode = displayMode;
        this.showBubble = showBubble;
        this.money = money;
        this.duration = duration;
    }
}
