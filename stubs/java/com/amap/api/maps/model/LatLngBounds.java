// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 LatLngBounds；经纬度矩形范围。
package com.amap.api.maps.model;

public final class LatLngBounds {
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	/**
	 * Unlike the SDK, a box that crosses the 180th meridian contains no point here.
	 */
	public boolean contains(LatLng point) {
		return point != null
				&& point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
				&& point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
	}

	public boolean contains(LatLngBounds bounds) {
		return bounds != null && contains(bounds.southwest) && contains(bounds.northeast);
	}
}
