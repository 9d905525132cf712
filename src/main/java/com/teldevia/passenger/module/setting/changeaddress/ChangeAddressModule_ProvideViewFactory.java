package com.teldevia.passenger.module.setting.changeaddress;

public final class ChangeAddressModule_ProvideViewFactory implements e5.a_2 {

    /**
     * Returns the view held by the module, which ChangeAddressComponent passes into the presenter.
     */
    public static ChangeAddressView provideView(ChangeAddressModule instance) {
        return d5.b_2.c(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
