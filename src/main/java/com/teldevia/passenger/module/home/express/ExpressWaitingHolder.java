/*
 * Runs the order-waiting panel: it shows a mm:ss time, triggers location updates and offers
 * cancellation. Tapping cancel opens a no-response dialog. showNoDriverDialog opens another dialog
 * with a five-second countdown that closes the dialog by itself. cancelDialog and
 * countdownSubscription are the shared state: the dialog buttons clear both, and the countdown's
 * completion acts only while cancelDialog is still set.
 */
package com.teldevia.passenger.module.home.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import font.IconFont;
import log.Logger;
import util.IconBuilder;
import dialog.BaseDialog;

import com.teldevia.passenger.R;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;

import rx.Observable;
import rx.Subscription;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ExpressWaitingHolder {
    @BindView(R.id.tv_waiting_time)
    TextView mTvWaitingTime;
    @BindView(R.id.iv_confirm_locate)
    ImageView mIvConfirmLocate;
    private final View rootView;
    private final ExpressHomePresenter presenter;
    private final ExpressHomeFragment host;
    private BaseDialog cancelDialog;
    private Subscription countdownSubscription;

    public ExpressWaitingHolder(View view, ExpressHomePresenter presenter, ExpressHomeFragment fragment) {
        rootView = view;
        this.presenter = presenter;
        host = fragment;
        ButterKnife.bind(this, view);
        setupLocateButton();
    }

    /**
     * Needs the host fragment to be attached, since getContext() returns null otherwise.
     */
    private String getString(int id) {
        return host.getContext().getString(id);
    }

    private void setupLocateButton() {
        IconFont.IconName iconName = IconFont.IconName.txi_map_relocation;
        IconBuilder.create(true, iconName).
                size(35).
                padding(5).
                color(R.color.icon_main_press).
                background(R.color.white).
                normal(iconName).
                size(35).
                padding(5).
                color(R.color.icon_main).
                background(R.color.white).
                into(mIvConfirmLocate);
    }

    /**
     * Reloads the order status without touching the countdown, because the no-response dialog
     * starts none.
     */
    private void onRetryCall(BaseDialog dialog) {
        dialog.close();
        presenter.loadOrderStatus();
    }

    /**
     * Clearing the dialog reference and unsubscribing both keep a later countdown completion from
     * reloading the status and closing the dialog again.
     */
    private void onRecallCar(BaseDialog dialog) {
        dialog.close();
        presenter.loadOrderStatus();
        cancelDialog = null;
        cancelCountdown();
    }

    private void onCancelCall(BaseDialog dialog) {
        dialog.close();
        presenter.pollOrderStatus();
        cancelDialog = null;
        cancelCountdown();
    }

    /**
     * step runs from 0 to 5, so the label counts 5, 4, 3, 2, 1, 0. Ticks that arrive after the
     * dialog is hidden are ignored.
     */
    private void updateCountdown(Long step) {
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.setConfirmText(String.format(Locale.CHINA, "取消叫车(%d)",
                    5 - step));
        }
    }

    /**
     * Countdown completion, reached only when no button was pressed: it reloads the order status
     * and closes the dialog.
     */
    private void dismissCancelDialog() {
        if (cancelDialog != null) {
            presenter.loadOrderStatus();
            cancelDialog.close();
            cancelDialog = null;
        }
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWaitingTime(int seconds) {
        // Splits seconds into minutes and seconds, so 125 gives 02:05; minutes above 99 simply
        // print more digits.
        mTvWaitingTime.setText(String.format(Locale.CHINA, "%02d:%02d", (seconds) / 60, (seconds) % 60));
    }

    public void showNoResponseDialog() {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(host.getContext(),
                getString(R.string.no_response_title),
                getString(R.string.no_response_content),
                "不等了",
                "再等一会儿");

        // Only the cancel side reloads the order status; the confirm side just closes the dialog.
        confirmDialog.setCancelListener(this::onRetryCall).setConfirmListener(BaseDialog::close).show();
    }

    @OnClick({R.id.tv_cancel_order, R.id.iv_confirm_locate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_confirm_locate: {
                presenter.startLocationUpdates();
                break;
            }
            case R.id.tv_cancel_order: {
                showNoResponseDialog();
                break;
            }
        }
    }

    /**
     * Any earlier countdown and dialog are cleared first, so an older countdown cannot act on the
     * new dialog.
     */
    public void showNoDriverDialog() {
        cancelCountdown();
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        cancelDialog = new ConfirmDialog2(host.getContext(), getString(R.string.no_driver_response_title),
                getString(R.string.no_driver_response_content), "重新叫车", "取消叫车(5)")
                .setConfirmListener(this::onRecallCar)
                .setCancelListener(this::onCancelCall);
        cancelDialog.show();
        // Tick once a second for six ticks, then close the dialog automatically
        Observable<Long> countdownObservable = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).take(6);
        countdownSubscription = countdownObservable.subscribe(this::updateCountdown, Logger::error, this::dismissCancelDialog);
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
