/*
 * Holds one wallet transaction: a type code, a creation time as a long, the flow amount as text
 * and a remark.
 */
package com.teldevia.passenger.data.entity;

/**
 * 钱包交易明细entity
 */
public class DetailsEntity {

    private int type;
    private long createTime;
    /**
     * A string, so any sign and decimal places are shown as received, and no sum is computed from
     * it here.
     */
    private String flowMoney;
    private String remark;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFlowMoney() {
        return flowMoney;
    }

    public void setFlowMoney(String flowMoney) {
        this.flowMoney = flowMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
