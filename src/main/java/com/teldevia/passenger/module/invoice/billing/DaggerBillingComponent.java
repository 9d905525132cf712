/*
 * Wires a BillingFragment: the builder takes an AppComponent and a BillingViewModule, both
 * required, and inject gives the fragment an account manager and a newly built BillingPresenter.
 * The presenter is made from the module's view and the app's RechargeService. It then receives the
 * order manager and account manager through its base-class injectors. Every app-level value is
 * checked for null with Dagger's Preconditions, so a missing dependency fails at injection time.
 */
package com.teldevia.passenger.module.invoice.billing;

import dagger.internal.Preconditions;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class DaggerBillingComponent implements BillingComponent {
  private final AppComponent appComponent;

  private final BillingViewModule viewModule;

  private DaggerBillingComponent(BillingViewModule viewModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view comes from viewModule. The value of appComponent.getRechargeService() fills the
   * RechargeService parameter, and a null value throws NullPointerException.
   */
  private BillingPresenter createPresenter() {
    return injectPresenter(BillingPresenter_Factory.newInstance(BillingViewModule_ProvideViewFactory.provideView(viewModule), Preconditions.checkNotNull(appComponent.getRechargeService(), "Cannot return null from a non-@Nullable component method")));
  }

  private BillingPresenter injectPresenter(BillingPresenter instance) {
    // Runs after construction, so these base members are not yet set while the presenter's
    // constructor runs.
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(BillingFragment fragment) {
    // Each call builds a new presenter, so injecting the same fragment twice replaces its
    // presenter.
    injectMembers(fragment);
  }

  private BillingFragment injectMembers(BillingFragment instance) {
    // The fragment's own account manager is set first, then the presenter is created and assigned.
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    BillingFragmentInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  public static final class Builder {
    private BillingViewModule viewModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws at once instead of at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder viewModule(BillingViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public BillingComponent build() {
      // build throws if either setter was never called.
      Preconditions.checkBuilderRequirement(viewModule, BillingViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBillingComponent(viewModule, appComponent);
    }
  }
}
