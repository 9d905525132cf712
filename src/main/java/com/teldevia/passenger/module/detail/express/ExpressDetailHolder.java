/*
 * Runs the ongoing-trip panel: a tip line, a locate button, a driver call button and up to four
 * text buttons whose labels change with the trip stage. The show*Tip methods set the tip and
 * choose the visible buttons. Clicks on those buttons are dispatched by comparing the button's
 * current text with string resources, so an action follows the label, not the slot. setDriverInfo
 * and setOrderDetail store what the click handlers read, so the call, cancel and share actions
 * need them set first.
 */
package com.teldevia.passenger.module.detail.express;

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
import com.teldevia.passenger.view.dialog.ConfirmDialog2;
import com.teldevia.passenger.view.dialog.ShareDialog;

import dialog.BaseDialog;
import font.IconFont.IconName;
import log.Logger;
import phone.CallUtil;
import app.ride.CarType;
import util.IconBuilder;
import util.TimeFormatter;

import java.util.List;

public class ExpressDetailHolder {

  @BindView(R.id.tv_detail_tip)
  TextView mTvDetailTip;
  @BindView(R.id.iv_detail_locate)
  ImageView mIvDetailLocate;
  @BindView(R.id.iv_driver_info_call)
  ImageView mIvDriverInfoCall;
  /**
   * Listed in slot order btn0 to btn3, which is the order setButtons fills by index.
   */
  @BindViews({R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id.tv_detail_btn3})
  List<TextView> mOnGoingBtns;

  private DriverInfoHolder driverInfoHolder;
  private final View rootView;
  private final ExpressDetailListener presenter;
  private final ExpressDetailFragment fragment;
  /**
   * Keeps the last non-null driver passed in; a null argument leaves the earlier value in place.
   */
  private DriverVo driverInfo;
  /**
   * Set on every ongoing showOrderDetail; the cancel actions read its sub-status and uuid.
   */
  private OrderVo orderDetail;

  public ExpressDetailHolder(View root, ExpressDetailListener presenter, ExpressDetailFragment fragment) {
    this.rootView = root;
    this.presenter = presenter;
    this.fragment = fragment;
    // Binding must precede setupLocateIcon, which draws into mIvDetailLocate.
    ButterKnife.bind(this, root);
    driverInfoHolder = new DriverInfoHolder(root.findViewById(R.id.ll_detail_driver_info));

    setupLocateIcon();
  }

  private String getStringById(int id) {
    // Reads through the fragment's context, so it needs the fragment to be attached.
    return fragment.getContext().getString(id);
  }

