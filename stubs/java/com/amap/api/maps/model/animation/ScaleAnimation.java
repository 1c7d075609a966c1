// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 ScaleAnimation；标记图标的缩放动画，只接受不播放。
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
	public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
	}
}
