/*
 * Contract for filling a SendWordFragment's dependencies, implemented by SendWordComponentImpl.
 */
package com.teldevia.passenger.module.sendword;

public interface SendWordComponent {
    void inject(SendWordFragment fragment);
}
