// Stand-in for the AMap search SDK (com.amap.api:search, not served by Maven Central): the answer of a forward geocode (never asked here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
