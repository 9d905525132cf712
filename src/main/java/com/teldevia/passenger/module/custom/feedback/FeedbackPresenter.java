/*
 * Loads and submits feedback for FeedbackView. onStart and loadFirstPage both request page 1, map
 * each element with FeedbackVo.from, collect the results into one list for view.showList, and
 * increment pageNumber after the stream ends. submitFeedback sends the text and calls
 * view.onFeedbackSubmitted, ignoring the returned string. Each chain uses SchedulerProvider's
 * schedulers, sets and hides the view's loading state, and reports failures as network_error.
 */
package com.teldevia.passenger.module.custom.feedback;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.FeedbackVo;

import app.inject.BasePresenter;
import passenger.PassengerRepository;

import java.util.List;

import util.SchedulerProvider;

public class FeedbackPresenter extends BasePresenter {
    /**
     * 当前需要加载页码
     */
    private int pageNumber = 1;

    private FeedbackView view;
    private PassengerRepository repository;

    public FeedbackPresenter(FeedbackView view, PassengerRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Returns the same list, typed as an Iterable of its elements.
     */
    private static <T> Iterable<T> toIterable(List<T> list) {
        return list;
    }

    /**
     * Same as toIterable; used only by the onStart chain.
     */
    private static <T> Iterable<T> toIterableOnReload(List<T> list) {
        return list;
    }

    /**
     * Called by the fragment after a successful submit; it makes the same request as onStart,
     * through separate callbacks.
     */
    public void loadFirstPage() {
        // Both doAfterTerminate actions run on success and on error alike, in order: hide loading,
        // then increment pageNumber.
        compositeDisposable.add(repository.getFeedbackList(1)
                .flatMapIterable((list) -> toIterable(list))
                .map(FeedbackVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doAfterTerminate(() -> onLoadFinished())
                .doAfterTerminate(() -> nextPage())
                .subscribe((list) -> deliverItems(list), (e) -> handleError(e)));
    }

    @Override
    public void onStart() {
        // Runs on every resume, and each run adds a subscription and increments pageNumber; for
        // example, three resumes starting from 1 leave it at 4.
        compositeDisposable.add(repository.getFeedbackList(1)
                .flatMapIterable((list) -> toIterableOnReload(list))
                .map(FeedbackVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> showLoadingOnReload())
                .doAfterTerminate(() -> onReloadFinished())
                .doAfterTerminate(() -> nextPageOnReload())
                .subscribe((list) -> deliverReloadedItems(list), (e) -> handleReloadError(e)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showLoading() {
        view.setLoading(false);
    }

    private void onLoadFinished() {
        view.hideLoadingView();
    }

    private void nextPage() {
        pageNumber += 1;
    }

    private void deliverItems(List<FeedbackVo> list) {
        view.showList(list);
    }

    private void handleError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    private void showLoadingOnReload() {
        view.setLoading(false);
    }

    private void onReloadFinished() {
        view.hideLoadingView();
    }

    private void nextPageOnReload() {
        pageNumber += 1;
    }

    private void deliverReloadedItems(List<FeedbackVo> list) {
        view.showList(list);
    }

    private void handleReloadError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }

    public void submitFeedback(String text) {
        // Sends the text as given; the fragment has already trimmed it.
        compositeDisposable.add(repository.sendFeedback(text)
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> showSubmitLoading())
                .doAfterTerminate(() -> onSubmitFinished())
                .subscribe((result) -> onSubmitSucceeded(result), (e) -> handleSubmitError(e)));
    }

    private void showSubmitLoading() {
        view.setLoading(false);
    }

    private void onSubmitFinished() {
        view.hideLoadingView();
    }

    /**
     * The result string is not used; only success is reported to the view.
     */
    private void onSubmitSucceeded(String result) {
        view.onFeedbackSubmitted();
    }

    private void handleSubmitError(Throwable e) {
        handleErrorRes(e, R.string.network_error, view);
    }
}
