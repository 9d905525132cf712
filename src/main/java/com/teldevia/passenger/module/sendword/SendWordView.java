/*
 * What SendWordPresenter needs from its screen: showing the loaded tags, and reapplying a saved
 * comma-separated selection or null when none exists.
 */
package com.teldevia.passenger.module.sendword;

import com.teldevia.passenger.module.vo.EvaluateTagVo;

import java.util.List;

import mvp.BaseView;

public interface SendWordView extends BaseView<Object> {
    void showWords(List<EvaluateTagVo> wordList);

    void restoreSelection(String selection);

}
