/*
 * Holds the PersonView that PersonViewProvider hands to the presenter factory.
 */
package com.teldevia.passenger.module.person;

public class PersonModule {
    private PersonView view;

    public PersonModule(PersonView view) {
        this.view = view;
    }

    PersonView getView() {
        return view;
    }
}
