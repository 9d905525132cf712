/*
 * Contract the presenter drives: showList receives mapped CustomVo items, and the loading calls
 * come from BaseView.
 */
package com.teldevia.passenger.module.custom;

import com.teldevia.passenger.module.vo.CustomVo;

import java.util.List;

import mvp.BaseView;

public interface CustomView extends BaseView<Object> {
    void showList(List<CustomVo> customVoList);
}
