/*
 * Shows saved passengers as rows of name and phone, using the item_pass layout and a list that
 * starts empty.
 */
package com.teldevia.passenger.module.passenger;

import adapter.BaseRecyclerAdapter;

import android.content.Context;
import android.view.View;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.PassengerVo;

import holder.ViewHolder;

import java.util.ArrayList;

public class PassAdapter extends BaseRecyclerAdapter<PassengerVo> {

    public PassAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_pass);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, PassengerVo data) {
        // The first row shows a fixed string resource instead of the nickname, whichever passenger
        // sits there.
        holder.setText(R.id.tv_name,
                (position == 0) ? context.getString(R.string.passenger_oneself) : data.getNickname());
        holder.setText(R.id.tv_phone, data.getMobile());
        // The divider is hidden on the last row only; with three rows, position 2 loses it.
        holder.setVisibility(R.id.line, (position == dataList.size() - 1) ? View.GONE : View.VISIBLE);
    }
}
