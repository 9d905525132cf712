/*
 * Drives the cancel screen with two requests on the order repository. onStart loads the cancel
 * info for the stored order id and passes it, converted to a view object, to showCancelInfo.
 * cancelOrder submits the cancellation with a description and closes the page on success. Each
 * request shows the loading state when subscribed, hides it after success or failure, and is added
 * to the inherited disposable set. setOrderUuid must be called before either request.
 */
package com.teldevia.passenger.module.cancelorder;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.CancelEntity;
import com.teldevia.passenger.module.vo.CancelVO;

import app.inject.BasePresenter;
import app.order.repository.CachingOrderRepository;
import util.SchedulerProvider;

public class CancelPresenter extends BasePresenter {

  private CachingOrderRepository cancelService;
  private CancelView             view;
  private String                 orderUuid;

  public CancelPresenter(CancelView view, CachingOrderRepository cancelService) {
    this.view = view;
    this.cancelService = cancelService;
  }

  /**
   * 提交取消
   */

  //取消订单
  private void showCancelLoading() {
    view.setLoading(true);
  }

  private void hideCancelLoading() {
    view.hideLoadingView();
  }

  private void onCancelSuccess(String json) {
    view.showToastRes(R.string.order_cancel_success);
    view.closePage();
  }

  private void onCancelError(Throwable throwable) {
    handleErrorRes(throwable, R.string.network_error, view);
  }

  /**
   * The success payload is ignored, so any result counts as success; errors go to the shared error
   * handler with the network-error message.
   */
  public void cancelOrder(String cancelDescription) {
    compositeDisposable.add(
        cancelService.fetchText(orderUuid, cancelDescription)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(() -> showCancelLoading())
            .doAfterTerminate(() -> hideCancelLoading())
            .subscribe(json -> onCancelSuccess(json), throwable -> onCancelError(throwable))
    );
  }

  /**
   * 初始化信息界面
   */

  private void showInfoLoading() {
    view.setLoading(true);
  }

  private void hideInfoLoading() {
    view.hideLoadingView();
  }

  private void onInfoLoaded(CancelEntity entity) {
    view.showCancelInfo(CancelVO.fromEntity(entity));
  }

  private void onInfoError(Throwable throwable) {
    handleErrorRes(throwable, R.string.network_error, view);
  }

  public void setOrderUuid(String orderUuid) {
    this.orderUuid = orderUuid;
  }

  @Override
  public void onStart() {
    // Nothing is loaded unless the base presenter reports itself active.
    if (!active) {
      return;
    }

    compositeDisposable.add(
        cancelService.getCancel(orderUuid)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSubscribe(() -> showInfoLoading())
            .doAfterTerminate(() -> hideInfoLoading())
            .subscribe(entity -> onInfoLoaded(entity), throwable -> onInfoError(throwable))
    );
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
