// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not served by Maven Central): a marker animation.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
	private Interpolator interpolator;
	private long duration = 250;

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public Interpolator getInterpolator() {
		return interpolator;
	}

	public long getDuration() {
		return duration;
	}

	public abstract float getFromScale();

	public abstract float getToScale();
}
