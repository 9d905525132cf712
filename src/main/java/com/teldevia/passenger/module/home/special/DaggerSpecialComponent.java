/*
 * Builds the dependency graph for the special-car home screen and injects it into SpecialFragment.
 * SpecialComponentBuilder collects a SpecialModule and an AppComponent, and build() checks that
 * both were given. Each inject call fills the fragment's user manager and then creates a new
 * SpecialHomePresenter. The presenter gets its constructor arguments from the module's view and
 * six AppComponent getters, and then receives field injection from AppComponent. Nothing is
 * cached, so every inject call asks AppComponent again and yields a separate presenter instance.
 */
package com.teldevia.passenger.module.home.special;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSpecialComponent implements SpecialComponent {
  private final AppComponent appComponent;

  private final SpecialModule module;

  private DaggerSpecialComponent(SpecialModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static SpecialComponentBuilder builder() {
    return new SpecialComponentBuilder();
  }

  /**
   * Every AppComponent dependency is null-checked here, so a null from AppComponent fails with
   * NullPointerException at injection. The argument order must match
   * SpecialHomePresenterFactory.newInstance.
   */
  private SpecialHomePresenter createPresenter() {
    return injectPresenter(
        SpecialHomePresenterFactory.newInstance(
            SpecialViewProvider.provideView(module),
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
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getAppSettings(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The user manager is set before the presenter, and the presenter is built fresh here. Injecting
   * the same fragment twice therefore replaces its presenter with a new one that shares no state
   * with the first.
   */
  private SpecialFragment injectFragment(SpecialFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    SpecialFragmentInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Runs after the presenter's constructor, so the constructor cannot see these fields. The task
   * controller comes from getOrderManager and the user manager from getAccountManager, the same
   * getters already passed to the constructor.
   */
  private SpecialHomePresenter injectPresenter(SpecialHomePresenter instance) {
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
    SpecialHomePresenterInjector.injectCache(
        instance,
        Preconditions.checkNotNull(
            appComponent.getCacheStore(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sole entry point of the component; all other methods here are private helpers reached from
   * this call.
   */
  @Override
  public void inject(SpecialFragment fragment) {
    injectFragment(fragment);
  }

  public static final class SpecialComponentBuilder {
    private SpecialModule module;

    private AppComponent appComponent;

    private SpecialComponentBuilder() {
    }

    public SpecialComponentBuilder appComponent(AppComponent appComponent) {
      // Rejects a null immediately, so the failure points at this setter rather than at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both the module and the AppComponent are required; if either setter was skipped, build()
     * fails here. The two setters may be called in any order.
     */
    public SpecialComponent build() {
      Preconditions.checkBuilderRequirement(module, SpecialModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSpecialComponent(module, appComponent);
    }

    public SpecialComponentBuilder module(SpecialModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
