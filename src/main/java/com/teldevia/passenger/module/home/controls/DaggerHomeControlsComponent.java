/*
 * Builds the dependencies for the home controls screen: a Builder collects a HomeControlsModule
 * and an AppComponent, and inject fills a HomeControlsFragment's fields. Each injection creates a
 * fresh HomeControlsPresenter from the module's view and four AppComponent services, then sets the
 * presenter's base-class task controller and user manager before handing it to the fragment. Every
 * AppComponent getter result is checked for null, so a missing service makes injection throw
 * instead of leaving a field empty. Both builder inputs must be supplied before build.
 */
package com.teldevia.passenger.module.home.controls;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerHomeControlsComponent implements HomeControlsComponent {
  /**
   * Supplies the view that each new presenter is built with; set once through the Builder.
   */
  private final HomeControlsModule module;

  /**
   * Source of the order, account, passenger repository, HTTP, cache store and map helper services
   * used below.
   */
  private final AppComponent appComponent;

  private DaggerHomeControlsComponent(HomeControlsModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on every call, so each inject gets its own instance; the order and
   * account managers are fetched here for the constructor and again in injectPresenter for the
   * base-class fields.
   */
  private HomeControlsPresenter providePresenter() {
    return injectPresenter(
        HomeControlsPresenter_Factory.newInstance(
            HomeControlsModule_ProvideViewFactory.provideView(module),
            Preconditions.checkNotNull(
                appComponent.getOrderManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getPassengerRepository(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getHttpApi(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The user manager goes into the base fragment first, then the presenter, cache store and map
   * helper; a null service throws before the later fields are set.
   */
  private HomeControlsFragment injectFragment(HomeControlsFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    HomeControlsFragmentInjector.injectPresenter(instance, providePresenter());
    HomeControlsFragmentInjector.injectRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.getCacheStore(),
            "Cannot return null from a non-@Nullable component method"));
    HomeControlsFragmentInjector.injectSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.getMapHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * These BasePresenter fields are set after construction, so they are not yet available inside
   * the presenter's constructor.
   */
  private HomeControlsPresenter injectPresenter(HomeControlsPresenter instance) {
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
    return instance;
  }

  @Override
  public void inject(HomeControlsFragment fragment) {
    // The fragment is filled in place; the returned instance is the same object and is not needed.
    injectFragment(fragment);
  }

  public static final class Builder {
    private HomeControlsModule module;

    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at once rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if module or appComponent was never
     * set; the two setters may be called in either order.
     */
    public HomeControlsComponent build() {
      Preconditions.checkBuilderRequirement(module, HomeControlsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeControlsComponent(module, appComponent);
    }

    public Builder module(HomeControlsModule module) {
      // A null module is rejected here, before build is reached.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
