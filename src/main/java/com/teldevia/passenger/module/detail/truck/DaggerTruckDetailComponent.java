/*
 * Assembles the truck detail screen's objects: the builder takes a TruckDetailModule and an
 * AppComponent, and inject(fragment) gives the fragment its user manager and a newly built
 * presenter. The presenter gets its view from the module, and its map controller, order
 * repository, passenger repository and location manager from the app component. It then receives a
 * task controller and a user manager through BasePresenterMembersInjector. A null returned by any
 * app component getter stops injection with a NullPointerException carrying the given message.
 */
package com.teldevia.passenger.module.detail.truck;

import dagger.internal.Preconditions;
import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class DaggerTruckDetailComponent implements TruckDetailComponent {

  private final TruckDetailModule module;

  private final AppComponent applicationComponent;

  /**
   * Both arguments reach this constructor only through Builder.build, whose checks have already
   * rejected a missing value.
   */
  private DaggerTruckDetailComponent(TruckDetailModule module, AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;

    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills fields declared on the presenter's base class, with the order manager as task controller
   * and the account manager as user manager.
   */
  private TruckDetailPresenter injectPresenter(TruckDetailPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The user manager is set before the presenter is built, so if building the presenter throws,
   * the fragment keeps its user manager but gets no presenter.
   */
  private TruckDetailFragment injectFragment(TruckDetailFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.setPresenter(instance, providePresenter());
    return instance;
  }

  private TruckDetailPresenter providePresenter() {
    // Arguments are matched to create(view, router, orderRepository, couponRepository, locationManager)
    // by position only, so reordering them changes what each parameter receives.
    return injectPresenter(TruckDetailPresenterFactory.create(
        TruckDetailModule_ProvideViewFactory.provideView(module),
        Preconditions.checkNotNull(
            applicationComponent.getMapController(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Nothing is cached in the component, so each call builds a new presenter and injecting the same
   * fragment twice replaces its presenter.
   */
  @Override
  public void inject(TruckDetailFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private TruckDetailModule module;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both module and applicationComponent are handed to Preconditions.checkBuilderRequirement before the component is built.
     */
    public TruckDetailComponent build() {
      // Throws an IllegalStateException naming the missing class when module(...) or
      // applicationComponent(...) was never called.
      Preconditions.checkBuilderRequirement(module, TruckDetailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerTruckDetailComponent(module, applicationComponent);
    }

    public Builder module(TruckDetailModule module) {
      // A null argument fails here with a NullPointerException, so build never sees an explicitly
      // passed null.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
