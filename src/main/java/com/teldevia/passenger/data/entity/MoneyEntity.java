/*
 * Holds one recharge option: its id, the amount credited, the gift amount and the id of the
 * recharge rule it belongs to.
 */
package com.teldevia.passenger.data.entity;

/**
 * 充值面额entity
 */
public class MoneyEntity {

    private String uuid;
    private double money; // 充值入账
    /**
     * Kept apart from money, so a 100 recharge with a 20 gift stores money 100.0 and gift 20.0,
     * not 120.0.
     */
    private double gift; // 赠送金额
    private String passengerRechargeUuid; // 充值规则编号

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getGift() {
        return gift;
    }

    public void setGift(double gift) {
        this.gift = gift;
    }

    public String getPassengerRechargeUuid() {
        return passengerRechargeUuid;
    }

    public void setPassengerRechargeUuid(String passengerRechargeUuid) {
        this.passengerRechargeUuid = passengerRechargeUuid;
    }
}
