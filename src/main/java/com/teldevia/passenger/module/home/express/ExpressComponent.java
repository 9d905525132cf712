/*
 * Injection entry point through which the express home fragment receives its dependencies.
 */
package com.teldevia.passenger.module.home.express;

public interface ExpressComponent {
    void inject(ExpressHomeFragment holder);
}
