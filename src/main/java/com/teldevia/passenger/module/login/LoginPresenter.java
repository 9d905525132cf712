/*
 * Runs login and verify-code requests for the login view, plus a sixty-second resend countdown. A
 * sent code starts the countdown, whose start time is stored in the account manager so onStart can
 * resume it with the time left; resetCountdown sets it to zero, which onStart reads as no
 * countdown. Requests and countdown ticks are Rx subscriptions added to compositeDisposable, with
 * results and errors reported back through the view.
 */
package com.teldevia.passenger.module.login;

import android.text.TextUtils;

import account.AccountManager;
import app.inject.BasePresenter;
import app.location.AmapLocationManager;
import log.Logger;
import util.PhoneValidator;
import util.SchedulerProvider;

import com.teldevia.network.RequestError;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.PassengerEntity;

import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class LoginPresenter extends BasePresenter {
    private LoginView view;
    private AccountManager loginRepository;
    private AmapLocationManager locationService;

    public LoginPresenter(LoginView view, AccountManager loginRepository, AmapLocationManager locationService) {
        this.view = view;
        this.loginRepository = loginRepository;
        this.locationService = locationService;
    }

    private void startCountdown(int second) {
        // Back-dates the stored start so it always marks when a full sixty-second countdown would
        // have begun; e.g. second 45 stores now minus 15000 ms.
        loginRepository.setCountdownStart(System.currentTimeMillis() - (60 - second) * 1000);
        // take(second + 1) emits ticks 0 through second, mapped to second down to 0, so the last
        // tick shows 0 and re-enables the send button.
        Subscription disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(second + 1)
                .map(tick -> remainingSeconds(second, tick))
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::showCountdownTick, Logger::error);
        compositeDisposable.add(disposable);
    }

    private static Long remainingSeconds(int second, Long tick) {
        return second - tick;
    }

    private void showCountdownTick(Long remainingSeconds) {
        view.showCountdown(remainingSeconds.intValue());
    }

    public void resetCountdown() {
        loginRepository.setCountdownStart(0L);
    }

    public void login(String phone, String verifyCode) {
        if (TextUtils.isEmpty(phone)) {
            view.showToastRes(R.string.phone_number_empty);
        } else if (PhoneValidator.isValid(phone)) {
            // A code must be exactly four characters; this check runs only after the phone passes
            // validation.
            if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
                view.showToastRes(R.string.verify_code_error);
                return;
            }
            // Without a location fix, both coordinates fall back to 0.
            Double longitude = locationService.getLocation() == null ? 0 : locationService.getLocation().getLongitude();
            Double latitude = locationService.getLocation() == null ? 0 : locationService.getLocation().getLatitude();
            Subscription disposable = loginRepository.loginWithCode(phone, verifyCode, longitude, latitude)
                    .compose(SchedulerProvider.applySchedulers())
                    .doOnSubscribe(() -> LoginPresenter.this.onLoginStart())
                    .doAfterTerminate(LoginPresenter.this::onLoginFinish)
                    .subscribe(LoginPresenter.this::onLoginSuccess, LoginPresenter.this::onLoginError);
            compositeDisposable.add(disposable);
        } else {
            view.showToastRes(R.string.phone_number_error);
        }
    }

    private void onLoginStart() {
        view.setLoading(false);
    }

    private void onLoginFinish() {
        view.hideLoadingView();
    }

    private void onLoginSuccess(PassengerEntity passengerEntity) {
        view.showToastRes(R.string.login_success);
        view.finishPage();
    }

    private void onLoginError(Throwable throwable) {
        if (throwable instanceof RequestError) {
            // 10012: the account is forbidden
            if (((RequestError) throwable).getErrCode() == 10012) {
                // Shows the server's message in the forbid dialog and skips the generic error
                // handling.
                view.showForbidDialog(throwable.getMessage());
                return;
            }

        }
        // Any other error, or a RequestError with a different code, is passed to handleErrorRes
        // with the network-error string.
        handleErrorRes(throwable, R.string.network_error, view);
    }

    public void sendVerifyCode(String phone) {
        Subscription disposable = loginRepository.sendVerifyCode(phone)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> LoginPresenter.this.onVerifyStart())
                .doAfterTerminate(LoginPresenter.this::onVerifyFinish)
                .subscribe(LoginPresenter.this::onVerifySent, LoginPresenter.this::onVerifyError);
        compositeDisposable.add(disposable);
    }

    private void onVerifyStart() {
        view.setLoading(false);
    }

    private void onVerifyFinish() {
        view.hideLoadingView();
    }

    private void onVerifySent(String s) {
        startCountdown(60);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A stored start of 0 means no countdown is pending, so nothing is shown.
        if (loginRepository.getCountdownStart() != 0) {
            // The cast applies to the millisecond difference before dividing; e.g. 23400 ms
            // elapsed gives 23, and startCountdown(37) resumes with 37 seconds left.
            int compute = (int) (System.currentTimeMillis() -
                    loginRepository.getCountdownStart()) / 1000;
            // Sixty or more seconds, or a start in the future, shows the resend state through
            // showCountdown(-1).
            if (compute >= 60 || compute < 0) {
                view.showCountdown(-1);
            } else {
                startCountdown(60 - compute);
            }
        }
    }

    private void onVerifyError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
