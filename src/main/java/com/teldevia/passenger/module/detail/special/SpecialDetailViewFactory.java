/*
 * Takes the SpecialDetailView from SpecialDetailModule and fails with the given message if the
 * module returns null.
 */
package com.teldevia.passenger.module.detail.special;

import dagger.internal.Preconditions;

public final class SpecialDetailViewFactory {
    public static SpecialDetailView provideView(SpecialDetailModule module) {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
