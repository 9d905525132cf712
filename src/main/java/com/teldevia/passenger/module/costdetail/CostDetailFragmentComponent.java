/*
 * Builds a cost-detail fragment's dependencies by hand, in the style of Dagger generated code,
 * from a view module and an app-wide component. inject builds a fresh presenter from the module's
 * view and the order repository, and sets that presenter's task controller and user manager. It
 * then puts the account manager and that presenter into the fragment. The builder must get both
 * inputs before build, and nothing is cached between injections.
 */
package com.teldevia.passenger.module.costdetail;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class CostDetailFragmentComponent implements CostDetailComponent {
  private final AppComponent appComponent;

  private final CostDetailViewModule module;

  private CostDetailFragmentComponent(
      CostDetailViewModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new presenter, so every inject gives the fragment its own. Any appComponent
   * getter that returns null fails checkNotNull with a NullPointerException.
   */
  private CostDetailPresenter createPresenter() {
    return injectPresenter(CostDetailPresenterFactory.create(CostDetailViewFactory.provideView(module), Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method")));
  }

  private CostDetailFragment injectFragment(CostDetailFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    // createPresenter fully injects the presenter before it is handed to the fragment.
    CostDetailPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private CostDetailPresenter injectPresenter(CostDetailPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(CostDetailFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private CostDetailViewModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if module or appComponent was never set, because the setters
     * only reject null when they are actually called.
     */
    public CostDetailComponent build() {
      Preconditions.checkBuilderRequirement(module, CostDetailViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CostDetailFragmentComponent(module, appComponent);
    }

    public Builder module(CostDetailViewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
