package com.teldevia.passenger.module.detail.special;

import d5.b_2;

public final class SpecialDetailViewFactory implements e5.a_2 {
    /**
     * The message text states this provider must not return null.
     */
    public static SpecialDetailView provideView(SpecialDetailModule module) {
        return b_2.c(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
