package com.teldevia.passenger.module.selectairport;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

/**
 * Wires SelectAirportFragment, with a new presenter per inject call, from an AppComponent and a
 * SelectAirportModule.
 */
public final class SelectAirportInjectorImpl implements SelectAirportInjector {
  private final AppComponent appComponent;

  private final SelectAirportModule module;

  /**
   * Private, so instances come only from builder().build().
   */
  private SelectAirportInjectorImpl(SelectAirportModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static SelectAirportInjectorBuilder builder() {
    return new SelectAirportInjectorBuilder();
  }

  /**
   * Arguments are positional and follow SelectAirportPresenter's order: view, address repository,
   * then settings.
   */
  private SelectAirportPresenter createPresenter() {
    return injectPresenter(
        SelectAirportPresenter_Factory.newInstance(
            ProvideSelectAirportViewFactory.provideView(module),
            d5.b_2.c(
                appComponent.getOrderManager(),
                "Cannot return null from a non-@Nullable component method"),
            d5.b_2.c(
                appComponent.getLocationClient(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private SelectAirportFragment injectFragment(SelectAirportFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(
        instance,
        d5.b_2.c(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    SelectAirportFragmentInjector.setPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Base presenter fields are filled after construction, so the constructor cannot use them.
   */
  private SelectAirportPresenter injectPresenter(SelectAirportPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(
        instance,
        d5.b_2.c(
            appComponent.getTaskController(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(
        instance,
        d5.b_2.c(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(SelectAirportFragment fragment) {
    injectFragment(fragment);
  }

  public static final class SelectAirportInjectorBuilder {
    private SelectAirportModule module;

    private AppComponent appComponent;

    private SelectAirportInjectorBuilder() {}

    public SelectAirportInjectorBuilder appComponent(AppComponent appComponent) {
      this.appComponent = d5.b_2.b(appComponent);
      return this;
    }

    /**
     * module and appComponent start null. Each goes to d5.b_2.a with its class before
     * construction.
     */
    public SelectAirportInjector build() {
      d5.b_2.a(module, SelectAirportModule.class);
      d5.b_2.a(appComponent, AppComponent.class);
      return new SelectAirportInjectorImpl(module, appComponent);
    }

    public SelectAirportInjectorBuilder module(SelectAirportModule module) {
      this.module = d5.b_2.b(module);
      return this;
    }
  }
}
