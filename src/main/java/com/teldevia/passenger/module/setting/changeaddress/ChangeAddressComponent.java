/*
 * Wires the change-address screen's dependencies by hand. The builder takes a ChangeAddressModule
 * carrying the view and an AppComponent supplying the repository, account manager and order
 * manager. injectMembers sets the fragment's user manager, builds a presenter from the module's
 * view and the repository, fills the presenter's task controller and user manager, and only then
 * stores the presenter on the fragment. Each injectMembers call creates a new presenter.
 */
package com.teldevia.passenger.module.setting.changeaddress;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class ChangeAddressComponent implements ChangeAddressFragmentInjector {

    private final AppComponent applicationComponent;
    private final ChangeAddressModule module;

    private ChangeAddressComponent(ChangeAddressModule module, AppComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.module = module;
    }

    /**
     * Both module and applicationComponent must be set before build, in any order.
     */
    public static ChangeAddressComponentBuilder builder() {
        return new ChangeAddressComponentBuilder();
    }

    /**
     * The repository argument comes from getAddressRepository, so that method must yield an
     * AddressRepository here.
     */
    private ChangeAddressPresenter createPresenter() {
        return injectPresenter(ChangeAddressPresenter_Factory.create(ChangeAddressModule_ProvideViewFactory.provideView(module), dagger.internal.Preconditions.checkNotNull(applicationComponent.getAddressRepository(), "Cannot return null from a non-@Nullable component method")));
    }

    private ChangeAddressFragment injectFragment(ChangeAddressFragment fragment) {
        // Each checkNotNull throws NullPointerException with the given message if the AppComponent
        // returns null, so a misconfigured app component fails at injection time rather than later
        // in the screen.
        BaseFragmentMembersInjector.injectUserManager(fragment, dagger.internal.Preconditions.checkNotNull(applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        // The presenter is fully built and injected before this assignment, so the fragment never
        // holds a partly set up presenter.
        ChangeAddressPresenterInjector.injectPresenter(fragment, createPresenter());
        return fragment;
    }

    private ChangeAddressPresenter injectPresenter(ChangeAddressPresenter presenter) {
        BasePresenterMembersInjector.injectTaskController(presenter, dagger.internal.Preconditions.checkNotNull(applicationComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
        BasePresenterMembersInjector.injectUserManager(presenter, dagger.internal.Preconditions.checkNotNull(applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        return presenter;
    }

    @Override
    public void injectMembers(ChangeAddressFragment fragment) {
        injectFragment(fragment);
    }

    public static final class ChangeAddressComponentBuilder {
        private ChangeAddressModule module;
        private AppComponent applicationComponent;

        private ChangeAddressComponentBuilder() {
        }

        public ChangeAddressComponentBuilder applicationComponent(AppComponent applicationComponent) {
            // A null argument is rejected at once with NullPointerException.
            this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public ChangeAddressFragmentInjector build() {
            // build throws IllegalStateException naming the missing class if either setter was
            // never called.
            dagger.internal.Preconditions.checkBuilderRequirement(module, ChangeAddressModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            return new ChangeAddressComponent(module, applicationComponent);
        }

        public ChangeAddressComponentBuilder module(ChangeAddressModule module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }

}
