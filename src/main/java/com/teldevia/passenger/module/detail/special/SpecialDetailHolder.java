/*
 * Drives the in-trip detail panel. The fragment feeds it order and driver data and calls one of
 * the show...State methods to set the tip text and action buttons for the current stage. Taps are
 * dispatched to the presenter, the fragment, dialogs or other activities. The four action buttons
 * are reused across stages with different labels, so onEvent decides what a tap means from the
 * button text. Cancelling and calling read orderInfo and driverInfo, so setOrderInfo and
 * setDriverInfo must run before those buttons are tapped.
 */
package com.teldevia.passenger.module.detail.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.cancelorder.CancelActivity;
import com.teldevia.passenger.module.cancelorderreason.CancelOrderReasonActivity;
import com.teldevia.passenger.module.detail.DriverInfoHolder;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.passenger.view.dialog.ShareDialog;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;

import java.util.List;

import app.ride.CarType;
import dialog.BaseDialog;
import font.IconFont;
import log.Logger;
import util.IconBuilder;
import util.TimeFormatter;
import phone.CallUtil;

public class SpecialDetailHolder {
  private final SpecialDetailFragment fragment;
  private final SpecialDetailPresenter presenter;
  private DriverInfoHolder driverInfoHolder;
  private final View rootView;
  private OrderVo orderInfo;
  private DriverVo driverInfo;

  @BindView(R.id.tv_detail_tip)
  TextView mTvDetailTip;

  @BindView(R.id.iv_detail_locate)
  ImageView mIvDetailLocate;

  /**
   * Kept in btn0 to btn3 order; setButtons fills the buttons by this index.
   */
  @BindViews({R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id.tv_detail_btn3})
  List<TextView> mOnGoingBtns;

  @BindView(R.id.iv_driver_info_call)
  ImageView mIvDriverInfoCall;

  private String getString(int res) {
    return fragment.getContext().getString(res);
  }

  public SpecialDetailHolder(View rootView, SpecialDetailPresenter presenter,
                             SpecialDetailFragment fragment) {
    this.rootView = rootView;
    this.presenter = presenter;
    this.fragment = fragment;

    ButterKnife.bind(this, rootView);
    View driverInfoView = rootView.findViewById(R.id.ll_detail_driver_info);
    driverInfoHolder = new DriverInfoHolder(driverInfoView);

    initLocateButton();
  }

  private void initLocateButton() {
    IconFont.IconName icon = IconFont.IconName.txi_map_relocation;
    // The settings before normal(icon) carry the press colour and those after it the main colour.
    // Both use size 35 and padding 5 on white and are drawn into the locate button.
    IconBuilder.create(true, icon)
      .size(35)
      .padding(5)
      .color(R.color.icon_main_press)
      .background(R.color.white)
      .normal(icon)
      .size(35)
      .padding(5)
      .color(R.color.icon_main)
      .background(R.color.white)
      .into(mIvDetailLocate);
  }

  public void setDriverInfo(DriverVo vo) {
    // A null driver is logged and ignored, so the previously bound driver stays both on screen and
    // in driverInfo.
    if (vo == null) {
      Logger.log("SpecialOnGoingHolder#setDriverInfo(): driverInfo == null");
      return;
    }
    driverInfo = vo;
    driverInfoHolder.bindDriver(vo);
  }

  void showArrivedState() {
    mTvDetailTip.setText(R.string.on_going_arrived_tip);
    setButtons(R.string.detail_cancel_order, R.string.detail_help, R.string.detail_police);
  }

  void showComeOverState() {
    mTvDetailTip.setText(R.string.on_going_come_over_tip);
    setButtons(R.string.detail_cancel_order, R.string.detail_help, R.string.detail_police);
  }

  void showOnGoingState() {
    mTvDetailTip.setText(R.string.on_going_on_going_tip);
    // Only two labels are passed here, so btn2 and btn3 are hidden and no cancel label is offered
    // in this state.
    setButtons(R.string.detail_help, R.string.detail_police);
  }

  void showRepliedState(long eta) {
    // eta is formatted by TimeFormatter.format and substituted into the replied tip string.
    mTvDetailTip.setText(fragment.getContext().getString(R.string.on_going_replied_tip,
      TimeFormatter.format(eta)));
    setButtons(R.string.detail_cancel_order, R.string.detail_help, R.string.detail_police);
  }

