/*
 * Reads the module's view for the presenter and throws NullPointerException if the module was
 * built with a null view.
 */
package com.teldevia.passenger.module.setting.changeaddress;

public final class ChangeAddressModule_ProvideViewFactory {

    public static ChangeAddressView provideView(ChangeAddressModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
