/*
 * Holds one nearby car as reported for the map: the driver's id, a business type code, a heading
 * angle and a nested Coordinate. It is a plain mutable bean, so every field keeps its Java default
 * (null, 0 or 0.0) until its setter runs.
 */
package com.teldevia.passenger.data.entity;

/**
 * 周边车辆entity
 */
public class CarEntity {

    private String driverUuid;
    private int type; // 业务类型（CarType 编码）
    private double angle; // 车头方向
    /**
     * Null until setCoordinate is called, so reading lat or lng through it needs a null check
     * first.
     */
    private Coordinate coordinate; // 车辆位置

    public String getDriverUuid() {
        return driverUuid;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * 车辆坐标
     */
    public static class Coordinate {
        /**
         * Both values default to 0.0, so an unset point reads as 0,0 rather than as missing.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
