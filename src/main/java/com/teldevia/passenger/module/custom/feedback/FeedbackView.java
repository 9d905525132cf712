/*
 * Contract FeedbackPresenter drives: showList receives mapped items, and onFeedbackSubmitted
 * signals a successful send. Loading and error calls come from BaseView.
 */
package com.teldevia.passenger.module.custom.feedback;

import com.teldevia.passenger.module.vo.FeedbackVo;

import java.util.List;

import mvp.BaseView;

public interface FeedbackView extends BaseView<Object> {
    void showList(List<FeedbackVo> feedbackVoList);

    void onFeedbackSubmitted();
}
