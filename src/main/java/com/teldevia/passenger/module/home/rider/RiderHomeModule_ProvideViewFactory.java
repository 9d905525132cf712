/*
 * Supplies the RiderView held by RiderHomeViewModule, and fails with a NullPointerException if the
 * module holds null.
 */
package com.teldevia.passenger.module.home.rider;

import dagger.internal.Preconditions;

public final class RiderHomeModule_ProvideViewFactory {

    public static RiderView provideView(RiderHomeViewModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
