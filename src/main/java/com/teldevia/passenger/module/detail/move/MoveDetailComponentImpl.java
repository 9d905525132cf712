package com.teldevia.passenger.module.detail.move;

import d5.b_2;
import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

/**
 * Builds a MoveDetailPresenter for each inject call and hands it to the fragment together with the
 * account manager.
 */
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
	 * Argument order must match MoveDetailPresenter_Factory.newInstance: the view from the module,
	 * then cache store, order API, statistics and map provider.
	 */
	private MoveDetailPresenter createPresenter() {
		return injectPresenter(MoveDetailPresenter_Factory.newInstance(
				MoveDetailModule_ProvideViewFactory.provideView(module),
				b_2.c(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method"),
				b_2.c(appComponent.getOrderApi(), "Cannot return null from a non-@Nullable component method"),
				b_2.c(appComponent.getStatistics(), "Cannot return null from a non-@Nullable component method"),
				b_2.c(appComponent.getMapProvider(), "Cannot return null from a non-@Nullable component method")));
	}

	private MoveDetailFragment injectMembers(MoveDetailFragment instance) {
        BaseFragmentMembersInjector.injectUserManager(instance, b_2.c(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        // Every inject creates a fresh presenter, so injecting the same fragment twice replaces
        // its presenter.
        MoveDetailFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
	}
    
    /**
     * Members are set after construction, so the presenter's constructor cannot use the task
     * controller or account manager.
     */
    private MoveDetailPresenter injectPresenter(MoveDetailPresenter instance) {
        BasePresenterMembersInjector.injectTaskController(instance, b_2.c(appComponent.getTaskController(), "Cannot return null from a non-@Nullable component method"));
        BasePresenterMembersInjector.injectUserManager(instance, b_2.c(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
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
			this.module = b_2.b(module);
			return this;
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = b_2.b(appComponent);
			return this;
		}

		/**
		 * Both module and appComponent reach the component only through their builder setters.
		 */
		public MoveDetailComponent build() {
			b_2.a(module, MoveDetailModule.class);
			b_2.a(appComponent, AppComponent.class);
			return new MoveDetailComponentImpl(module, appComponent);
		}
	}
}
