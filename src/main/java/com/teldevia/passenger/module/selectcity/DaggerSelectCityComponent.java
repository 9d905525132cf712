/*
 * Builds the city picker's object graph. The Builder collects a SelectCityModule and an
 * AppComponent, and build() checks that both were set. inject(fragment) gives the fragment a user
 * manager and a new presenter. That presenter is created around the module's view, then receives a
 * task controller, a user manager and a CacheStore, all taken from the AppComponent.
 */
package com.teldevia.passenger.module.selectcity;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class DaggerSelectCityComponent implements SelectCityInjector {
  private final SelectCityModule module;

  private final AppComponent appComponent;

  private DaggerSelectCityComponent(SelectCityModule moduleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.module = moduleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new presenter. Its view comes from the module through
   * SelectCityViewProvider, which throws if the module holds null.
   */
  private SelectCityPresenter createPresenter() {
    return injectPresenterMembers(SelectCityPresenterFactory.createPresenter(SelectCityViewProvider.provideView(module)));
  }

  private SelectCityFragment injectFragmentMembers(
      SelectCityFragment selectCityFragment) {
    // checkNotNull throws NullPointerException with this message if the AppComponent returns null,
    // so injection fails at once instead of leaving a null field.
    BaseFragmentMembersInjector.injectUserManager(selectCityFragment, dagger.internal.Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    FragmentPresenterSetter.injectPresenter(selectCityFragment, createPresenter());
    return selectCityFragment;
  }

  private SelectCityPresenter injectPresenterMembers(
      SelectCityPresenter selectCityPresenter) {
    BasePresenterMembersInjector.injectTaskController(selectCityPresenter, dagger.internal.Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(selectCityPresenter, dagger.internal.Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    PresenterRepositorySetter.injectRepository(selectCityPresenter, dagger.internal.Preconditions.checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method"));
    return selectCityPresenter;
  }

  @Override
  public void inject(SelectCityFragment fragment) {
    injectFragmentMembers(fragment);
  }

  public static final class Builder {
    private SelectCityModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(SelectCityModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SelectCityInjector build() {
      // Both setters must be called before build(); if either is missing, this throws
      // IllegalStateException naming the absent type.
      dagger.internal.Preconditions.checkBuilderRequirement(module, SelectCityModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSelectCityComponent(module, appComponent);
    }
  }
}
