/*
 * Sets a PersonFragment's presenter by writing straight into its package-visible field.
 */
package com.teldevia.passenger.module.person;

public final class PersonFragmentMembersInjector {
    public static void injectPresenter(PersonFragment instance, PersonPresenter presenter) {
        instance.presenter = presenter;
    }
}
