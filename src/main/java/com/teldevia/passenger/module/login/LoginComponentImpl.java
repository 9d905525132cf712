/*
 * Wires the login screen's dependencies by hand. inject() gives the fragment its account manager,
 * then builds a fresh presenter from the module's view and the app component's account and
 * location managers, and fills the presenter's base fields. A Builder must receive both the module
 * and the app component before build().
 */
package com.teldevia.passenger.module.login;

import dagger.internal.Preconditions;
import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginComponentImpl implements LoginComponent {
  private final AppComponent appComponent;

  private final LoginModule module;

  private LoginComponentImpl(LoginModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  // A new presenter is created on every call, with no caching, so each inject() gives the fragment
  // its own presenter.
  private LoginPresenter providePresenter() {
    return injectPresenter(LoginPresenter_Factory.newInstance(LoginModule_ProvideViewFactory.provideView(module), Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method")));
  }

  private LoginFragment injectFragment(LoginFragment instance) {
    // Each dependency pulled from the app component is null-checked, so a null manager fails here
    // with an exception rather than later.
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    LoginPresenterSetter.setPresenter(instance, providePresenter());
    return instance;
  }

  private LoginPresenter injectPresenter(LoginPresenter instance) {
    // The order manager fills the presenter's task-controller slot.
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectFragment(loginFragment);
  }

  public static final class Builder {
    private LoginModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(LoginModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must have run; a missing module or app component makes checkBuilderRequirement
     * throw.
     */
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(module, LoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new com.teldevia.passenger.module.login.LoginComponentImpl(module, appComponent);
    }
  }
}
