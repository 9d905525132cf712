/*
 * Holds one money-flow record's creation time, amount and remark, copied from a details entity
 * without any formatting.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.DetailsEntity;

public class FlowDetailVo {
    private long createTime;
    private String flowMoney;
    private String remark;

    public static FlowDetailVo from(DetailsEntity detailsEntity){
        FlowDetailVo flowDetailVo = new FlowDetailVo();
        detailsEntity.getType();
        flowDetailVo.createTime = detailsEntity.getCreateTime();
        // The amount stays a string exactly as the entity gives it, so any sign or decimal format
        // is set before it reaches here.
        flowDetailVo.flowMoney = detailsEntity.getFlowMoney();
        flowDetailVo.remark = detailsEntity.getRemark();
        return flowDetailVo;
    }

    public long getCreateTime() {
        return createTime;
    }


    public String getFlowMoney() {
        return flowMoney;
    }


    public String getRemark() {
        return remark;
    }
}
