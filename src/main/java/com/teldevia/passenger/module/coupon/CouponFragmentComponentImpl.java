/*
 * Wires a CouponFragment by hand in Dagger's generated style, from a view module and the app
 * component given to the builder. inject builds a presenter from the module's view and the
 * recharge service, and gives it the order and account managers. It then sets the fragment's user
 * manager and presenter. Both builder inputs are required, and each injection creates a new
 * presenter.
 */
package com.teldevia.passenger.module.coupon;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class CouponFragmentComponentImpl implements CouponFragmentComponent {
    private final AppComponent appComponent;

    private final CouponViewModule module;

    private CouponFragmentComponentImpl(
            CouponViewModule module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * CouponModule.provideView rejects a null view, and a null recharge service from appComponent
     * fails checkNotNull with a NullPointerException.
     */
    private CouponPresenter createPresenter() {
        return injectPresenter(CouponPresenterFactory.create(CouponModule.provideView(module), Preconditions.checkNotNull(appComponent.getRechargeService(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * The presenter is created and fully injected before it is assigned, so the fragment never
     * holds a half-wired one.
     */
    private CouponFragment injectFragment(CouponFragment instance) {
        BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        CouponFragmentInjections.injectPresenter(instance, createPresenter());
        return instance;
    }

    private CouponPresenter injectPresenter(CouponPresenter instance) {
        BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
        BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(CouponFragment fragment) {
        injectFragment(fragment);
    }

    public static final class Builder {
        private CouponViewModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Null is rejected here, at the setter, rather than later at build.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException when module or appComponent was not supplied, since the
         * constructor does no checks of its own.
         */
        public CouponFragmentComponent build() {
            Preconditions.checkBuilderRequirement(module, CouponViewModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CouponFragmentComponentImpl(module, appComponent);
        }

        public Builder module(CouponViewModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
