/*
 * Builds the settings screen's dependencies from an AppComponent and a SettingViewModule. inject
 * first sets the fragment's user manager. It then builds a new presenter from the module's view,
 * the account manager and the address repository. The presenter's base fields are filled before it
 * is handed to the fragment. Each inject call creates a fresh presenter, and nothing is cached
 * between calls.
 */
package com.teldevia.passenger.module.setting;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingComponentImpl implements SettingComponent {
  private final AppComponent appComponent;

  private final SettingViewModule viewModule;

  private SettingComponentImpl(SettingViewModule viewModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SettingPresenter createPresenter() {
    // The third constructor argument comes from getAddressRepository(). A null from any AppComponent
    // getter fails here with a NullPointerException.
    return injectPresenter(SettingPresenterFactory.newInstance(SettingViewProvider.provideView(viewModule), Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAddressRepository(), "Cannot return null from a non-@Nullable component method")));
  }

  private SettingFragment injectFragment(SettingFragment instance) {
    // getAccountManager is called separately for the fragment, the presenter constructor and the
    // presenter's user manager field.
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    SettingFragmentInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private SettingPresenter injectPresenter(SettingPresenter instance) {
    // These base presenter fields are set after construction, so they are still unset while the
    // SettingPresenter constructor runs.
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(SettingFragment settingFragment) {
    injectFragment(settingFragment);
  }

  public static final class Builder {
    private SettingViewModule viewModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SettingComponent build() {
      // build throws an IllegalStateException if either setter was never called; the setters
      // themselves reject null at once.
      Preconditions.checkBuilderRequirement(viewModule, SettingViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SettingComponentImpl(viewModule, appComponent);
    }

    public Builder setViewModule(SettingViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
