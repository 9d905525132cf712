/*
 * Injection entry point that DaggerFeedbackComponent implements to fill a FeedbackFragment's
 * dependencies.
 */
package com.teldevia.passenger.module.custom.feedback;

public interface FeedbackComponent {
    void inject(FeedbackFragment feedbackFragment);
}
