/*
 * Copies one invoice request's status, amount, header, recipient, contact mobile, carrier,
 * tracking number and creation time from an entity. Only the amount is formatted, through
 * getMoneyText. Every other value is returned as copied. The tracking number and creation time
 * fields are declared lower in the class, and from fills them like the rest.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.InvoiceHistoryEntity;

import java.util.Locale;

public class InvoiceHistoryVo {
    private int status;//状态
    private double money;//金额
    private String mobile;//快递手机
    private String header;//发票抬头
    private String recipient;//收件人
    private String logisticsCompany;//物流公司

    /**
     * Needs a non-null entity, and each call makes a new object.
     */
    public static InvoiceHistoryVo from(InvoiceHistoryEntity invoiceHistoryEntity){
        InvoiceHistoryVo invoiceHistoryVo = new InvoiceHistoryVo();
        invoiceHistoryEntity.getType();
        invoiceHistoryVo.status = invoiceHistoryEntity.getStatus();
        invoiceHistoryVo.money = invoiceHistoryEntity.getMoney();
        invoiceHistoryVo.mobile = invoiceHistoryEntity.getMobile();
        invoiceHistoryVo.header = invoiceHistoryEntity.getHeader();
        invoiceHistoryVo.recipient = invoiceHistoryEntity.getRecipient();
        invoiceHistoryVo.logisticsCompany = invoiceHistoryEntity.getLogisticsCompany();
        invoiceHistoryVo.logisticsOrderNo = invoiceHistoryEntity.getLogisticsOrderNo();
        invoiceHistoryVo.createTime = invoiceHistoryEntity.getCreateTime();
        return invoiceHistoryVo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHeader() {
        return header;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsOrderNo() {
        return logisticsOrderNo;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Locale.CHINA keeps a dot as the decimal separator whatever the device locale is. So 120.46
     * gives "120.5" and 0 gives "0.0".
     */
    public String getMoneyText() {
        return String.format(Locale.CHINA,"%.01f",money);
    }

    private String logisticsOrderNo;//物流单号
    private long createTime;//创建时间

    public String getRecipient() {
        return recipient;
    }

    public int getStatus() {
        return status;
    }
}