  private void setupLocateIcon() {
    IconName icon = IconName.txi_map_relocation;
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

  @OnClick({R.id.iv_detail_locate, R.id.iv_driver_info_call, R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id.tv_detail_btn3})
  public void onEvent(View v) {
    switch (v.getId()) {
      case R.id.iv_detail_locate:
        this.presenter.resetMap();
        break;
      case R.id.iv_driver_info_call:
        // driverInfo stays null until setDriverInfo receives a non-null driver, so it must have
        // run before this call works.
        CallUtil.call(fragment.getContext(), driverInfo.getMobile());
        break;
      case R.id.tv_detail_btn0:
      case R.id.tv_detail_btn1:
      case R.id.tv_detail_btn2:
      case R.id.tv_detail_btn3:
        // The action comes from the label, not from which slot was tapped; for example, after
        // showOnGoingTip, btn0 reads detail_help, so tapping it opens need help.
        String translation = ((TextView) v).getText().toString();
        if (translation.equals(fragment.getText(R.string.detail_cancel_order))) {
          // For sub-status 200 or 210 a confirm dialog offers either calling the driver or
          // cancelling; any other code, such as 220, goes straight to the cancel screen.
          if (orderDetail.getSubStatus() == 200 || orderDetail.getSubStatus() == 210) {
            showCancelDialog();
          } else {
            goCancelOrder();
          }
        } else if (translation.equals(fragment.getText(R.string.detail_help))) {
          this.presenter.openNeedHelp();
        } else if (translation.equals(fragment.getText(R.string.detail_police))) {
          fragment.showCallPoliceDialog();
        } else if (translation.equals(fragment.getText(R.string.ongoing_share_order))) {
          // The share body joins share_content_order filled with the plate number and
          // share_order_name filled with the driver name, so driverInfo must already be set.
          new ShareDialog(fragment.getContext()).build()
              .setShareContent(
                  true,
                  fragment.getResources().getString(R.string.share_title),
                  fragment.getResources().getString(R.string.share_content_order, driverInfo.getPlateNum()) + fragment.getResources().getString(R.string.share_order_name, driverInfo.getName()),
                  null,
                  null
              )
              .show();
        }
        break;
    }
  }

  private void goCancelOrder() {
    CancelActivity.start(fragment.getContext(), CarType.EXPRESS, orderDetail.getUuid());
  }

  private void showCancelDialog() {
    // The confirm button leads to the cancel-reason screen, and the cancel button, labelled
    // cancel_contract_driver, calls the driver instead of dismissing the dialog.
    new ConfirmDialog2(fragment.getContext(),
        getStringById(R.string.dialog_cancel_order_title),
        getStringById(R.string.dialog_cancel_order_content_come_over),
        getStringById(R.string.cancel_contract_driver),
        getStringById(R.string.cancel_order_confirm))
        .setConfirmListener(dialog -> onConfirmCancelOrder(dialog))
        .setCancelListener(dialog -> onConfirmCallDriver(dialog))
        .cancelable(true)
        .show();
  }

  private void onConfirmCancelOrder(BaseDialog dialog) {
    dialog.close();
    CancelOrderReasonActivity.start(fragment.getContext(), orderDetail.getUuid());
  }

  private void onConfirmCallDriver(BaseDialog dialog) {
    dialog.close();
    CallUtil.call(fragment.getContext(), driverInfo.getMobile());
  }

  public void setDriverInfo(DriverVo driverInfo) {
    if (driverInfo == null) {
      Logger.warn("TaxiOnGoingHolder#setDriverInfo(): driverInfo == null");
      return;
    }
    this.driverInfo = driverInfo;
    driverInfoHolder.bindDriver(driverInfo);
  }

  public void setOrderDetail(OrderVo orderDetail) {
    // Stored without a null check, unlike setDriverInfo.
    this.orderDetail = orderDetail;
  }

  public void setVisible(boolean visible) {
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setButtons(int... txtRes) {
    // Always walks all four slots: the first txtRes.length slots show the given texts and the rest
    // are hidden. For example, setButtons(help, police) shows btn0 as help and btn1 as police and
    // hides btn2 and btn3. Texts beyond four are ignored.
    for (int i = 0; i < 4; i++) {
      TextView btn = mOnGoingBtns.get(i);
      if (i < txtRes.length) {
        btn.setVisibility(View.VISIBLE);
        btn.setText(txtRes[i]);
      } else {
        btn.setVisibility(View.GONE);
      }
    }
  }

  void showArrivedTip() {
    mTvDetailTip.setText(R.string.on_going_arrived_tip);
    setButtons(R.string.detail_cancel_order, R.string.detail_help, R.string.detail_police);
  }

  void showComeOverTip() {
    mTvDetailTip.setText(R.string.on_going_come_over_tip);
    setButtons(R.string.detail_cancel_order, R.string.detail_help, R.string.detail_police);
  }

  void showOnGoingTip() {
    mTvDetailTip.setText(R.string.on_going_on_going_tip);
    setButtons(R.string.detail_help, R.string.detail_police);
  }

  void showRepliedTip(long departTime) {
    // The depart time is formatted by TimeFormatter and placed into the replied-tip string.
    mTvDetailTip.setText(fragment.getContext().getString(R.string.on_going_replied_tip, TimeFormatter.format(departTime)));
    setButtons(R.string.detail_cancel_order, R.string.detail_help, R.string.detail_police);
  }
}
