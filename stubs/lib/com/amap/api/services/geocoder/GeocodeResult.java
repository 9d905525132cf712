// Stand-in for AMap search's GeocodeResult.
package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's GeocodeResult (address to point). The app only names the type in its
 * listener; the stand-in GeocodeSearch does no forward geocoding, so none is ever made.
 */
public class GeocodeResult {
}
