/*
 * Drives the ongoing-trip section of the detail screen. It holds a tip text, a locate icon, a call
 * icon and four reusable action buttons whose labels change with the order's sub-status. The
 * fragment supplies order and driver data and calls one of the show...Tip methods, which rewrite
 * the tip and relabel the buttons through setButtons. Button clicks are dispatched by comparing
 * the button's current text with known strings, so the label set last decides the action. The
 * cancel path reads orderInfo, so setOrderInfo must have run before the buttons are usable.
 */
package com.teldevia.passenger.module.detail.rider;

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
import font.IconFont;
import log.Logger;
import phone.CallUtil;
import app.ride.CarType;
import util.IconBuilder;
import util.TimeFormatter;

import java.util.List;

public class RiderDetailHolder {

    @BindView(R.id.tv_detail_tip)
    TextView mTvDetailTip;
    @BindView(R.id.iv_detail_locate)
    ImageView mIvDetailLocate;
    @BindView(R.id.iv_driver_info_call)
    ImageView mIvDriverInfoCall;

    /**
     * The list stays in btn0..btn3 order; setButtons reads indices 0 to 3, so all four must be
     * present.
     */
    @BindViews({R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id.tv_detail_btn3})
    List<TextView> mOnGoingBtns;

    /**
     * The section's root, shown or hidden as a whole by setVisible.
     */
    private final View rootView;

    private final RiderDetailPresenter presenter;
    private final RiderDetailFragment fragment;

    private DriverVo driverInfo;
    private OrderVo orderInfo;
    /**
     * Renders the driver details inside ll_detail_driver_info and receives every non-null
     * DriverVo.
     */
    private DriverInfoHolder driverInfoHolder;


    public RiderDetailHolder(View root, RiderDetailPresenter presenter, RiderDetailFragment fragment) {
        this.rootView = root;
        this.presenter = presenter;
        this.fragment = fragment;
        // Binding must come before initLocateIcon, which draws into mIvDetailLocate.
        ButterKnife.bind(this, root);
        driverInfoHolder = new DriverInfoHolder(root.findViewById(R.id.ll_detail_driver_info));

        initLocateIcon();
    }

    private String getStr(int id) {
        return fragment.getContext().getString(id);
    }

    private void initLocateIcon() {
        IconFont.IconName txi_map_relocation = IconFont.IconName.txi_map_relocation;
        // The pressed state uses the first color and the normal state the second; both are size 35
        // with padding 5 on white.
        IconBuilder.create(true, txi_map_relocation).size(35).padding(5).color(R.color.icon_main_press).background(R.color.white)
                .normal(txi_map_relocation).size(35).padding(5).color(R.color.icon_main).background(R.color.white)
                .into(mIvDetailLocate);
    }

    public void setDriverInfo(DriverVo result) {
        // A null result is logged and ignored, so any previously shown driver stays in place.
        if (result == null) {
            Logger.error("RiderOnGoingHolder#setDriverInfo(): driverInfo == null");
            return;
        }

        this.driverInfo = result;
        driverInfoHolder.bindDriver(result);
    }

