/*
 * Binds InvoiceHistoryVo items into one row layout, putting the creation date, amount, invoice
 * header, and recipient with phone number into string resources. A courier line is shown only when
 * a logistics company is present. The numeric status picks both the state label and its color.
 */
package com.teldevia.passenger.module.invoice.history;

import android.content.Context;
import android.view.View;

import holder.ViewHolder;

import adapter.BaseRecyclerAdapter;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.InvoiceHistoryVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import phone.CallUtil;

public class HistoryAdapter extends BaseRecyclerAdapter<InvoiceHistoryVo> {
    /**
     * Formats the creation date as year, month and day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    public HistoryAdapter(Context context) {
        super(context, new ArrayList(), R.layout.item_invoice_history);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, InvoiceHistoryVo item) {
        holder.setText(R.id.tv_time, dateFormat.format(item.getCreateTime()));
        holder.setText(R.id.tv_money, context.getString(R.string.invoice_money, item.getMoneyText()));
        holder.setText(R.id.tv_title, context.getString(R.string.invoice_rise, item.getHeader()));
        // Recipient and formatted phone number are joined with one space before going into the
        // invoice_recipient string.
        holder.setText(R.id.tv_content, context.getString(R.string.invoice_recipient, item.getRecipient() + " " + CallUtil.formatPhone(item.getMobile())));
        // The line is hidden again when the company is null, so a recycled row does not keep
        // another item's courier.
        if (item.getLogisticsCompany() != null) {
            holder.setVisibility(R.id.tv_express, View.VISIBLE);
            holder.setText(R.id.tv_express, item.getLogisticsCompany() + ": " + item.getLogisticsOrderNo());
        } else {
            holder.setVisibility(R.id.tv_express, View.GONE);
        }
        // Statuses 0 to 2 use the primary color and 3 and 4 use the minor aid color; any other
        // status leaves value null.
        int resId = 0;
        String value = null;
        if (item.getStatus() == 0) {
            value = context.getString(R.string.to_be_invoiced);
            resId = R.color.primary;
        } else if (item.getStatus() == 1) {
            value = context.getString(R.string.to_be_sent);
            resId = R.color.primary;
        } else if (item.getStatus() == 2) {
            value = context.getString(R.string.it_has_been_sent);
            resId = R.color.primary;
        } else if (item.getStatus() == 3) {
            value = context.getString(R.string.has_been_cancelled);
            resId = R.color.text_aid_minor;
        } else if (item.getStatus() == 4) {
            value = context.getString(R.string.has_been_obsolete);
            resId = R.color.text_aid_minor;
        }
        // For an unknown status the state view keeps whatever text and color it already had.
        if (value != null) {
            holder.setText(R.id.tv_state, value);
            holder.setTextColor(R.id.tv_state, context.getResources().getColor(resId));
        }
    }
}
