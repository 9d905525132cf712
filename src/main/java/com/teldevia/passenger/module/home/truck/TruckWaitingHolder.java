/*
 * Drives the waiting-for-driver panel. It shows the elapsed wait time, handles the cancel and
 * locate buttons, and opens the no-response and no-driver dialogs. The no-driver dialog is kept in
 * the dialog field alongside a six-tick countdown subscription. The countdown updates the dialog's
 * confirm text and, if the user has not chosen, closes the dialog and asks the presenter to load
 * the confirm word. Choosing a button clears the field and cancels the countdown, and both the
 * field and the subscription are checked before reuse.
 */
package com.teldevia.passenger.module.home.truck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;

import font.IconFont;

import log.Logger;

import util.IconBuilder;
import util.SchedulerProvider;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import dialog.BaseDialog;

public class TruckWaitingHolder {
    @BindView(R.id.tv_waiting_time)
    TextView mTvWaitingTime;

    @BindView(R.id.iv_confirm_locate)
    ImageView mIvConfirmLocate;

    private final View rootView;
    /**
     * Only the no-driver dialog is stored here; the no-response dialog is not, so the countdown
     * never touches it.
     */
    private BaseDialog dialog;

    private final TruckPresenter presenter;
    private final TruckFragment fragment;
    private rx.Subscription countdown;

    public TruckWaitingHolder(View rootView, TruckPresenter presenter, TruckFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        // Must run before styleLocateButtons, which draws into the bound mIvConfirmLocate.
        ButterKnife.bind(this, rootView);
        styleLocateButtons();
    }

    /**
     * fragment.getContext() is null once the fragment is detached, so this assumes an attached
     * fragment.
     */
    private String getString(int res) {
        return fragment.getContext()
                .getString(res);
    }

    /**
     * The settings after normal() use icon_main and the earlier ones use icon_main_press; both
     * sets use size 35 with padding 5.
     */
    private void styleLocateButtons() {
        IconFont.IconName locateRes = IconFont.IconName.txi_map_relocation;
        IconBuilder.create(true, locateRes)
                .size(35)
                .padding(5)
                .color(R.color.icon_main_press)
                .background(R.color.white)
                .normal(locateRes)
                .size(35)
                .padding(5)
                .color(R.color.icon_main)
                .background(R.color.white)
                .into(mIvConfirmLocate);
    }

    private void onNoResponseWait(BaseDialog dialog) {
        dialog.close();
        presenter.loadConfirmWord();
    }

    private void onRetryCall(BaseDialog dialog) {
        dialog.close();
        presenter.loadConfirmWord();
        // Clearing the field makes the pending onCountdownEnd a no-op, so loadConfirmWord is not
        // called a second time.
        this.dialog = null;
        cancelCountdown();
    }

    private void onCancelCall(BaseDialog dialog) {
        dialog.close();
        presenter.loadWaitingOrder();
        this.dialog = null;
        cancelCountdown();
    }

    private void updateCountdown(Long second) {
        if (dialog != null && dialog.isShowing()) {
            // With take(6) the ticks are 0 to 5, so the text counts 5, 4, 3, 2, 1, 0; for example,
            // tick 2 shows 3.
            dialog.setConfirmText(String.format(Locale.CHINA, "取消叫车(%d)", 5 - second));
        }
    }

    private void onCountdownEnd() {
        // A null dialog means a button was already chosen, so the timeout does nothing.
        if (dialog != null) {
            presenter.loadConfirmWord();
            dialog.close();
            dialog = null;
        }
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWaitingTime(int seconds) {
        // Shows minutes and seconds, each zero-padded to two digits, so 125 becomes 02:05.
        mTvWaitingTime.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public void showNoResponseDialog() {
        new ConfirmDialog2(fragment.getContext(),
                getString(R.string.no_response_title),
                getString(R.string.no_response_content),
                "不等了",
                "再等一会儿")
                .setCancelListener(this::onNoResponseWait)
                .setConfirmListener(BaseDialog::close)
                .show();
    }

    @OnClick({R.id.iv_confirm_locate, R.id.tv_cancel_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                showNoResponseDialog();
                break;
            case R.id.iv_confirm_locate:
                presenter.showSocketAlert();
                break;
        }
    }

    public void showNoDriverDialog() {
        // Closing the old dialog and its countdown first stops that subscription's onCountdownEnd
        // from closing the new dialog stored in the same field.
        if (dialog != null) {
            dialog.dismiss();
            cancelCountdown();
        }
        dialog = new ConfirmDialog2(fragment.getContext(),
                getString(R.string.no_driver_response_title),
                getString(R.string.no_driver_response_content),
                "重新叫车",
                "取消叫车(5)")
                .setConfirmListener(this::onRetryCall)
                .setCancelListener(this::onCancelCall);
        dialog.show();
        // Ticks once a second for five seconds, then stops waiting when the sequence completes
        countdown = rx.Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(SchedulerProvider.applySchedulers())
                .take(5 + 1)
                .subscribe(this::updateCountdown,
                        Logger::error,
                        this::onCountdownEnd);
    }

    public void cancelCountdown() {
        // Handles a countdown that was never started as well as one that has already finished or
        // been cancelled.
        if (countdown != null && !countdown.isUnsubscribed()) {
            countdown.unsubscribe();
        }
    }
}
