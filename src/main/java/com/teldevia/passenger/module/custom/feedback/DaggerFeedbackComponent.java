/*
 * Dagger component that fills a FeedbackFragment. inject sets the fragment's user manager, then
 * creates a FeedbackPresenter from the module's view and the app component's passenger repository.
 * It sets that presenter's task controller and user manager, then assigns the presenter to the
 * fragment. Every value pulled from AppComponent passes a null check, so a null there fails
 * injection with NullPointerException. Each inject call produces a fresh presenter.
 */
package com.teldevia.passenger.module.custom.feedback;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  private final AppComponent appComponent;

  private final FeedbackViewModule viewModule;

  /**
   * Called only from the builder's build, after both arguments have been checked as set.
   */
  private DaggerFeedbackComponent(FeedbackViewModule viewModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static DaggerFeedbackComponentBuilder builder() {
    return new DaggerFeedbackComponentBuilder();
  }

  @Override
  public void inject(FeedbackFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The repository argument is whatever appComponent.getPassengerRepository returns; null throws
   * NullPointerException.
   */
  private FeedbackPresenter createPresenter() {
    return injectPresenter(FeedbackPresenterFactory.createPresenter(FeedbackViewFactory.provideView(viewModule), Preconditions.checkNotNull(appComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method")));
  }

  private FeedbackFragment injectFragment(FeedbackFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    FeedbackFragmentInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private FeedbackPresenter injectPresenter(FeedbackPresenter instance) {
    // The task controller is taken from getOrderManager and the user manager from
    // getAccountManager.
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both appComponent and viewModule must be supplied, in any order, before build. A setter given
   * null throws immediately, and build throws IllegalStateException when either is still missing.
   */
  public static final class DaggerFeedbackComponentBuilder {
    private FeedbackViewModule viewModule;

    private AppComponent appComponent;

    private DaggerFeedbackComponentBuilder() {
    }

    public DaggerFeedbackComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FeedbackComponent build() {
      Preconditions.checkBuilderRequirement(viewModule, FeedbackViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFeedbackComponent(viewModule, appComponent);
    }

    public DaggerFeedbackComponentBuilder viewModule(FeedbackViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
