/*
 * Holds the waiting time, the wait fare so far and the total fare from a wait entity, with plain
 * getters and no formatting.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.WaitEntity;

public class WaitVo {
    private  int waitTime; //等待时间
    private  double waitFare; //当前等待费
    private  double totalFare;//总费用

    /**
     * Copies the values once, so later changes in the entity are not seen here.
     */
    public static WaitVo from(WaitEntity waitEntity){
        WaitVo waitVo = new WaitVo();
        waitVo.waitTime = waitEntity.getWaitTime();
        waitVo.waitFare = waitEntity.getWaitFare();
        waitVo.totalFare = waitEntity.getTotalFare();
        return waitVo;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public double getWaitFare() {
        return waitFare;
    }

    public int getWaitTime() {
        return waitTime;
    }
}
