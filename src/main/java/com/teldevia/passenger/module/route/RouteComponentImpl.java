/*
 * Wires a RouteFragment by hand. The builder requires both a RouteModule and an AppComponent.
 * inject then sets the fragment's user manager and a newly built RoutePresenter. The presenter
 * takes its view from the module, and its order repository, task controller and user manager from
 * the AppComponent. Each getter is null-checked, so a null value fails while injecting instead of
 * at first use.
 */
package com.teldevia.passenger.module.route;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class RouteComponentImpl implements RouteComponent {
  private final RouteModule routeModule;

  private final AppComponent appComponent;

  private RouteComponentImpl(RouteModule routeModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.routeModule = routeModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call and caches nothing, so each inject gives a separate
   * presenter. The constructor gets the view and repository, and injectPresenter then sets the
   * inherited members.
   */
  private RoutePresenter providePresenter() {
    return injectPresenter(RoutePresenter_Factory.newInstance(RouteModule_ProvideViewFactory.provideView(routeModule), Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method")));
  }

  private RouteFragment injectFragment(RouteFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    RouteFragmentInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  private RoutePresenter injectPresenter(RoutePresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(RouteFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private RouteModule routeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws if routeModule or appComponent was never set, so both builder methods must be called
     * before build.
     */
    public RouteComponent build() {
      Preconditions.checkBuilderRequirement(routeModule, RouteModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RouteComponentImpl(routeModule, appComponent);
    }

    public Builder routeModule(RouteModule routeModule) {
      // Rejects null at once, so a bad argument fails here rather than at build.
      this.routeModule = Preconditions.checkNotNull(routeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
