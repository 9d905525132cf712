/*
 * Loads the addresses the change-address screen shows. onStart subscribes to the repository's home
 * and company address streams, and also to the current address when the inherited active flag is
 * set. Each result is mapped to an AddressVO or a city string and handed to the view. Failures on
 * home or company report a network-error string through the view.
 */
package com.teldevia.passenger.module.setting.changeaddress;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.AddressEntity;
import com.teldevia.passenger.module.vo.AddressVO;

import address.AddressRepository;
import app.inject.BasePresenter;
import log.Logger;
import util.SchedulerProvider;

public class ChangeAddressPresenter extends BasePresenter {

    private AddressRepository repository;
    private ChangeAddressView view;

    public ChangeAddressPresenter(ChangeAddressView view, AddressRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onStart() {
        // Only the city lookup depends on active, while home and company load on every call.
        if(active) {
            compositeDisposable.add(repository.getCurrentAddress()
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::updateCity, Logger::error));

        }

        compositeDisposable.add(repository.getHomeAddress()
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::showHome, this::handleHomeError));

        compositeDisposable.add(repository.getCompanyAddress()
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::showCompany, this::handleCompanyError));
    }

    private void showHome(AddressEntity entity) {
        view.showHomeAddress(AddressVO.fromEntity(entity));
    }

    private void handleHomeError(Throwable error) {
        handleErrorRes(error, R.string.network_error, view);
    }

    private void showCompany(AddressEntity entity) {
        view.showCompanyAddress(AddressVO.fromEntity(entity));
    }

    private void handleCompanyError(Throwable error) {
        handleErrorRes(error, R.string.network_error, view);
    }


    private void updateCity(AddressEntity entity) {
        view.setCurrentCity(entity.getCity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
