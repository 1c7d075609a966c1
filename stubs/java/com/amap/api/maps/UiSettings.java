// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 UiSettings；记录地图视图响应哪些手势。
package com.amap.api.maps;

public final class UiSettings {
	/**
	 * Stored only: unlike the SDK, there are no zoom buttons, tilt or rotation here.
	 */
	boolean zoomControls = true;
	boolean tiltGestures = true;
	boolean rotateGestures = true;
	boolean scrollGestures = true;
	boolean zoomGestures = true;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		tiltGestures = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGestures = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGestures = enabled;
	}
}
