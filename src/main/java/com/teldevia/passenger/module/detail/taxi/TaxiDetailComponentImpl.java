/*
 * Builds a taxi detail presenter and fills a fragment's dependencies by hand, pulling each service
 * from an AppComponent and the view from a TaxiDetailModule. A caller creates it through the
 * builder, supplying both the module and the AppComponent before build, then calls inject with a
 * fragment. Injection sets the fragment's user manager, then creates a new presenter, fills its
 * task controller and user manager, and stores it on the fragment. Every service fetch is
 * null-checked and throws with a fixed message if the AppComponent returns null.
 */
package com.teldevia.passenger.module.detail.taxi;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;
import dagger.internal.Preconditions;

public final class TaxiDetailComponentImpl implements TaxiDetailComponent {
  private final TaxiDetailModule module;

  private final AppComponent dependencies;

  private TaxiDetailComponentImpl(TaxiDetailModule module, AppComponent dependencies) {
    this.dependencies = dependencies;
    this.module = module;

  }

  public static TaxiDetailComponentBuilder builder() {
    return new TaxiDetailComponentBuilder();
  }

  /**
   * Creates a new presenter on each call, passing the module's view and six services in
   * constructor order; member fields are filled afterwards by injectPresenter.
   */
  private TaxiDetailPresenter presenter() {
    TaxiDetailPresenter instance = TaxiDetailPresenter_Factory.newInstance(TaxiDetailModule_ProvideViewFactory.provideView(module), Preconditions.checkNotNull(dependencies.getMapController(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dependencies.getOrderRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dependencies.getOrderManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dependencies.getPassengerRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dependencies.getAppSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dependencies.getLocationManager(), "Cannot return null from a non-@Nullable component method"));
    return injectPresenter(instance);
  }

  private TaxiDetailFragment injectFragment(TaxiDetailFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(dependencies.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    // A fresh presenter is built on each inject call, so injecting the same fragment twice
    // replaces its presenter.
    TaxiDetailInjector.setPresenter(instance, presenter());
    return instance;
  }

  private TaxiDetailPresenter injectPresenter(TaxiDetailPresenter instance) {
    // The order manager is fetched a second time here: it serves both as a constructor argument
    // and as the task controller.
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(dependencies.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(dependencies.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(TaxiDetailFragment fragment) {
    injectFragment(fragment);
  }

  public static final class TaxiDetailComponentBuilder {
    private TaxiDetailModule module;

    private AppComponent dependencies;

    private TaxiDetailComponentBuilder() {
    }

    public TaxiDetailComponentBuilder module(TaxiDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public TaxiDetailComponentBuilder dependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Both setters must have been called first; a missing module or AppComponent makes build
     * throw, naming the missing class.
     */
    public TaxiDetailComponent build() {
      Preconditions.checkBuilderRequirement(module, TaxiDetailModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new TaxiDetailComponentImpl(module, dependencies);
    }
  }
}
