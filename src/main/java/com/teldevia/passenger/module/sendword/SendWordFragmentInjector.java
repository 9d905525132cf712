/*
 * Lets SendWordComponentImpl set the fragment's package-private presenter field.
 */
package com.teldevia.passenger.module.sendword;

public final class SendWordFragmentInjector {
    public static void setPresenter(SendWordFragment instance, SendWordPresenter presenter) {
        instance.presenter = presenter;
    }
}
