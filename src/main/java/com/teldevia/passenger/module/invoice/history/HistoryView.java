/*
 * Callbacks the history presenter uses: showInvoices replaces the list after a refresh,
 * showMoreInvoices appends a loaded page, and refreshComplete ends a refresh that failed.
 */
package com.teldevia.passenger.module.invoice.history;

import com.teldevia.passenger.module.vo.InvoiceHistoryVo;

import mvp.BaseView;

import java.util.List;

public interface HistoryView extends BaseView<Object> {
    void showInvoices(List<InvoiceHistoryVo> invoiceVos);

    void showMoreInvoices(List<InvoiceHistoryVo> invoiceVos);
    void refreshComplete();
}
