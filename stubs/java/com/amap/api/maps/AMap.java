// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 AMap；保存标记和镜头，镜头移动在主线程以 onCameraChange、onCameraChangeFinish 结束。
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap implements Marker.Owner {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	private static final float MIN_ZOOM = 3f;
	private static final float MAX_ZOOM = 19f;

	private final MapView mView;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final UiSettings mUiSettings = new UiSettings();
	private final List<Marker> mMarkers = new ArrayList<Marker>();
	private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
	OnMarkerClickListener markerClickListener;
	OnMapClickListener mapClickListener;
	OnCameraChangeListener cameraChangeListener;
	OnMapTouchListener mapTouchListener;

	AMap(MapView view) {
		mView = view;
	}

	public UiSettings getUiSettings() {
		return mUiSettings;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		mapTouchListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		mMarkers.add(marker);
		return marker;
	}

	public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
		ArrayList<Marker> added = new ArrayList<Marker>();
		double south = 90, west = 180, north = -90, east = -180;
		for (MarkerOptions o : options) {
			added.add(addMarker(o));
			south = Math.min(south, o.getPosition().latitude);
			north = Math.max(north, o.getPosition().latitude);
			west = Math.min(west, o.getPosition().longitude);
			east = Math.max(east, o.getPosition().longitude);
		}
		if (moveToCenter && !added.isEmpty()) {
			animateCamera(CameraUpdateFactory.newLatLngBounds(
					new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), 0));
		}
		return added;
	}

	public void clear() {
		mMarkers.clear();
	}

	@Override
	public void markerChanged(Marker marker, boolean toTop, boolean removed) {
		if (removed) {
			mMarkers.remove(marker);
		} else if (toTop && mMarkers.remove(marker)) {
			mMarkers.add(marker);
		}
	}

	/**
	 * Unlike the SDK, which animates over several frames, this jumps to the target in one
	 * main-looper task: one onCameraChange, then one onCameraChangeFinish.
	 */
	public void animateCamera(CameraUpdate update) {
		final CameraPosition target = update.position != null ? update.position : fit(update.bounds, update.padding);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				moveTo(target);
				if (cameraChangeListener != null) {
					cameraChangeListener.onCameraChangeFinish(mCamera);
				}
			}
		});
	}

	/** 设置镜头并通知监听器镜头在移动（移动结束另行通知）。 */
	void moveTo(CameraPosition position) {
		float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
		mCamera = zoom == position.zoom ? position : new CameraPosition(position.target, zoom);
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(mCamera);
		}
	}

	void finishMove() {
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChangeFinish(mCamera);
		}
	}

	private CameraPosition fit(LatLngBounds bounds, int padding) {
		double x0 = Projection.x(bounds.southwest.longitude);
		double x1 = Projection.x(bounds.northeast.longitude);
		double y0 = Projection.y(bounds.northeast.latitude);
		double y1 = Projection.y(bounds.southwest.latitude);
		LatLng centre = Projection.latLng((x0 + x1) / 2, (y0 + y1) / 2);
		double unit = Projection.worldSize(0, mView.density());
		double w = Math.max(1, mView.mapWidth() - 2 * padding);
		double h = Math.max(1, mView.mapHeight() - 2 * padding);
		double zx = x1 > x0 ? Math.log(w / ((x1 - x0) * unit)) / Math.log(2) : MAX_ZOOM;
		double zy = y1 > y0 ? Math.log(h / ((y1 - y0) * unit)) / Math.log(2) : MAX_ZOOM;
		return new CameraPosition(centre, (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zx, zy))));
	}

	public CameraPosition getCameraPosition() {
		return mCamera;
	}

	public Projection getProjection() {
		return new Projection(mCamera, mView.mapWidth(), mView.mapHeight(), mView.density());
	}

	public void removecache() {
	}

	public void reloadMap() {
	}

	public void runOnDrawFrame() {
	}

	List<Marker> markers() {
		return mMarkers;
	}
}
