// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not served by Maven Central): a marker kept by the map.
package com.amap.api.maps.model;

import android.animation.ValueAnimator;

import com.amap.api.maps.model.animation.Animation;

public final class Marker {
	/** The map that holds the marker: asked to redraw, to raise or to remove it. */
	public interface Owner {
		void markerChanged(Marker marker, boolean toTop, boolean removed);
	}

	private final Owner owner;
	private final LatLng position;
	private final String title;
	private final String snippet;
	private BitmapDescriptor icon;
	private Animation animation;
	private float scale = 1f;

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

	public float getScale() {
		return scale;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		owner.markerChanged(this, false, false);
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

	/** Runs the scale animation set before; the map redraws the icon at each step. */
	public boolean startAnimation() {
		if (animation == null) {
			return false;
		}
		ValueAnimator animator = ValueAnimator.ofFloat(animation.getFromScale(), animation.getToScale());
		animator.setDuration(animation.getDuration());
		if (animation.getInterpolator() != null) {
			animator.setInterpolator(animation.getInterpolator());
		}
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				scale = (Float) a.getAnimatedValue();
				owner.markerChanged(Marker.this, false, false);
			}
		});
		animator.start();
		return true;
	}
}
