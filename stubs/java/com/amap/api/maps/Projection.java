// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 Projection；按当前镜头和视图大小换算屏幕像素与经纬度。
// 采用 Web 墨卡托，256 像素瓦片按屏幕密度缩放。
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {
	private final CameraPosition camera;
	private final int width;
	private final int height;
	private final float density;

	Projection(CameraPosition camera, int width, int height, float density) {
		this.camera = camera;
		this.width = width;
		this.height = height;
		this.density = density;
	}

	static double worldSize(float zoom, float density) {
		return 256 * density * Math.pow(2, zoom);
	}

	static double x(double lng) {
		return (lng + 180) / 360;
	}

	static double y(double lat) {
		double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	static LatLng latLng(double x, double y) {
		double lng = x * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
		return new LatLng(lat, lng);
	}

	/**
	 * Assumes a flat, north-up map, while the SDK's projection also accounts for camera tilt and
	 * rotation.
	 */
	public Point toScreenLocation(LatLng point) {
		double w = worldSize(camera.zoom, density);
		double px = (x(point.longitude) - x(camera.target.longitude)) * w + width / 2.0;
		double py = (y(point.latitude) - y(camera.target.latitude)) * w + height / 2.0;
		return new Point((int) Math.round(px), (int) Math.round(py));
	}

	public LatLng fromScreenLocation(Point point) {
		double w = worldSize(camera.zoom, density);
		double x = x(camera.target.longitude) + (point.x - width / 2.0) / w;
		double y = y(camera.target.latitude) + (point.y - height / 2.0) / w;
		return latLng(x, y);
	}

	public VisibleRegion getVisibleRegion() {
		LatLng sw = fromScreenLocation(new Point(0, height));
		LatLng ne = fromScreenLocation(new Point(width, 0));
		return new VisibleRegion(new LatLngBounds(sw, ne));
	}
}
