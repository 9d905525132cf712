/*
 * Component contract that lets SpecialFragment receive its dependencies.
 */
package com.teldevia.passenger.module.home.special;

public interface SpecialComponent {
    void inject(SpecialFragment fragment);
}
