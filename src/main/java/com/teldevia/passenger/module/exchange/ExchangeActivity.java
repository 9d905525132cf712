/*
 * Screen where the user types a coupon code and exchanges it through RechargeService, with the
 * outcome shown in an ExchangeDialog. onCreate binds the views, injects rechargeService, creates
 * the dialog and disables the button. onTextChanged then caps the input at 20 characters and
 * toggles the clear icon and the button. A click on the button subscribes to exchangeCoupon, and
 * success or a known RequestError code builds a dialog, some of which close the screen on confirm.
 * Pending subscriptions are cleared in onDestroy.
 */
package com.teldevia.passenger.module.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.teldevia.network.RequestError;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.view.dialog.ExchangeDialog;

import app.inject.AnalyticsActivity;

import log.Logger;

import util.EmojiFilter;
import filter.SpecialCharInputFilter;

import util.SchedulerProvider;

import recharge.RechargeService;

import rx.subscriptions.CompositeSubscription;

public class ExchangeActivity extends AnalyticsActivity {

  @BindView(R.id.et_exchange)
    EditText mEtExchange;
  @BindView(R.id.btn_exchange)
    TextView mBtnExchange;
  @BindView(R.id.img_clear)
    ImageView mImgClear;
  /**
   * Set by injectExchange in onCreate, and onClicked dereferences it on every exchange.
   */
  RechargeService rechargeService;
  private ExchangeDialog dialog;
  private final CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * Confirming a dialog that carries this listener finishes the activity.
   */
  private ExchangeDialog.OnConfirmListener dismissListener = this::finish;

  private void onExchangeError(Throwable throwable) {
    // Failures that are not a RequestError are only logged, and no dialog is shown.
    if (throwable instanceof RequestError) {
      RequestError error = (RequestError) throwable;
      // Each known code picks an icon and a message. Those given dismissListener close the screen
      // on confirm, while 60001 and 60005 leave the user here to retry. Any other code shows the
      // error's own message.
      if (error.getErrCode() == 60001) {
        dialog.build(R.drawable.coupon_icon_wrong, getString(R.string.exchange_wrong));
      } else if (error.getErrCode() == 60002) {
        dialog.build(R.drawable.coupon_icon_failure, getString(R.string.exchange_fail4))
          .setListener(dismissListener);
      } else if (error.getErrCode() == 60003) {
        dialog.build(R.drawable.coupon_icon_failure, getString(R.string.exchange_fail))
          .setListener(dismissListener);
      } else if (error.getErrCode() == 60004) {
        dialog.build(R.drawable.coupon_icon_failure, getString(R.string.exchange_fail2))
          .setListener(dismissListener);
      } else if (error.getErrCode() == 60005) {
        dialog.build(R.drawable.coupon_icon_failure, getString(R.string.exchange_fail3));
      } else if (error.getErrCode() == 60008) {
        dialog.build(R.drawable.coupon_icon_failure, getString(R.string.exchange_fail5))
          .setListener(dismissListener);
      } else {
        dialog.build(R.drawable.coupon_icon_failure, error.getMessage());
      }

      dialog.show();
    } else {
      Logger.error(throwable);
    }
  }

  /**
   * The toast argument is not used; the fixed success text is shown, and confirming it finishes
   * the activity.
   */
  private void onExchangeSuccess(String toast) {
    dialog.build(R.drawable.coupon_icon_success, getString(R.string.exchange_success))
      .setListener(dismissListener);
    dialog.show();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, ExchangeActivity.class);
    context.startActivity(intent);
  }

  @OnClick({ R.id.btn_exchange, R.id.img_clear })
    public void onClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_exchange:
        // Sends the text untrimmed, even though onTextChanged trims it for its checks.
        subscriptions.add(rechargeService.exchangeCoupon(mEtExchange.getText().toString())
          .compose(SchedulerProvider.applySchedulers())
          .subscribe(this::onExchangeSuccess, this::onExchangeError));
        break;
      case R.id.img_clear:
        mEtExchange.setText("");
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exchange);
    ButterKnife.bind(this);
    Application.getAppComponent().injectExchange(this);
    // Created once and reused for every result, so each build call reconfigures the same dialog.
    dialog = new ExchangeDialog(this);
    // Stays disabled until onTextChanged sees non-blank text.
    mBtnExchange.setEnabled(false);

    // Emoji and special characters are filtered out before the text reaches onTextChanged.
    mEtExchange.setFilters(new InputFilter[] { new EmojiFilter(), new SpecialCharInputFilter() });

  }

  @Override
  protected void onDestroy() {
    // Unsubscribes pending exchanges so that no callback builds a dialog on a destroyed activity.
    subscriptions.clear();
    super.onDestroy();
  }

  @OnTextChanged(R.id.et_exchange)
    public void onTextChanged() {
    // Example: if the trimmed text reaches 21 characters, setText keeps the first 20 and the
    // cursor moves to the end. That setText fires this method again with length 20, so it does not
    // cut a second time.
    String coupon = mEtExchange.getText().toString().trim();
    if (coupon.length() > 20) {
      mEtExchange.setText(coupon.substring(0, 20));
      mEtExchange.setSelection(20);
    }
    // Text made only of whitespace counts as empty, which hides the clear icon and disables the
    // button.
    if (coupon.length() > 0) {
      mImgClear.setVisibility(View.VISIBLE);
      mBtnExchange.setEnabled(true);
    } else {
      mImgClear.setVisibility(View.GONE);
      mBtnExchange.setEnabled(false);
    }

  }


}
