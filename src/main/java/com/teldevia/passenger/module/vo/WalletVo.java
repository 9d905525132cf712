/*
 * Shows a passenger's balance, coupon count and invoiceable amount from a wallet entity. It
 * formats the balance and count for display and returns the invoiceable amount as given.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.WalletEntity;

import java.util.Locale;

public class WalletVo {
    private double balance;//乘车人零钱余额
    private int couponCount;//乘车人优惠券数量
    private String canBillFare;//可开发票金额

    public static WalletVo from(WalletEntity walletEntity){
        WalletVo walletVo = new WalletVo();
        walletVo.balance = walletEntity.getBalance();
        walletVo.couponCount = walletEntity.getCouponCount();
        walletVo.canBillFare = walletEntity.getCanBillFare();
        return walletVo;
    }

    public String getBalanceText() {
        // Locale.CHINA fixes a dot as the separator, so 12.34 gives "12.3".
        return String.format(Locale.CHINA,"%.01f",balance);
    }

    public String getCanBillFare() {
        return canBillFare;
    }

    public String getCouponCountText() {
        // Appends the counter word 张, so a count of 3 becomes "3张".
        return couponCount + "张";
    }
}
