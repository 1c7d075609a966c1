// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 BitmapDescriptor；标记图标（drawable 资源或默认图钉）。
package com.amap.api.maps.model;

public final class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}
}
