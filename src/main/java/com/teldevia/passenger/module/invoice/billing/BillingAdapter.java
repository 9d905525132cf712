/*
 * Binds BillingVO items into a list whose row layout is fixed for the whole adapter by the number
 * passed to the constructor: 1 picks the journey row and any other value the charge row. For each
 * row, convert fills the fields for that type and copies the item's flag into a checkbox. It then
 * compares the item's month with the previous item's month to decide whether the month header is
 * shown. Links in the header open an explanatory dialog or the invoice history screen.
 */
package com.teldevia.passenger.module.invoice.billing;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import adapter.BaseRecyclerAdapter;
import adapter.MultiTypeSupport;
import holder.ViewHolder;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.invoice.history.HistoryActivity;
import com.teldevia.passenger.module.vo.BillingVO;
import com.teldevia.passenger.view.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import dialog.BaseDialog;

public class BillingAdapter extends BaseRecyclerAdapter<BillingVO> {

    /**
     * Formats to year plus month, so two dates match exactly when they fall in the same calendar
     * month; monthLabelFormat alone would treat the same month of different years as equal.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM", Locale.CHINA);
    private SimpleDateFormat monthLabelFormat = new SimpleDateFormat("MM月", Locale.CHINA);
    private SimpleDateFormat timeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    /**
     * Returned as the view type for every position, so it should be 1 (journey rows) or 2 (charge
     * rows); other values get the charge layout, but convert fills no text fields for them.
     */
    private final int layoutId;

    public BillingAdapter(Context context, int layoutId) {
        super(context, new ArrayList<>(), null);
        this.layoutId = layoutId;
    }

    @Override
    protected MultiTypeSupport<BillingVO> createMultiTypeSupport() {
        return new MultiTypeSupport<BillingVO>() {
            @Override
            public int getLayoutId(int itemType) {
                // The view type here is the constructor's layoutId, not a resource id, so only the
                // value 1 selects the journey layout.
                if (itemType == 1) {
                    return R.layout.item_invoice_journey;
                }
                return R.layout.item_invoice_charge;
            }

            @Override
            public int getItemViewType(int position, BillingVO billingVO) {
                return layoutId;
            }
        };
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, BillingVO item) {
        if (viewType == 1) {
            holder.setText(R.id.tv_time, timeFormat.format(item.getTime()));
            // Addresses longer than 15 characters are cut to their first 14 plus "...", e.g. a
            // 20-character address shows 14 characters and the ellipsis; an address of exactly 15
            // stays whole.
            holder.setText(R.id.tv_start, item.getOriginAddress().length() > 15 ? item.getOriginAddress().substring(0, 14) + "..." : item.getOriginAddress());
            holder.setText(R.id.tv_end, item.getDestAddress().length() > 15 ? item.getDestAddress().substring(0, 14) + "..." : item.getDestAddress());
            holder.setText(R.id.tv_type, item.getTripType().toString());
            holder.setText(R.id.tv_fare, item.getActualFareStr() + context.getString(R.string.yuan));
        } else if (viewType == 2) {
            holder.setText(R.id.tv_time, timeFormat.format(item.getTime()));
            holder.setText(R.id.tv_charge_type, item.getRemark());
            holder.setText(R.id.tv_fare, item.getMoneyStr() + context.getString(R.string.yuan));
        }
        // Set on every binding so a recycled row never keeps the checkbox state of an earlier
        // item.
        CheckBox checkJourney = holder.getView(R.id.check_journey);
        checkJourney.setChecked(item.isFlagged());
        // The month header is shown only where the month differs from the previous item
        if (position == 0) {
            holder.setVisibility(R.id.ll_header, View.VISIBLE);
            holder.setVisibility(R.id.ll_billing, View.VISIBLE);
            holder.setText(R.id.tv_month, monthLabelFormat.format(item.getTime()));
        } else if (monthFormat.format(item.getTime()).equals(monthFormat.format(getData().get(position - 1).getTime()))) {
            holder.setVisibility(R.id.ll_header, View.GONE);
            holder.setVisibility(R.id.ll_billing, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_header, View.VISIBLE);
            holder.setVisibility(R.id.ll_billing, View.GONE);
            holder.setText(R.id.tv_month, monthLabelFormat.format(item.getTime()));
        }

        // Listeners are attached on every row, even where the header holding these views is
        // hidden.
        holder.setOnClickListener(R.id.tv_billing_explain, this::showInvoiceDialog);
        holder.setOnClickListener(R.id.tv_billing_history, this::openBillingHistory);
    }

    private void showInvoiceDialog(View view) {
        new ConfirmDialog(context, null, context.getString(R.string.the_invoice_shows), context.getString(R.string.continue_know))
                .setConfirmListener(BaseDialog::close)
                .show();
    }

    private void openBillingHistory(View view) {
        HistoryActivity.start(getContext());
    }
}
