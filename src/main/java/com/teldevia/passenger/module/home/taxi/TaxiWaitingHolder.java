/*
 * Controls the waiting layout shown after a taxi is requested: it formats the wait time, offers
 * relocation and cancellation, and runs two dialogs. The no-response dialog lets the passenger
 * stop or keep waiting. The driver-response dialog carries a five-second countdown on its confirm
 * button; retry, cancel or the countdown ending each close it and ask the presenter to reload
 * order data. waitingDialog and countdownSubscription are the state shared by that dialog, its
 * countdown and the fragment's pause handling.
 */
package com.teldevia.passenger.module.home.taxi;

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

import log.Logger;
import font.IconFont;
import rx.Observable;
import rx.Subscription;
import util.IconBuilder;
import util.SchedulerProvider;
import dialog.BaseDialog;

public class TaxiWaitingHolder {

    @BindView(R.id.tv_waiting_time)
    TextView mTvWaitingTime;
    @BindView(R.id.iv_confirm_locate)
    ImageView mIvConfirmLocate;

    private final View rootView;
    private final TaxiHomePresenter presenter;
    private final TaxiFragment fragment;

    /**
     * Non-null only while the driver-response dialog is open; every path that closes it clears it,
     * so a late countdown completion finds nothing to close.
     */
    private BaseDialog waitingDialog;
    private Subscription countdownSubscription; //无响应倒计时


    public TaxiWaitingHolder(View rootView, TaxiHomePresenter presenter, TaxiFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        ButterKnife.bind(this, rootView);
        setupLocateButton();
    }

    private String getString(int resId) {
        return fragment.getContext().getString(resId);
    }

    private void setupLocateButton() {
        IconFont.IconName enable = IconFont.IconName.txi_map_relocation;

        // pressed state first, then the normal state
        IconBuilder.create(true, enable)
                .size(35).padding(5).color(R.color.icon_main_press).background(R.color.white)
                .normal(enable).size(35).padding(5).color(R.color.icon_main).background(R.color.white)
                .into(mIvConfirmLocate);
    }

    /**
     * 不等了 确认
     */
    private void onNoResponseConfirm(BaseDialog dialog) {
        dialog.close();
        presenter.fetchCurrentOrder();
    }

    /**
     * 重新叫车 点击 司机无响应 弹窗
     */
    private void onDriverRetry(BaseDialog dialog) {
        dialog.close();
        presenter.fetchOrderDetail();

        // Clearing the dialog and stopping the countdown keep onCountdownEnd from closing it again
        // or fetching the order a second time.
        waitingDialog = null;
        //倒计时结束
        cancelCountdown();

    }

    /**
     * 取消叫车 点击 司机无响应弹窗
     */
    private void onDriverCancel(BaseDialog dialog) {
        dialog.close();
        presenter.fetchCurrentOrder();
        waitingDialog = null;
        //倒计时结束
        cancelCountdown();
    }

    /**
     * 更新倒计时时间
     */
    private void updateCountdown(Long l) {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            // Ticks run from 0 to 5, so the label counts down from 5 to 0; at tick 2 it shows 3.
            waitingDialog.setConfirmText(String.format(Locale.CHINA, "取消叫车(%d)", 5 - l));
        }
    }

    /**
     * 倒计时结束 关闭弹窗
     */
    private void onCountdownEnd() {
        if (waitingDialog != null) {
            // Refreshes the current order before closing, the same outcome as choosing cancel.
            presenter.fetchCurrentOrder();
            waitingDialog.close();
            waitingDialog = null;

        }
    }


    /**
     * 设置 布局 是否展示
     */
    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置等待时间
     */
    public void setWaitingTime(int time) {
        // Splits time into minutes and remainder, zero-padded: 125 gives 02:05.
        mTvWaitingTime.setText(String.format(Locale.CHINA, "%02d:%02d", time / 60, time % 60));
    }

    public void showNoResponseDialog() {
        // The cancel listener closes the dialog and refetches the current order; the confirm
        // listener only closes it.
        new ConfirmDialog2(fragment.getContext(), getString(R.string.no_response_title),
                getString(R.string.no_response_content), "不等了", "再等一会儿")
                .setCancelListener(this::onNoResponseConfirm)
                .setConfirmListener(BaseDialog::close)
                .show();
    }

    /**
     * [取消叫车，我的定位]
     */
    @OnClick({R.id.iv_confirm_locate, R.id.tv_cancel_order})
    public void onClick(View view) {
        switch (view.getId()) {
            //点击 定位按钮
            case R.id.iv_confirm_locate:
                presenter.showWaitingPopup();
                break;
            //点击取消叫车按钮
            case R.id.tv_cancel_order:
                // Cancelling the order goes through the same prompt as a no-response dialog rather
                // than cancelling directly.
                showNoResponseDialog();
                break;
        }


    }

    /**
     * 司机无响应 弹窗2
     */
    public void showDriverResponseDialog() {
        if (waitingDialog != null) {
            // Dismisses any earlier instance so only one driver-response dialog is on screen.
            waitingDialog.dismiss();
        }
        (waitingDialog = new ConfirmDialog2(fragment.getContext(), getString(R.string.no_driver_response_title),
                getString(R.string.no_driver_response_content), "重新叫车", "取消叫车(5)")
                .setCancelListener(this::onDriverRetry)
                .setConfirmListener(this::onDriverCancel))
                .show();
        // Stops a previous countdown before starting a new one so two timers never drive the same
        // label.
        cancelCountdown();
        // Emits 0 at once and then every second; take(6) completes after tick 5, about five
        // seconds later, which triggers onCountdownEnd, while errors are only logged.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .take(6)
                .subscribe(this::updateCountdown, Logger::error, this::onCountdownEnd);

    }

    public void cancelCountdown() {
        // Skips when no countdown has started or it has already ended, so callers such as onPause
        // can invoke it at any time.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

}
