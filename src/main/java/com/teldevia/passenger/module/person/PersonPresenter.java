/*
 * Connects the account repository to PersonView. onStart fetches the passenger once the presenter
 * is active and hands it to showInfo. updateProfile and updateAvatar send edits and report the
 * outcome back to the view. Every request passes through SchedulerProvider's schedulers before
 * subscribing. Errors take two paths: a failed load goes through handleErrorRes with the network
 * error string, while a failed save shows the throwable's own message.
 */
package com.teldevia.passenger.module.person;

import account.AccountManager;

import log.Logger;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.PassengerEntity;

import app.inject.BasePresenter;

import util.SchedulerProvider;

import java.util.HashMap;

/**
 * Loads the passenger profile and saves profile and avatar changes for PersonView. Every
 * subscription goes into compositeDisposable.
 */
public class PersonPresenter extends BasePresenter {

    private AccountManager repository;
    private PersonView view;

    public PersonPresenter(PersonView view, AccountManager repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onStart() {
        if (active) {
            // The loading indicator is raised on subscribe and cleared on terminate, which runs
            // after either success or error, so a failed load does not leave it showing.
            compositeDisposable.add(repository.getUserInfo()
                    .compose(SchedulerProvider.applySchedulers())
                    .doOnSubscribe(this::showLoading)
                    .doOnTerminate(this::hideLoading)
                    .subscribe(this::onPassengerLoaded, this::onNetworkError));
        }
    }

    public void updateProfile(HashMap<String, Object> params) {
        compositeDisposable.add(repository.updatePassenger(params)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onProfileUpdated, this::onProfileUpdateError));
    }

    public void updateAvatar(String path) {
        compositeDisposable.add(repository.uploadAvatar(path)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onAvatarUpdated, this::onAvatarUpdateError));
    }

    private void onProfileUpdated(String response) {
        view.onSaveSuccess();
    }

    private void onAvatarUpdateError(Throwable throwable) {
        view.showError(throwable.getMessage());
    }

    /**
     * The returned relative path is logged, then passed unchanged to submitFace.
     */
    private void onAvatarUpdated(String relativePath) {
        Logger.info(relativePath);
        view.submitFace(relativePath);
    }

    private void showLoading() {
        view.setLoading(true);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void onPassengerLoaded(PassengerEntity entity) {
        view.showInfo(entity);
    }

    private void onProfileUpdateError(Throwable throwable) {
        view.showError(throwable.getMessage());
    }

    private void onNetworkError(Throwable t) {
        handleErrorRes(t, R.string.network_error, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
