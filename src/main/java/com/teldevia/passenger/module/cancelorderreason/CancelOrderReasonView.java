/*
 * Contract the presenter uses to give the fragment the reason list and to ask it to finish.
 */
package com.teldevia.passenger.module.cancelorderreason;

import com.teldevia.passenger.module.vo.EvaluateTagVo;

import java.util.List;

import mvp.BaseView;

public interface CancelOrderReasonView extends BaseView<Object> {
    public void showReasons(List<EvaluateTagVo> reasonItems);

    public void close();
}
