/*
 * Drives the waiting panel shown after an order is placed. It shows the elapsed waiting time as
 * minutes and seconds. The cancel button opens the no-response dialog, and the locate button
 * recenters through the presenter. The no-driver dialog runs a countdown of about five seconds.
 * When the countdown ends untouched, it queries the order and closes the dialog. The countdown
 * subscription and the dialog reference are shared by the button handlers and the countdown
 * callbacks, and each path clears or cancels them so that no dialog is closed twice.
 */
package com.teldevia.passenger.module.home.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;

import font.IconFont;

import rx.Observable;
import rx.Subscription;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import log.Logger;

import util.IconBuilder;
import util.SchedulerProvider;

import dialog.BaseDialog;

public class SpecialWaitingHolder {
    private final View view;
    private final SpecialHomePresenter presenter;
    private final SpecialFragment fragment;
    private Subscription countdownSubscription;
    /**
     * Non-null only while a no-driver dialog is being tracked. The retry and cancel handlers clear
     * it, and so does the countdown completion.
     */
    private BaseDialog countdownDialog;

    @BindView(R.id.iv_confirm_locate) ImageView mIvConfirmLocate;
    @BindView(R.id.tv_waiting_time) TextView mTvWaitingTime;

    public SpecialWaitingHolder(View view, SpecialHomePresenter presenter, SpecialFragment fragment) {
        this.view = view;
        this.presenter = presenter;
        this.fragment = fragment;
        ButterKnife.bind(this, view);
        setupLocateButton();
    }

    private String getText(int id) {
        return this.fragment.getContext().getString(id);
    }

    private void setupLocateButton() {
        IconFont.IconName name = IconFont.IconName.txi_map_relocation;
        IconBuilder.create(true, name)
                .size(35).padding(5).color(R.color.icon_main_press).background(R.color.white).normal(name)
                .size(35).padding(5).color(R.color.icon_main).background(R.color.white).into(mIvConfirmLocate);
    }

    /**
     * No-response dialog's cancel-side handler: closes the dialog and asks the presenter to inform
     * the driver again. The confirm side only closes the dialog.
     */
    private void onNoResponseRetry(BaseDialog dialog) {
        dialog.close();
        presenter.informDriver();
    }

    /**
     * Nulling the field and cancelling the countdown stop the pending completion from querying the
     * order or closing this dialog a second time.
     */
    private void onNoDriverRetry(BaseDialog dialog) {
        dialog.close();
        presenter.informDriver();
        this.countdownDialog = null;
        cancelCountdown();
    }

    /**
     * The same cleanup as onNoDriverRetry, but it asks the presenter for the order status instead
     * of informing the driver.
     */
    private void onNoDriverCancel(BaseDialog dialog) {
        dialog.close();
        presenter.queryOrderStatus();
        this.countdownDialog = null;
        cancelCountdown();
    }

    /**
     * The interval emits 0 to 5, so the label counts 5, 4, 3, 2, 1, 0. For example, at tick 2 it
     * shows 3. Nothing is written once the dialog is no longer showing.
     */
    private void updateCountdown(Long val) {
        if (this.countdownDialog != null && this.countdownDialog.isShowing()) {
            this.countdownDialog.setConfirmText(String.format(Locale.CHINA, "取消叫车(%d)", 5 - val));
        }
    }

    /**
     * Runs when the countdown completes. If a button already handled the dialog, the field is null
     * and nothing happens; otherwise the order is queried before the dialog closes.
     */
    private void dismissCountdownDialog() {
        if (this.countdownDialog != null) {
            presenter.queryOrder();
            this.countdownDialog.close();
            this.countdownDialog = null;
        }
    }

    public void setVisible(boolean visible) {
        this.view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits the seconds into minutes and seconds, each padded to two digits. For example, 125
     * gives 02:05. Minutes are not capped, so 3700 gives 61:40.
     */
    public void setWaitingTime(int seconds) {
        mTvWaitingTime.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public void showNoResponseDialog() {
        new ConfirmDialog2(fragment.getContext(), getText(R.string.no_response_title),
                getText(R.string.no_response_content), "不等了", "再等一会儿")
                .setCancelListener(this::onNoResponseRetry)
                .setConfirmListener(BaseDialog::close).show();
    }

    @OnClick({R.id.tv_cancel_order, R.id.iv_confirm_locate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                showNoResponseDialog();
                break;
            case R.id.iv_confirm_locate:
                presenter.locateCurrent();
                break;
        }
    }

    /**
     * Any earlier countdown is cancelled and any earlier dialog dismissed first, so at most one
     * countdown drives at most one tracked dialog. interval(0, 1, SECONDS) fires its first tick at
     * once, and take(6) stops after the tick at five seconds, which triggers
     * dismissCountdownDialog.
     */
    public void showNoDriverDialog() {
        cancelCountdown();
        if (this.countdownDialog != null) {
            this.countdownDialog.dismiss();
        }
        this.countdownDialog = new ConfirmDialog2(fragment.getContext(), getText(R.string.no_driver_response_title),
                getText(R.string.no_driver_response_content), "重新叫车", "取消叫车(5)")
                .setConfirmListener(this::onNoDriverRetry)
                .setCancelListener(this::onNoDriverCancel);
        this.countdownDialog.show();
        // ticks once a second for five seconds, then closes the dialog on completion
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .take(6)
                .subscribe(this::updateCountdown, Logger::error, this::dismissCountdownDialog);
    }

    /**
     * Does nothing when no countdown was started or it has already ended.
     */
    public void cancelCountdown() {
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

}
