/*
 * Holds the view passed at construction so the component can supply it to the presenter.
 */
package com.teldevia.passenger.module.setting;

public class SettingViewModule {
    private SettingView view;

    public SettingViewModule(SettingView view) {
        this.view = view;
    }

    SettingView provideView(){
        return view;
    }
}
