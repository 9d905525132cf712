package coupons;

import android.content.Context;
import android.view.View;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.CouponVo;

import holder.ViewHolder;

/**
 * Coupons to choose from when paying: the coupon rows of the wallet list, each with a check mark
 * that follows the coupon's selected flag.
 */
public class CouponAdapter extends adapter.CouponAdapter {

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, CouponVo item) {
        super.convert(holder, viewType, position, item);
        holder.setVisibility(R.id.iv_coupon_check, View.VISIBLE);
        holder.setImageResource(R.id.iv_coupon_check, item.isSelected() ? R.drawable.check : R.drawable.checkbox_round);
    }
}
