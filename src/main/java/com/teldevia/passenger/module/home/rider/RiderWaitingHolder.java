/*
 * Drives the panel shown while a rider waits for a driver: it shows the waiting time, a relocate
 * button and two confirm dialogs. The no-driver dialog runs a countdown on the main thread that
 * updates the dialog's confirm text each second. If no button handler has run when the countdown
 * ends, the dialog closes itself and asks the presenter for the order status. The button handlers
 * close their dialog, call the presenter and stop the countdown.
 */
package com.teldevia.passenger.module.home.rider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import dialog.BaseDialog;
import util.IconBuilder;
import font.IconFont;
import log.Logger;

/**
 * 等待司机应答
 */
public class RiderWaitingHolder {
    @BindView(R.id.tv_waiting_time)
    TextView mTvWaitingTime;
    @BindView(R.id.iv_confirm_locate)
    ImageView mIvConfirmLocate;
    private final View rootView;
    private final RiderHomePresenter presenter;
    private final RiderHomeFragment host;
    private BaseDialog callDialog;
    private rx.Subscription countdownSubscription;

    private String getString(int text) {
        return host.getContext().getString(text);
    }

    public RiderWaitingHolder(View rootView, RiderHomePresenter presenter, RiderHomeFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        host = fragment;
        // Binding must happen before setupLocateButton, which draws into the bound
        // mIvConfirmLocate.
        ButterKnife.bind(this, rootView);
        setupLocateButton();
    }

    private void setupLocateButton() {
        IconFont.IconName icon = IconFont.IconName.txi_map_relocation;
        // The part before normal(icon) styles the pressed state in the press colour, and the part
        // after it styles the normal state.
        IconBuilder.create(true, icon)
                .size(35).padding(5).color(R.color.icon_main_press).background(R.color.white)
                .normal(icon)
                .size(35).padding(5).color(R.color.icon_main).background(R.color.white)
                .into(mIvConfirmLocate);
    }

    /**
     * Leaves callDialog and the countdown alone, because this handler belongs to the no-response
     * dialog, which is never stored in a field.
     */
    private void onWaitCancel(BaseDialog dialog) {
        dialog.close();
        presenter.queryOrderStatus();
    }

    private void onRecallCar(BaseDialog dialog) {
        dialog.close();
        presenter.queryOrderStatus();
        callDialog = null;
        cancelCountdown();
    }

    /**
     * Calls pollOrderStatus, where onRecallCar calls queryOrderStatus.
     */
    private void onCancelCall(BaseDialog dialog) {
        dialog.close();
        presenter.pollOrderStatus();
        callDialog = null;
        cancelCountdown();
    }

    // 倒计时
    private void updateCountdown(Long remainTime) {
        // remainTime is the interval tick, 0 to 5, so the text counts 5, 4, … 0. For example, tick
        // 2 shows 3, and the first tick shows 5, matching the initial text.
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.setConfirmText(String.format(Locale.CHINA, "取消叫车(%d)", 5 - remainTime));
        }
    }

    // 倒计时结束
    private void onCountdownFinished() {
        // callDialog is still set only if neither button handler ran, because both of them clear
        // it. On timeout this therefore closes the dialog and queries the status once.
        if (callDialog != null) {
            presenter.queryOrderStatus();
            callDialog.close();
            callDialog = null;
        }
    }

    public void setVisible(boolean isVisible) {
        rootView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setWaitingTime(int seconds) {
        // For 125 seconds this gives 2 and 5, shown as 02:05. Minutes are not capped at 59.
        int minute = seconds / 60;
        int second = seconds % 60;
        mTvWaitingTime.setText(String.format(Locale.CHINA, "%02d:%02d", minute, second));
    }

    public void showNoResponseDialog() {
        new ConfirmDialog2(host.getContext(),
                getString(R.string.no_response_title),
                getString(R.string.no_response_content),
                "不等了", "再等一会儿")
                .setCancelListener(this::onWaitCancel)
                .setConfirmListener(BaseDialog::close)
                .show();
    }

    @OnClick({R.id.tv_cancel_order, R.id.iv_confirm_locate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_confirm_locate:
                presenter.showOrderInfo();
                break;
            case R.id.tv_cancel_order:
                showNoResponseDialog();
                break;
        }
    }

    public void showNoDriverDialog() {
        // Closing any open dialog and stopping its countdown first means at most one countdown
        // drives callDialog.
        if (callDialog != null) callDialog.dismiss();
        cancelCountdown();
        callDialog = new ConfirmDialog2(host.getContext(),
                getString(R.string.no_driver_response_title),
                getString(R.string.no_driver_response_content),
                "重新叫车", "取消叫车(5)")
                .setConfirmListener(this::onRecallCar)
                .setCancelListener(this::onCancelCall);
        callDialog.show();
        // 倒计时
        countdownSubscription = rx.Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .take(6)
                .subscribe(this::updateCountdown, Logger::error, this::onCountdownFinished);
    }

    public void cancelCountdown() {
        // Does nothing if no countdown was started or if it already ended.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

}
