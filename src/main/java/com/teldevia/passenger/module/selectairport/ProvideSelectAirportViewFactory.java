/*
 * Returns the view a SelectAirportModule holds, throwing through checkNotNull when that view is
 * null.
 */
package com.teldevia.passenger.module.selectairport;

public final class ProvideSelectAirportViewFactory {

  public static SelectAirportView provideView(
      SelectAirportModule instance) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
