/*
 * Wires an InformationFragment to its presenter and to services taken from an AppComponent. The
 * Builder collects an InformationModule and an AppComponent. The fragment's inject first sets its
 * user manager. It then builds a presenter from the module's view, the recharge service and the
 * account manager, and sets that presenter's task controller and user manager. Every value read
 * from AppComponent is null-checked, so a component method that returns null fails during
 * injection instead of later.
 */
package com.teldevia.passenger.module.invoice.information;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;
import dagger.internal.Preconditions;

public final class DaggerInformationComponent implements InformationComponent {
  private final InformationModule module;

  private final AppComponent appComponent;

  private DaggerInformationComponent(InformationModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new presenter with nothing cached, so every inject call hands its fragment
   * a separate instance.
   */
  private InformationPresenter createPresenter() {
    return injectPresenter(InformationPresenterFactory.create(InformationViewProvider.provideView(module), Preconditions.checkNotNull(this.appComponent.getRechargeService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method")));
  }

  private InformationFragment injectFragment(InformationFragment fragment) {
    // The account manager is read from AppComponent again for each target. Whether the fragment
    // and presenter share one object depends on AppComponent.
    BaseFragmentMembersInjector.injectUserManager(fragment, Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectPresenter(fragment, createPresenter());
    return fragment;
  }

  private InformationPresenter injectPresenter(InformationPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(this.appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(InformationFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private InformationModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public InformationComponent build() {
      // checkBuilderRequirement throws if a setter was never called, so module and appComponent
      // must both be set before build. The order of the two calls does not matter.
      Preconditions.checkBuilderRequirement(module, InformationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInformationComponent(module, appComponent);
    }

    public Builder module(InformationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
