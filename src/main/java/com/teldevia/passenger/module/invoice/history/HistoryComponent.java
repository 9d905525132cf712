/*
 * Declares the single injection entry point that supplies a HistoryFragment's dependencies.
 */
package com.teldevia.passenger.module.invoice.history;

public interface HistoryComponent {
    void inject(HistoryFragment fragment);


}
