/*
 * Holds a complaint record for an order: its id, a numeric handling status, the handling result
 * text, the complaint contents and a remark. It is a mutable bean with getters and setters only.
 */
package com.teldevia.passenger.data.entity;

/**
 * 投诉entity：订单是否已投诉及处理结果。
 */
public class CommentEntity {

    private String uuid;
    /**
     * An int, so an unset status reads as 0, not null; the status codes are not defined in this
     * class.
     */
    private int status; // 处理状态
    private String result; // 处理结果
    private String contents; // 投诉内容
    private String remark;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
