package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.CouponVo;

import holder.ViewHolder;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The passenger's coupons: value, condition, name, cities and validity of each.
 */
public class CouponAdapter extends BaseRecyclerAdapter<CouponVo> {

    public CouponAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_coupon);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, CouponVo item) {
        // A coupon with a face value shows it, e.g. "10.0元"; one without is a discount, e.g. "8.5折".
        boolean isDiscount = item.getMoney() == null || item.getMoney() <= 0;
        holder.setText(R.id.tv_coupon_value, isDiscount ? item.getDiscountText() + "折" : item.getMoneyText() + "元");

        String condition = item.getThreshold() != null && item.getThreshold() > 0
                ? String.format(Locale.CHINA, "满%.01f元可用", item.getThreshold()) : "无门槛";
        if (isDiscount && item.getHighestMoney() != null) {
            condition += String.format(Locale.CHINA, "，最高抵%.01f元", item.getHighestMoney());
        }
        holder.setText(R.id.tv_coupon_threshold, condition);
        holder.setText(R.id.tv_coupon_name, item.getName());

        // City and validity lines are hidden when the coupon has no such limit.
        holder.setVisibility(R.id.tv_coupon_city, TextUtils.isEmpty(item.getCityNames()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_coupon_city, "限" + item.getCityNames() + "使用");
        holder.setVisibility(R.id.tv_coupon_time, TextUtils.isEmpty(item.getAliveTime()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_coupon_time, "有效期：" + item.getAliveTime());
    }
}
