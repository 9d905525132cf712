/*
 * Runs the ongoing-order panel: a tip line, a driver card, a relocate icon, a call icon and up to
 * four action buttons. Each button's label decides what a click on it does. From showOrderDetail
 * the fragment calls one show*Tip method and setOrderDetail, and from showDriverInfo it calls
 * setDriverInfo. Click handling reads orderDetail and driverInfo, so a click before those are set
 * throws NullPointerException.
 */
package com.teldevia.passenger.module.detail.truck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import log.Logger;
import font.IconFont;
import phone.CallUtil;
import util.IconBuilder;
import util.TimeFormatter;
import dialog.BaseDialog;

import app.ride.CarType;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.cancelorder.CancelActivity;
import com.teldevia.passenger.module.cancelorderreason.CancelOrderReasonActivity;
import com.teldevia.passenger.module.detail.DriverInfoHolder;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.OrderVo;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;
import com.teldevia.passenger.view.dialog.ShareDialog;

import java.util.List;

public class TruckDetailHolder {
    private final View rootView;
    private final TruckDetailPresenter presenter;
    private final TruckDetailFragment fragment;

    @BindView(R.id.tv_detail_tip)
    TextView mTvDetailTip;
    @BindView(R.id.iv_detail_locate)
    ImageView mIvDetailLocate;
    @BindView(R.id.iv_driver_info_call)
    ImageView mIvDriverInfoCall;
    @BindViews({R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id.tv_detail_btn3})
    List<TextView> mOnGoingBtns;

    private DriverInfoHolder driverInfoHolder;
    /**
     * This stays null until setDriverInfo receives a non-null value. The call icon and the share
     * button both read it.
     */
    private DriverVo driverInfo;
    private OrderVo orderDetail;

    public TruckDetailHolder(View view, TruckDetailPresenter presenter, TruckDetailFragment fragment) {
        rootView = view;
        this.presenter = presenter;
        this.fragment = fragment;
        // Binding must happen before initLocateIcon, which draws into the bound mIvDetailLocate.
        ButterKnife.bind(this, view);
        driverInfoHolder = new DriverInfoHolder( view.findViewById(R.id.ll_detail_driver_info));

        initLocateIcon();
    }

    /**
     * This only works while the fragment is attached; otherwise getContext returns null.
     */
    private String getStringRes(int id) {
        return fragment.getContext().getString(id);
    }

    /**
     * The relocate icon is drawn at size 35 with padding 5 on white, in icon_main_press at the
     * first stage and icon_main after normal().
     */
    private void initLocateIcon() {
        IconBuilder.create(true, IconFont.IconName.txi_map_relocation)
                .size(35)
                .padding(5)
                .color(R.color.icon_main_press)
                .background(R.color.white)
                .normal(IconFont.IconName.txi_map_relocation)
                .size(35)
                .padding(5)
                .color(R.color.icon_main)
                .background(R.color.white)
                .into(mIvDetailLocate);
    }

    /**
     * This is wired as the cancel listener of the cancel dialog, so its negative button phones the
     * driver instead of only closing.
     */
    private void confirmCallDriver(BaseDialog dialog) {
        dialog.close();
        CallUtil.call(fragment.getContext(), driverInfo.getMobile());
    }

    private void confirmCancelOrder(BaseDialog dialog) {
        dialog.close();
        CancelOrderReasonActivity.start(fragment.getContext(), orderDetail.getUuid());
    }

