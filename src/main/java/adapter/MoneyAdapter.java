package adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.RechargeVo;

import holder.ViewHolder;

import java.util.ArrayList;

/**
 * Recharge amounts as boxes, e.g. "100元" over "送20元". The selected amount is framed and written
 * in the primary colour.
 */
public class MoneyAdapter extends BaseRecyclerAdapter<RechargeVo> {

    public MoneyAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_money);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, RechargeVo item) {
        int color = context.getResources().getColor(item.isSelected() ? R.color.primary : R.color.text_primary);
        holder.setText(R.id.tv_money_amount, item.getMoneyText() + "元");
        holder.setTextColor(R.id.tv_money_amount, color);
        // Without a gift the second line is left empty, so all boxes keep one height.
        holder.setText(R.id.tv_money_gift, item.getGift() > 0 ? "送" + item.getGiftText() + "元" : "");
        holder.setTextColor(R.id.tv_money_gift, color);

        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(4 * density);
        frame.setStroke((int) density, context.getResources().getColor(item.isSelected() ? R.color.primary : R.color.divide_line));
        holder.itemView.setBackground(frame);
    }
}
