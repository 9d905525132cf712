/*
 * Assembles the taxi screen's object graph by hand: a Builder collects the TaxiModule and the
 * application component, and inject builds a TaxiHomePresenter from the module's view and seven
 * services taken from the app component. It then fills the presenter's base and cache fields and
 * sets it on the fragment, after giving the fragment its user manager. Each call to inject creates
 * a new presenter.
 */
package com.teldevia.passenger.module.home.taxi;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;
import dagger.internal.Preconditions;

public final class TaxiFragmentComponent implements TaxiInjector {
  private final AppComponent appComponent;

  private final TaxiModule module;

  private TaxiFragmentComponent(TaxiModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private TaxiHomePresenter providePresenter() {
    // Each service lookup is null-checked; a null from the app component fails here with a
    // NullPointerException carrying that message instead of surfacing later inside the presenter.
    return injectPresenter(TaxiHomePresenterFactory.newInstance(
        TaxiViewProvider.provideView(module),
            Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getAddressRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method")));
  }

  private TaxiFragment injectFragment(TaxiFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    // The fragment gets its user manager first, then the presenter, which injectPresenter has
    // fully populated before assignment.
    TaxiFragmentFieldSetter.setPresenter(instance, providePresenter());
    return instance;
  }

  private TaxiHomePresenter injectPresenter(TaxiHomePresenter instance) {
    // The order manager is used twice: as a factory argument above and as the base presenter's
    // task controller.
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    TaxiHomePresenterMembersInjector.injectCache(instance, Preconditions.checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(TaxiFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private TaxiModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TaxiInjector build() {
      // build throws IllegalStateException if module or appComponent was never set; both setters
      // already reject null with a NullPointerException.
      Preconditions.checkBuilderRequirement(module, TaxiModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TaxiFragmentComponent(module, appComponent);
    }

    public Builder module(TaxiModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
