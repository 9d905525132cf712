/*
 * Hands out the view a SelectAddressModule holds, and throws through checkNotNull if that view is
 * null.
 */
package com.teldevia.passenger.module.selectaddress;

public final class ProvideSelectAddressViewFactory {

  public static SelectAddressView provideView(
      SelectAddressModule instance) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
