package com.teldevia.passenger.module.detail.special;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;
import d5.b_2;

/**
 * Wires SpecialDetailFragment. The module supplies the view and the app component supplies shared
 * services.
 */
public final class SpecialDetailComponentImpl implements SpecialDetailComponent {
  private final AppComponent appComponent;

  private final SpecialDetailModule module;

  private SpecialDetailComponentImpl(SpecialDetailModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static SpecialDetailComponentBuilder builder() {
    return new SpecialDetailComponentBuilder();
  }

  /**
   * Builds a new presenter on every call, so each injected fragment gets its own instance. Task
   * controller and account manager are filled in afterwards by injectPresenter.
   */
  private SpecialDetailPresenter providePresenter() {
    return injectPresenter(SpecialDetailPresenterFactory.newInstance(SpecialDetailViewFactory.provideView(module), b_2.c(appComponent.getCacheStore(),  "Cannot return null from a non-@Nullable component method"), b_2.c(appComponent.getOrderApi(),  "Cannot return null from a non-@Nullable component method"), b_2.c(appComponent.getTaskController(),  "Cannot return null from a non-@Nullable component method"), b_2.c(appComponent.getStatistics(),  "Cannot return null from a non-@Nullable component method"), b_2.c(appComponent.getLocationClient(),  "Cannot return null from a non-@Nullable component method"), b_2.c(appComponent.getMapProvider(),  "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The user manager is set first, then a freshly built presenter.
   */
  private SpecialDetailFragment injectFragment(SpecialDetailFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, b_2.c(appComponent.getAccountManager(),  "Cannot return null from a non-@Nullable component method"));
    SpecialDetailFragmentInjector.setPresenter(instance, providePresenter());
    return instance;
  }

  /**
   * Base presenter fields are filled here, after the constructor has run.
   */
  private SpecialDetailPresenter injectPresenter(SpecialDetailPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, b_2.c(appComponent.getTaskController(),  "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, b_2.c(appComponent.getAccountManager(),  "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(SpecialDetailFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Set module and appComponent, then call build.
   */
  public static final class SpecialDetailComponentBuilder {
    private SpecialDetailModule module;

    private AppComponent appComponent;

    private SpecialDetailComponentBuilder() {
    }

    public SpecialDetailComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = b_2.b(appComponent);
      return this;
    }

    public SpecialDetailComponent build() {
      b_2.a(module, SpecialDetailModule.class);
      b_2.a(appComponent, AppComponent.class);
      return new SpecialDetailComponentImpl(module, appComponent);
    }

    public SpecialDetailComponentBuilder module(SpecialDetailModule module) {
      this.module = b_2.b(module);
      return this;
    }
  }
}
