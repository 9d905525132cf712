/*
 * Carries the view instance that the component passes into each presenter it builds.
 */
package com.teldevia.passenger.module.needhelp;

public class NeedHelpModule {
    private NeedHelpView view;

    public NeedHelpModule(NeedHelpView view) {
        this.view = view;
    }

    NeedHelpView getView() {
        return view;
    }
}
