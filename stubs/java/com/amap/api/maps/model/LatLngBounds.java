// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not served by Maven Central): a rectangle of latitudes/longitudes.
package com.amap.api.maps.model;

public final class LatLngBounds {
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public boolean contains(LatLng point) {
		return point != null
				&& point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
				&& point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
	}

	public boolean contains(LatLngBounds bounds) {
		return bounds != null && contains(bounds.southwest) && contains(bounds.northeast);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LatLngBounds && southwest.equals(((LatLngBounds) o).southwest)
				&& northeast.equals(((LatLngBounds) o).northeast);
	}

	@Override
	public int hashCode() {
		return southwest.hashCode() * 31 + northeast.hashCode();
	}
}
