/*
 * Builds the object graph for the need-help screen. The builder collects a NeedHelpModule and an
 * AppComponent, and inject wires a NeedHelpFragment. Injection first sets the fragment's user
 * manager. It then builds a fresh NeedHelpPresenter from the module's view plus the passenger and
 * order repositories, fills the presenter's task controller and user manager, and stores it on the
 * fragment. Every value taken from AppComponent is null-checked, so a null dependency fails with
 * NullPointerException at injection time.
 */
package com.teldevia.passenger.module.needhelp;

import static dagger.internal.Preconditions.checkNotNull;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerNeedHelpComponent implements NeedHelpComponent {
  private final AppComponent baseComponent;

  private final NeedHelpModule module;

  private DaggerNeedHelpComponent(NeedHelpModule module, AppComponent baseComponent) {
    this.baseComponent = baseComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on every call, so each inject gives the fragment its own instance; the
   * presenter's base members are filled before it is returned.
   */
  private NeedHelpPresenter providePresenter() {
    return initPresenter(
        NeedHelpPresenter_Factory.create(
            NeedHelpModule_ProvideViewFactory.provideView(module),
            checkNotNull(
                baseComponent.getPassengerRepository(),
                "Cannot return null from a non-@Nullable component method"),
            checkNotNull(
                baseComponent.getOrderRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Base-fragment members go in before the presenter, so the presenter field is the last one set
   * on the fragment.
   */
  private NeedHelpFragment injectFragment(NeedHelpFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(
        instance,
        checkNotNull(
            baseComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    NeedHelpFragmentInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  private NeedHelpPresenter initPresenter(NeedHelpPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(
        instance,
        checkNotNull(
            baseComponent.getOrderManager(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(
        instance,
        checkNotNull(
            baseComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(NeedHelpFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private NeedHelpModule module;

    private AppComponent baseComponent;

    private Builder() {}

    public Builder baseComponent(AppComponent baseComponent) {
      this.baseComponent = checkNotNull(baseComponent);
      return this;
    }

    public NeedHelpComponent build() {
      // Both module and baseComponent must have been set; if either is missing, this throws
      // IllegalStateException naming the absent class.
      Preconditions.checkBuilderRequirement(module, NeedHelpModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, AppComponent.class);
      return new DaggerNeedHelpComponent(module, baseComponent);
    }

    public Builder module(NeedHelpModule module) {
      this.module = checkNotNull(module);
      return this;
    }
  }
}
