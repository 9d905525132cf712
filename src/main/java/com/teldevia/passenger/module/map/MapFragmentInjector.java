/*
 * Declares the single injection entry point that MapFragmentComponent implements for MapFragment.
 */
package com.teldevia.passenger.module.map;

public interface MapFragmentInjector
{
	void inject(MapFragment fragment);
}
