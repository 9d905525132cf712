/*
 * Loads the custom list for CustomView. onStart requests repository.getCustomList, flattens each
 * emitted list, maps every element through CustomVo.from, and collects everything into one list
 * for view.showList. Because of toList, nothing is shown until getCustomList completes, and
 * several emitted lists are merged into one. Work runs on SchedulerProvider's schedulers, and
 * errors show network_error through handleErrorRes.
 */
package com.teldevia.passenger.module.custom;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.CustomVo;

import app.inject.BasePresenter;
import passenger.PassengerRepository;

import java.util.List;

import util.SchedulerProvider;

public class CustomPresenter extends BasePresenter {
    private CustomView view;
    private PassengerRepository repository;

    public CustomPresenter(CustomView view, PassengerRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Returns the same list, typed as an Iterable of its elements.
     */
    private static <T> Iterable<T> toIterable(List<T> list) {
        return list;
    }

    @Override
    public void onStart() {
        // Does nothing unless the inherited active flag is set, so no request or subscription is
        // made then.
        if (active) {
            compositeDisposable.add(repository.getCustomList()
                    .flatMapIterable((list) -> toIterable(list))
                    .map(CustomVo::from)
                    .toList()
                    .compose(SchedulerProvider.applySchedulers())
                    .doOnSubscribe(() -> showLoading())
                    .doAfterTerminate(() -> hideEmptyState())
                    .subscribe((list) -> deliverItems(list), (e) -> handleError(e)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showLoading() {
        view.setLoading(false);
    }

    private void hideEmptyState() {
        view.hideLoadingView();
    }

    private void deliverItems(List<CustomVo> list) {
        view.showList(list);
    }

    private void handleError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }
}
