package com.teldevia.passenger.module.driverdetail;

import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.vo.OrderEvaluationVo;

import mvp.BaseView;

import java.util.List;

/**
 * Screen contract of the driver detail page: the driver's card, the counted evaluation tags and
 * the paged list of evaluations.
 */
public interface DriverDetailView extends BaseView<Object> {

    void showDriverInfo(DriverVo driver);

    void showTags(List<EvaluateTagVo> tags);

    /** Replaces the list with the first page. */
    void showEvaluations(List<OrderEvaluationVo> evaluations);

    /** Adds a following page; an empty page means there are no more. */
    void appendEvaluations(List<OrderEvaluationVo> evaluations);
}
