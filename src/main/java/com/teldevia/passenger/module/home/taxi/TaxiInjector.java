/*
 * Contract the taxi component implements to inject a TaxiFragment's fields.
 */
package com.teldevia.passenger.module.home.taxi;

public interface TaxiInjector {
    void inject(TaxiFragment fragment);
}
