/*
 * Holds the fragment as the view that the presenter will be built around.
 */
package com.teldevia.passenger.module.selectcity;

public class SelectCityModule {

    private SelectCityView view;

    public SelectCityModule(SelectCityView view) {
        this.view = view;
    }

    SelectCityView getView() {
        return view;
    }
}
