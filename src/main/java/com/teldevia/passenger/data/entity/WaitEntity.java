/*
 * Holds a waiting time with its fare, an overall fare and a list of cost items, each behind a
 * plain getter and setter.
 */
package com.teldevia.passenger.data.entity;

import java.util.List;

public class WaitEntity {
	
	private int waitTime;

	private double	waitFare;

	private double	totalFare;

	/**
	 * The list reference is stored and returned as given and is null until set, so callers must
	 * check it before iterating.
	 */
	private List<CostItemsEntity> costItems;

	public int getWaitTime() {
	    return waitTime;
    }

	public void setWaitTime(int waitTime) {
	    this.waitTime = waitTime;
    }

	public double getWaitFare() {
	    return waitFare;
    }

	public void setWaitFare(double waitFare) {
	    this.waitFare = waitFare;
    }

	public double getTotalFare() {
	    return totalFare;
    }

	public void setTotalFare(double totalFare) {
	    this.totalFare = totalFare;
    }

	public List<CostItemsEntity> getCostItems() {
	    return costItems;
    }

	public void setCostItems(List<CostItemsEntity> costItems) {
	    this.costItems = costItems;
    }

}
