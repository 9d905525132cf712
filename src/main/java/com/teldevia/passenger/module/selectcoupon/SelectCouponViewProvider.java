/*
 * Returns the module's view for building the presenter. It throws NullPointerException with a
 * message if the module was given a null view.
 */
package com.teldevia.passenger.module.selectcoupon;

import dagger.internal.Preconditions;

public final class SelectCouponViewProvider {

    public static SelectCouponView provideView(SelectCouponModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
