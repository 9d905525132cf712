/*
 * Describes one fee line: its name, the amount as text, whether it is a deduction, an adjust-fare
 * string and an optional colored flag.
 */
package com.teldevia.passenger.data.entity;

/**
 * 费用明细项entity
 */
public class CostItemsEntity {

    private String item; // 费用名称
    /**
     * Kept as text, so any formatting arrives with the value and no arithmetic is done on it here.
     */
    private String cost; // 费用
    private boolean deductible; // 是否为抵扣项
    private String adjustFare;
    /**
     * Boxed Boolean, so it can be null as well as true or false, while deductible defaults to
     * false.
     */
    private Boolean colored;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public boolean isDeductible() {
        return deductible;
    }

    public void setDeductible(boolean deductible) {
        this.deductible = deductible;
    }

    public String getAdjustFare() {
        return adjustFare;
    }

    public void setAdjustFare(String adjustFare) {
        this.adjustFare = adjustFare;
    }

    public Boolean getColored() {
        return colored;
    }

    public void setColored(Boolean colored) {
        this.colored = colored;
    }
}
