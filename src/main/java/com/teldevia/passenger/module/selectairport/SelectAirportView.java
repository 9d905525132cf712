/*
 * Callbacks the airport presenter uses to show the config and the loaded airport list, which may
 * be empty.
 */
package com.teldevia.passenger.module.selectairport;

import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.LimitVo;

import mvp.BaseView;

import java.util.List;

public interface SelectAirportView extends BaseView<Object> {

    void showConfig(LimitVo limitVo);

    void showAirportList(List<AddressVO> addresses);
}
