/*
 * View contract that lets the presenter display the fetched wallet amount.
 */
package com.teldevia.passenger.module.invoice;

import com.teldevia.passenger.module.vo.WalletVo;

import mvp.BaseView;

public interface InvoiceView extends BaseView<Object> {
    void showAmount(WalletVo walletVo);
}
