/*
 * Loads a driver's profile and their order evaluations page by page from the caching order
 * repository, and pushes both to the view. onStart makes two independent requests when the
 * presenter is active: the driver detail, mapped to DriverDetailVo, and evaluation page 1, mapped
 * item by item to OrderEvaluationVo and shown as a fresh list. loadDrivers then appends whatever
 * page the counter holds. setDriverId must be called first, because every request passes driverId
 * to the repository, and all subscriptions are held in the inherited compositeDisposable.
 */
package com.teldevia.passenger.module.driverdetail;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.OrderEvaluationEntity;
import com.teldevia.passenger.module.vo.DriverDetailVo;
import com.teldevia.passenger.module.vo.OrderEvaluationVo;

import app.inject.BasePresenter;

import app.order.repository.CachingOrderRepository;

import java.util.List;

import util.SchedulerProvider;

public class DriverDetailPresenter extends BasePresenter {

  private DriverDetailView view;

  private final CachingOrderRepository repository;

  private String driverId;

  /**
   * Holds the next page loadDrivers will ask for. A failed request leaves it unchanged, so
   * retrying asks for the same page again.
   */
  private int page = 1;

  public DriverDetailPresenter(DriverDetailView view, CachingOrderRepository repository) {
    this.view = view;
    this.repository = repository;
  }

  @Override
  public void onStart() {
    // active is inherited, and when it is false nothing is requested and the view keeps its
    // current contents.
    if (active) {
      compositeDisposable.add(
          repository.getDriverDetail(driverId)
              .map(DriverDetailVo::from)
              .compose(SchedulerProvider.applySchedulers())
              .subscribe(this::showDriverInfo, this::onRefreshError)
      );

      // The first evaluation listing replaces what the view shows. Once it succeeds page becomes 2,
      // so the next loadDrivers call asks for the following page.
      compositeDisposable.add(
          repository.listEvaluations(driverId, 1)
              .flatMapIterable(DriverDetailPresenter::asIterableItems)
              .map(OrderEvaluationVo::from)
              .toList()
              .compose(SchedulerProvider.applySchedulers())
              .subscribe(items -> {
                // This goes through view.showEvaluations, which is the replacing call, unlike the
                // appendEvaluations call used for later pages.
                appendDrivers(items);
                resetPage();
              }, this::onDetailError)
      );
    }
  }

  /**
   * Any failure of the detail request is reported through the inherited handleErrorRes with the
   * network_error string.
   */
  private void onRefreshError(Throwable throwable) {
    handleErrorRes(throwable, R.string.network_error, view);
  }

  private void onDetailError(Throwable throwable) {
    handleErrorRes(throwable, R.string.network_error, view);
  }

  /**
   * Splits one DriverDetailVo into the driver section and the tag section of the view.
   */
  private void showDriverInfo(DriverDetailVo detail) {
    view.showDriverInfo(detail.getDriver());
    view.showTags(detail.getEvaluateTags());
  }

  /**
   * Requests the current page and appends it to the view. The counter moves forward one page per
   * successful listing.
   */
  public void loadDrivers() {
    // Example: once onStart's listing succeeds, page is 2, so this call asks for page 2 and leaves
    // page at 3. If it runs before that listing finishes, it asks for page 1, and resetPage later
    // sets the counter back to 2.
    compositeDisposable.add(
      repository.listEvaluations(driverId, page)
        .flatMapIterable(DriverDetailPresenter::asIterable)
        .map(OrderEvaluationVo::from)
        .toList()
        .compose(SchedulerProvider.applySchedulers())
        .subscribe(items -> {
          showDrivers(items);
          nextPage();
        }, this::onLoadMoreError)
    );
  }

  private void onLoadMoreError(Throwable throwable) {
    handleErrorRes(throwable, R.string.network_error, view);
  }

  private void appendDrivers(List items) {
    view.showEvaluations(items);
  }

  /**
   * Goes to view.appendEvaluations, so later pages add to the list instead of replacing it.
   */
  private void showDrivers(List items) {
    view.appendEvaluations(items);
  }

  /**
   * Identity adapter that lets flatMapIterable emit each entity of a page separately, so it can be
   * mapped and then gathered again by toList.
   */
  private static Iterable<OrderEvaluationEntity> asIterable(List<OrderEvaluationEntity> items) {
    return items;
  }

  private static Iterable<OrderEvaluationEntity> asIterableItems(List<OrderEvaluationEntity> items) {
    return items;
  }

  /**
   * Sets a fixed 2 rather than adding one, so a repeated onStart restarts paging after page 1
   * however far loadDrivers had reached.
   */
  private void resetPage() {
    page = 2;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  private void nextPage() {
    page += 1;
  }

  /**
   * Must be set before onStart or loadDrivers, and changing it affects only requests made
   * afterwards.
   */
  public void setDriverId(String driverId) {
    this.driverId = driverId;
  }
}
