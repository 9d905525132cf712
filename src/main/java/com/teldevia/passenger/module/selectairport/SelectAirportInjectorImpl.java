/*
 * Wires a SelectAirportFragment. The builder must receive a module and an AppComponent, and inject
 * then sets the fragment's user manager and a new presenter. The presenter is made from the
 * module's view, the address repository and app settings, then given its task controller and user
 * manager. Every component call is null-checked, so a missing service fails during injection.
 */
package com.teldevia.passenger.module.selectairport;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class SelectAirportInjectorImpl implements SelectAirportInjector {
  private final AppComponent appComponent;

  private final SelectAirportModule module;

  private SelectAirportInjectorImpl(SelectAirportModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static SelectAirportInjectorBuilder builder() {
    return new SelectAirportInjectorBuilder();
  }

  /**
   * Argument order follows the SelectAirportPresenter constructor: view, repository, settings.
   */
  private SelectAirportPresenter createPresenter() {
    return injectPresenter(
        SelectAirportPresenter_Factory.newInstance(
            ProvideSelectAirportViewFactory.provideView(module),
            dagger.internal.Preconditions.checkNotNull(
                appComponent.getAddressRepository(),
                "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(
                appComponent.getAppSettings(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private SelectAirportFragment injectFragment(SelectAirportFragment instance) {
    // The user manager goes in before the presenter, which is created fresh on every inject.
    BaseFragmentMembersInjector.injectUserManager(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    SelectAirportFragmentInjector.setPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Fills inherited presenter fields: the order manager becomes the task controller and the
   * account manager the user manager.
   */
  private SelectAirportPresenter injectPresenter(SelectAirportPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.getOrderManager(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(SelectAirportFragment fragment) {
    // Returns nothing; the fragment is changed in place.
    injectFragment(fragment);
  }

  /**
   * Setters may be called in any order, and each returns the builder for chaining.
   */
  public static final class SelectAirportInjectorBuilder {
    private SelectAirportModule module;

    private AppComponent appComponent;

    private SelectAirportInjectorBuilder() {}

    public SelectAirportInjectorBuilder appComponent(AppComponent appComponent) {
      // Null is rejected here, so build fails only when a setter was never called.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * module and appComponent start null. Each goes to Preconditions.checkBuilderRequirement with its class before
     * construction.
     */
    public SelectAirportInjector build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, SelectAirportModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SelectAirportInjectorImpl(module, appComponent);
    }

    public SelectAirportInjectorBuilder module(SelectAirportModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }
  }
}
