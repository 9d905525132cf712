/*
 * Runs the settings screen's account and update requests and reports the results to SettingView.
 * logout, deleteAccount and checkUpdate each subscribe to an account-manager request through the
 * shared scheduler transformer and add the subscription to the base compositeDisposable. Each one
 * calls view.setLoading(false) on subscribe, calls view.hideLoadingView after termination, and
 * forwards success or failure to the view. onStart shows the logged-in rows when a user is logged
 * in. clearSession wipes the cached addresses, the user and the token.
 */
package com.teldevia.passenger.module.setting;

import app.inject.BasePresenter;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.UpdateEntity;

import account.AccountManager;
import address.AddressRepository;
import util.SchedulerProvider;

public class SettingPresenter extends BasePresenter {
    private SettingView view;
    private final AccountManager repository;
    private final AddressRepository cacheHelper;

    public SettingPresenter(SettingView view, AccountManager repository, AddressRepository cacheHelper) {
        this.view = view;
        this.repository = repository;
        this.cacheHelper = cacheHelper;
    }

    private void onUpdateStart() {
        view.setLoading(false);
    }

    private void onUpdateEnd() {
        view.hideLoadingView();
    }

    private void onUpdateSuccess(UpdateEntity updateEntity) {
        view.showUpdateInfo(updateEntity);
    }

    private void onUpdateError(Throwable throwable) {
        // Update errors pass the throwable's own message to handleErrorMsg, whereas logout and
        // delete errors use the fixed network_error resource.
        handleErrorMsg(throwable, throwable.getMessage(), view);
    }

    public void logout() {
        // doAfterTerminate runs after the success or error callback, so hideLoadingView follows
        // onLogoutSuccess or onLogoutError. If the subscription is disposed before it terminates,
        // this step is skipped.
        compositeDisposable.add(repository.logout()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> onLogoutStart())
                .doAfterTerminate(this::onLogoutEnd)
                .subscribe(message -> onLogoutSuccess(message), throwable -> onLogoutError(throwable)));
    }

    /**
     * Clears the address cache, then the user, then the token. The fragment calls this only after
     * a successful logout or account deletion.
     */
    public void clearSession() {
        cacheHelper.clearCache();
        repository.clearUser();
        repository.clearToken();
    }


    public void checkUpdate(String os, String vna, String vco) {
        compositeDisposable.add(repository.checkUpdate(os, vna, vco)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> onUpdateStart())
                .doAfterTerminate(this::onUpdateEnd)
                .subscribe(this::onUpdateSuccess, this::onUpdateError));
    }

    @Override
    public void onStart() {
        // Only the logged-in case is pushed to the view; a logged-out state leaves the view
        // untouched.
        if (repository.isLoggedIn()) {
            view.showLoggedInViews();
        }
    }

    @Override
    public void onDestroy() {
        // Delegates to the base teardown; the fragment calls this from onPause.
        super.onDestroy();
    }

    public void deleteAccount() {
        compositeDisposable.add(repository.deleteAccount()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> onDeleteStart())
                .doAfterTerminate(this::onDeleteEnd)
                .subscribe(message -> onDeleteSuccess(message), throwable -> onDeleteError(throwable)));
    }

    /**
     * The server's message string is ignored; only success is passed on to the view.
     */
    private void onDeleteSuccess(String message) {
        view.onDeleteAccountSuccess();
    }

    private void onDeleteError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    private void onDeleteStart() {
        view.setLoading(false);
    }

    private void onDeleteEnd() {
        view.hideLoadingView();
    }

    private void onLogoutStart() {
        view.setLoading(false);
    }

    private void onLogoutEnd() {
        view.hideLoadingView();
    }

    private void onLogoutSuccess(String message) {
        view.onLogoutSuccess();
    }

    private void onLogoutError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }
}
