// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 BitmapDescriptorFactory；生成标记图标。
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(resId);
	}

	/**
	 * The hue is ignored here; the SDK tints its default marker by it.
	 */
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(0);
	}
}
