/*
 * Wires an ExpressHomeFragment to its presenter and the app-wide services. The Builder collects an
 * ExpressHomeModule and an AppComponent, and build() hands both to the private constructor. Each
 * inject(fragment) call then sets the fragment's user manager and a newly built presenter. That
 * presenter is constructed from the module's view plus five services read from the AppComponent,
 * then given its task controller, user manager and cache. Nothing here keeps the presenter, so
 * every inject call creates another one.
 */
package com.teldevia.passenger.module.home.express;

import dagger.internal.Preconditions;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class DaggerExpressComponent implements ExpressComponent {
  /**
   * Source of every shared service. Each getter result passes through checkNotNull, so a null
   * return fails injection with a NullPointerException carrying the message shown.
   */
  private final AppComponent appComponent;

  private final ExpressHomeModule module;

  private DaggerExpressComponent(
      ExpressHomeModule moduleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.module = moduleParam;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Constructor arguments come first and field injection second, because the presenter must exist
   * before injectExpressHomePresenter can set its members. The same AccountManager feeds both the
   * constructor and injectUserManager, and OrderManager feeds both the constructor and the task
   * controller.
   */
  private ExpressHomePresenter expressHomePresenter() {
    return injectExpressHomePresenter(
        ExpressHomePresenterFactory
            .newInstance(ExpressHomeModule_ProvideViewFactory.provideView(module),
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
                    appComponent.getOrderManager(),
                    "Cannot return null from a non-@Nullable component method")));
  }

  private ExpressHomeFragment injectExpressHomeFragment(
      ExpressHomeFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    ExpressHomeFragmentInjector.injectPresenter(
        instance, expressHomePresenter());
    return instance;
  }

  private ExpressHomePresenter injectExpressHomePresenter(
      ExpressHomePresenter instance) {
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
    ExpressHomePresenterInjector.injectCache(
        instance,
        Preconditions.checkNotNull(
            appComponent.getCacheStore(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ExpressHomeFragment holder) {
    injectExpressHomeFragment(holder);
  }

  public static final class Builder {
    private ExpressHomeModule module;

    private AppComponent appComponent;

    private Builder() {}

    public ExpressComponent build() {
      // Both parts are required: build() throws IllegalStateException naming the missing class if
      // module(...) or appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(module, ExpressHomeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerExpressComponent(module, appComponent);
    }

    /**
     * Passing null throws NullPointerException here, before build() is reached.
     */
    public Builder module(ExpressHomeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
