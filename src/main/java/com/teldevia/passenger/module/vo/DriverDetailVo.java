/*
 * Combines a driver's profile with their evaluation tags into one view. The entity's user info
 * goes through DriverVo.from, and each element of its evaluate count list becomes an
 * EvaluateTagVo, in list order.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.DriverDetailEntity;
import com.teldevia.passenger.data.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

public class DriverDetailVo {
    private DriverVo driver;
    private List<EvaluateTagVo> evaluateTags;
    public static DriverDetailVo from(DriverDetailEntity driverEntity){
        DriverDetailVo driverVo = new DriverDetailVo();
        driverVo.driver = DriverVo.from(driverEntity.getUserInfo());
        driverVo.evaluateTags = new ArrayList<>();
            // Each element is cast to TagEntity, so an element of another type throws
            // ClassCastException. The tag list is created empty first, so an empty source list
            // gives an empty list, not null.
            for (int i = 0;i<driverEntity.getEvaluateCount().size();i++){
                EvaluateTagVo evaluateTagVo=EvaluateTagVo.from((TagEntity) driverEntity.getEvaluateCount().get(i));
                driverVo.evaluateTags.add(evaluateTagVo);
            }

        return driverVo;
    }

    public List<EvaluateTagVo> getEvaluateTags() {
        return evaluateTags;
    }

    public DriverVo getDriver() {
        return driver;
    }
}
