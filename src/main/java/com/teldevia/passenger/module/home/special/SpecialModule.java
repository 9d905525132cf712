/*
 * Holds the SpecialView that SpecialViewProvider supplies to the presenter factory.
 */
package com.teldevia.passenger.module.home.special;

public class SpecialModule {
    private SpecialView view;

    public SpecialModule(SpecialView view) {
        this.view = view;
    }

    SpecialView getView() {
        return view;
    }

}
