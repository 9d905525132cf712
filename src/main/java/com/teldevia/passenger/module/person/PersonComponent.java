/*
 * Declares the single injection point that fills a PersonFragment's dependencies.
 */
package com.teldevia.passenger.module.person;

public interface PersonComponent {
    void inject(PersonFragment fragment);
}
