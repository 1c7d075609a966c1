/*
 * Covers the area features of the live component against the stub server. The area service from
 * the registry keeps the cached area and location, answers parent lookups and raises the
 * once-a-day alert, using the history_area table in live.db. ChangeAreaActivity is walked
 * province, city, district by tapping rows. SelectDistrictActivity loads each level from the
 * server, and SelectStoreAddressActivity picks a place on an AMap MapView or from input tips.
 * Pickers are started from a throwaway host, their request code is checked, and they are rebuilt
 * from the captured intent. Results are read from the picker's shadow.
 */
package com.jh.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.ChangeAreaActivity;
import com.jh.live.activitys.SelectDistrictActivity;
import com.jh.live.activitys.SelectStoreAddressActivity;
import com.jh.live.tasks.dtos.results.BusniessBaseInfoDto;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.CacheAreaLocation;
import com.jh.liveinterface.dto.LocationDto;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Areas: the area service, the area picker, the district picker and the map location picker. */
@RunWith(RobolectricTestRunner.class)
public class AreasTest {
    /**
     * Some tests stop this server and start a new one to simulate going offline, so tearDown stops
     * whichever is current at the end.
     */
    private StubServer mServer;

    @Before
    public void setUp() {
        mServer = Stub.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * The service is looked up in the registry on every call rather than kept in a field.
     */
    private static IStartChangeAreaInterface areaService() {
        return (IStartChangeAreaInterface) ImplerControl.getInstance()
                .getImpl(LiveContants.LIVECOMCONTANTS, "IStartChangeAreaInterface", null);
    }

    @Test
    public void areaServiceGivesTheConfiguredAreaFirstThenTheLastChosen() {
        IStartChangeAreaInterface service = areaService();
        // With nothing chosen yet, the first call returns the configured default area, code
        // 110000, with its coordinates.
        CacheAreaLocation first = service.getCacheAreaLocation();
        assertEquals("110000", first.getmCacheArea().getCode());
        assertEquals("北京市", first.getmCacheArea().getName());
        assertEquals(39.904211, first.getmCacheLocation().getmCacheLat(), 1e-6);
        assertTrue("a default area was never chosen: the switch is offered", first.ismIsAlert());
        // The first call recorded the default as chosen, so a second call on the same day does not
        // alert.
        assertFalse("the default is written back as chosen today", service.getCacheAreaLocation().ismIsAlert());

        // getAreaByCode returns the full AreaDto, with its level and group index, and
        // updateCacheArea stores it as the current choice.
        service.updateCacheArea(service.getAreaByCode("330106"));
        LocationDto here = new LocationDto();
        here.setmCacheLat(30.25);
        here.setmCacheLng(120.13);
        service.updateCacheLocation(here);
        CacheAreaLocation later = service.getCacheAreaLocation();
        assertEquals("西湖区", later.getmCacheArea().getName());
        assertEquals(3, later.getmCacheArea().getLevel());
        // "X" is the group index the area data gives this district.
        assertEquals("X", later.getmCacheArea().getGroupIndex());
        assertEquals(30.25, later.getmCacheLocation().getmCacheLat(), 1e-9);
        assertEquals("330100", service.getParentArea("330106").getCode());
        // For a district under 110000, the parent is the city-level 110100, not the province code.
        assertEquals("110100", service.getParentArea("110105").getCode());
        // A top-level area has no parent. An unknown or empty code likewise gives null from
        // getAreaByCode below.
        assertNull(service.getParentArea("110000"));
        assertNull(service.getAreaByCode("999999"));
        assertNull(service.getAreaByCode(""));
    }

    @Test
    public void areaServiceAlertsOnceADay() {
        IStartChangeAreaInterface service = areaService();
        service.updateCacheArea(service.getAreaByCode("330100"));
        assertFalse(service.getCacheAreaLocation().ismIsAlert());
        // The test opens the app's live.db directly to age the stored choice, bypassing the
        // service.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                AppSystem.getInstance().getContext().getDatabasePath("live.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Setting every row's time 26 hours back puts it past one day, so the next read alerts
        // again. Only the time changes, so the code stays 330100.
        db.execSQL("UPDATE history_area SET time = ?", new Object[]{System.currentTimeMillis() - 26L * 3600 * 1000});
        db.close();
        CacheAreaLocation cache = service.getCacheAreaLocation();
        assertEquals("330100", cache.getmCacheArea().getCode());
        assertTrue(cache.ismIsAlert());
    }

    /** Starts the picker the way the area service does and returns it. */
    private static ChangeAreaActivity startPicker(String current, boolean showAll) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 0x805 is passed in and checked below. The second argument is the current
        // area code and the third is the showAll flag.
        areaService().startChangeAreaActivity(host, 0x805, current, showAll);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(0x805, started.requestCode);
        // Building the picker from the captured intent gives it the extras the service put there.
        return Robolectric.buildActivity(ChangeAreaActivity.class, started.intent).setup().get();
    }

