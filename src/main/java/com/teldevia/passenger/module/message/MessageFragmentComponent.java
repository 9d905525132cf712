/*
 * Wires a MessageFragment to a new MessagePresenter through a builder that needs a
 * MessageViewModule and an AppComponent. The presenter is constructed with the module's view, the
 * location manager and the recharge service, then gets the order manager as task controller and
 * the account manager as user manager; the fragment receives the account manager too.
 */
package com.teldevia.passenger.module.message;

import dagger.internal.Preconditions;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

public final class MessageFragmentComponent
  implements MessageFragmentInjector
{
  private final AppComponent appComponent;
  private final MessageViewModule viewModule;

  private MessageFragmentComponent(MessageViewModule viewModule, AppComponent appComponent)
  {
    this.appComponent = appComponent;
    this.viewModule = viewModule;
  }

  public static MessageFragmentComponentBuilder builder()
  {
    return new MessageFragmentComponentBuilder();
  }

  /**
   * Runs once per inject; a null getter result aborts with a NullPointerException carrying the
   * given message.
   */
  private MessagePresenter createPresenter()
  {
    return injectPresenter(MessagePresenter_Factory.newInstance(MessageViewModule_ProvideViewFactory.provideView(this.viewModule),
        Preconditions.checkNotNull(this.appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(this.appComponent.getRechargeService(), "Cannot return null from a non-@Nullable component method")));
  }

  private MessageFragment injectMessageFragment(MessageFragment fragment)
  {
    // User manager first, then the newly built presenter.
    BaseFragmentMembersInjector.injectUserManager(fragment, Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    MessagePresenterBinder.injectPresenter(fragment, createPresenter());
    return fragment;
  }

  /**
   * Member injection follows construction, so the constructor cannot rely on the task controller
   * or user manager.
   */
  private MessagePresenter injectPresenter(MessagePresenter presenter)
  {
    BasePresenterMembersInjector.injectTaskController(presenter, Preconditions.checkNotNull(this.appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(presenter, Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return presenter;
  }

  /**
   * The fragment calls this from onAttach.
   */
  @Override
  public void inject(MessageFragment fragment)
  {
    injectMessageFragment(fragment);
  }

  /**
   * Both setters reject null immediately; build throws IllegalStateException if the module or the
   * app component is missing.
   */
  public static final class MessageFragmentComponentBuilder
  {
    private MessageViewModule viewModule;
    private AppComponent appComponent;

    private MessageFragmentComponentBuilder()
    {
    }

    public MessageFragmentComponentBuilder setAppComponent(AppComponent appComponent)
    {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MessageFragmentInjector build()
    {
      Preconditions.checkBuilderRequirement(this.viewModule, MessageViewModule.class);
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      return new MessageFragmentComponent(this.viewModule, this.appComponent);
    }

    public MessageFragmentComponentBuilder setViewModule(MessageViewModule viewModule)
    {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
