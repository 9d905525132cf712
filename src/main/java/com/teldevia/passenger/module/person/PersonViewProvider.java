/*
 * Supplies the module's view to the presenter factory, throwing NullPointerException with a
 * message when the module holds null.
 */
package com.teldevia.passenger.module.person;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonViewProvider {
    public static PersonView provideView(PersonModule module) {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
