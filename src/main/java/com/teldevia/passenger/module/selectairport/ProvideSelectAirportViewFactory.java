package com.teldevia.passenger.module.selectairport;

public final class ProvideSelectAirportViewFactory implements e5.a_2 {

  public static SelectAirportView provideView(
      SelectAirportModule instance) {
    return d5.b_2.c(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
