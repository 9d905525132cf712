/*
 * Builds and injects the cancel screen's objects. The builder must receive both the view module
 * and the app component, and build checks each one. inject then sets the fragment's user manager
 * and a newly made presenter. The presenter is built from the module's view and the app's order
 * repository, then given the order manager as task controller and the account manager as user
 * manager. Every value taken from the app component is checked for null when it is used.
 */
package com.teldevia.passenger.module.cancelorder;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class DaggerCancelComponent implements CancelFragmentInjector {
  private AppComponent appComponent;

  private CancelViewModule viewModule;

  private DaggerCancelComponent(CancelViewModule viewModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static DaggerCancelComponent.CancelComponentBuilder builder() {
    return new DaggerCancelComponent.CancelComponentBuilder();
  }

  /**
   * Nothing is cached: each call creates a new presenter, so each inject gives the fragment its
   * own.
   */
  private CancelPresenter getCancelPresenter() {
    return injectPresenterMembers(CancelPresenterModule_ProvidePresenterFactory.providePresenter(CancelViewModule_ProvideViewFactory.provideView(viewModule), Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The user manager is set before the presenter, and neither step reads the result of the other.
   */
  private CancelFragment injectCancelFragment(CancelFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    CancelFragmentMembersInjector.injectPresenter(instance, getCancelPresenter());
    return instance;
  }

  private CancelPresenter injectPresenterMembers(CancelPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(CancelFragment fragment) {
    injectCancelFragment(fragment);
  }

  public static final class CancelComponentBuilder {
    private CancelViewModule viewModule;

    private AppComponent appComponent;

    private CancelComponentBuilder() {}

    public CancelFragmentInjector build() {
      // A missing module or app component fails here rather than later during inject.
      Preconditions.checkBuilderRequirement(viewModule, CancelViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCancelComponent(viewModule, appComponent);
    }

    public DaggerCancelComponent.CancelComponentBuilder viewModule(CancelViewModule viewModule) {
      // A null argument is rejected at once instead of at build.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public DaggerCancelComponent.CancelComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
