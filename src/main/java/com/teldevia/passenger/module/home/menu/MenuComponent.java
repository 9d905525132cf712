/*
 * Single injection entry point, implemented by DaggerMenuComponent.
 */
package com.teldevia.passenger.module.home.menu;

public interface MenuComponent {

    void injectMembers(MenuFragment fragment);

}
