/*
 * Shows complaint reasons as item_complain rows, each with its tag name and a check icon picked
 * from the reason's selected flag.
 */
package app.adapter;

import android.content.Context;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.EvaluateTagVo;

import adapter.BaseRecyclerAdapter;
import holder.ViewHolder;

import java.util.ArrayList;

/**
 * Complaint reasons, each with a check mark that follows the reason's selected flag.
 */
public class ComplainAdapter extends BaseRecyclerAdapter<EvaluateTagVo> {

    public ComplainAdapter(Context context) {
        // Starts with an empty list of reasons.
        super(context, new ArrayList<>(), R.layout.item_complain);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, EvaluateTagVo item) {
        holder.setText(R.id.tv_complain_name, item.getTagName());
        // A selected reason shows the check drawable; any other shows the round checkbox.
        holder.setImageResource(R.id.iv_complain_check, item.isSelected() ? R.drawable.check : R.drawable.checkbox_round);
    }
}
