/*
 * Copies a coupon entity's amount, discount, type, usage threshold, uuid, name, city names, cap
 * and validity text into a display object, and turns the amount and discount into one-decimal
 * strings. The selected flag is not read from the entity. Callers set it with setSelected, and
 * setType can replace the copied type afterwards.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.CouponEntity;
import util.TimeFormatter;

public class CouponVo {

    private Double money;//代金券面额
    private Double discount;//折扣
    private int type;//券类型
    private Double threshold; //使用门槛
    private String uuid;
    private String name;
    private boolean selected;
    private String cityNames;
    private Double highestMoney;
    private String aliveTime;

    /**
     * Needs a non-null entity and builds a fresh object on each call, with selected starting
     * false. The threshold field is filled from the entity's astrict value.
     */
    public static CouponVo from(CouponEntity couponEntity){
        CouponVo couponVo = new CouponVo();
        couponVo.money = couponEntity.getMoney();
        couponVo.discount = couponEntity.getDiscount();
        couponVo.type = couponEntity.getType();
        couponVo.money = couponEntity.getMoney();
        couponVo.uuid = couponEntity.getUuid();
        couponVo.name = couponEntity.getName();
        couponVo.threshold=  couponEntity.getAstrict();
        couponEntity.getInstruction();
        couponVo.cityNames = couponEntity.getCityNames();
        couponVo.highestMoney = couponEntity.getHighestMoney();
        couponVo.aliveTime = couponEntity.getAliveTime();
        TimeFormatter.format(couponEntity.getUseEndTime(), "yyyy-MM-dd");
        return couponVo;
    }

    public String getAliveTime() {
        return aliveTime;
    }

    public Double getThreshold() {
        return threshold;
    }

    public String getCityNames() {
        return cityNames;
    }

    /**
     * Uses one decimal in the default locale, so a discount of 8.0 gives "8.0" and 7.26 gives
     * "7.3". The decimal separator follows the device locale.
     */
    public String getDiscountText() {
        return String.format("%.01f",discount);
    }

    public Double getHighestMoney() {
        return highestMoney;
    }

    public Double getMoney() {
        return money;
    }

    /**
     * Formats money the same way as the discount, so 20.0 gives "20.0".
     */
    public String getMoneyText()  {
        return String.format("%.01f",money);
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