    /**
     * All four slots are always updated: the first n get the given labels and become visible, and
     * the rest are hidden. For example, setButtons(cancel, help) shows btn0 and btn1 and hides
     * btn2 and btn3. Labels beyond four are ignored.
     */
    private void setButtons(int... stringRid) {
        for (int i = 0; i < 4; i++) {
            TextView view = mOnGoingBtns.get(i);
            if (i < stringRid.length) {
                view.setVisibility(View.VISIBLE);
                view.setText(stringRid[i]);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_detail_locate, R.id.iv_driver_info_call, R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id.tv_detail_btn3})
    public void onEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_detail_locate:
                // The relocate icon only asks the presenter to stop its socket.
                presenter.stopSocket();
                break;
            case R.id.iv_driver_info_call:
                CallUtil.call(fragment.getContext(), driverInfo.getMobile());
                break;
            case R.id.tv_detail_btn0:
            case R.id.tv_detail_btn1:
            case R.id.tv_detail_btn2:
            case R.id.tv_detail_btn3:
                // Slot positions change with each tip, so the action is chosen by comparing the
                // button's current label with each action's text. A label that matches none of
                // them does nothing.
                String btnName = ((TextView) view).getText().toString();
                if (btnName.equals(fragment.getText(R.string.detail_cancel_order))) {
                    // For sub-status 200 or 210 the confirm dialog appears first. Any other
                    // sub-status opens the cancel screen directly.
                    if (orderDetail.getSubStatus().intValue() == 200 || orderDetail.getSubStatus().intValue() == 210) {
                        showCancelDialog();
                    } else {
                        goCancelOrder();
                    }
                } else if (btnName.equals(fragment.getText(R.string.detail_help))) {
                    presenter.openNeedHelp();
                }else if (btnName.equals(fragment.getText(R.string.detail_police))) {
                    fragment.showCallPoliceDialog();
                }else if (btnName.equals(fragment.getText(R.string.ongoing_share_order))) {
                    // The share text is built from the driver's plate number and name, so
                    // driverInfo must already be set.
                    new ShareDialog(fragment.getContext()).build()
                            .setShareContent(true,
                                    fragment.getResources().getString(R.string.share_title),
                                    fragment.getResources().getString(R.string.share_content_order, driverInfo.getPlateNum()) +
                                            fragment.getResources().getString(R.string.share_order_name, driverInfo.getName()),
                                    null,
                                    null
                                    )
                            .show();
                }
                break;
        }
    }


    private void goCancelOrder() {
        // The cancel screen is always opened as a truck order, with the order's uuid.
        CancelActivity.start(fragment.getContext(), CarType.TRUCK, orderDetail.getUuid());
    }

    private void showCancelDialog() {
        new ConfirmDialog2(fragment.getContext(),
                getStringRes(R.string.dialog_cancel_order_title),
                getStringRes(R.string.dialog_cancel_order_content_come_over),
                getStringRes(R.string.cancel_contract_driver),
                getStringRes(R.string.cancel_order_confirm))
                .setCancelListener(dialog -> confirmCallDriver(dialog))
                .setConfirmListener(dialog -> confirmCancelOrder(dialog))
                .cancelable(true)
                .show();
    }


    /**
     * A null value is logged and ignored, so the last valid driver stays bound.
     */
    public void setDriverInfo(DriverVo driverInfo) {
        if(driverInfo == null){
            Logger.error("TruckOnGoingHolder#setDriverInfo(): driverInfo == null");
            return;
        }

        this.driverInfo = driverInfo;
        driverInfoHolder.bindDriver(driverInfo);
    }

    public void setOrderDetail(OrderVo orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setHolderVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void showShipTip() {
        mTvDetailTip.setText(R.string.please_ship_as_soon_as_possible);
        setButtons(R.string.detail_cancel_order, R.string.detail_help);
    }

    void showComeOverTip() {
        mTvDetailTip.setText(R.string.on_going_come_over_tip);
        setButtons(R.string.detail_cancel_order, R.string.detail_help);
    }

    void showHelpTip() {
        mTvDetailTip.setText(R.string.please_take_care_of_safety);
        setButtons(R.string.detail_help);
    }

    /**
     * The time is the order's depart time passed in from the fragment. It is formatted into the
     * replied tip, which offers cancel and help.
     */
    void showRepliedTip(long time) {
        mTvDetailTip.setText(fragment.getContext().getString(R.string.on_going_replied_tip,
                TimeFormatter.format(time)));
        setButtons(R.string.detail_cancel_order, R.string.detail_help);
    }
}
