/*
 * Carries the MenuView, here the fragment itself, to the presenter's constructor.
 */
package com.teldevia.passenger.module.home.menu;

public class MenuModule {

    private final MenuView view;

    public MenuModule(MenuView view) {
        this.view = view;
    }

    public MenuView view() {
        return view;
    }

}
