/*
 * Callbacks the presenter uses to push the home address, the company address and the current city
 * into the screen.
 */
package com.teldevia.passenger.module.setting.changeaddress;

import com.teldevia.passenger.module.vo.AddressVO;

import mvp.BaseView;

public interface ChangeAddressView extends BaseView<Object> {
    void showHomeAddress(AddressVO address);
    void showCompanyAddress(AddressVO address);
    void setCurrentCity(String city);
}
