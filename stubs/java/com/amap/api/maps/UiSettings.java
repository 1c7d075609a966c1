// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not served by Maven Central): which gestures the map view answers.
package com.amap.api.maps;

public final class UiSettings {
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
