// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not served by Maven Central): a marker icon (a drawable resource, or the default pin of a hue).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
	final int resId;
	final float hue;

	BitmapDescriptor(int resId, float hue) {
		this.resId = resId;
		this.hue = hue;
	}

	public int getResId() {
		return resId;
	}

	public float getHue() {
		return hue;
	}
}
