/*
 * The screen contract the presenter calls: complaint detail, the selectable tag list, and
 * confirmation after a complaint is submitted.
 */
package com.teldevia.passenger.module.needhelp;

import com.teldevia.passenger.module.vo.CommentVO;
import com.teldevia.passenger.module.vo.EvaluateTagVo;

import mvp.BaseView;

import java.util.List;

public interface NeedHelpView extends BaseView<Object> {
    void showDetail(CommentVO vo);

    void showComplainItems(List<EvaluateTagVo> list);

    void showSubmitted(String complaint);
}
