/*
 * Assigns a presenter to a MapFragment's package-visible presenter field.
 */
package com.teldevia.passenger.module.map;

public final class MapPresenterBinder
{
  public static void injectPresenter(MapFragment fragment, MapPresenter presenter)
  {
    fragment.presenter = presenter;
  }
}
