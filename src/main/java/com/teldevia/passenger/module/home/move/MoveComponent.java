/*
 * Wires one MoveFragment. The Builder collects a MoveViewModule and an AppComponent, build()
 * checks that both were set, and inject() fills the fragment's user manager and then a presenter
 * built fresh for that call. The presenter gets its view from the module and six services from the
 * AppComponent through MovePresenterFactory, then has its task controller, user manager and cache
 * store set afterward. Every AppComponent getter is checked for null on each use, so a null
 * service makes injection fail with a NullPointerException instead of reaching the presenter.
 */
package com.teldevia.passenger.module.home.move;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class MoveComponent implements MoveInjector {
  /**
   * Source of every service handed to the fragment and presenter; each getter is called again on
   * each injection rather than cached here.
   */
  private final AppComponent appComponent;

  private final MoveViewModule viewModule;

  private MoveComponent(MoveViewModule viewModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call; the order manager is passed both as a constructor
   * argument here and later as the task controller in injectPresenter.
   */
  private MovePresenter createPresenter() {
    return injectPresenter(
        MovePresenterFactory.create(
            MoveViewFactory.provideView(viewModule),
            Preconditions.checkNotNull(
                appComponent.getLocationManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getAddressRepository(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getOrderRepository(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getPassengerRepository(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getOrderManager(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Because the user manager is set first, a failure while creating the presenter leaves the
   * fragment with its user manager set but no presenter.
   */
  private MoveFragment injectFragment(MoveFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    MovePresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private MovePresenter injectPresenter(MovePresenter instance) {
    BasePresenterMembersInjector.injectTaskController(
        instance,
        Preconditions.checkNotNull(
            appComponent.getOrderManager(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    MovePresenterMembersInjector.injectCacheStore(
        instance,
        Preconditions.checkNotNull(
            appComponent.getCacheStore(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(MoveFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private MoveViewModule viewModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if either setter was skipped; viewModule is checked first, so a builder missing both
     * reports the view module.
     */
    public MoveInjector build() {
      Preconditions.checkBuilderRequirement(viewModule, MoveViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MoveComponent(viewModule, appComponent);
    }

    public Builder viewModule(MoveViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
