/*
 * Callbacks the presenter uses to show loaded user info and report a completed submission.
 */
package com.teldevia.passenger.module.invoice.information;

import com.teldevia.passenger.module.vo.PassengerVo;

import mvp.BaseView;

public interface InformationView extends BaseView<Object> {

    void showUserInfo(PassengerVo passengerVo);

    void onInvoiceSubmitted();
}
