/*
 * Contract for filling a SelectAddressFragment's dependencies in one call.
 */
package com.teldevia.passenger.module.selectaddress;

public interface SelectAddressInjector {
    void inject(SelectAddressFragment fragment);
}
