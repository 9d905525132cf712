/*
 * Runs the waiting panel. It shows the elapsed waiting time, opens the cancel confirmation, asks
 * the presenter to re-center, and shows a no-driver dialog with a five-second countdown. The
 * dialog and countdownSubscription fields track that one countdown dialog, and the retry and
 * cancel handlers clear both. If neither button is pressed, the countdown's completion closes the
 * dialog and asks the presenter for the order status.
 */
package com.teldevia.passenger.module.home.move;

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

import log.Logger;

import util.IconBuilder;

import dialog.BaseDialog;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MoveWaitingHolder {

  @BindView(R.id.tv_waiting_time)
  TextView mTvWaitingTime;
  @BindView(R.id.iv_confirm_locate)
  ImageView mIvConfirmLocate;

  private final View rootView;
  /**
   * Only the no-driver dialog is stored here; the no-response dialog is not, so the countdown
   * callbacks never touch it.
   */
  private BaseDialog dialog;
  private Subscription countdownSubscription;

  private final MovePresenter presenter;
  private final MoveFragment fragment;

  public MoveWaitingHolder(View rootView, MovePresenter presenter, MoveFragment fragment) {
    this.rootView = rootView;
    this.presenter = presenter;
    this.fragment = fragment;
    ButterKnife.bind(this, rootView);
    styleLocateButton();
  }

  /**
   * Needs the fragment to be attached, since it reads strings through the fragment's context.
   */
  private String getString(int resId) {
    return fragment.getContext().getString(resId);
  }

  private void styleLocateButton() {
    IconFont.IconName nameNormal = IconFont.IconName.txi_map_relocation;
    IconFont.IconName namePressed = IconFont.IconName.txi_map_relocation;
    IconBuilder.create(true, nameNormal).size(35).padding(5).color(R.color.icon_main_press).background(R.color.white)
        .normal(namePressed).size(35).padding(5).color(R.color.icon_main).background(R.color.white).into(mIvConfirmLocate);
  }

  /**
   * Wired to the cancel button of the no-response dialog; the confirm button of that dialog only
   * closes it.
   */
  private void onNoResponseConfirm(BaseDialog dialog) {
    dialog.close();
    presenter.queryOrderStatus();
  }

  /**
   * Clearing dialog makes updateCountdown and stopCountdown do nothing afterward, in addition to
   * unsubscribing the countdown.
   */
  private void onRetryCall(BaseDialog dialog) {
    dialog.close();
    presenter.queryOrderStatus();
    this.dialog = null;
    cancelCountdown();
  }

  private void onCancelCall(BaseDialog dialog) {
    dialog.close();
    presenter.matchDriver();
    this.dialog = null;
    cancelCountdown();
  }

  /**
   * Ticks 0 through 5 become 5 through 0 in the confirm text; for example, tick 2 shows (3). Ticks
   * are skipped once the dialog is no longer showing.
   */
  private void updateCountdown(Long aLong) {
    if (dialog != null && dialog.isShowing()) {
      dialog.setConfirmText(String.format(Locale.CHINA, "取消叫车(%d)", 5 - aLong));
    }
  }

  /**
   * Runs when all six ticks have arrived with no button pressed; if a handler has already cleared
   * dialog, nothing happens.
   */
  private void stopCountdown() {
    if (dialog != null) {
      presenter.queryOrderStatus();
      dialog.close();
      dialog = null;
    }
  }

  public void setVisible(boolean visible) {
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * For example, 125 seconds becomes 02:05; minutes are not capped, so 6000 shows 100:00.
   */
  public void setWaitingTime(int s) {
    mTvWaitingTime
        .setText(String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60));
  }

  public void showNoResponseDialog() {
    new ConfirmDialog2(fragment.getContext(), getString(R.string.no_response_title),
        getString(R.string.no_response_content),
        "不等了", "再等一会儿")
        .setCancelListener(this::onNoResponseConfirm)
        .setConfirmListener(BaseDialog::close)
        .show();
  }

  @OnClick({R.id.tv_cancel_order, R.id.iv_confirm_locate})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel_order:
        showNoResponseDialog();
        break;
      case R.id.iv_confirm_locate:
        presenter.postBottomPadding();
        break;
    }
  }

  public void showNoDriverDialog() {
    // Any earlier countdown and dialog are stopped first, so only one no-driver dialog and one
    // timer exist at a time.
    cancelCountdown();
    if (dialog != null) {
      dialog.dismiss();
    }
    dialog = new ConfirmDialog2(fragment.getContext(), getString(R.string.no_driver_response_title),
        getString(R.string.no_driver_response_content),
        "重新叫车", "取消叫车(5)")
        .setConfirmListener(this::onRetryCall)
        .setCancelListener(this::onCancelCall);
    dialog.show();
    // Ticks once a second for six values (0..5); when it completes the dialog is closed
    countdownSubscription = Observable
        .interval(0L, 1L, TimeUnit.SECONDS)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .take(6)
        .subscribe(this::updateCountdown, Logger::error, this::stopCountdown);
  }

  public void cancelCountdown() {
    if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
      countdownSubscription.unsubscribe();
    }
  }
}
