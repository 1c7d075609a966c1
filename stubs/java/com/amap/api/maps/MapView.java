// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not served by Maven Central): a view that draws the markers of its
// AMap at their screen places over a plain background, pans with a drag, zooms with a pinch, and reports taps on the map
// or on a marker. The camera is kept across onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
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
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final SparseArray<Bitmap> mIcons = new SparseArray<Bitmap>();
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
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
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

	public void onResume() {
		invalidate();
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
		releaseIcons();
	}

	void releaseIcons() {
		mIcons.clear();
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

	private Bitmap icon(int resId) {
		Bitmap bitmap = mIcons.get(resId);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(getResources(), resId);
			mIcons.put(resId, bitmap);
		}
		return bitmap;
	}

	private float pinRadius() {
		return 10 * density();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Projection projection = mMap.getProjection();
		for (Marker marker : mMap.markers()) {
			Point p = projection.toScreenLocation(marker.getPosition());
			BitmapDescriptor d = marker.getIcon();
			Bitmap bitmap = d != null && d.getResId() != 0 ? icon(d.getResId()) : null;
			canvas.save();
			canvas.scale(marker.getScale(), marker.getScale(), p.x, p.y);
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), mPaint);
			} else {
				mPaint.setColor(Color.HSVToColor(new float[]{d != null ? d.getHue() : 0, 1, 1}));
				canvas.drawCircle(p.x, p.y - pinRadius(), pinRadius(), mPaint);
			}
			canvas.restore();
		}
	}

	/** Of the markers whose icons cover the point, the one whose anchor is nearest (the upper one on a tie), or null. */
	private Marker markerAt(float x, float y) {
		Projection projection = mMap.getProjection();
		List<Marker> markers = mMap.markers();
		Marker hit = null;
		double hitDistance = 0;
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			Point p = projection.toScreenLocation(marker.getPosition());
			BitmapDescriptor d = marker.getIcon();
			Bitmap bitmap = d != null && d.getResId() != 0 ? icon(d.getResId()) : null;
			float half = bitmap != null ? bitmap.getWidth() / 2f : pinRadius();
			float tall = bitmap != null ? bitmap.getHeight() : 2 * pinRadius();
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
