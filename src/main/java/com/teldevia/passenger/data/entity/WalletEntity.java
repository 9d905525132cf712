/*
 * Holds a balance, a coupon count and canBillFare as text, through plain getters and setters.
 */
package com.teldevia.passenger.data.entity;

/**
 * 钱包entity
 */
public class WalletEntity {
	
	private double	balance;

	/**
	 * Unlike balance, this amount is a String and is returned exactly as set.
	 */
	private String	canBillFare;

	private int couponCount;

	public double getBalance() {
	    return balance;
    }

	public void setBalance(double balance) {
	    this.balance = balance;
    }

	public String getCanBillFare() {
	    return canBillFare;
    }

	public void setCanBillFare(String canBillFare) {
	    this.canBillFare = canBillFare;
    }

	public int getCouponCount() {
	    return couponCount;
    }

	public void setCouponCount(int couponCount) {
	    this.couponCount = couponCount;
    }

}
