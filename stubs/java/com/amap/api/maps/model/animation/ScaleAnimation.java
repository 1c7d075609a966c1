// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not served by Maven Central): grows or shrinks a marker icon.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
	private final float fromX;
	private final float toX;

	public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
		this.fromX = fromX;
		this.toX = toX;
	}

	@Override
	public float getFromScale() {
		return fromX;
	}

	@Override
	public float getToScale() {
		return toX;
	}
}
