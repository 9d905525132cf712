package com.teldevia.passenger.module.home.taxi;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;
import d5.b_2;

/**
 * Builds the taxi home presenter and injects it into TaxiFragment; every dependency comes from
 * appComponent except the view, which comes from the module.
 */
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

  /**
   * Called once per inject, so each inject call gives the fragment a new presenter.
   */
  private TaxiHomePresenter providePresenter() {
    // The presenter is built with the constructor first, then gets its members through
    // injectPresenter.
    return injectPresenter(TaxiHomePresenterFactory.newInstance(
        TaxiViewProvider.provideView(module),
            b_2.c(appComponent.getMapProvider(), "Cannot return null from a non-@Nullable component method"),
            b_2.c(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"),
            b_2.c(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
            b_2.c(appComponent.getOrderApi(), "Cannot return null from a non-@Nullable component method"),
            b_2.c(appComponent.getStatistics(), "Cannot return null from a non-@Nullable component method"),
            b_2.c(appComponent.getTaskController(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The user manager is set before the presenter. Both are in place before inject returns.
   */
  private TaxiFragment injectFragment(TaxiFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, b_2.c(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    TaxiFragmentFieldSetter.setPresenter(instance, providePresenter());
    return instance;
  }

  /**
   * Member injection runs after construction, so the presenter's constructor cannot use these
   * fields.
   */
  private TaxiHomePresenter injectPresenter(TaxiHomePresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, b_2.c(appComponent.getTaskController(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, b_2.c(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    TaxiHomePresenterMembersInjector.injectCache(instance, b_2.c(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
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
      this.appComponent = b_2.b(appComponent);
      return this;
    }

    /**
     * Both module and appComponent must be set through the builder before build.
     */
    public TaxiInjector build() {
      b_2.a(module, TaxiModule.class);
      b_2.a(appComponent, AppComponent.class);
      return new TaxiFragmentComponent(module, appComponent);
    }

    public Builder module(TaxiModule module) {
      this.module = b_2.b(module);
      return this;
    }
  }
}
