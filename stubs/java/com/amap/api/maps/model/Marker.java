// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 Marker；地图保存的标记。
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

public final class Marker {
	/** 持有标记的地图：负责置顶或移除标记。 */
	public interface Owner {
		void markerChanged(Marker marker, boolean toTop, boolean removed);
	}

	private final Owner owner;
	private final LatLng position;
	private final String title;
	private final String snippet;
	private BitmapDescriptor icon;
	private Animation animation;

	public Marker(Owner owner, MarkerOptions options) {
		this.owner = owner;
		this.position = options.position;
		this.title = options.title;
		this.snippet = options.snippet;
		this.icon = options.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	/**
	 * Only stores the icon, and nothing on the map is redrawn, unlike the SDK's marker.
	 */
	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public void setToTop() {
		owner.markerChanged(this, true, false);
	}

	public void remove() {
		owner.markerChanged(this, false, true);
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	/** 接受先前设置的动画，不播放。 */
	public boolean startAnimation() {
		return animation != null;
	}
}
