/*
 * Drives the need-help screen: it loads the order's complaint detail, loads the selectable
 * complaint tags and submits a complaint, pushing each result to the view. Every request is added
 * to the base presenter's compositeDisposable and runs through SchedulerProvider.applySchedulers.
 * Each failure goes to handleErrorRes with the network error string. Only the tag list shows and
 * hides a loading indicator.
 */
package com.teldevia.passenger.module.needhelp;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.CommentEntity;
import com.teldevia.passenger.module.vo.CommentVO;
import com.teldevia.passenger.module.vo.EvaluateTagVo;

import app.inject.BasePresenter;
import app.order.repository.CachingOrderRepository;
import passenger.PassengerRepository;

import java.util.List;

import util.SchedulerProvider;

public class NeedHelpPresenter extends BasePresenter {
    private NeedHelpView view;
    /**
     * Supplies complaint tags; the order repository below supplies complaint detail and handles
     * submission.
     */
    private PassengerRepository listRepository;
    private CachingOrderRepository complaintRepository;

    public NeedHelpPresenter(NeedHelpView view, PassengerRepository listRepository, CachingOrderRepository
            complaintRepository) {
        this.view = view;
        this.listRepository = listRepository;
        this.complaintRepository = complaintRepository;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void submitComplaint(String oid,String complaint) {
        compositeDisposable.add(complaintRepository.fetchValue(oid,complaint)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(v -> onComplaintSubmitted(complaint,v), e -> onSubmitError(e)));
    }

    public void loadComplaintList() {
        // Flattens the tag list, converts each entry with EvaluateTagVo.from and regathers them
        // into one list, so the view gets a single update. The indicator shows on subscribe and
        // hides after success or error alike.
        compositeDisposable.add(listRepository.getComplainTags()
                .flatMapIterable(list -> list)
                .map(EvaluateTagVo::from)
                .toList()
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doAfterTerminate(() -> hideLoading())
                .subscribe(list -> onComplainListLoaded(list), e -> onListError(e)));
    }
    public void loadComplaintDetail(String oid) {
        compositeDisposable.add(complaintRepository.getComment(oid)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(data -> onDetailLoaded(data), e -> onDetailError(e)));
    }

    /**
     * The view is shown the complaint text that was sent rather than the server's reply value.
     */
    private void onComplaintSubmitted(String complaint,String result) {
        view.showSubmitted(complaint);
    }

    private void onSubmitError(Throwable error) {
        handleErrorRes(error, R.string.network_error, view);
    }

    private void showLoading() {
        view.setLoading(true);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void onComplainListLoaded(List<EvaluateTagVo> list) {
        view.showComplainItems(list);
    }

    private void onListError(Throwable error) {
        handleErrorRes(error, R.string.network_error, view);
    }

    private void onDetailLoaded(CommentEntity data){
        view.showDetail(CommentVO.fromEntity(data));
    }

    private void onDetailError(Throwable error) {
        handleErrorRes(error, R.string.network_error, view);
    }


}
