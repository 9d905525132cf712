/*
 * Entry point that fills an InformationFragment's injected members.
 */
package com.teldevia.passenger.module.invoice.information;

public interface InformationComponent {

    void inject(InformationFragment fragment);
}
