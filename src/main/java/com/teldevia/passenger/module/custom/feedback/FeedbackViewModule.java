/*
 * Holds the FeedbackView passed in by the fragment, so the component can give it to the presenter.
 */
package com.teldevia.passenger.module.custom.feedback;

public class FeedbackViewModule {
    private FeedbackView view;

    public FeedbackViewModule(FeedbackView view) {
        this.view = view;
    }

    FeedbackView getView() {
        return view;
    }
}
