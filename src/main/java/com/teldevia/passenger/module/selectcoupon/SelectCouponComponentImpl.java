/*
 * Hand-written dependency wiring for the coupon screen, in the style of a Dagger component. The
 * builder takes the shared AppComponent and a SelectCouponModule that holds the view. inject fills
 * a fragment's user manager, its selection listener and a freshly built presenter. The presenter
 * receives the module's view and the recharge service, then its task controller and user manager.
 * Every value taken from AppComponent goes through checkNotNull, so a null one fails during
 * injection with a NullPointerException.
 */
package com.teldevia.passenger.module.selectcoupon;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectCouponComponentImpl implements SelectCouponComponent {
  private final AppComponent appComponent;

  private final SelectCouponModule module;

  private SelectCouponComponentImpl(SelectCouponModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Builds a new presenter on every call, so each inject gives the fragment its own instance.
  private SelectCouponPresenter getPresenter() {
    return injectPresenter(SelectCouponPresenterFactory.create(SelectCouponViewProvider.provideView(module), Preconditions.checkNotNull(appComponent.getRechargeService(), "Cannot return null from a non-@Nullable component method")));
  }

  private SelectCouponFragment injectFragment(SelectCouponFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    SelectCouponFragmentInjector.setListener(instance, Preconditions.checkNotNull(appComponent.getMapController(), "Cannot return null from a non-@Nullable component method"));
    SelectCouponFragmentInjector.setPresenter(instance, getPresenter());
    return instance;
  }

  // Fills the fields inherited from BasePresenter. It runs right after construction, before the
  // fragment receives the presenter.
  private SelectCouponPresenter injectPresenter(SelectCouponPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(SelectCouponFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private SelectCouponModule module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SelectCouponComponent build() {
      // Both parts must be set; checkBuilderRequirement throws IllegalStateException naming the
      // missing type.
      Preconditions.checkBuilderRequirement(module, SelectCouponModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SelectCouponComponentImpl(module, appComponent);
    }

    public Builder module(SelectCouponModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
