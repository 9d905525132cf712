/*
 * Holds one past invoice request: type and status codes, the amount, a contact phone, the invoice
 * header, the recipient, the shipping company and tracking number, and the creation time.
 */
package com.teldevia.passenger.data.entity;

/**
 * 开票历史entity
 */
public class InvoiceHistoryEntity {

    private int type;
    private int status;
    /**
     * A double amount, so sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, not
     * exactly 0.3.
     */
    private double money;
    private String mobile;
    private String header; // 发票抬头
    private String recipient;
    /**
     * Both logistics fields are plain strings that stay null until their setters run.
     */
    private String logisticsCompany;
    private String logisticsOrderNo;
    /**
     * A long that reads 0 when unset; its unit is not fixed by this class.
     */
    private long createTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsOrderNo() {
        return logisticsOrderNo;
    }

    public void setLogisticsOrderNo(String logisticsOrderNo) {
        this.logisticsOrderNo = logisticsOrderNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
