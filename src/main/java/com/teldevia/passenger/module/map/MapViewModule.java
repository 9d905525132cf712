/*
 * Holds the map view that MapViewModule_ProvideViewFactory hands to the presenter.
 */
package com.teldevia.passenger.module.map;

public class MapViewModule
{
  private MapContractView view;

  public MapViewModule(MapContractView view)
  {
    this.view = view;
  }

  MapContractView getView()
  {
    return this.view;
  }
}
