package com.teldevia.passenger.module.invoice;

import app.inject.AppComponent;
import base.BaseFragmentInjector;
import base.PresenterMembersInjector;

import d5.b_2;

/**
 * Builds InvoiceFragment's dependencies from the app component and the fragment passed in through
 * InvoiceModule.
 */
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


  /**
   * Each call makes a new presenter bound to the module's view, then fills in its task controller
   * and user manager.
   */
  private InvoicePresenter providePresenter() {
    return injectPresenter(InvoicePresenterFactory.create(InvoiceViewProvider.provideView(module), b_2.c(appComponent.getPushClient(),"Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Sets the fragment's user manager first, then its presenter.
   */
  private InvoiceFragment injectFragment(InvoiceFragment instance) {
    BaseFragmentInjector.injectUserManager(instance, b_2.c(appComponent.getAccountManager(),"Cannot return null from a non-@Nullable component method"));
    InvoiceMembersInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  private InvoicePresenter injectPresenter(InvoicePresenter instance) {
    PresenterMembersInjector.injectTaskController(instance, b_2.c(appComponent.getTaskController(),"Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectUserManager(instance, b_2.c(appComponent.getAccountManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(InvoiceFragment obj) {
    injectFragment(obj);
  }

  /**
   * Both module and appComponent must be given before build; InvoiceFragment.onAttach supplies
   * both.
   */
  public static final class Builder {
    private InvoiceModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = b_2.b(appComponent);
      return this;
    }

    public InvoiceInjector build() {
      b_2.a(module, InvoiceModule.class);
      b_2.a(appComponent, AppComponent.class);
      return new InvoiceComponentImpl(module, appComponent);
    }

    public Builder module(InvoiceModule module) {
      this.module = b_2.b(module);
      return this;
    }
  }
}
