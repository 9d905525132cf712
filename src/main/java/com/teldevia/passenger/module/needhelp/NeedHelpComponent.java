/*
 * Declares the single injection point that wires a NeedHelpFragment's dependencies.
 */
package com.teldevia.passenger.module.needhelp;

public interface NeedHelpComponent {

    void inject(NeedHelpFragment fragment);
}
