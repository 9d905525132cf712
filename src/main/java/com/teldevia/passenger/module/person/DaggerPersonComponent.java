/*
 * Builds the dependencies for PersonFragment. The Builder collects a PersonModule and an
 * AppComponent, and inject fills the fragment's user manager and a new PersonPresenter. The
 * presenter gets its view from the module and an AccountManager from the app component, then its
 * task controller and user manager. Every value taken from the app component is null-checked each
 * time it is used.
 */
package com.teldevia.passenger.module.person;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerPersonComponent implements PersonComponent {
    private final AppComponent appComponent;

    private final PersonModule module;

    private DaggerPersonComponent(PersonModule module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new presenter is built on every inject call, so injecting twice gives the fragment a
     * different presenter.
     */
    private PersonPresenter createPresenter() {
        return injectPresenter(PersonPresenterFactory.create(PersonViewProvider.provideView(module), Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * The fragment's user manager is set before its presenter, and the presenter is fully injected
     * before the fragment receives it.
     */
    private PersonFragment injectFragment(PersonFragment instance) {
        BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        PersonFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    private PersonPresenter injectPresenter(PersonPresenter instance) {
        BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
        BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(PersonFragment fragment) {
        injectFragment(fragment);
    }

    public static final class Builder {
        private PersonModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws if the module or the app component was never set; the two setters may be called
         * in either order, and each rejects null at once.
         */
        public PersonComponent build() {
            Preconditions.checkBuilderRequirement(module, PersonModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPersonComponent(module, appComponent);
        }

        public Builder module(PersonModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
