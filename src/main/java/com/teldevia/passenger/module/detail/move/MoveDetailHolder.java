/*
 * Drives the in-progress panel of a move order. It binds the tip text, the locate and call icons
 * and four reusable bottom buttons, and sends their clicks to the presenter or fragment. The
 * showXxxTip methods pick a tip and a button set. Because the buttons are reused, onEvent picks an
 * action by comparing a button's current label with string resources, not by its id. The click
 * paths read the stored order and driver, so they rely on setOrder and setDriverInfo having run.
 */
package com.teldevia.passenger.module.detail.move;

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

import java.util.List;

import dialog.BaseDialog;
import font.IconFont;
import log.Logger;
import phone.CallUtil;
import app.ride.CarType;
import util.IconBuilder;
import util.TimeFormatter;

public class MoveDetailHolder {

	private final View rootView;
	private final MoveDetailPresenter listener;
	private final MoveDetailFragment fragment;
	private DriverInfoHolder driverInfoHolder;

	@BindView(R.id.tv_detail_tip)
	TextView mTvDetailTip;

	@BindView(R.id.iv_detail_locate)
	ImageView mIvDetailLocate;

	@BindView(R.id.iv_driver_info_call)
	ImageView mIvDriverInfoCall;

	/**
	 * Exactly four buttons in slot order; setBottomButtons indexes slots 0 to 3 of this list.
	 */
	@BindViews({R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id.tv_detail_btn3})
	List<TextView> mOnGoingBtns;

	private DriverVo driverInfo;
	private OrderVo order;

	public MoveDetailHolder(View rootView, MoveDetailPresenter listener, MoveDetailFragment fragment) {
		this.rootView = rootView;
		this.listener = listener;
		this.fragment = fragment;
		// Binding must come first, because initLocateButton draws into the bound mIvDetailLocate.
		ButterKnife.bind(this, rootView);
		driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
		initLocateButton();
	}

	private String getString(int resId) {
		return fragment.getContext().getString(resId);
	}

	/**
	 * Pressed and normal looks share size 35, padding 5 and a white background, and differ only in
	 * icon color.
	 */
	private void initLocateButton() {
		IconFont.IconName iconName = IconFont.IconName.txi_map_relocation;
		// pressed state first, then the normal state
		IconBuilder.create(true, iconName)
				.size(35).padding(5).color(R.color.icon_main_press).background(R.color.white)
				.normal(iconName)
				.size(35).padding(5).color(R.color.icon_main).background(R.color.white)
				.into(mIvDetailLocate);
	}

	/**
	 * A null driver is logged and ignored, so any earlier driver and its shown details stay in
	 * place.
	 */
	public void setDriverInfo(DriverVo driverInfo) {
		if (driverInfo == null) {
			Logger.log("MoveOnGoingHolder#setDriverInfo(): driverInfo == null");
			return;
		}
		this.driverInfo = driverInfo;
		driverInfoHolder.bindDriver(driverInfo);
	}

	public void setOrder(OrderVo order) {
		this.order = order;
	}

	public void setVisible(boolean visible) {
		rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@OnClick({R.id.iv_detail_locate, R.id.iv_driver_info_call, R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id.tv_detail_btn3})
	public void onEvent(View view) {
		switch (view.getId()) {
			case R.id.iv_detail_locate:
				listener.stopRouting();
				break;

			case R.id.iv_driver_info_call:
				CallUtil.call(fragment.getContext(), driverInfo.getMobile());
				break;

			case R.id.tv_detail_btn0:
			case R.id.tv_detail_btn1:
			case R.id.tv_detail_btn2:
			case R.id.tv_detail_btn3:
				// The label text picks the action, and a label that matches none of the four
				// strings does nothing.
				String content = ((TextView) view).getText().toString();
				if (content.equals(fragment.getText(R.string.detail_cancel_order))) {
					// Sub-status 200 or 210 opens a confirm dialog that offers to call the driver
					// or to cancel. Any other sub-status goes straight to the cancel page.
					if (order.getSubStatus() == 200 || order.getSubStatus() == 210) {
						showCancelOrderDialog();
					} else {
						openCancelPage();
					}
				} else if (content.equals(fragment.getText(R.string.detail_help))) {
					listener.onNeedHelp();
				} else if (content.equals(fragment.getText(R.string.detail_police))) {
					fragment.showCallPoliceDialog();
				} else if (content.equals(fragment.getText(R.string.ongoing_share_order))) {
					ShareDialog shareDialog = new ShareDialog(fragment.getContext());
					shareDialog.build()
							.setShareContent(true,
									fragment.getResources().getString(R.string.share_title),
									fragment.getResources().getString(R.string.share_content_order, driverInfo.getPlateNum())
											+ fragment.getResources().getString(R.string.share_order_name, driverInfo.getName()),
									null, null)
							.show();
				}
				break;
		}
	}

	/**
	 * Shows the first textRes.length buttons with the given labels and hides the rest. For
	 * example, two resources show buttons 0 and 1 and hide 2 and 3. Resources past the fourth are
	 * ignored.
	 */
	private void setBottomButtons(int... textRes) {
		for (int i = 0; i < 4; i++) {
			TextView btn = mOnGoingBtns.get(i);
			if (i < textRes.length) {
				btn.setVisibility(View.VISIBLE);
				btn.setText(textRes[i]);
			} else {
				btn.setVisibility(View.GONE);
			}
		}
	}

	void showShipTip() {
		mTvDetailTip.setText(R.string.please_ship_as_soon_as_possible);
		setBottomButtons(
				R.string.detail_cancel_order,
				R.string.detail_help
		);
	}

	void showComeOverTip() {
		mTvDetailTip.setText(R.string.on_going_come_over_tip);
		setBottomButtons(
				R.string.detail_cancel_order,
				R.string.detail_help
		);
	}

	/**
	 * Only the help button is left, so cancel is not offered in this state.
	 */
	void showSafetyTip() {
		mTvDetailTip.setText(R.string.please_take_care_of_safety);
		setBottomButtons(
				R.string.detail_help
		);
	}

	void showRepliedTip(long timestamp) {
		mTvDetailTip.setText(fragment.getContext().getString(R.string.on_going_replied_tip, TimeFormatter.format(timestamp)));
		setBottomButtons(
				R.string.detail_cancel_order,
				R.string.detail_help
		);
	}

	private void openCancelPage() {
		CancelActivity.start(fragment.getContext(), CarType.MOVE, order.getUuid());
	}

	/**
	 * Closes the dialog before opening the cancel reason screen for the stored order's uuid.
	 */
	private void onCancelOrderConfirmed(BaseDialog dialog) {
		dialog.close();
		CancelOrderReasonActivity.start(fragment.getContext(), order.getUuid());
	}

	private void onCallDriverConfirmed(BaseDialog dialog) {
		dialog.close();
		CallUtil.call(fragment.getContext(), driverInfo.getMobile());
	}

	/**
	 * The dialog's cancel button calls the driver and its confirm button goes on to cancellation.
	 * It is also set to cancel on an outside touch.
	 */
	private void showCancelOrderDialog() {
		new ConfirmDialog2(fragment.getContext(),
				getString(R.string.dialog_cancel_order_title),
				getString(R.string.dialog_cancel_order_content_come_over),
				getString(R.string.cancel_contract_driver),
				getString(R.string.cancel_order_confirm))
				.setCancelListener(dialog -> MoveDetailHolder.this.onCallDriverConfirmed(dialog))
				.setConfirmListener(dialog -> MoveDetailHolder.this.onCancelOrderConfirmed(dialog))
				.canceledOnTouchOutside(true).show();
	}
}
