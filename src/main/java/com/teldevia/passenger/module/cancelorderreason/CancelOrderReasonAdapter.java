/*
 * Binds each EvaluateTagVo to a reason row, showing its tag name and either a check or an empty
 * round box depending on its selected flag.
 */
package com.teldevia.passenger.module.cancelorderreason;

import android.content.Context;

import adapter.BaseRecyclerAdapter;
import holder.ViewHolder;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.EvaluateTagVo;

import java.util.ArrayList;

public class CancelOrderReasonAdapter extends BaseRecyclerAdapter<EvaluateTagVo> {

    public CancelOrderReasonAdapter(Context context) {
        // Starts with an empty list; the fragment fills it later through setData.
        super(context, new ArrayList<>(), R.layout.item_cancel_order_reason);
    }

    @Override
    public void convert(ViewHolder holder, int pos, int type, EvaluateTagVo model) {

        holder.setText(R.id.tv_cancel_order_info, model.getTagName());

        holder.setImageResource(R.id.iv_cancel_order_icon, model.isSelected() ? R.drawable.check : R.drawable.checkbox_round);
    }
}