    @OnClick({R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id.tv_detail_btn3, R.id.iv_driver_info_call, R.id.iv_detail_locate})
    public void onEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_detail_btn0:
            case R.id.tv_detail_btn1:
            case R.id.tv_detail_btn2:
            case R.id.tv_detail_btn3:
                // 按钮文字是动态设置的，根据文字判断点击的按钮
                String btnTitle = ((TextView) v).getText().toString();
                if (btnTitle.equals(fragment.getText(R.string.detail_cancel_order))) {
                    // Sub-status 200 or 210 opens a dialog offering to call the driver or choose a
                    // cancel reason; any other sub-status, such as 220, goes straight to the
                    // cancel page.
                    if (orderInfo.getSubStatus() == 200 || orderInfo.getSubStatus() == 210
                    ) {
                        showCancelDialog();
                        return;
                    }
                    gotoCancelPage();

                } else if (btnTitle.equals(fragment.getText(R.string.detail_help))) {
                    presenter.callHelp();
                } else if (btnTitle.equals(fragment.getText(R.string.detail_police))) {
                    fragment.showPoliceDialog();
                } else if (btnTitle.equals(fragment.getText(R.string.ongoing_share_order))) {
                    // The share and call paths dereference driverInfo, which stays null until
                    // setDriverInfo receives a non-null value.
                    new ShareDialog(fragment.getContext()).build().setShareContent(true,fragment.getResources().getString(R.string.share_title) ,
                            fragment.getResources().getString(R.string.share_content_order,driverInfo.getPlateNum()) +
                            fragment.getResources().getString(R.string.share_order_name,driverInfo.getName()) ,
                            null,
                            null)
                            .show();
                }
                break;
            // Dials the mobile number of the last accepted driver.
            case R.id.iv_driver_info_call:
                CallUtil.call(fragment.getContext(), driverInfo.getMobile());
                break;
            case R.id.iv_detail_locate:
                // The locate icon asks the presenter to reset the map view.
                presenter.resetMap();
                break;
        }
    }

    /**
     * Shows one button per label in order and hides the rest. For example, setButtons(cancel,
     * help) labels btn0 and btn1 and hides btn2 and btn3; ids past the fourth are ignored.
     */
    private void setButtons(int... textIds) {
        for (int i = 0; i < 4; i++) {
            TextView btn = mOnGoingBtns.get(i);
            if (i < textIds.length) {
                btn.setVisibility(View.VISIBLE);
                btn.setText(textIds[i]);
            } else {
                btn.setVisibility(View.GONE);
            }
        }
    }

    void showArrivedTip() {
        mTvDetailTip.setText(R.string.please_ship_as_soon_as_possible);
        setButtons(R.string.detail_cancel_order, R.string.detail_help);
    }

    void showComeOverTip() {
        mTvDetailTip.setText(R.string.on_going_come_over_tip);
        setButtons(R.string.detail_cancel_order, R.string.detail_help);
    }

    /**
     * During service only the help button remains, so cancel and police are not reachable from
     * these buttons.
     */
    void showServiceTip() {
        mTvDetailTip.setText(R.string.please_take_care_of_safety);
        setButtons(R.string.detail_help);
    }

    void showRepliedTip(long time) {
        // The departure time is formatted by TimeFormatter and inserted into the replied-tip
        // string.
        String tip = fragment.getContext().getString(R.string.on_going_replied_tip, TimeFormatter.format(time));
        mTvDetailTip.setText(tip);
        setButtons(R.string.detail_cancel_order, R.string.detail_help);
    }

    /**
     * The dialog's cancel button calls the driver and its confirm button opens the cancel-reason
     * screen; backing out dismisses it with no other effect.
     */
    private void showCancelDialog() {
        new ConfirmDialog2(fragment.getContext(),
                getStr(R.string.dialog_cancel_order_title),
                getStr(R.string.dialog_cancel_order_content_come_over),
                getStr(R.string.cancel_contract_driver),
                getStr(R.string.cancel_order_confirm))
                .setCancelListener(this::onCallDriverConfirmed)
                .setConfirmListener(this::onCancelReasonSelected)
                .cancelable(true)
                .show();
    }


    private void onCallDriverConfirmed(BaseDialog dialog) {
        dialog.dismiss();
        CallUtil.call(fragment.getContext(), driverInfo.getMobile());
    }

    private void onCancelReasonSelected(BaseDialog dialog) {
        dialog.dismiss();
        CancelOrderReasonActivity.start(fragment.getContext(), orderInfo.getUuid());
    }


    /**
     * Unlike the dialog path, this opens the cancel page directly, tagged as a rider order with
     * the order's uuid.
     */
    private void gotoCancelPage() {
        CancelActivity.start(fragment.getContext(), CarType.RIDER, orderInfo.getUuid());
    }

    /**
     * Replaced each time the fragment shows an ongoing order; the cancel check reads its
     * sub-status at click time.
     */
    public void setOrderInfo(OrderVo result) {
        this.orderInfo = result;
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
