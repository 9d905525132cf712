/*
 * Builds the menu screen's object graph by hand. The Builder collects a MenuModule and an
 * AppComponent, and injectMembers then fills a MenuFragment with a newly built MenuPresenter and
 * two helpers taken from the app component. The presenter is created through MenuPresenter_Factory
 * with the view from the module and four app-level services, and then receives its own member
 * injection. Every app component getter is wrapped in a null check, so a null from any of them
 * throws at injection time rather than later in the screen.
 */
package com.teldevia.passenger.module.home.menu;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class DaggerMenuComponent implements MenuComponent {
  private final AppComponent appComponent;
  private final MenuModule menuModule;

  private DaggerMenuComponent(MenuModule menuModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.menuModule = menuModule;
  }

  /**
   * Returns a fresh builder on every call; the fragment creates one in onAttach.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call constructs a new presenter, and injectMenuFragment calls it once, so every injected
   * fragment gets its own instance. Constructor arguments are supplied first; the order manager
   * and account manager are injected into the presenter's members afterwards.
   */
  private MenuPresenter getMenuPresenter() {
    return injectMenuPresenter(
        MenuPresenter_Factory.create(
            MenuModule_ProvideViewFactory.proxyProvideView(menuModule),
            dagger.internal.Preconditions.checkNotNull(
                appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(
                appComponent.getOrderManager(),
                "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(
                appComponent.getPassengerRepository(),
                "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(
                appComponent.getRechargeService(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private MenuFragment injectMenuFragment(MenuFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter must be set here because the fragment's click handler and lifecycle methods
    // use it directly.
    MenuFragmentInjector.setPresenter(instance, getMenuPresenter());
    MenuFragmentInjector.setEventTracker(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.getCacheStore(),
            "Cannot return null from a non-@Nullable component method"));
    MenuFragmentInjector.setAdTracker(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.getMapHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MenuPresenter injectMenuPresenter(MenuPresenter instance) {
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
  public void injectMembers(MenuFragment menuFragment) {
    injectMenuFragment(menuFragment);
  }

  public static final class Builder {
    private MenuModule menuModule;
    private AppComponent appComponent;

    private Builder() {}

    public MenuComponent build() {
      // both the module and the app component must have been set
      dagger.internal.Preconditions.checkBuilderRequirement(menuModule, MenuModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMenuComponent(menuModule, appComponent);
    }

    public Builder menuModule(MenuModule menuModule) {
      // Passing null here fails at once with NullPointerException. Never calling the setter fails
      // later, in build, with IllegalStateException.
      this.menuModule = dagger.internal.Preconditions.checkNotNull(menuModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
