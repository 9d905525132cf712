/*
 * Runs the payment panel of the express detail screen. bindOrder fills in the amount due and the
 * coupon text from the order. onCouponSelected recomputes both for a newly chosen coupon. onClick
 * sends the panel's buttons to the cost detail and coupon screens, the presenter's pay and help
 * calls, the police dialog, or a phone call to the driver. couponUuid is shared state: null or
 * empty means the order has no coupon, and "-1" marks a choice to use none, which becomes null
 * before paying. bindOrder and setDriver must run before any click that reads order or driver.
 */
package com.teldevia.passenger.module.detail.express;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.detail.DriverInfoHolder;
import com.teldevia.passenger.module.selectcoupon.SelectCouponActivity;
import com.teldevia.passenger.module.vo.CouponVo;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.OrderVo;

import app.ride.CarType;

import java.util.Locale;

import phone.CallUtil;
import util.SpanBuilder;

public class ExpressDetailPayHolder {
    private final View rootView;
    private final ExpressDetailListener listener;
    private final ExpressDetailFragment fragment;

    @BindView(R.id.tv_paying_money)
    TextView mTvPayingMoney;
    @BindView(R.id.tv_paying_coupon)
    TextView mTvPayingCoupon;
    private String couponUuid;
    private DriverVo driver;
    private OrderVo order;
    private DriverInfoHolder driverInfoHolder;

    public ExpressDetailPayHolder(View rootView, ExpressDetailListener presenter, ExpressDetailFragment fragment) {
        this.rootView = rootView;
        listener = presenter;
        this.fragment = fragment;
        ButterKnife.bind(this, rootView);
        // The driver row is bound from the ll_detail_driver_info subview of the same root.
        driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
    }

    void reset() {}

    @OnClick({R.id.tv_paying_money, R.id.tv_paying_coupon, R.id.tv_pay, R.id.tv_paying_police,
            R.id.tv_paying_need_help, R.id.tv_coupon_deduction, R.id.tv_paying_view_details, R.id
                    .iv_driver_info_call})
    public void onClick(View view) {
        // tv_paying_money falls through to the details case, so both open the cost detail; a null
        // or "-1" coupon is sent as null.
        switch (view.getId()) {
            case R.id.tv_paying_money:
                //查看详情
            case R.id.tv_paying_view_details:
                //查看详情
                CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.EXPRESS, order.getUuid(), "-1".equals(couponUuid) || couponUuid == null ? null : couponUuid);
                break;
            case R.id.tv_pay:
                //支付中
                listener.requestPay(order.getUuid(), "-1".equals(couponUuid) ? null : couponUuid, "192.168.1.1");
                break;
            case R.id.tv_paying_police:
                //报警
                fragment.showCallPoliceDialog();
                break;
            case R.id.tv_paying_need_help:
                //需要帮助
                listener.openNeedHelp();
                break;
            case R.id.tv_paying_coupon:
            case R.id.tv_coupon_deduction:
                //使用优惠券
                //可以跳转优惠卷
                if (!TextUtils.isEmpty(order.getCouponUuid())) {
                    SelectCouponActivity.start(fragment.getContext(), CarType.EXPRESS, order.getTotalFare(), couponUuid);
                } else {
                    fragment.showToastRes(R.string.is_to_use_coupons);
                }
                break;
            case R.id.iv_driver_info_call:
                //拨号给司机
                CallUtil.call(fragment.getContext(), driver.getMobile());
                break;
        }
    }

    /**
     * 优惠券选择完成后刷新状态
     *
     * @param coupon 优惠券
     */
    void onCouponSelected(CouponVo coupon) {
        // A null coupon changes nothing. Type -1 means no coupon, so the full fare is due.
        // Otherwise the amount due is total minus coupon money, floored at 0 and printed with one
        // decimal. Example: 30.0 - 8.0 gives "22.0" with the coupon's money text, while 5.0 - 8.0
        // gives "0.0" and the coupon text shows the total fare.
        if (coupon != null) {
            String payMoney;
            if (coupon.getType() == -1) {
                couponUuid = "-1";
                setCouponText(fragment.getString(R.string.do_not_use_coupons));
                payMoney = order.getTotalFareText();
            } else {
                couponUuid = coupon.getUuid();
                double subFare = order.getTotalFare() - coupon.getMoney();
                if (subFare > 0) {//即支付金额大于需要支付的金额，支付需要减免后的金额
                    setCouponText(coupon.getMoneyText());
                } else {//即支付金额小于需要支付的金额，支付金额为0
                    setCouponText(order.getTotalFareText());
                }
                payMoney = String.format(Locale.CHINA, "%.01f", subFare > 0 ? subFare : 0);
            }
            setPayMoney(payMoney);
        }
    }

    private void setPayMoney(String money) {
        Context context = fragment.getContext();
        // Builds the prefix, amount and suffix at sizes 13, 25 and 13. The fragment must be
        // attached, since its context is dereferenced.
        SpanBuilder.of(context.getString(R.string.pay_money_prefix))
                .size(13, context).append(money).size(25, context)
                .append(context.getString(R.string.pay_money_suffix))
                .size(13, context).into(mTvPayingMoney);
    }


    public void setCouponText(String text) {
        mTvPayingCoupon.setText(text);
    }

    public void setDriver(DriverVo driver) {
        this.driver = driver;
        driverInfoHolder.bindDriver(driver);
    }

    /**
     * With a coupon uuid, the coupon fare text is shown and the amount due is total minus coupon
     * fare, floored at 0. Example: 12.5 - 20 gives "0.0". Without a coupon uuid the order's total
     * fare text is used and the coupon text is left unchanged.
     */
    public void bindOrder(OrderVo order) {
        this.order = order;
        String payMoney;
        couponUuid = order.getCouponUuid();
        if (!TextUtils.isEmpty(couponUuid)) {
            setCouponText(order.getCouponFareText());
            double subFare = order.getTotalFare() - order.getCouponFare();
            payMoney = String.format(Locale.CHINA, "%.01f", subFare > 0 ? subFare : 0);
        } else {
            payMoney = order.getTotalFareText();
        }
        setPayMoney(payMoney);
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
