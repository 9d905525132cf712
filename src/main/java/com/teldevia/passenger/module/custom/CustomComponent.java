/*
 * Injection entry point that DaggerCustomComponent implements to fill a CustomFragment's
 * dependencies.
 */
package com.teldevia.passenger.module.custom;

public interface CustomComponent {
    void inject(CustomFragment fragment);
}
