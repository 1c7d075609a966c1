// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 Animation；标记动画，只接受不播放。
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
	public void setInterpolator(Interpolator interpolator) {
	}

	public void setDuration(long duration) {
	}
}
