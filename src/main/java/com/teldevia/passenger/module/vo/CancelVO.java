/*
 * Copies a cancellation's fee and details for display, and Lombok provides getters for both.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.CancelEntity;

import java.util.Locale;

import lombok.Getter;

@Getter
public class CancelVO {

    // 费用
    private Double totalFare;

    // 详情
    private String details;

    public static CancelVO fromEntity(CancelEntity entity) {
        CancelVO vo = new CancelVO();
        vo.totalFare = entity.getTotalFare();
        entity.getDescription();
        vo.details = entity.getDetails();
        return vo;
    }

    public String getTotalFareStr(){
        // Locale.CHINA fixes a period as the separator, and a null totalFare prints as "null".
        return String.format(Locale.CHINA,"%.01f",totalFare);
    }
}
