/*
 * Carries the message view into the component, read by MessageViewModule_ProvideViewFactory.
 */
package com.teldevia.passenger.module.message;

public class MessageViewModule {
    private MessageContractView view;

    public MessageViewModule(MessageContractView view) {
        this.view = view;
    }

    MessageContractView getView() {
        return this.view;
    }
}
