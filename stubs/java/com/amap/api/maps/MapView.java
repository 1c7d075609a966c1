// 替身：高德3D地图SDK（com.amap.api:3dmap，Maven Central 无）的 MapView；不绘制，拖动平移、双指缩放，上报地图或标记的点击。
// 镜头在 onSaveInstanceState/onCreate 之间保留。
package com.amap.api.maps;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.List;

public class MapView extends FrameLayout {
	private static final String KEY_CAMERA = "amap_camera";

	private final AMap mMap = new AMap(this);
	private final ScaleGestureDetector mScaleDetector;
	private float mDownX, mDownY, mLastX, mLastY;
	private boolean mMoved;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if (!mMap.getUiSettings().zoomGestures) {
					return false;
				}
				CameraPosition c = mMap.getCameraPosition();
				float zoom = (float) (c.zoom + Math.log(detector.getScaleFactor()) / Math.log(2));
				mMap.moveTo(new CameraPosition(c.target, zoom));
				mMoved = true;
				return true;
			}
		});
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.getDoubleArray(KEY_CAMERA) != null) {
			double[] c = savedInstanceState.getDoubleArray(KEY_CAMERA);
			mMap.moveTo(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2]));
		}
	}

	public AMap getMap() {
		return mMap;
	}

	/**
	 * Empty, as nothing renders here, whereas the SDK resumes and pauses map drawing.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
		CameraPosition c = mMap.getCameraPosition();
		outState.putDoubleArray(KEY_CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom});
	}

	public void onDestroy() {
		mMap.clear();
		mMap.setOnCameraChangeListener(null);
		mMap.setOnMapClickListener(null);
		mMap.setOnMarkerClickListener(null);
		mMap.setOnMapTouchListener(null);
	}

	int mapWidth() {
		return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	int mapHeight() {
		return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
	}

	float density() {
		return getResources().getDisplayMetrics().density;
	}

	/** 图标资源的宽高（只读尺寸，不解码位图）；读不出时为 null。 */
	private BitmapFactory.Options iconSize(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resId, options);
		return options.outWidth > 0 && options.outHeight > 0 ? options : null;
	}

	private float pinRadius() {
		return 10 * density();
	}

	/** 图标盖住该点的标记中锚点最近的一个（距离相同取上层的），没有则为 null。 */
	private Marker markerAt(float x, float y) {
		Projection projection = mMap.getProjection();
		List<Marker> markers = mMap.markers();
		Marker hit = null;
		double hitDistance = 0;
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			Point p = projection.toScreenLocation(marker.getPosition());
			BitmapDescriptor d = marker.getIcon();
			BitmapFactory.Options icon = d != null && d.getResId() != 0 ? iconSize(d.getResId()) : null;
			float half = icon != null ? icon.outWidth / 2f : pinRadius();
			float tall = icon != null ? icon.outHeight : 2 * pinRadius();
			double distance = Math.hypot(x - p.x, y - p.y);
			if (x >= p.x - half && x <= p.x + half && y >= p.y - tall && y <= p.y
					&& (hit == null || distance < hitDistance)) {
				hit = marker;
				hitDistance = distance;
			}
		}
		return hit;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mMap.mapTouchListener != null) {
			mMap.mapTouchListener.onTouch(event);
		}
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastX = event.getX();
				mDownY = mLastY = event.getY();
				mMoved = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				if (!mScaleDetector.isInProgress() && mMap.getUiSettings().scrollGestures && event.getPointerCount() == 1
						&& (mMoved || Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop)) {
					Projection projection = mMap.getProjection();
					LatLng centre = projection.fromScreenLocation(new Point(
							Math.round(mapWidth() / 2f - (event.getX() - mLastX)),
							Math.round(mapHeight() / 2f - (event.getY() - mLastY))));
					mMap.moveTo(new CameraPosition(centre, mMap.getCameraPosition().zoom));
					mMoved = true;
				}
				mLastX = event.getX();
				mLastY = event.getY();
				return true;
			case MotionEvent.ACTION_UP:
				if (mMoved) {
					mMap.finishMove();
				} else {
					Marker marker = markerAt(event.getX(), event.getY());
					if (marker != null && mMap.markerClickListener != null) {
						mMap.markerClickListener.onMarkerClick(marker);
					} else if (mMap.mapClickListener != null) {
						mMap.mapClickListener.onMapClick(mMap.getProjection().fromScreenLocation(
								new Point(Math.round(event.getX()), Math.round(event.getY()))));
					}
				}
				return true;
			default:
				return true;
		}
	}
}
