/*
 * Wires the wallet fragment's dependencies. The Builder collects a WalletViewModule and an
 * AppComponent, and inject() gives the fragment the account manager and a new WalletPresenter. The
 * presenter is built from the module's view and the app component's recharge service. It then
 * receives the order manager as its task controller and the account manager as its user manager.
 * Every app-component getter is null-checked, so a missing dependency fails with a
 * NullPointerException when inject() runs.
 */
package com.teldevia.passenger.module.wallet;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class WalletComponent implements WalletFragmentInjector {
  private final AppComponent component;

  private final WalletViewModule module;

  private WalletComponent(WalletViewModule module, AppComponent component) {
    this.component = component;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached here, so each inject() call gives the fragment a newly built presenter.
   */
  private WalletPresenter providePresenter() {
    return injectPresenter(WalletPresenterFactory.newWalletPresenter(WalletViewFactory.provideWalletView(module), Preconditions.checkNotNull(component.getRechargeService(), "Cannot return null from a non-@Nullable component method"))
    );
  }

  private WalletFragment injectFragment(WalletFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(component.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    WalletFragmentMembers.setPresenter(instance, providePresenter());
    return instance;
  }

  private WalletPresenter injectPresenter(WalletPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(component.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(component.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(WalletFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private WalletViewModule module;

    private AppComponent component;

    private Builder() {
    }

    public Builder module(WalletViewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder component(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Both module() and component() must be called before build(), or checkBuilderRequirement
     * throws. Passing null to either setter throws at once.
     */
    public WalletFragmentInjector build() {
      Preconditions.checkBuilderRequirement(module, WalletViewModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new WalletComponent(module, component);
    }
  }
}
