/*
 * Drives the store map screen inside StroresLiveListActivity. setUp starts the server, grants
 * location and phone-state permissions and enables the GPS provider; open() builds the activity
 * and finds StoreForLiveFragment as a child of the StroeMapFragment in rl_fragment_container.
 * Tests feed fixes through the shadow LocationManager, wait for markers with awaitMarkers, and act
 * through raw MotionEvents sent by tap, tapMarker and drag, each of which idles afterwards.
 * Assertions read the fragment's mapScreenMarkers and mapScreenMarkers720 lists, the message line,
 * the card strip and the camera. tearDown walks the controller through pause, stop and destroy
 * before it stops the server.
 */
package com.jh.storeslivecomponent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.storeslivecomponent.activity.StroresLiveListActivity;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponent.interfaces.IGetStoreMapCallBack;
import com.jh.storeslivecomponent.model.StroeMapModelNew;
import com.jh.storeslivecomponent.refresh.PullToRefreshViewPager;
import com.jh.storeslivecomponentinterface.interfaces.ICameraChangeFinish;
import com.jh.testsupport.Stub;
import com.pelmedor.commonlib.R;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The store map, from StroresLiveListActivity against the stub server and the map stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreMapTest {
	/** Among the 22 stores of the Dongcheng cluster in stubs/server/data/storemap.json. */
	private static final double LAT = 39.915, LNG = 116.4036;

	private StubServer mServer;
	/**
	 * Kept so that tearDown can close the activity; it stays null in tests that never call open.
	 */
	private ActivityController<StroresLiveListActivity> mController;
	private StroresLiveListActivity mActivity;
	private StoreForLiveFragment mMap;

	@Before
	public void setUp() throws Exception {
		mServer = Stub.start();
		Application app = RuntimeEnvironment.getApplication();
		// Granted before the activity exists, so its permission checks pass from the start.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
		// With the GPS provider enabled, fixes given to simulateLocation reach the activity's
		// listeners.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	@After
	public void tearDown() {
		// Tests that build their own activity, or none at all, leave mController null.
		if (mController != null) {
			mController.pause().stop().destroy();
		}
		mServer.stop();
	}

	private void open() {
		mController = Robolectric.buildActivity(StroresLiveListActivity.class).setup();
		mActivity = mController.get();
		Stub.idle();
		// The map fragment is nested: first the host in the activity's container, then the child
		// in the host's own FragmentManager.
		StroeMapFragment host = (StroeMapFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.rl_fragment_container);
		mMap = (StoreForLiveFragment) host.getChildFragmentManager().findFragmentById(R.id.stores_info_container_map);
	}

	private void locate(double lat, double lng) {
		android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		// The fix goes through the activity's LocationManager shadow to whatever listeners the
		// screen registered.
		shadowOf((LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	private AMap map() {
		return ((MapView) mActivity.findViewById(R.id.map_store)).getMap();
	}

	private String message() {
		return ((TextView) mActivity.findViewById(R.id.store_info_messageview)).getText().toString();
	}

	private PullToRefreshViewPager strip() {
		return (PullToRefreshViewPager) mActivity.findViewById(R.id.stores_info_viewpager);
	}

	/** Waits until the markers of a reply are on the map. */
	private void awaitMarkers(final int count) {
		// The size must match exactly, not just reach count: after a page of 20, awaitMarkers(2)
		// waits until that page has been replaced.
		Stub.await(() -> mMap.mapScreenMarkers.size() == count);
	}

	private void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up at the same point 50 ms apart make a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		Stub.idle();
	}

	private void tapMarker(Marker marker) {
		// Projects the marker's LatLng to screen pixels through the map's projection and taps 3
		// pixels above that point.
		Point p = map().getProjection().toScreenLocation(marker.getPosition());
		tap(mActivity.findViewById(R.id.map_store), p.x, p.y - 3);
	}

	private void drag(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		// Ten moves at equal steps 10 ms apart, then the up at 120 ms; from 200 to 20 the moves
		// land at 182, 164 and so on down to 20.
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, y, 0));
		Stub.idle();
	}

	/** J1-J3: located in Dongcheng, the camera centres on the device and the 22 stores in view load as page 1 of 2. */
	@Test
	public void locatesAndLoadsTheStoresInView() {
		open();
		locate(LAT, LNG);
		// Page 1 holds 20 of the 22 stores in view, so the wait is for 20 markers.
		awaitMarkers(20);
		LatLng target = map().getCameraPosition().target;
		assertEquals(LAT, target.latitude, 1e-9);
		assertEquals(LNG, target.longitude, 1e-9);
		// The camera centres exactly on the fix at zoom 14.6.
		assertEquals(14.6f, map().getCameraPosition().zoom, 0f);
		// The message shows the range of the page and the total, here stores 1 to 20 of 22.
		assertEquals("1-20/附近共有22家门店", message());
		// Two stores of this page have 720 markers, which are kept in their own list.
		assertEquals(2, mMap.mapScreenMarkers720.size());
		assertEquals(20, strip().getRefreshableView().getAdapter().getCount());
		// The area label keeps the cached area, since the fix lies inside it.
		assertEquals("北京市", ((TextView) mActivity.findViewById(R.id.areaname_tv)).getText().toString());
	}

	/** J2: located outside the cached area (Beijing), the user accepts the switch to its city; its store loads around the device. */
	@Test
	public void offersToSwitchToTheLocatedArea() {
		open();
		// A fix far outside the cached area makes the screen offer a switch in an AlertDialog;
		// accepting it loads the stores around the fix.
		locate(31.2277, 121.492);
		Stub.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("定位到您在上海城区，是否切换？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Stub.idle();
		awaitMarkers(1);
		// A marker's title holds its store id.
		assertEquals("s-x-03", mMap.mapScreenMarkers.get(0).getTitle());
		assertEquals("上海城区", ((TextView) mActivity.findViewById(R.id.areaname_tv)).getText().toString());
	}

	/** J4: pulling the last card loads page 2; on the last page a pull sends nothing, and the first card pulls page 1 back. */
	@Test
	public void pullsTheCardStripForTheNextAndPreviousPage() {
		open();
		locate(LAT, LNG);
		awaitMarkers(20);
		// Tapping the last marker of page 1 opens the card strip at index 19, its last card.
		tapMarker(mMap.mapScreenMarkers.get(19));
		ViewPager pager = strip().getRefreshableView();
		assertEquals(View.VISIBLE, strip().getVisibility());
		assertEquals(19, pager.getCurrentItem());

		// A left drag on the last card pulls the next page: 2 stores, after which the strip shows
		// no footer but does show a header.
		drag(strip(), 200, 20);
		awaitMarkers(2);
		assertEquals("21-22/附近共有22家门店", message());
		assertFalse(strip().isShowFootView());
		assertTrue(strip().isShowHeadeView());

		// On the last page a left drag from card 1 sends no request, so the markers stay at 2.
		pager.setCurrentItem(1, false);
		drag(strip(), 200, 20);
		assertEquals(2, mMap.mapScreenMarkers.size());

		// From card 0 a rightward drag pulls page 1 back.
		pager.setCurrentItem(0, false);
		drag(strip(), 20, 200);
		awaitMarkers(20);
		assertEquals("1-20/附近共有22家门店", message());
	}

	private void search(String key) {
		EditText box = (EditText) mActivity.findViewById(R.id.store_info_search_et);
		box.setText(key);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Stub.idle();
	}

	/** J5: a keyword searches the cached area (Beijing) and fits the camera to it; no hits show the error. */
	@Test
	public void searchesTheAreaByKeyword() {
		open();
		locate(LAT, LNG);
		awaitMarkers(20);
		// The keyword search finds 2 stores in the cached area.
		search("烤鸭");
		awaitMarkers(2);
		// 全聚德烤鸭 and 大董烤鸭
		assertEquals("s-bj-07", mMap.mapScreenMarkers.get(0).getTitle());
		assertEquals("s-bj-21", mMap.mapScreenMarkers.get(1).getTitle());
		// The camera fits both hits, which zooms it out below 14.6.
		assertTrue(map().getCameraPosition().zoom < 14.6f);

		// A keyword with no hits clears the markers and shows the error message.
		search("没有这家店");
		awaitMarkers(0);
		assertEquals(mActivity.getString(R.string.stores_error_msg), message());
	}

	/** J6: the area picker's result moves the map to Haidian and loads its stores. */
	@Test
	public void changesTheArea() {
		open();
		locate(LAT, LNG);
		awaitMarkers(20);
		mActivity.findViewById(R.id.rl_area).performClick();
		// The area click starts the picker for a result; the test answers that request itself,
		// without running the picker.
		Intent picker = shadowOf(mActivity).getNextStartedActivityForResult().intent;
		assertEquals("com.jh.live.activitys.ChangeAreaActivity", picker.getComponent().getClassName());
		IStartChangeAreaInterface areas = (IStartChangeAreaInterface) ImplerControl.getInstance()
				.getImpl(LiveContants.LIVECOMCONTANTS, "IStartChangeAreaInterface", null);
		// The area comes from the live component's IStartChangeAreaInterface, looked up by its
		// code, rather than being built by hand.
		AreaDto haidian = areas.getAreaByCode("110108");
		Intent result = new Intent().putExtra(LiveContants.RESULT_CHANGE_AREA, haidian);
		// receiveResult hands the intent back to the activity as the picker's result.
		shadowOf(mActivity).receiveResult(picker, Activity.RESULT_OK, result);
		Stub.idle();
		awaitMarkers(2);
		assertEquals("海淀区", ((TextView) mActivity.findViewById(R.id.areaname_tv)).getText().toString());
		assertEquals("s-x-01", mMap.mapScreenMarkers.get(0).getTitle());
		// The picked area is also cached, so it is what later screens read.
		assertEquals("110108", areas.getCacheAreaLocation().getmCacheArea().getCode());
	}

	/** The card of the named store among the strip's pages. */
	private View card(String storeName) {
		// Only the pages the pager holds as child views are searched, not every adapter item; a
		// card it has not built throws AssertionError.
		ViewPager pager = strip().getRefreshableView();
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView name = (TextView) pager.getChildAt(i).findViewById(R.id.store_viewpager_name);
			if (name.getText().toString().equals(storeName)) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no card " + storeName);
	}

	/** J7-J10: a marker selects its card, the card opens the store detail, a 720 marker the web view; back closes the strip, then the screen. */
	@Test
	public void selectsAndOpensAStore() {
		open();
		locate(LAT, LNG);
		awaitMarkers(20);
		Marker marker = mMap.mapScreenMarkers.get(6);
		tapMarker(marker);
		// Tapping marker 6 selects card 6 and switches that marker to the selected icon.
		assertEquals(6, strip().getRefreshableView().getCurrentItem());
		assertEquals(R.drawable.store_info_has_select, marker.getIcon().getResId());

		card("全聚德烤鸭").performClick();
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.jh.live.activitys.LiveStoreDetailActivity", detail.getComponent().getClassName());

		// a sightseeing store's card opens its live
		for (Marker m : mMap.mapScreenMarkers) {
			// The marker is found by store id, so the test does not depend on its position in the
			// list.
			if ("s-bj-04".equals(m.getTitle())) {
				tapMarker(m);
			}
		}
		card("金鼎轩").performClick();
		Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.jh.live.activitys.LiveDetailActivity", live.getComponent().getClassName());
		// The live opens with the live_id extra taken from the store's data.
		assertEquals("00000000-0000-0000-0000-000000000004", live.getStringExtra("live_id"));

		// Tapping a 720 marker opens the web view and hides the card strip.
		tapMarker(mMap.mapScreenMarkers720.get(1));
		Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.jh.jhwebview.activity.JHWebViewActivity", web.getComponent().getClassName());
		assertEquals(View.GONE, strip().getVisibility());

		tapMarker(mMap.mapScreenMarkers.get(0));
		assertEquals(View.VISIBLE, strip().getVisibility());
		// With the strip open, the first back closes only the strip; the second one finishes the
		// activity.
		mActivity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, strip().getVisibility());
		assertFalse(mActivity.isFinishing());
		mActivity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(mActivity.isFinishing());
	}

	/** No location fix within the timeout: the camera goes to the cached area (Beijing) and its stores in view load. */
	@Test
	public void withoutALocationShowsTheCachedArea() {
		open();
		// Eleven seconds pass with no fix; the location timeout then moves the camera to the
		// centre of the cached area and loads its stores.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		awaitMarkers(5);
		LatLng target = map().getCameraPosition().target;
		assertEquals(39.904211, target.latitude, 1e-9);
		assertEquals(116.407395, target.longitude, 1e-9);
	}

	/** A reply whose echoed bounds are no longer the model's is dropped; the same reply for the current bounds is delivered. */
	@Test
	public void dropsAReplyForOtherBounds() {
		open();
		Stub.idle();
		// A separate model built on the activity, so the test controls its bounds directly without
		// going through the screen.
		StroeMapModelNew model = new StroeMapModelNew(mActivity);
		model.initData();
		// Success adds 1 and failure adds 100, so one count tells the cases apart: 0 means nothing
		// ran, 1 one success, 100 or more a failure.
		final int[] calls = new int[1];
		IGetStoreMapCallBack callBack = new IGetStoreMapCallBack() {
			@Override
			public void getStoreMapSuccess(List<GetLiveMapListChildResNew> storesList, boolean isNextData, boolean isLastData, int totalCounts, int listCounts) {
				calls[0]++;
			}

			@Override
			public void getStoreMapFail(String errorMes) {
				calls[0] += 100;
			}
		};
		Location centre = new Location(LNG, LAT);
		// The bounds change after the request goes out, so its reply echoes the old bounds and is
		// dropped, and neither callback runs.
		model.setParamPoint(null, centre, new Location(116.41, 39.92), new Location(116.39, 39.91));
		model.getNetData(1, callBack);
		model.setParamPoint(null, centre, new Location(116.42, 39.93), new Location(116.39, 39.91));
		Stub.idle();
		assertEquals(0, calls[0]);

		// The bounds are unchanged this time, so the reply matches and success runs once.
		model.getNetData(1, callBack);
		Stub.idle();
		assertEquals(1, calls[0]);
	}

	/** Recreated, the map host keeps its back button and its one map child. */
	@Test
	public void keepsTheBackButtonAndOneMapWhenRecreated() {
		ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
		// The host is added with true, then recreate destroys and rebuilds the activity, so the
		// fragment is restored from saved state.
		c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StroeMapFragment(true)).commitNow();
		c.recreate();
		Stub.idle();
		StroeMapFragment host = (StroeMapFragment) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertEquals(View.VISIBLE, host.getView().findViewById(R.id.rl_back).getVisibility());
		// Exactly one child fragment: the restore does not add a second map.
		assertEquals(1, host.getChildFragmentManager().getFragments().size());
		c.pause().stop().destroy();
	}

	/** Paging forward to a page whose store has no coordinate shows its card without markers. */
	@Test
	public void showsAPageWithAStoreWithoutCoordinate() {
		open();
		locate(LAT, LNG);
		awaitMarkers(20);
		tapMarker(mMap.mapScreenMarkers.get(0));
		// The store has a longitude but no latitude.
		GetLiveMapListChildResNew store = new GetLiveMapListChildResNew();
		store.setStoreId("s-x");
		store.setOrdinateLon("116.4");
		// Hands a page holding only that store straight to the fragment; without a full coordinate
		// it gets no marker but still a card.
		mMap.setLiveMapInfo(Collections.singletonList(store), true, false, 21, 1, 2);
		assertEquals(0, mMap.mapScreenMarkers.size());
		assertEquals(1, strip().getRefreshableView().getAdapter().getCount());
	}

	/** Centring on the same store again after the user has moved the map calls back once, not twice. */
	@Test
	public void centresOnTheSameStoreOnce() {
		open();
		locate(LAT, LNG);
		awaitMarkers(20);
		final int[] calls = new int[1];
		ICameraChangeFinish finish = () -> calls[0]++;
		Location northEast = new Location(116.42, 39.93), southWest = new Location(116.39, 39.91);
		// The centre is given longitude first, then latitude.
		mMap.setSearchAreaCenter(northEast, southWest, "116.4036", "39.915", finish);
		Stub.idle();
		// Dragging the map moves the camera away from the store, as a user would.
		drag(mActivity.findViewById(R.id.map_store), 300, 100);
		mMap.setSearchAreaCenter(northEast, southWest, "116.4036", "39.915", finish);
		Stub.idle();
		// Two calls in all, one per setSearchAreaCenter; the second is not doubled by the drag in
		// between.
		assertEquals(2, calls[0]);
	}

	/** A failed request for the page before page 1 keeps page 1, so the next page is page 2. */
	@Test
	public void keepsPageOneWhenThePreviousPageFails() {
		open();
		locate(LAT, LNG);
		awaitMarkers(20);
		StroeMapFragment host = (StroeMapFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.rl_fragment_container);
		// With the server stopped, the request for page 0 fails.
		mServer.stop();
		host.goAnotherPage(0);
		Stub.idle();
		// The new server is kept in mServer so that tearDown stops it.
		mServer = Stub.start();
		host.goAnotherPage(1);
		Stub.idle();
		// Page 1 survived the failed request, so the next page is page 2, stores 21 to 22.
		assertEquals("21-22/附近共有22家门店", message());
	}
}
