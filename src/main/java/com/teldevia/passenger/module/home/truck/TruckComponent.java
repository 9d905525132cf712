/*
 * Wires the truck home screen together. A Builder collects a TruckHomeModule and an AppComponent,
 * build() creates the component, and inject(fragment) fills in the fragment's user manager and a
 * freshly built presenter. The presenter is constructed from the module's view plus six services
 * taken from the AppComponent, then receives three more members through injectPresenter. No
 * instance is cached, so every inject call yields a new presenter.
 */
package com.teldevia.passenger.module.home.truck;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class TruckComponent implements TruckInjector {
  private final AppComponent appComponent;

  private final TruckHomeModule module;

  /**
   * Private, so instances only come from Builder.build(), which has already checked that both
   * arguments are set.
   */
  private TruckComponent(TruckHomeModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each checkNotNull throws a NullPointerException with the given message if the AppComponent
   * returns null, so a missing service fails here rather than inside the presenter.
   */
  private TruckPresenter providePresenter() {
    return injectPresenter(
        TruckHomePresenter_Factory.newInstance(
            TruckHomeModule_ProvideViewFactory.provideView(module),
            Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getAddressRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method")));
  }

  private TruckFragment injectFragment(TruckFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    // providePresenter runs on every call, so injecting the same fragment twice replaces its
    // presenter with a new one.
    TruckFragmentInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  /**
   * The account and order managers are passed twice, once to the constructor and once as
   * base-presenter members, while the cache store only arrives here.
   */
  private TruckPresenter injectPresenter(TruckPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    TruckHomePresenter_MembersInjector.injectDependency(instance, Preconditions.checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(TruckFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private TruckHomeModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if module() or appComponent() was never called; the two setters
     * already reject null themselves.
     */
    public TruckInjector build() {
      Preconditions.checkBuilderRequirement(module, TruckHomeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TruckComponent(module, appComponent);
    }

    public Builder module(TruckHomeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