  /**
   * 设置订单按钮，未用到的按钮隐藏
   */
  private void setButtons(int... resIds) {
    // The count is fixed at four because the bound list holds four buttons, and any extra ids are
    // ignored. For example, showOnGoingState passes two ids, so btn0 shows help, btn1 shows
    // police, and btn2 and btn3 become GONE.
    for (int i = 0; i < 4; i++) {
      TextView btn = mOnGoingBtns.get(i);
      if (i < resIds.length) {
        btn.setVisibility(View.VISIBLE);
        btn.setText(resIds[i]);
      } else {
        btn.setVisibility(View.GONE);
      }
    }
  }

  @OnClick({R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id
    .tv_detail_btn3, R.id.iv_detail_locate, R.id.iv_driver_info_call})
  public void onEvent(View view) {
    switch (view.getId()) {
      case R.id.tv_detail_btn0:
      case R.id.tv_detail_btn1:
      case R.id.tv_detail_btn2:
      case R.id.tv_detail_btn3:
        // 这里使用按钮文本判断操作
        String text = ((TextView) view).getText().toString();
        // A label's slot depends on the state: help sits in btn1 when cancel is shown and in btn0
        // when it is not. So the text is compared with each string resource instead of using the
        // view id.
        if (text.equals(fragment.getText(R.string.detail_cancel_order))) {
          // 子状态为 200 或 210 时先弹窗确认，否则直接进入取消页面
          if (orderInfo.getSubStatus() == 200 || orderInfo.getSubStatus() == 210) {
            // In the dialog, the cancel listener calls the driver through onConfirmCancel. The
            // confirm listener goes on to the cancel-reason screen through onContinueCancel.
            showCancelDialog();
          } else {
            // Other sub-statuses skip the dialog and open CancelActivity as a special-car order.
            cancelOrder();
          }
        } else if (text.equals(fragment.getText(R.string.detail_help))) {
          presenter.openOrderInfo();
        } else if (text.equals(fragment.getText(R.string.detail_police))) {
          fragment.showCallPoliceDialog();
        } else if (text.equals(fragment.getText(R.string.ongoing_share_order))) {
          new ShareDialog(fragment.getContext()).build().setShareContent(true,
            fragment.getResources().getString(R.string.share_title),
            fragment.getResources().getString(R.string.share_content_order,
              driverInfo.getPlateNum()) + fragment.getResources().getString(R.string
              .share_order_name, driverInfo.getName()), null, null).show();
        }
        break;
      case R.id.iv_detail_locate:
        // 点击地图重置按钮
        presenter.clearMapState();
        break;
      case R.id.iv_driver_info_call:
        // Dials the last non-null driver passed to setDriverInfo.
        CallUtil.call(fragment.getContext(), driverInfo.getMobile());
        break;
      default:
        break;
    }
  }

  private void onConfirmCancel(BaseDialog dialog) {
    dialog.close();
    // 一键呼叫
    CallUtil.call(fragment.getContext(), driverInfo.getMobile());
  }

  private void onContinueCancel(BaseDialog dialog) {
    dialog.close();
    // 跳转取消界面
    CancelOrderReasonActivity.start(fragment.getContext(), orderInfo.getUuid());
  }

  private void cancelOrder() {
    CancelActivity.start(fragment.getContext(), CarType.SPECIAL, orderInfo.getUuid());
  }

  private void showCancelDialog() {

    new ConfirmDialog2(fragment.getContext(), getString(R
      .string.dialog_cancel_order_title), getString(R
      .string.dialog_cancel_order_content_come_over), getString(R
      .string.cancel_contract_driver),
      getString(R.string.cancel_order_confirm))
      .setCancelListener(dialog -> onConfirmCancel(dialog))
      .setConfirmListener(dialog -> onContinueCancel(dialog))
      .canceledOnTouchOutside(true)
      .show();

  }

  public void setOrderInfo(OrderVo vo) {
    // This only stores the order and updates no view, so the next show...State call decides what
    // is displayed.
    orderInfo = vo;
  }

  public void setVisible(boolean visible) {
    // GONE is used rather than INVISIBLE, so the hidden panel frees its layout space.
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
