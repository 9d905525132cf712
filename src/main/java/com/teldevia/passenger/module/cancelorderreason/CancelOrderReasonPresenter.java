/*
 * Loads the list of cancel reasons and sends the cancel request, turning the view's loading
 * indicator on and off around each call. Both are Rx chains run through the shared scheduler
 * transformer and kept in compositeDisposable. Results go back through showReasons or a toast and
 * close; errors go to handleErrorRes.
 */
package com.teldevia.passenger.module.cancelorderreason;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.EvaluateTagVo;

import java.util.List;

import app.inject.BasePresenter;
import app.order.repository.CachingOrderRepository;
import passenger.PassengerRepository;
import util.SchedulerProvider;

public class CancelOrderReasonPresenter extends BasePresenter {

    private CancelOrderReasonView view;
    private final CachingOrderRepository orderService;
    private final PassengerRepository reasonRepository;

    public CancelOrderReasonPresenter(CancelOrderReasonView view,
                                      CachingOrderRepository orderService,
                                      PassengerRepository reasonRepository) {
        this.view = view;
        this.orderService = orderService;
        this.reasonRepository = reasonRepository;
    }

    @Override
    public void onStart() {
        // When active is false nothing is requested and no loading indicator appears.
        if (!active) {
            return;
        }

        // Each item from the repository is turned into an EvaluateTagVo before the list reaches
        // the view. The subscription is kept in compositeDisposable.
        compositeDisposable.add(reasonRepository.getCancelReasons()
                .flatMapIterable(CancelOrderReasonPresenter::toIterable)
                .map(EvaluateTagVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showReasonsLoading)
                .doAfterTerminate(this::hideReasonsLoading)
                .subscribe(this::onReasonsLoaded, this::onReasonsError));
    }

    // Lets the loaded list be flattened into its single items
    private static <T> Iterable<T> toIterable(List<T> list) {
        return list;
    }

    private void showReasonsLoading() {
        // The same indicator serves both the reason load and the cancel request.
        view.setLoading(true);
    }

    private void hideReasonsLoading() {
        view.hideLoadingView();
    }

    private void onReasonsLoaded(List<EvaluateTagVo> reasons) {
        // Receives the whole converted list in one call, since toList gathers every item first.
        view.showReasons(reasons);
    }

    private void onReasonsError(Throwable error) {
        // Both error paths pass the network error string resource and the view to handleErrorRes.
        handleErrorRes(error, R.string.network_error, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void cancelOrder(String orderId, String selectedReason) {
        // fetchText takes the order id and the reason name; its String result only triggers the
        // success step.
        compositeDisposable.add(orderService.fetchText(orderId, selectedReason)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showCancelLoading)
                .doAfterTerminate(this::hideCancelLoading)
                .subscribe(this::onCancelSuccess, this::onCancelError));
    }

    private void showCancelLoading() {
        view.setLoading(true);
    }

    private void hideCancelLoading() {
        view.hideLoadingView();
    }

    private void onCancelSuccess(String message) {
        // The toast is shown before close finishes the activity.
        view.showToastRes(R.string.order_cancel_success);
        view.close();
    }

    private void onCancelError(Throwable error) {
        handleErrorRes(error, R.string.network_error, view);
    }

}
