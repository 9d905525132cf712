/*
 * Builds the rider detail screen's dependencies and injects them into RiderDetailFragment. build()
 * requires both a module and an AppComponent. Each inject call creates a new presenter, which gets
 * its view from the module and its map, order, passenger and location services from the
 * AppComponent. The fragment's user manager and the presenter's task controller and user manager
 * are then set as members. Nothing is cached between calls, so injecting twice yields two
 * presenters.
 */
package com.teldevia.passenger.module.detail.rider;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class DaggerRiderDetailComponent implements RiderDetailComponent {
  private final AppComponent appComponent;

  private final RiderDetailModule module;

  /**
   * Private so instances come only from Builder.build(), which has already checked both arguments
   * for null.
   */
  private DaggerRiderDetailComponent(RiderDetailModule module, AppComponent appComponent) {

    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  private RiderDetailPresenter createPresenter() {
    // Every AppComponent getter is null-checked here, so a null service fails at injection time
    // with the quoted message rather than later inside the presenter. Constructor arguments come
    // first; injectPresenter then sets the task controller and user manager fields.
    return injectPresenter(RiderDetailPresenter_Factory.newInstance(RiderDetailModule_ProvideViewFactory.provideView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getMapController(), "Cannot return null from a non-@Nullable component method"), dagger.internal.Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"), dagger.internal.Preconditions.checkNotNull(appComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method"), dagger.internal.Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method")));
  }

  private RiderDetailFragment injectFragment(RiderDetailFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, dagger.internal.Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    // The user manager is set before the presenter is built; both come from the same AppComponent
    // instance.
    RiderDetailFragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private RiderDetailPresenter injectPresenter(RiderDetailPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, dagger.internal.Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, dagger.internal.Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(RiderDetailFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private RiderDetailModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RiderDetailComponent build() {
      // checkBuilderRequirement throws IllegalStateException when module() or appComponent() was
      // never called; the setters below and above reject null themselves.
      dagger.internal.Preconditions.checkBuilderRequirement(module, RiderDetailModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRiderDetailComponent(module, appComponent);
    }

    public Builder module(RiderDetailModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }
  }
}
