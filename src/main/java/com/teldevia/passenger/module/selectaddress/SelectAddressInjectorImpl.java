/*
 * Builds the select-address presenter and injects it, along with account managers, into a
 * SelectAddressFragment. A builder must receive both a module and an AppComponent before build
 * succeeds. inject then runs injectFragment, which asks createPresenter for a new presenter.
 * createPresenter pulls four services from the AppComponent plus the module's view, constructs the
 * presenter through its factory, then has injectPresenter set its task controller and user
 * manager. Each component call is null-checked, so a null service throws at injection time rather
 * than later.
 */
package com.teldevia.passenger.module.selectaddress;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class SelectAddressInjectorImpl implements SelectAddressInjector {
  private final AppComponent appComponent;

  private final SelectAddressModule module;

  private SelectAddressInjectorImpl(SelectAddressModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static SelectAddressInjectorBuilder builder() {
    return new SelectAddressInjectorBuilder();
  }

  /**
   * Each call makes a fresh presenter. The argument order must match the SelectAddressPresenter
   * constructor: location manager, account manager, address repository, settings, view.
   */
  private SelectAddressPresenter createPresenter() {
    return injectPresenter(
        SelectAddressPresenter_Factory.newInstance(
            dagger.internal.Preconditions.checkNotNull(
                appComponent.getLocationManager(),
                "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(
                appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(
                appComponent.getAddressRepository(),
                "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(
                appComponent.getAppSettings(),
                "Cannot return null from a non-@Nullable component method"),
            ProvideSelectAddressViewFactory.provideView(module)));
  }

  /**
   * Base fragment members are injected first, then the presenter. The second account-manager
   * field, accountManager, is also filled from getAccountManager().
   */
  private SelectAddressFragment injectFragment(SelectAddressFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    SelectAddressFragmentInjector.setPresenter(instance, createPresenter());
    SelectAddressFragmentInjector.setAccountManager(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the fields the presenter inherits, after construction and before the fragment receives
   * it. The order manager becomes the task controller and the account manager becomes the user
   * manager.
   */
  private SelectAddressPresenter injectPresenter(SelectAddressPresenter instance) {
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
  public void inject(SelectAddressFragment fragment) {
    // A new presenter is built on each inject call, so injecting the same fragment twice replaces
    // its presenter.
    injectFragment(fragment);
  }

  /**
   * Collects the two required inputs. The setters can be called in any order before build.
   */
  public static final class SelectAddressInjectorBuilder {
    private SelectAddressModule module;

    private AppComponent appComponent;

    private SelectAddressInjectorBuilder() {}

    public SelectAddressInjectorBuilder appComponent(AppComponent appComponent) {
      // Rejects null at once, so a null argument surfaces here instead of in build.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * module and appComponent start null. Each is handed to Preconditions.checkBuilderRequirement with its class before the
     * injector is constructed.
     */
    public SelectAddressInjector build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, SelectAddressModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SelectAddressInjectorImpl(module, appComponent);
    }

    public SelectAddressInjectorBuilder module(SelectAddressModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }
  }
}
