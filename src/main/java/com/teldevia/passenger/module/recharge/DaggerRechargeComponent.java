/*
 * Wires the recharge screen. The builder collects a RechargeModule and an AppComponent, and inject
 * fills a RechargeFragment's user manager and presenter. Each injection builds a fresh
 * RechargePresenter from the module's view plus the recharge service and location manager taken
 * from the AppComponent, then sets the presenter's task controller and user manager. Every value
 * pulled from the AppComponent passes through checkNotNull, so a null one throws
 * NullPointerException with the given message instead of being stored.
 */
package com.teldevia.passenger.module.recharge;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerRechargeComponent
  implements RechargeComponent
{
  private final AppComponent appComponent;
  private final RechargeModule module;
  
  private DaggerRechargeComponent(RechargeModule paramRechargeModule, AppComponent paramAppComponent)
  {
    appComponent = paramAppComponent;
    module = paramRechargeModule;
  }
  
  public static RechargeComponentBuilder builder()
  {
    return new RechargeComponentBuilder();
  }
  
  private RechargePresenter getPresenter()
  {
    // A new presenter is created on every call. getRechargeService fills the RechargeService slot and
    // getLocationManager fills the AmapLocationManager slot.
    return injectPresenter(RechargePresenterFactory.create(RechargeModuleProvideViewFactory.provideView(module), Preconditions.checkNotNull(appComponent.getRechargeService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method")));
  }
  
  private RechargeFragment injectFragment(RechargeFragment paramRechargeFragment)
  {
    BaseFragmentMembersInjector.injectUserManager(paramRechargeFragment, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    RechargeFragmentInjector.injectPresenter(paramRechargeFragment, getPresenter());
    return paramRechargeFragment;
  }
  
  private RechargePresenter injectPresenter(RechargePresenter paramRechargePresenter)
  {
    // The task controller slot is filled by getOrderManager, and the user manager by
    // getAccountManager, the same source the fragment's user manager comes from.
    BasePresenterMembersInjector.injectTaskController(paramRechargePresenter, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(paramRechargePresenter, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return paramRechargePresenter;
  }
  
  public void inject(RechargeFragment paramRechargeFragment)
  {
    injectFragment(paramRechargeFragment);
  }
  
  public static final class RechargeComponentBuilder
  {
    private AppComponent appComponent;
    private RechargeModule module;
    
    private RechargeComponentBuilder() {}
    
    public RechargeComponentBuilder appComponent(AppComponent paramAppComponent)
    {
      appComponent = Preconditions.checkNotNull(paramAppComponent);
      return this;
    }
    
    /**
     * Both the module and the app component must have been set, in either order, or build throws
     * IllegalStateException naming the missing class.
     */
    public RechargeComponent build()
    {
      Preconditions.checkBuilderRequirement(module, RechargeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRechargeComponent(module, appComponent);
    }
    
    /**
     * A null module is rejected here with NullPointerException rather than at build time.
     */
    public RechargeComponentBuilder rechargeModule(RechargeModule paramRechargeModule)
    {
      module = Preconditions.checkNotNull(paramRechargeModule);
      return this;
    }
  }
}
