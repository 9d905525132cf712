/*
 * Dagger component that fills a CustomFragment. inject first sets the fragment's user manager. It
 * then builds a CustomPresenter from the module's view and the app component's passenger
 * repository, sets the presenter's task controller and user manager, and assigns the presenter to
 * the fragment. Every value taken from AppComponent is null-checked, so a null fails injection
 * with NullPointerException. Each inject call creates a new presenter.
 */
package com.teldevia.passenger.module.custom;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerCustomComponent implements CustomComponent {
  private final AppComponent appComponent;

  private final CustomViewModule viewModule;

  /**
   * Reached only through the builder's build, which has already checked that both arguments are
   * set.
   */
  private DaggerCustomComponent(CustomViewModule viewModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static DaggerCustomComponentBuilder builder() {
    return new DaggerCustomComponentBuilder();
  }

  @Override
  public void inject(CustomFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The repository argument is whatever appComponent.getPassengerRepository returns; null throws
   * NullPointerException.
   */
  private CustomPresenter createPresenter() {
    return injectPresenter(CustomPresenterFactory.createPresenter(CustomViewFactory.provideView(viewModule), Preconditions.checkNotNull(appComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method")));
  }

  private CustomFragment injectFragment(CustomFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    CustomFragmentInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private CustomPresenter injectPresenter(CustomPresenter instance) {
    // The task controller comes from getOrderManager and the user manager from getAccountManager.
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both appComponent and viewModule must be set, in either order, before build. A null passed to
   * a setter throws at once, and build throws IllegalStateException if either was never set.
   */
  public static final class DaggerCustomComponentBuilder {
    private CustomViewModule viewModule;

    private AppComponent appComponent;

    private DaggerCustomComponentBuilder() {
    }

    public DaggerCustomComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CustomComponent build() {
      Preconditions.checkBuilderRequirement(viewModule, CustomViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCustomComponent(viewModule, appComponent);
    }

    public DaggerCustomComponentBuilder viewModule(CustomViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
