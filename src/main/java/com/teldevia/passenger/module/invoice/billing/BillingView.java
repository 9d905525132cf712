/*
 * Callbacks the billing presenter uses: showInvoices replaces the list after a refresh,
 * showMoreInvoices appends a loaded page, and refreshComplete ends a refresh that failed.
 */
package com.teldevia.passenger.module.invoice.billing;

import com.teldevia.passenger.module.vo.BillingVO;

import mvp.BaseView;

import java.util.List;

public interface BillingView extends BaseView<Object> {
    void showInvoices(List<BillingVO> invoiceVos);

    void showMoreInvoices(List<BillingVO> invoiceVos);
    void refreshComplete();
}
