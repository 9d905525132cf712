package com.teldevia.passenger.module.selectaddress;

public final class ProvideSelectAddressViewFactory implements e5.a_2 {

  public static SelectAddressView provideView(
      SelectAddressModule instance) {
    return d5.b_2.c(
        instance.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
