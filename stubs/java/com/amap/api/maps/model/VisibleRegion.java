// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 VisibleRegion；屏幕上显示的地图范围。
package com.amap.api.maps.model;

public final class VisibleRegion {
	public final LatLngBounds latLngBounds;

	public VisibleRegion(LatLngBounds latLngBounds) {
		this.latLngBounds = latLngBounds;
	}
}
