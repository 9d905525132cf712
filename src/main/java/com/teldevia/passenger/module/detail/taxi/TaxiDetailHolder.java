/*
 * Drives the ongoing-trip panel of the taxi order detail: a status tip, a driver card, a relocate
 * button and up to four action buttons. The fragment calls one of the show*State methods for each
 * sub status to set the tip and the button set, and passes in the order and driver through
 * bindOrder and bindDriverInfo. Action-button clicks are decided by the text each button shows, so
 * the same four views serve cancel, help, police and share depending on the state. Driver calls
 * and sharing read driverInfo, and canceling reads order.
 */
package com.teldevia.passenger.module.detail.taxi;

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

import font.IconFont;
import app.ride.CarType;
import phone.CallUtil;
import util.IconBuilder;
import util.TimeFormatter;
import log.Logger;

import dialog.BaseDialog;

public class TaxiDetailHolder {
    private final View rootView;
    private final TaxiDetailPresenter presenter;
    private final TaxiDetailFragment fragment;

    @BindView(R.id.tv_detail_tip)
    TextView mTvDetailTip;
    @BindView(R.id.iv_detail_locate)
    ImageView mIvDetailLocate;
    /**
     * Four buttons in fixed order; showButtons fills them from index 0 and hides the rest.
     */
    @BindViews({R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id.tv_detail_btn3})
    List<TextView> mOnGoingBtns;


    private DriverInfoHolder driverInfoHolder;
    /**
     * The last non-null driver passed to bindDriverInfo; calling and sharing read it.
     */
    private DriverVo driverInfo;

    /**
     * Set by bindOrder; the cancel path reads its sub status and uuid.
     */
    private OrderVo order;

    public TaxiDetailHolder(View rootView, TaxiDetailPresenter presenter, TaxiDetailFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        ButterKnife.bind(this, rootView);

        driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));

        initLocateButton();
    }

    private String stringOf(int id) {
        return fragment.getContext().getString(id);
    }

    @OnClick({R.id.iv_detail_locate, R.id.tv_detail_btn0, R.id.tv_detail_btn1, R.id.tv_detail_btn2, R.id.tv_detail_btn3, R.id.iv_driver_info_call})
    public void onEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_detail_locate:
                // The relocate button clears the route overlay through the presenter.
                presenter.clearRouteOverlay();
                break;
            case R.id.tv_detail_btn0:
            case R.id.tv_detail_btn1:
            case R.id.tv_detail_btn2:
            case R.id.tv_detail_btn3:
                // the buttons are told apart by the text they currently show
                String content = ((TextView) view).getText().toString();
                // In sub status 200 (replied) or 210 (coming over), canceling goes through a
                // dialog that offers to call the driver instead. In every other state it opens the
                // cancel page directly.
                if (content.equals(fragment.getText(R.string.detail_cancel_order))) {
                    if (order.getSubStatus() == 210
                            || order.getSubStatus() == 200) {
                        showCancelDialog();
                    } else {
                        openCancelPage();
                    }
                } else if (content.equals(fragment.getText(R.string.detail_help))) {
                    presenter.showOrderMap();
                } else if (content.equals(fragment.getText(R.string.detail_police))) {
                    fragment.showCallPoliceDialog();
                } else if (content.equals(fragment.getText(R.string.ongoing_share_order))) {
                    // The shared text is the order message with the driver's plate number,
                    // followed by the driver's name.
                    ShareDialog shareDialog = new ShareDialog(fragment.getContext());
                    shareDialog.build().setShareContent(
                            true,
                            fragment.getResources().getString(R.string.share_title),
                            fragment.getResources().getString(R.string.share_content_order, driverInfo.getPlateNum()) + fragment.getResources().getString(R.string.share_order_name, driverInfo.getName()),
                            null, null).show();
                }
                break;

            case R.id.iv_driver_info_call:
                // Calls the bound driver's mobile, so bindDriverInfo must have run.
                CallUtil.call(fragment.getContext(), driverInfo.getMobile());
                break;
        }
    }

    private void initLocateButton() {
        IconFont.IconName icon = IconFont.IconName.txi_map_relocation;
        // The pressed and normal states both draw the relocation icon at size 35 with padding 5 on
        // white; only the icon color changes.
        IconBuilder.create(true, icon).size(35).padding(5).
                color(R.color.icon_main_press).
                background(R.color.white).
                normal(icon).size(35).padding(5).
                color(R.color.icon_main).
                background(R.color.white).into(mIvDetailLocate);

    }

    /**
     * The dialog's cancel button calls the driver, then closes the dialog.
     */
    private void onCallDriver(BaseDialog dialog) {
        CallUtil.call(fragment.getContext(), driverInfo.getMobile());
        dialog.close();
    }

    /**
     * The dialog's confirm button opens the cancel-reason page for this order, then closes the
     * dialog.
     */
    private void onCancelReason(BaseDialog dialog) {
        CancelOrderReasonActivity.start(fragment.getContext(), order.getUuid());
        dialog.close();
    }

    private void showButtons(int... texts) {
        // For example, showButtons(detail_help, detail_police) shows btn0 as help and btn1 as
        // police and hides btn2 and btn3; ids past the fourth are ignored.
        for (int i = 0; i < 4; i++) {
            TextView textView = mOnGoingBtns.get(i);
            if (i < texts.length) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(texts[i]);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 打开取消订单页面
     */
    private void openCancelPage() {
        CancelActivity.start(fragment.getContext(), CarType.TAXI, order.getUuid());
    }

    private void showCancelDialog() {
        // The cancel button calls the driver and confirm opens the cancel-reason page, as wired
        // below; back also dismisses the dialog.
        new ConfirmDialog2(fragment.getContext(), stringOf(R.string.dialog_cancel_order_title),
                stringOf(R.string.dialog_cancel_order_content_come_over),
                stringOf(R.string.cancel_contract_driver),
                stringOf(R.string.cancel_order_confirm))
                .setCancelListener(dialog -> onCallDriver(dialog))
                .setConfirmListener(dialog -> onCancelReason(dialog))
                .cancelable(true).show();
    }

    public void bindDriverInfo(DriverVo driverVo) {
        // A null driver is logged and skipped, leaving any earlier driver in place.
        if (driverVo == null) {
            Logger.warn("TaxiOnGoingHolder#setDriverInfo(): driverInfo == null");
            return;
        }
        this.driverInfo = driverVo;
        driverInfoHolder.bindDriver(driverVo);
    }

    public void bindOrder(OrderVo orderVo) {
        this.order = orderVo;
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showArrivedState() {
        mTvDetailTip.setText(R.string.on_going_arrived_tip);
        showButtons(R.string.detail_cancel_order, R.string.detail_help, R.string.detail_police);
    }

    public void showComeOverState() {
        mTvDetailTip.setText(R.string.on_going_come_over_tip);
        showButtons(R.string.detail_cancel_order, R.string.detail_help, R.string.detail_police);
    }

    public void showOnGoingState() {
        mTvDetailTip.setText(R.string.on_going_on_going_tip);
        showButtons(R.string.detail_help, R.string.detail_police);
    }

    public void showRepliedState(long time) {
        // The replied tip embeds the departure time as formatted by TimeFormatter.
        mTvDetailTip.setText(fragment.getContext().getString(R.string.on_going_replied_tip, TimeFormatter.format(time)));
        showButtons(R.string.detail_cancel_order, R.string.detail_help, R.string.detail_police);
    }
}
