package cost;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.CostItemsVO;

import adapter.BaseRecyclerAdapter;
import holder.ViewHolder;

import java.util.ArrayList;

/**
 * Fare items: name on the left, amount in yuan on the right. Deductions carry a minus sign, and
 * items flagged coloured are written in the primary colour.
 */
public class CostItemAdapter extends BaseRecyclerAdapter<CostItemsVO> {

    public CostItemAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_cost);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, CostItemsVO item) {
        String cost = item.getCost() != null ? item.getCost() : "";
        if (item.isDeductible() && !cost.startsWith("-")) {
            cost = "-" + cost;
        }
        int color = context.getResources().getColor(Boolean.TRUE.equals(item.getColored()) ? R.color.primary : R.color.text_primary);
        holder.setText(R.id.tv_cost_item, item.getItem());
        holder.setText(R.id.tv_cost_value, cost + "元");
        holder.setTextColor(R.id.tv_cost_item, color);
        holder.setTextColor(R.id.tv_cost_value, color);
        // An adjusted fare is shown under the item only when there is one.
        holder.setVisibility(R.id.tv_cost_adjust, TextUtils.isEmpty(item.getAdjustFare()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_cost_adjust, "调整费用：" + item.getAdjustFare() + "元");
    }
}
