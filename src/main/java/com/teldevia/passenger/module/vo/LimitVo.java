/*
 * Keeps the maximum distance, minimum distance and same-city limits from a limit entity as
 * nullable Integers. It replaces missing values with defaults when they are read.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.LimitEntity;

public class LimitVo {
    private Integer maxDistance;//允许最大距离
    private Integer minDistance;//允许最小距离
    private Integer theSameCity;//起点终点限制为同一个城市

    public static LimitVo from(LimitEntity limitEntity){
        LimitVo limitVo = new LimitVo();
        limitVo.maxDistance = limitEntity.getMaxDistance();
        limitVo.minDistance = limitEntity.getMinDistance();
        limitVo.theSameCity= limitEntity.getTheSameCity();

        return limitVo;
    }

    public Integer getMaxDistance() {
        return maxDistance == null ? 100:maxDistance;//默认最大距离是100
    }

    public Integer getMinDistance() {
        // A missing minimum distance reads as 0.
        return minDistance == null ? 0:minDistance;
    }

    public Integer getTheSameCity() {
        // A missing same-city setting reads as 2, and that value is passed on unchanged to
        // callers.
        return  theSameCity== null ? 2:theSameCity;
    }
}
