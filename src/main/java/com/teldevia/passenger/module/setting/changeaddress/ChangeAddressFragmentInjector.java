/*
 * Contract that ChangeAddressComponent fulfills to fill a fragment's dependencies.
 */
package com.teldevia.passenger.module.setting.changeaddress;

public interface ChangeAddressFragmentInjector {
    void injectMembers(ChangeAddressFragment fragment);
}
