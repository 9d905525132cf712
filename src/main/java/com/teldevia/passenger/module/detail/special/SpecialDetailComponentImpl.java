/*
 * Builds the dependency graph for the special-car detail screen. The builder collects a
 * SpecialDetailModule and an AppComponent, and inject() then fills a SpecialDetailFragment.
 * Filling the fragment first sets its user manager. It then creates a new presenter from the view
 * obtained through the module plus six services read from the AppComponent. The presenter's own
 * task controller and user manager are filled before it is handed to the fragment. Nothing is
 * cached, so every inject call produces a fresh presenter.
 */
package com.teldevia.passenger.module.detail.special;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;
import dagger.internal.Preconditions;

public final class SpecialDetailComponentImpl implements SpecialDetailComponent {
  private final AppComponent appComponent;

  private final SpecialDetailModule module;

  private SpecialDetailComponentImpl(SpecialDetailModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static SpecialDetailComponentBuilder builder() {
    return new SpecialDetailComponentBuilder();
  }

  private SpecialDetailPresenter providePresenter() {
    // Each AppComponent getter is wrapped in checkNotNull, so a service that returns null fails
    // here with a NullPointerException carrying this message instead of reaching the presenter
    // constructor. The order manager is read again in injectPresenter to serve as the task
    // controller.
    return injectPresenter(SpecialDetailPresenterFactory.newInstance(SpecialDetailViewFactory.provideView(module), Preconditions.checkNotNull(appComponent.getMapController(),  "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getOrderRepository(),  "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getOrderManager(),  "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPassengerRepository(),  "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppSettings(),  "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getLocationManager(),  "Cannot return null from a non-@Nullable component method")));
  }

  private SpecialDetailFragment injectFragment(SpecialDetailFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(),  "Cannot return null from a non-@Nullable component method"));
    // providePresenter runs here, so the fragment receives a presenter whose member injection is
    // already complete.
    SpecialDetailFragmentInjector.setPresenter(instance, providePresenter());
    return instance;
  }

  private SpecialDetailPresenter injectPresenter(SpecialDetailPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(),  "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(),  "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(SpecialDetailFragment fragment) {
    injectFragment(fragment);
  }

  public static final class SpecialDetailComponentBuilder {
    private SpecialDetailModule module;

    private AppComponent appComponent;

    private SpecialDetailComponentBuilder() {
    }

    public SpecialDetailComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SpecialDetailComponent build() {
      // build() throws IllegalStateException if module(...) or appComponent(...) was never called.
      // The two setters themselves reject null at once, so a half-configured builder cannot
      // produce a component.
      Preconditions.checkBuilderRequirement(module, SpecialDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SpecialDetailComponentImpl(module, appComponent);
    }

    public SpecialDetailComponentBuilder module(SpecialDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
