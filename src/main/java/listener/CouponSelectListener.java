package listener;

import com.teldevia.passenger.module.vo.CouponVo;

/**
 * Told which coupon the passenger picked on the coupon screen; null for "no coupon".
 */
public interface CouponSelectListener {

    void onCouponSelected(CouponVo coupon);
}
