/*
 * Single entry point that fills a SelectCityFragment's injected fields.
 */
package com.teldevia.passenger.module.selectcity;

public interface SelectCityInjector {
    void inject(SelectCityFragment fragment);
}
