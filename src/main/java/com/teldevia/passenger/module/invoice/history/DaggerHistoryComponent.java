/*
 * Wires a HistoryFragment: the builder requires an AppComponent and a HistoryViewModule, and
 * inject gives the fragment an account manager and a newly built HistoryPresenter. The presenter
 * is made from the module's view and the app's RechargeService. It then receives the order manager
 * and account manager through its base-class injectors. Each app-level value is checked for null
 * with Dagger's Preconditions, so a missing dependency fails when inject runs.
 */
package com.teldevia.passenger.module.invoice.history;

import dagger.internal.Preconditions;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class DaggerHistoryComponent implements HistoryComponent {
  private final AppComponent appComponent;

  private final HistoryViewModule viewModule;

  private DaggerHistoryComponent(HistoryViewModule viewModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * appComponent.getRechargeService() fills the RechargeService parameter. A null view or null value
   * throws NullPointerException.
   */
  private HistoryPresenter createPresenter() {
    return injectPresenter(HistoryPresenter_Factory.newInstance(HistoryViewModule_ProvideViewFactory.provideView(viewModule), Preconditions.checkNotNull(appComponent.getRechargeService(), "Cannot return null from a non-@Nullable component method")));
  }

  private HistoryFragment injectMembers(HistoryFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    // A new presenter is built on every call, so injecting the same fragment again replaces its
    // presenter.
    HistoryFragmentInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private HistoryPresenter injectPresenter(HistoryPresenter instance) {
    // Base members are set after construction, so the presenter's constructor cannot rely on them.
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(HistoryFragment fragment) {
    // Must run before the fragment uses its presenter; HistoryFragment calls it from onAttach.
    injectMembers(fragment);
  }

  public static final class Builder {
    private HistoryViewModule viewModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws at once instead of at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HistoryComponent build() {
      // build throws if either setter was never called.
      Preconditions.checkBuilderRequirement(viewModule, HistoryViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHistoryComponent(viewModule, appComponent);
    }

    public Builder viewModule(HistoryViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
