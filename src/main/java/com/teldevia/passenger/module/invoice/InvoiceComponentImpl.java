/*
 * Wires the invoice fragment's dependencies. Builder collects an InvoiceModule and an
 * AppComponent, build checks that both are set, and inject fills in the fragment's user manager
 * and a new InvoicePresenter. The presenter is built from the module's view and the app's recharge
 * service, then receives the order and account managers from the app component. Each inject call
 * creates a fresh presenter; none is cached between calls.
 */
package com.teldevia.passenger.module.invoice;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

public final class InvoiceComponentImpl implements InvoiceInjector {
  private final AppComponent appComponent;

  private final InvoiceModule module;

  private InvoiceComponentImpl(InvoiceModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;

  }

  public static Builder builder() {
    return new Builder();
  }


  private InvoicePresenter providePresenter() {
    // Constructor arguments come first, then field injection. A null recharge service fails here
    // with a NullPointerException instead of surfacing later inside the presenter.
    return injectPresenter(InvoicePresenterFactory.create(InvoiceViewProvider.provideView(module), Preconditions.checkNotNull(appComponent.getRechargeService(),"Cannot return null from a non-@Nullable component method")));
  }

  private InvoiceFragment injectFragment(InvoiceFragment instance) {
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(),"Cannot return null from a non-@Nullable component method"));
    InvoiceMembersInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  private InvoicePresenter injectPresenter(InvoicePresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(),"Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(InvoiceFragment obj) {
    injectFragment(obj);
  }

  public static final class Builder {
    private InvoiceModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if module or appComponent was never set; the two setters may be
     * called in either order.
     */
    public InvoiceInjector build() {
      Preconditions.checkBuilderRequirement(module, InvoiceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InvoiceComponentImpl(module, appComponent);
    }

    public Builder module(InvoiceModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
