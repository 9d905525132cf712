/*
 * Wiring for the send-word screen, in the style of a Dagger component. The builder takes the
 * AppComponent and a SendWordModule that holds the view, and inject gives the fragment a user
 * manager and a new presenter. The presenter is built from the passenger repository and the
 * module's view, then receives its task controller and user manager. Every value from AppComponent
 * passes through checkNotNull, so a null one fails during injection.
 */
package com.teldevia.passenger.module.sendword;

import app.inject.AppComponent;
import app.inject.BaseFragmentMembersInjector;
import app.inject.BasePresenterMembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendWordComponentImpl implements SendWordComponent {
  private final AppComponent appComponent;

  private final SendWordModule module;

  private SendWordComponentImpl(SendWordModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  // The repository comes first and the view second, matching the order of SendWordPresenter's
  // constructor.
  private SendWordPresenter getPresenter() {
    return injectPresenter(SendWordPresenterFactory.create(Preconditions.checkNotNull(appComponent.getPassengerRepository(), "Cannot return null from a non-@Nullable component method"), SendWordViewProvider.provideView(module)));
  }

  private SendWordFragment injectFragment(SendWordFragment instance) {
    // Only the user manager and the presenter are set here; this fragment gets no listener.
    BaseFragmentMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    SendWordFragmentInjector.setPresenter(instance, getPresenter());
    return instance;
  }

  private SendWordPresenter injectPresenter(SendWordPresenter instance) {
    BasePresenterMembersInjector.injectTaskController(instance, Preconditions.checkNotNull(appComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method"));
    BasePresenterMembersInjector.injectUserManager(instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(SendWordFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private SendWordModule module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SendWordComponent build() {
      // build throws IllegalStateException if module or appComponent was never set.
      Preconditions.checkBuilderRequirement(module, SendWordModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SendWordComponentImpl(module, appComponent);
    }

    public Builder module(SendWordModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