    private static void tap(Activity a, int listId, String text) {
        ListView list = a.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // A row's item is either a plain String or a DistrictInfoDto, depending on the level
            // the list shows.
            String name = item instanceof String ? (String) item
                    : ((com.jh.live.tasks.dtos.results.DistrictInfoDto) item).getName();
            if (name.equals(text)) {
                // The position i selects the row that is clicked.
                list.performItemClick(list.getChildAt(0), i, i);
                return;
            }
        }
        // A missing row fails the test at once instead of leaving the picker on the wrong level.
        throw new AssertionError("no row " + text);
    }

    private static AreaDto picked(Activity a) {
        // The result must be RESULT_OK before its area extra is read.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return (AreaDto) shadowOf(a).getResultIntent().getSerializableExtra(LiveContants.RESULT_CHANGE_AREA);
    }

    @Test
    public void areaPickerReturnsTheChosenDistrict() {
        ChangeAreaActivity picker = startPicker("110000", false);
        // The text helper is borrowed from StoreApplyTest in the same package.
        assertEquals("当前区域：北京市", StoreApplyTest.text(picker, R.id.tv_current_area));
        tap(picker, R.id.lv_area, "浙江省");
        tap(picker, R.id.lv_area, "杭州市");
        tap(picker, R.id.lv_area, "西湖区");
        // The third tap, at the district level, ends the picker with that district.
        assertTrue(picker.isFinishing());
        AreaDto area = picked(picker);
        assertEquals("330106", area.getCode());
        // The returned area carries its Swlat value from the area data, here 30.12.
        assertEquals(30.12, area.getSwlat(), 1e-9);
    }

    @Test
    public void areaPickerPicksAProvinceOrCityOrTheWholeCountryAndGoesBackALevel() {
        // This is started with showAll true. The whole-country row used in the third part is also
        // tapped in a showAll run.
        ChangeAreaActivity picker = startPicker("110000", true);
        tap(picker, R.id.lv_area, "浙江省");
        tap(picker, R.id.lv_area, "浙江省（全部）");
        assertEquals("330000", picked(picker).getCode());

        picker = startPicker("110000", false);
        ListView list = picker.findViewById(R.id.lv_area);
        // With showAll false, the first row is the current area's name.
        assertEquals("北京市", list.getAdapter().getItem(0));
        tap(picker, R.id.lv_area, "浙江省");
        tap(picker, R.id.lv_area, "宁波市");
        // Going back from the Ningbo level shows the cities of the province again without
        // finishing, so 杭州市 can be tapped next.
        picker.findViewById(R.id.iv_return).performClick();
        assertFalse(picker.isFinishing());
        tap(picker, R.id.lv_area, "杭州市");
        tap(picker, R.id.lv_area, "杭州市（全部）");
        // The "（全部）" row of a city returns the city itself, which has level 2.
        assertEquals(2, picked(picker).getLevel());

        picker = startPicker("330106", true);
        tap(picker, R.id.lv_area, "全国");
        AreaDto all = picked(picker);
        // The whole-country result uses the picker's ALL_AREA_CODE.
        assertEquals(ChangeAreaActivity.ALL_AREA_CODE, all.getCode());
        // Its bounds reach below 30 and above 41 degrees latitude, wider than any single province
        // used here.
        assertTrue(all.getSwlat() < 30 && all.getNelat() > 41);
    }

    @Test
    public void districtPickerReturnsTheDistrictAfterThreeTaps() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectDistrictActivity.startActivityForResult(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // SelectDistrictActivity uses request code 2325.
        assertEquals(2325, started.requestCode);
        SelectDistrictActivity picker = Robolectric.buildActivity(SelectDistrictActivity.class, started.intent).setup().get();
        // Idling lets the provinces arrive from the server.
        Stub.idle();
        // the cities fail to load: the provinces stay and the next tap is a province again
        mServer.stop();
        tap(picker, R.id.store_district_listview, "北京市");
        Stub.idle();
        // A new server is started for the rest of the test, and mServer now points to it for
        // tearDown.
        mServer = Stub.start();
        tap(picker, R.id.store_district_listview, "北京市");
        Stub.idle();
        tap(picker, R.id.store_district_listview, "北京城区");
        Stub.idle();
        // The third successful tap, on a district, finishes with its code and name as extras.
        tap(picker, R.id.store_district_listview, "朝阳区");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("110105", result.getStringExtra(SelectDistrictActivity.DISTRICT_CODE));
        assertEquals("朝阳区", result.getStringExtra(SelectDistrictActivity.DISTRICT_NAME));
    }

    @Test
    public void districtPickerShowsRetryWhenTheProvincesFailToLoad() {
        mServer.stop();
        // The picker is built without an intent, so its province load starts against the stopped
        // server.
        SelectDistrictActivity picker = Robolectric.buildActivity(SelectDistrictActivity.class).setup().get();
        Stub.idle();
        // The state view is what offers the retry after the failed load.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.sv_state).getVisibility());
        mServer = Stub.start();
        // refreshForNoData is the retry that view triggers, called here directly.
        picker.refreshForNoData();
        Stub.idle();
        assertEquals(View.GONE, picker.findViewById(R.id.sv_state).getVisibility());
        ListView list = picker.findViewById(R.id.store_district_listview);
        // The stub server returns three provinces.
        assertEquals(3, list.getAdapter().getCount());
        picker.finish();
        // Finishing without a choice leaves RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    private static SelectStoreAddressActivity startLocationPicker(BusniessBaseInfoDto dto) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectStoreAddressActivity.startActivityForResult(host, dto);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The store address picker uses request code 0x199.
        assertEquals(0x199, started.requestCode);
        ActivityController<SelectStoreAddressActivity> c =
                Robolectric.buildActivity(SelectStoreAddressActivity.class, started.intent).setup();
        // Idling runs the map setup posted during creation before the activity is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the up follows 50 ms later at the same point, so
        // the map sees a tap. Idling then lets the address lookup for that point finish.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationPickerReturnsTheTappedPlaceWithItsCodes() {
        BusniessBaseInfoDto dto = new BusniessBaseInfoDto();
        dto.setLatitude("39.92");
        dto.setLongitude("116.47");
        dto.setAddress("旧地址");
        SelectStoreAddressActivity picker = startLocationPicker(dto);
        assertEquals("旧地址", StoreApplyTest.text(picker, R.id.store_select_address));
        MapView map = picker.findViewById(R.id.map_store_address);
        // When the dto has coordinates, the map starts there at zoom 14.6.
        assertEquals(14.6f, map.getMap().getCameraPosition().zoom, 0f);

        // a tap right of the centre, at a point of the Chaoyang district
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(39.921, 116.476));
        // This confirms the point lies inside the view, right of its centre, before touching it.
        assertTrue(p.x > map.getWidth() / 2 && p.x < map.getWidth());
        touch(map, p.x, p.y);
        // The address text is built from the tapped point's province, city and district names.
        assertEquals("北京市北京城区朝阳区", StoreApplyTest.text(picker, R.id.store_select_address));

        picker.findViewById(R.id.store_add_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        BusniessBaseInfoDto info = (BusniessBaseInfoDto) shadowOf(picker).getResultIntent().getSerializableExtra("location_info");
        assertEquals("北京市北京城区朝阳区", info.getAddress());
        assertEquals("北京市", info.getProvince());
        assertEquals("110000", info.getProvinceCode());
        assertEquals("北京城区", info.getCity());
        assertEquals("110100", info.getCityCode());
        assertEquals("朝阳区", info.getDistrict());
        assertEquals("110105", info.getDistrictCode());
        // A tolerance of 1e-4 allows for the loss in turning pixels back into coordinates.
        assertEquals(39.921, Double.parseDouble(info.getLatitude()), 1e-4);
        assertEquals(116.476, Double.parseDouble(info.getLongitude()), 1e-4);
    }

    @Test
    public void locationPickerStartsAtTheDeviceAndReturnsAChosenSuggestion() {
        Context app = RuntimeEnvironment.getApplication();
        // Granting location permissions and enabling GPS lets the picker follow the device. A null
        // dto gives it no start coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SelectStoreAddressActivity picker = startLocationPicker(null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.26);
        fix.setLongitude(120.13);
        fix.setTime(System.currentTimeMillis());
        // The shadow delivers the fix to listeners, and the idle below lets the picker handle it.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江省杭州市西湖区", StoreApplyTest.text(picker, R.id.store_select_address));
        MapView map = picker.findViewById(R.id.map_store_address);
        // The camera centres on the fix.
        assertEquals(30.26, map.getMap().getCameraPosition().target.latitude, 1e-9);

        // suggestions are searched in the located city
        ((EditText) picker.findViewById(R.id.store_add_search_et)).setText("滨江");
        shadowOf(Looper.getMainLooper()).idle();
        ListView tips = picker.findViewById(R.id.inputtip_list);
        // 滨江 gives one suggestion when searched in the located city.
        assertEquals(1, tips.getAdapter().getCount());
        // a failed query empties the list, and the list view is told
        picker.onGetInputtips(new ArrayList<>(), AMapException.CODE_AMAP_INVALID_PARAMETER);
        // The ListView's own count is 0, not just the adapter's, so the view was notified of the
        // change.
        assertEquals(0, tips.getCount());
        ((EditText) picker.findViewById(R.id.store_add_search_et)).setText("朝阳");
        shadowOf(Looper.getMainLooper()).idle();
        // 朝阳 finds nothing, since the search stays within the located city.
        assertEquals(0, tips.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.store_add_search_et)).setText("滨江");
        shadowOf(Looper.getMainLooper()).idle();
        tips = picker.findViewById(R.id.inputtip_list);
        // The view argument is null here, and position 0 picks the suggestion.
        tips.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        BusniessBaseInfoDto info = (BusniessBaseInfoDto) shadowOf(picker).getResultIntent().getSerializableExtra("location_info");
        // The chosen suggestion brings district, city and province codes of its own.
        assertEquals("330108", info.getDistrictCode());
        assertEquals("330100", info.getCityCode());
        assertEquals("330000", info.getProvinceCode());
    }

    @Test
    public void locationPickerWithoutADeviceLocationShowsNothingAndCancels() {
        // An empty dto gives no coordinates, and no location permission was granted.
        SelectStoreAddressActivity picker = startLocationPicker(new BusniessBaseInfoDto());
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing located, the address text stays empty.
        assertEquals("", StoreApplyTest.text(picker, R.id.store_select_address));
        picker.findViewById(R.id.iv_return).performClick();
        assertTrue(picker.isFinishing());
        // Leaving by the return button gives RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
