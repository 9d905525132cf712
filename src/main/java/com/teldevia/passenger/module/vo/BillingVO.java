/*
 * Flattens a BillingEntity into the fields a bill list shows. The trip type is decoded through
 * CarType.fromCode, the entity's times are reduced to one display time, and the amounts are
 * formatted as one-decimal strings. Lombok supplies getters for every field and a setter only for
 * flagged.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.BillingEntity;

import app.ride.CarType;

import lombok.Getter;
import lombok.Setter;

// 账单
@Getter
public class BillingVO {

    private String uuid;//账单uuid
    private double money;//账单金额
    private double actualFare;//实际金额
    private String remark;//备注
    private CarType tripType;//行程类型

    @Setter
    private boolean flagged;

    private String originAddress;//上车点
    private String destAddress;//下车点
    private long time;//订单时间

    public static BillingVO fromEntity(BillingEntity entity){
        BillingVO vo = new BillingVO();

        entity.getType();
        entity.getTypeTime();
        entity.getPayType();//支付方式
        vo.tripType = CarType.fromCode(entity.getTypeTrip());//行程类型
        vo.money = entity.getMoney();//账单金额
        entity.getTotalFare(); //计费金额
        vo.actualFare = entity.getActualFare();//实际金额
        vo.uuid = entity.getUuid();//账单uuid
        entity.getOrderUuid();//订单uuid
        vo.remark = entity.getRemark();//备注
        vo.originAddress = entity.getOriginAddress();//出发地
        vo.destAddress = entity.getDestAddress();//目的地
        // The departure time is used unless it is 0. For example, departure 0 with creation time
        // 1500 gives time 1500.
        vo.time = entity.getDeparTime() == 0 ? entity.getCreatedOn() : entity.getDeparTime();//出发时间，为0时用创建时间

        return vo;
    }

    public String getMoneyStr(){
        // Uses the default locale, so the decimal separator follows the device. For example, 15.26
        // formats as "15.3".
        return String.format("%.01f",money);
    }

    public String getActualFareStr(){
        return String.format("%.01f",actualFare);
    }

}
