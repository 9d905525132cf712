/*
 * Loads the driver-message tags for a car type from the passenger repository, and reads and writes
 * the message saved there. setCarType must be called before onStart, because the request uses
 * carType as it stands at that moment. onStart maps each result to an EvaluateTagVo and sends the
 * whole list to the view. The view's showWords then calls loadSelection, and that second request
 * replies through restoreSelection.
 */
package com.teldevia.passenger.module.sendword;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.EvaluateTagVo;

import passenger.PassengerRepository;
import app.inject.BasePresenter;
import app.ride.CarType;

import java.util.List;

import rx.Observable;
import util.SchedulerProvider;

public class SendWordPresenter extends BasePresenter {

    private final PassengerRepository dataManager;
    private SendWordView view;
    private CarType carType;

    public SendWordPresenter(PassengerRepository dataManager, SendWordView view) {
        this.view = view;
        this.dataManager = dataManager;
    }

    @Override
    public void onStart() {
        // Loading is shown on subscribe and hidden after completion or error. Errors go to
        // handleErrorRes with the network error text.
        compositeDisposable.add(dataManager.getWords(carType)
                .flatMapIterable(list -> list)
                .map(EvaluateTagVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::onRequestFinished)
                .subscribe(this::showWords, this::showError));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showLoading() {
        view.setLoading(true);
    }

    private void onRequestFinished() {
        view.hideLoadingView();
    }

    private void showWords(List<EvaluateTagVo> wordList) {
        view.showWords(wordList);
    }

    private void showError(Throwable throwable) {
        handleErrorRes(throwable, R.string.network_error, view);
    }

    public void loadSelection(){
        compositeDisposable.add(dataManager.getWord()
                .compose(SchedulerProvider.applySchedulers())
                .switchIfEmpty(Observable.error(new Throwable("no word")))
                .subscribe(this::onSelectionLoaded, this::onSelectionError)
        );
    }

    private void onSelectionLoaded(String selection){
        view.restoreSelection(selection);
    }

    private void onSelectionError(Throwable throwable){
        // Only the empty case reaches the view; any other error is dropped.
        if ("no word".equals(throwable.getMessage())){
            view.restoreSelection(null);
        }
    }

    public void saveWords(String words){
        dataManager.setWord(words);
    };

    public void setCarType(CarType carType) {
        this.carType = carType;
    }
}
