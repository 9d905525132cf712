/*
 * Builds the move-detail screen's dependencies from an AppComponent and a MoveDetailModule, in
 * Dagger's style. The Builder needs both parts before build, and inject then gives the fragment an
 * account manager and a new presenter. Each presenter is built from the module's view and four
 * app-level services, then gets an order manager and account manager through its base-class
 * injector. Every AppComponent getter result is null-checked, so a null service fails at injection
 * time instead of later.
 */
package com.teldevia.passenger.module.detail.move;

import dagger.internal.Preconditions;
import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class MoveDetailComponentImpl implements MoveDetailComponent {
	private final AppComponent appComponent;

	private final MoveDetailModule module;

	private MoveDetailComponentImpl(MoveDetailModule moveDetailModuleParam, AppComponent appComponentParam) {

		this.appComponent = appComponentParam;
		this.module = moveDetailModuleParam;

	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Builds a new presenter on each call, so each injected fragment gets its own instance. Field
	 * injection runs only after construction.
	 */
	private MoveDetailPresenter createPresenter() {
		return injectPresenter(MoveDetailPresenter_Factory.newInstance(
				MoveDetailModule_ProvideViewFactory.provideView(module),
				Preconditions.checkNotNull(appComponent.getMapController(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method")));
	}

	/**
	 * The presenter is fully built, base fields included, before it is assigned to the fragment.
	 */
	private MoveDetailFragment injectMembers(MoveDetailFragment instance) {
        BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        MoveDetailFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
	}
    
    private MoveDetailPresenter injectPresenter(MoveDetailPresenter instance) {
        BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
        BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

	@Override
	public void inject(MoveDetailFragment moveDetailFragment) {
		injectMembers(moveDetailFragment);
	}

	public static final class Builder {
		private MoveDetailModule module;
		private AppComponent appComponent;

		private Builder() {
		}

		public Builder moveDetailModule(MoveDetailModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		/**
		 * Throws if moveDetailModule or appComponent was never supplied. The two setters already
		 * reject null arguments.
		 */
		public MoveDetailComponent build() {
			Preconditions.checkBuilderRequirement(module, MoveDetailModule.class);
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new MoveDetailComponentImpl(module, appComponent);
		}
	}
}
