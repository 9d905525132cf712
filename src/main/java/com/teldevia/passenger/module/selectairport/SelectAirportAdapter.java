/*
 * Renders each AddressVO airport entry as one item_select_address row, writing its title and
 * address text.
 */
package com.teldevia.passenger.module.selectairport;

import android.content.Context;
import android.view.View;

import adapter.BaseRecyclerAdapter;
import holder.ViewHolder;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.AddressVO;

import java.util.ArrayList;

public class SelectAirportAdapter extends BaseRecyclerAdapter<AddressVO> {

    public SelectAirportAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_select_address);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int layoutPos, AddressVO item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_address, item.getAddress());
        // Only the final row hides its divider. For a list of four, positions 0 to 2 keep it and
        // position 3 hides it.
        holder.setVisibility(R.id.divide_line, layoutPos == dataList.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
