/*
 * Payment methods offered, as a plain enum with no codes or labels.
 */
package app.ride;

/**
 * 支付方式
 */

public enum PayType{

    ALI_PAY, WECHAT_PAY, CASH_PAY
}
