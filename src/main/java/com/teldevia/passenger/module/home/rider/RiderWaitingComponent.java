/*
 * Wires the rider home fragment and its presenter from a view module and an application-wide
 * component. The Builder collects both and rejects nulls, and build() fails if either is missing.
 * inject() then sets the fragment's user manager and builds a presenter from the module's view and
 * six application services. It fills the presenter's members and hands the presenter to the
 * fragment. Every service read from the application component is null-checked at the point it is
 * read.
 */
package com.teldevia.passenger.module.home.rider;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

/**
 * Holds only its two inputs and caches nothing. Each inject call therefore goes to the factory and
 * the application component again.
 */
public final class RiderWaitingComponent implements RiderInjector {
    private final AppComponent appComponent;
    private final RiderHomeViewModule module;

    private RiderWaitingComponent(RiderHomeViewModule module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Passes the module's view plus the location, address, account, order, passenger and
     * order-manager services to the factory, then runs member injection on the result.
     * checkNotNull throws a NullPointerException carrying the message if the application component
     * returns null.
     */
    private RiderHomePresenter riderHomePresenter() {
        return injectRiderHomePresenter(RiderHomePresenter_Factory.create(
                RiderHomeModule_ProvideViewFactory.provideView(module),
                dagger.internal.Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method"),
                dagger.internal.Preconditions.checkNotNull(appComponent.getAddressRepository(), "Cannot return null from a non-@Nullable component method"),
                dagger.internal.Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
                dagger.internal.Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"),
                dagger.internal.Preconditions.checkNotNull(appComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method"),
                dagger.internal.Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method")));
    }

    private RiderHomeFragment injectRiderHomeFragment(RiderHomeFragment fragment) {
        BaseFragmentMembersInjector.injectUserManager(fragment,
                dagger.internal.Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        // The presenter is fully built and member-injected before it reaches the fragment, so the
        // fragment never receives it half-filled.
        RiderHomeFragment_MembersInjector.injectPresenter(fragment, riderHomePresenter());
        return fragment;
    }

    /**
     * appManager and userRepository are set again here as members after the constructor received
     * them. The cache store (orderStore) arrives only this way.
     */
    private RiderHomePresenter injectRiderHomePresenter(RiderHomePresenter presenter) {
        BasePresenterMembersInjector.injectTaskController(presenter,
                dagger.internal.Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
        BasePresenterMembersInjector.injectUserManager(presenter,
                dagger.internal.Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        RiderHomePresenter_MembersInjector.injectOrderStore(presenter,
                dagger.internal.Preconditions.checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method"));
        return presenter;
    }

    @Override
    public void inject(RiderHomeFragment riderHomeFragment) {
        injectRiderHomeFragment(riderHomeFragment);
    }

    public static final class Builder {
        private RiderHomeViewModule module;
        private AppComponent appComponent;

        private Builder() {}

        public Builder module(RiderHomeViewModule module) {
            // Null is rejected here, at the setter, rather than later in build().
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public RiderInjector build() {
            // Throws IllegalStateException naming the missing type if module(...) or
            // appComponent(...) was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(module, RiderHomeViewModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new RiderWaitingComponent(module, appComponent);
        }
    }
}
