/*
 * Wires a MapFragment to a new MapPresenter: the builder collects a MapViewModule and an
 * AppComponent, build checks both, and inject fills the fragment's user manager and presenter. The
 * presenter is constructed with the module's view plus five services from the AppComponent, then
 * receives its task controller and user manager. Every AppComponent getter is wrapped in
 * Preconditions.checkNotNull, so a null service stops injection with a NullPointerException
 * carrying the given message.
 */
package com.teldevia.passenger.module.map;

import dagger.internal.Preconditions;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class MapFragmentComponent
  implements MapFragmentInjector
{
  private final AppComponent appComponent;
  private final MapViewModule viewModule;

  private MapFragmentComponent(MapViewModule viewModule, AppComponent appComponent)
  {
    this.appComponent = appComponent;
    this.viewModule = viewModule;
  }

  public static MapFragmentComponentBuilder builder()
  {
    return new MapFragmentComponentBuilder();
  }

  /**
   * Called once per inject, so each injected fragment gets its own presenter and the getters are
   * asked again each time.
   */
  private MapPresenter createPresenter()
  {
    return injectPresenter(MapPresenter_Factory.newInstance(MapViewModule_ProvideViewFactory.provideView(this.viewModule),
        Preconditions.checkNotNull(this.appComponent.getAddressRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(this.appComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(this.appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(this.appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The user manager is set before the presenter is created and bound.
   */
  private MapFragment injectMapFragment(MapFragment fragment)
  {
    BaseFragmentMembersInjector.injectUserManager(fragment, Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    MapPresenterBinder.injectPresenter(fragment, createPresenter());
    return fragment;
  }

  /**
   * Member injection runs after construction: the order manager becomes the task controller and
   * the account manager the user manager.
   */
  private MapPresenter injectPresenter(MapPresenter presenter)
  {
    BasePresenterMembersInjector.injectTaskController(presenter, Preconditions.checkNotNull(this.appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(presenter, Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return presenter;
  }

  @Override
  public void inject(MapFragment fragment)
  {
    injectMapFragment(fragment);
  }

  /**
   * Both setters reject null at once; build then throws IllegalStateException if either was never
   * set.
   */
  public static final class MapFragmentComponentBuilder
  {
    private MapViewModule viewModule;
    private AppComponent appComponent;

    private MapFragmentComponentBuilder()
    {
    }

    public MapFragmentComponentBuilder setAppComponent(AppComponent appComponent)
    {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MapFragmentInjector build()
    {
      Preconditions.checkBuilderRequirement(this.viewModule, MapViewModule.class);
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      return new MapFragmentComponent(this.viewModule, this.appComponent);
    }

    public MapFragmentComponentBuilder setViewModule(MapViewModule viewModule)
    {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
