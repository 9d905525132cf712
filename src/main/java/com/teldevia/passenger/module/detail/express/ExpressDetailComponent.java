/*
 * Builds the express detail screen's dependencies from an ExpressDetailModule, which supplies the
 * view, and an AppComponent, which supplies app-wide services. Callers set both on the Builder and
 * call build(). Calling inject(fragment) then hands the fragment the account manager as its user
 * manager and a newly made ExpressDetailListener as its presenter. Each AppComponent getter is
 * checked as it is used, so a null service throws NullPointerException during injection, not at
 * build time.
 */
package com.teldevia.passenger.module.detail.express;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("initialization.fields.uninitialized")
public final class ExpressDetailComponent implements ExpressDetailInjector {
  private final AppComponent appComponent;

  private final ExpressDetailModule module;

  private ExpressDetailComponent(ExpressDetailModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static final class Builder {
    private ExpressDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if module() or appComponent() was never called. Both are needed
     * before the component can be made.
     */
    public ExpressDetailInjector build() {
      Preconditions.checkBuilderRequirement(module, ExpressDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ExpressDetailComponent(module, appComponent);
    }

    /**
     * A null module fails here at once, not later in build().
     */
    public Builder module(ExpressDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A null component fails here at once, like module().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The fragment's presenter is a fresh listener from listener(), so each inject call builds a new
   * presenter instead of sharing one.
   */
  private ExpressDetailFragment injectFragment(ExpressDetailFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    ExpressDetailFragment_MembersInjector.injectPresenter(instance, listener());
    return instance;
  }

  private ExpressDetailListener injectListener(ExpressDetailListener instance) {
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Creates the presenter with the module's view and six AppComponent services, in constructor
   * order. It then sets the presenter's task controller to the order manager and its user manager
   * to the account manager.
   */
  private ExpressDetailListener listener() {
    return injectListener(ExpressDetailListener_Factory.newInstance(ExpressDetailModule_ProvideViewFactory.provideView(module), Preconditions.checkNotNull(appComponent.getMapController(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(ExpressDetailFragment fragment) {
    injectFragment(fragment);
  }
}
