/*
 * Methods the select-address presenter calls to show lists, the city, the config and saved home
 * and company addresses. setHomeAddress and setCompanyAddress receive null when loading fails.
 */
package com.teldevia.passenger.module.selectaddress;

import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.module.vo.AddressVO;
import com.teldevia.passenger.module.vo.LimitVo;

import mvp.BaseView;

import java.util.List;

public interface SelectAddressView extends BaseView<Object> {

    void setHomeAddress(AddressVO address);

    void setCompanyAddress(AddressVO address);

    void showConfig(LimitVo limitVo);

    void showCity(String city, boolean showLoading);

    void showAddressList(List<AddressVO> addresses);

    void onAddressSelected(AddressEntity addressEntity);
}
