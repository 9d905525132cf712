/*
 * Copies a floor entity's fare, uuid and name into a display object with read-only getters.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.FloorEntity;

public class FloorVo {
    private int fare;//起步价
    private String uuid;
    private String name;//名称

    public static FloorVo from(FloorEntity floorEntity){
        FloorVo floorVo = new FloorVo();
        // A null fare leaves the int field at 0 instead of throwing on unboxing. As a result,
        // getFare cannot tell a missing fare from a zero fare.
        if(floorEntity.getFare()!= null)
        {
            floorVo.fare = floorEntity.getFare();
        }
        floorVo.uuid = floorEntity.getUuid();
        floorEntity.getCode();
        floorVo.name = floorEntity.getName();
        floorEntity.getRemark();
        return floorVo;
    }

    public int getFare() {
        return fare;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }
}
