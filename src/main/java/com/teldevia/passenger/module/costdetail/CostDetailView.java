/*
 * Contract the presenter uses to hand the loaded cost to the fragment.
 */
package com.teldevia.passenger.module.costdetail;

import com.teldevia.passenger.module.vo.CostVO;

import mvp.BaseView;

public interface CostDetailView extends BaseView<Object> {

    public void showCost(CostVO costVO);
}
