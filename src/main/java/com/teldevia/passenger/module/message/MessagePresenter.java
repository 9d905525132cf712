/*
 * Pages messages for the fragment: refreshMessages always asks for page 1 and replaces the list,
 * and loadNextPage asks for the stored page and appends. Both convert each raw item with
 * MessageVo::from and collect them back into one list on the schedulers from SchedulerProvider.
 * The page counter is the only state, and only a successful load moves it.
 */
package com.teldevia.passenger.module.message;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.MessageVo;

import app.inject.BasePresenter;
import app.location.AmapLocationManager;
import recharge.RechargeService;
import util.SchedulerProvider;

import java.util.List;

public class MessagePresenter
  extends BasePresenter
{
  /**
   * Trace: a successful refresh sets 2; loadNextPage then requests 2 and on success sets 3. A
   * failed request leaves it, so the next load retries the same page.
   */
  private int page = 1;
  private final MessageContractView view;
  private final AmapLocationManager locationManager;
  private final RechargeService pageLoader;

  public MessagePresenter(MessageContractView view, AmapLocationManager locationManager, RechargeService rechargeService)
  {
    this.view = view;
    this.locationManager = locationManager;
    this.pageLoader = rechargeService;
  }

  // Emits the loaded page item by item
  private static <T> Iterable<T> toIterableForLoadMore(List<T> list)
  {
    return list;
  }

  private void increasePage()
  {
    this.page++;
  }

  private void onNextPageLoaded(List list)
  {
    this.view.appendMessages(list);
  }

  private void onNextPageError(Throwable throwable)
  {
    // Unlike onRefreshError, the refresh indicator is not touched here.
    handleErrorRes(throwable, R.string.network_error, this.view);
  }

  // Emits the loaded page item by item
  private static <T> Iterable<T> toIterableForRefresh(List<T> list)
  {
    return list;
  }

  // The first page is loaded, so the next request asks for page 2
  private void resetPage()
  {
    this.page = 2;
  }

  private void onRefreshLoaded(List list)
  {
    resetPage();
    this.view.showMessages(list);
  }

  private void onRefreshError(Throwable throwable)
  {
    // Stops the refresh indicator, which showMessages would otherwise have done.
    this.view.refreshComplete();
    handleErrorRes(throwable, R.string.network_error, this.view);
  }

  @Override
  public void onStart()
  {
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  /**
   * Requests the current page. Errors go through handleErrorRes with the network error text.
   */
  public void loadNextPage()
  {
    // Appending comes before the increment, and an empty page still increments while
    // appendMessages marks loading complete.
    compositeDisposable.add(this.pageLoader.loadPage(this.page, this.locationManager.getAdCode()).flatMapIterable(list -> toIterableForLoadMore(list)).map(MessageVo::from).toList().compose(SchedulerProvider.applySchedulers()).subscribe(list -> { onNextPageLoaded(list); increasePage(); }, throwable -> onNextPageError(throwable)));
  }

  public void refreshMessages()
  {
    compositeDisposable.add(this.pageLoader.loadPage(1, this.locationManager.getAdCode()).flatMapIterable(list -> toIterableForRefresh(list)).map(MessageVo::from).toList().compose(SchedulerProvider.applySchedulers()).subscribe(list -> onRefreshLoaded(list), throwable -> onRefreshError(throwable)));
  }
}
