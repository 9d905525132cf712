/*
 * Drives the payment panel of the truck order detail screen: it shows the amount to pay, the
 * chosen coupon and the driver info, and routes the panel's clicks to the presenter, the fragment
 * and other activities. setOrderDetail must run before showCouponPrice or any click that reads the
 * order, and setDriverInfo before the call button is used. The selected coupon is tracked in
 * couponId, where "-1" marks that the user declined coupons. That marker is turned into null
 * before it is passed to payment or cost details.
 */
package com.teldevia.passenger.module.detail.truck;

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

import java.util.Locale;

import phone.CallUtil;
import app.ride.CarType;
import util.SpanBuilder;

public class TruckDetailPayHolder {
    private final View rootView;
    private final TruckDetailPresenter fragmentPresenter;
    private final TruckDetailFragment fragment;
    private String couponId;
    private OrderVo orderDetail;
    @BindView(R.id.tv_paying_money) TextView mTvPayingMoney;
    @BindView(R.id.tv_paying_coupon) TextView mTvPayingCoupon;
    @BindView(R.id.tv_paying_police) TextView mTvPayingPolice;
    private DriverInfoHolder driverInfoHolder;
    private DriverVo driverInfo;

    public TruckDetailPayHolder(View view, TruckDetailPresenter fragmentPresenter, TruckDetailFragment fragment) {
        rootView = view;
        this.fragmentPresenter = fragmentPresenter;
        this.fragment = fragment;
        // ButterKnife.bind fills the three TextView fields and installs the click listeners, so
        // mTvPayingPolice can only be used after this line.
        ButterKnife.bind(this, rootView);
        driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
        mTvPayingPolice.setVisibility(View.GONE);
    }

    void onAttach() {

    }

    /**
     * A null coupon leaves the panel unchanged. Type -1 restores the full fare; otherwise the
     * coupon money is subtracted and clamped at zero. For example, a total of 30.0 with a 10
     * coupon shows "20.0", while a 40 coupon shows "0.0" and the coupon line shows the total fare
     * text instead of the coupon amount.
     */
    void showCouponPrice(CouponVo coupon) {
        if (coupon!=null) {
            double finalFee = 0.0f;
            String money = "";
            if (coupon.getType() == -1) {
                couponId = "-1";
                setCouponText(fragment.getString(R.string.do_not_use_coupons));
                money = orderDetail.getTotalFareText();
            }else {
                couponId = coupon.getUuid();
                double total = orderDetail.getTotalFare();
                double fee = total - coupon.getMoney();
                finalFee = fee > 0 ? fee : 0.0f;
                setCouponText(fee > 0 ? coupon.getMoneyText() : orderDetail.getTotalFareText());
                // Locale.CHINA formats with a dot as decimal separator, and the pattern keeps one
                // decimal place.
                money = String.format(Locale.CHINA, "%.01f", finalFee);
            }
            showPayMoney(money);
        }
    }

    public void setCouponText(String text) {
        mTvPayingCoupon.setText(text);
    }



    /**
     * Builds the prefix, amount and suffix as one spanned text, with the amount at size 25 and the
     * rest at 13. The fragment must be attached, because its context supplies the strings and
     * sizes.
     */
    private void showPayMoney(String money) {
        Context context = fragment.getContext();
        SpanBuilder.of(context.getString(R.string.pay_money_prefix)).size(13, context)
                .append(money).size(25, context)
                .append(context.getString(R.string.pay_money_suffix)).size(13, context)
                .into(mTvPayingMoney);
    }

    public void setDriverInfo(DriverVo driverVo) {
        driverInfo = driverVo;
        driverInfoHolder.bindDriver(driverVo);
    }

    /**
     * When the order already carries a coupon, the amount is the total minus the server's coupon
     * fare, clamped at zero; for example, 25.0 minus 8.0 shows "17.0". With a null or empty coupon
     * uuid, the total fare text is shown as is.
     */
    public void setOrderDetail(OrderVo orderDetail) {
        this.orderDetail = orderDetail;
        String money = "";
        couponId = orderDetail.getCouponUuid();
        if(!TextUtils.isEmpty(couponId)) {
            setCouponText(orderDetail.getCouponFareText());
            double total = orderDetail.getTotalFare();
            double fee = total - orderDetail.getCouponFare();
            double finalFee = fee > 0 ? fee : 0.0f;
            money = String.format(Locale.CHINA, "%.01f", finalFee);
        } else {
            money = orderDetail.getTotalFareText();
        }
        showPayMoney(money);
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_driver_info_call ,R.id.tv_coupon_deduction, R.id.tv_paying_police,R.id.tv_pay, R.id.tv_paying_need_help, R.id.tv_paying_coupon, R.id.tv_paying_money, R.id.tv_paying_view_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_driver_info_call:
                // driverInfo stays null until setDriverInfo has been called.
                CallUtil.call(fragment.getContext(), driverInfo.getMobile());
                break;
            case R.id.tv_pay:
                // The "-1" marker becomes null, so no coupon uuid is sent with the payment
                // request.
                fragmentPresenter.loadSand(orderDetail.getUuid(), "-1".equals(couponId) ? null : couponId, "192.168.1.1");
                break;
            case R.id.tv_paying_money:
            case R.id.tv_paying_view_details:
                // A declined or missing coupon opens cost details without a coupon; any other id
                // is passed along.
                if ("-1".equals(couponId) || couponId == null) {
                    CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.TRUCK, orderDetail.getUuid(), null);
                }else if(couponId != null  ){
                    CostDetailActivity.startWithCoupon(fragment.getContext(), CarType.TRUCK, orderDetail.getUuid(),couponId);
                }
                break;
            case R.id.tv_paying_police:
                fragment.showCallPoliceDialog();
                break;
            case R.id.tv_paying_need_help:
                fragmentPresenter.openNeedHelp();
                break;
            case R.id.tv_coupon_deduction:
            case R.id.tv_paying_coupon:
                // Coupon selection opens only when the order itself carries a coupon uuid, passing
                // the total fare and the current selection; otherwise a toast is shown.
                if (!TextUtils.isEmpty(orderDetail.getCouponUuid())) {
                    SelectCouponActivity.start(fragment.getContext(), CarType.TRUCK,  orderDetail.getTotalFare(),couponId);
                } else {
                    fragment.showToastRes(R.string.is_to_use_coupons);
                }
                break;
        }
    }
}
