/*
 * Holds the view that SendWordViewProvider hands to the presenter during injection.
 */
package com.teldevia.passenger.module.sendword;

public class SendWordModule {
    private SendWordView view;

    public SendWordModule(SendWordView view) {
        this.view = view;
    }

    SendWordView getView() {
        return view;
    }
}
