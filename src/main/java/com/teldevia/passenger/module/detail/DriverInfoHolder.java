/*
 * Fills the driver card of an order detail screen from a DriverVo and opens the driver's detail
 * page when the card is tapped. The constructor binds the views and styles the call icon.
 * bindDriver then stores the driver's uuid, and setOrderStatus stores the order's sub-status.
 * onClick reads both to decide whether to navigate, and since both are plain fields they reflect
 * whatever was last passed in.
 */
package com.teldevia.passenger.module.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.driverdetail.DriverDetailActivity;
import com.teldevia.passenger.module.vo.DriverVo;

import font.IconFont;

import util.IconBuilder;

import image.ImageRequestBuilder;

import transform.CircleCropTransform;

public class DriverInfoHolder {
  @BindView(R.id.iv_ongoing_driver_img) ImageView mIvOngoingDriverImg;
  @BindView(R.id.tv_driver_info_name) TextView mTvDriverInfoName;
  @BindView(R.id.tv_driver_info_score) TextView mTvDriverInfoScore;
  @BindView(R.id.tv_driver_info_order_count) TextView mTvDriverInfoOrderCount;
  @BindView(R.id.tv_driver_info_car_info) TextView mTvDriverInfoCarInfo;
  @BindView(R.id.iv_driver_info_call) ImageView mIvDriverInfoCall;

  private View rootView;

  /**
   * Null until a non-null driver is bound; onClick does nothing while it is null or empty.
   */
  private String driverUuid;
  /**
   * Stays 0 until setOrderStatus gets a non-null value, and 0 passes the onClick check.
   */
  private int orderStatus;


  public DriverInfoHolder(View rootView) {
    this.rootView = rootView;
    // Binding must come before setupCallButton, which writes into mIvDriverInfoCall.
    ButterKnife.bind(this, rootView);
    setupCallButton();
  }

  /**
   * The first chain styles the pressed state with icon_main_press. The chain after normal() styles
   * the normal state with icon_main. Both use size 29 and padding 5.
   */
  private void setupCallButton() {
    IconFont.IconName name = IconFont.IconName.txi_order_driver_phone;
    IconBuilder
        .create(true, name)
        .size(29)
        .padding(5)
        .color(R.color.icon_main_press)
        .background(R.color.white)
        .normal(name)
        .size(29)
        .padding(5)
        .color(R.color.icon_main)
        .background(R.color.white)
        .into(mIvDriverInfoCall);
  }

  /**
   * A null driver is ignored, leaving the uuid and every text from the previous call in place.
   */
  public void bindDriver(DriverVo driver){
    if (driver != null) {
      this.driverUuid = driver.getUuid();
      // The avatar is cropped to a circle and shows avatar_default until the face image loads.
      ImageRequestBuilder.with(rootView.getContext())
          .load(driver.getFace())
          .transform(new CircleCropTransform(rootView.getContext()))
          .placeholder(R.drawable.avatar_default)
          .into(mIvOngoingDriverImg);
      mTvDriverInfoName.setText(driver.getName());
      mTvDriverInfoScore.setText(driver.getScoreText());
      mTvDriverInfoOrderCount.setText(rootView.getContext().getString(R.string.order_count,driver.getOrderCount()));
      // Type 1 shows the plate plus the short name, e.g. "A12345" and "Sedan" give "A12345 Sedan";
      // type 6 shows the plate only; any other type shows the plate plus the car info.
      if (driver.getType() == 1) {
        mTvDriverInfoCarInfo.setText(driver.getPlateNum() + " " + driver.getShortName());
      } else if (driver.getType() == 6) {
        mTvDriverInfoCarInfo.setText(driver.getPlateNum());
      } else {
        mTvDriverInfoCarInfo.setText(driver.getPlateNum() + " " + driver.getCarInfo());
      }
    }
  }

  public void setOrderStatus(Integer orderStatus) {
    // Null is ignored, so an earlier status is kept.
    if (orderStatus != null) {
      this.orderStatus = orderStatus;
    }
  }


  @OnClick({R.id.ll_driver_detail})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_driver_detail:
        // 待评价(600)、已评价(610)时不打开司机详情
        if (600 != orderStatus
            && 610 != orderStatus
            && !TextUtils.isEmpty(driverUuid)) {
          DriverDetailActivity.start(rootView.getContext(), driverUuid);
        }
        break;
      default:
        break;
    }
  }
}
