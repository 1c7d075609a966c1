// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 LatLng；一对纬度/经度。
package com.amap.api.maps.model;

public final class LatLng {
	public final double latitude;
	public final double longitude;

	/**
	 * Keeps the values as given, while the SDK clamps latitude and wraps longitude.
	 */
	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
