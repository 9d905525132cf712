/*
 * Builds the cancel-reason presenter and injects it, with the account manager, into the fragment.
 * The builder needs both the view module and the app component, and build rejects a missing one.
 * Each inject call creates a fresh presenter, fills its task controller and user manager from the
 * app component, then stores it in the fragment.
 */
package com.teldevia.passenger.module.cancelorderreason;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;
import dagger.internal.Preconditions;

public final class DaggerCancelOrderReasonComponent implements CancelOrderReasonComponent {
  /**
   * Source of repositories and managers; every getter result is null-checked before use.
   */
  private final AppComponent appComponent;

  private final CancelOrderReasonViewModule viewModule;

  private DaggerCancelOrderReasonComponent(CancelOrderReasonViewModule viewModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  /**
   * getOrderRepository fills orderService and getPassengerRepository fills reasonRepository. The argument order
   * has to match the presenter constructor.
   */
  private CancelOrderReasonPresenter createPresenter() {
    return injectPresenter(CancelOrderReasonPresenterFactory.create(CancelOrderReasonViewFactory.provideView(viewModule), Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method")));
  }

  private CancelOrderReasonFragment injectFragment(CancelOrderReasonFragment instance) {
    // The fragment's user manager is set first; the presenter gets its own from a separate
    // getAccountManager call.
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    CancelOrderReasonPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private CancelOrderReasonPresenter injectPresenter(CancelOrderReasonPresenter instance) {
    // getOrderManager fills the presenter's task controller.
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(CancelOrderReasonFragment fragment) {
    // Returns nothing; the fragment is changed in place.
    injectFragment(fragment);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CancelOrderReasonViewModule viewModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public CancelOrderReasonComponent build() {
      // Throws if viewModule or appComponent was never set.
      Preconditions.checkBuilderRequirement(viewModule, CancelOrderReasonViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCancelOrderReasonComponent(viewModule, appComponent);
    }

    public Builder viewModule(CancelOrderReasonViewModule viewModule) {
      // Null is rejected here, at once, rather than at build.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
