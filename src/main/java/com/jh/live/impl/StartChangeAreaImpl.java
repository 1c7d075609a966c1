/*
 * Backs the area-switching interface with a local database: it opens the area picker and reads and
 * writes the cached area and last location. getCacheAreaLocation resolves both values through the
 * same fallback chain: the stored value, then the storeArea code from storeConfigure.xml in
 * assets, then the fixed code 110000. It writes any fallback back to the database. Every database
 * access opens a new DBHelper on the application context, and no state is kept in fields.
 */
package com.jh.live.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.live.activitys.ChangeAreaActivity;
import com.jh.live.db.DBHelper;
import com.jh.live.utils.DateHelper;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.CacheAreaLocation;
import com.jh.liveinterface.dto.LocationDto;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;

public class StartChangeAreaImpl implements IStartChangeAreaInterface {
    @Override
    public void startChangeAreaActivity(Activity context, int requestCode, String currentAreaCode, boolean isShowAllArea) {
        // The picker gets the current code and the all-areas switch as extras; its result returns
        // to the calling activity's onActivityResult under requestCode.
        Intent intent = new Intent(context, ChangeAreaActivity.class);
        intent.putExtra("currentAreaCode", currentAreaCode);
        intent.putExtra("isShowAllArea", isShowAllArea);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public CacheAreaLocation getCacheAreaLocation() {
        AreaDto areaDto = new DBHelper(AppSystem.getInstance().getContext()).selectLastHistoryArea();
        if (areaDto == null) {
            // Only reached when no history area exists; an empty or null storeArea value skips
            // straight to the 110000 fallback below.
            String defaultArea = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
            if (!TextUtils.isEmpty(defaultArea)) {
                // If the configured code matches no area row, areaDto stays null and nothing is
                // inserted, so the next block takes over.
                areaDto = new DBHelper(AppSystem.getInstance().getContext()).getAreaByCode(defaultArea);
                if (areaDto != null) {
                    new DBHelper(AppSystem.getInstance().getContext()).insertHistoryArea(
                            areaDto.getCode(),
                            areaDto.getName(),
                            areaDto.getSpellCode(),
                            areaDto.getLevel(),
                            areaDto.getGroupIndex(),
                            areaDto.getLat(),
                            areaDto.getLng(),
                            areaDto.getNelat(),
                            areaDto.getNelng(),
                            areaDto.getSwlat(),
                            areaDto.getSwlng());
                }
            }
        }

        // Last resort when neither history nor a usable configured code gave an area: the fixed
        // code 110000 is looked up and recorded as history.
        if (areaDto == null) {
            areaDto = new DBHelper(AppSystem.getInstance().getContext()).getAreaByCode("110000");
            new DBHelper(AppSystem.getInstance().getContext()).insertHistoryArea(
                    areaDto.getCode(),
                    areaDto.getName(),
                    areaDto.getSpellCode(),
                    areaDto.getLevel(),
                    areaDto.getGroupIndex(),
                    areaDto.getLat(),
                    areaDto.getLng(),
                    areaDto.getNelat(),
                    areaDto.getNelng(),
                    areaDto.getSwlat(),
                    areaDto.getSwlng());
        }

        // Location runs through its own chain, independent of the area chosen above, so a stored
        // history area can be returned alongside a location taken from the configured default
        // area.
        LocationDto locationDto = new DBHelper(AppSystem.getInstance().getContext()).selectLastLocation();
        if (locationDto == null) {
            String defaultArea = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
            if (!TextUtils.isEmpty(defaultArea)) {
                AreaDto defaultAreaDto = new DBHelper(AppSystem.getInstance().getContext()).getAreaByCode(defaultArea);
                if (defaultAreaDto != null) {
                    // The fallback location takes the area's lat/lng, not its ne/sw corner values,
                    // and is both returned and saved as the last location.
                    locationDto = new LocationDto();
                    locationDto.setmCacheLat(defaultAreaDto.getLat());
                    locationDto.setmCacheLng(defaultAreaDto.getLng());
                    new DBHelper(AppSystem.getInstance().getContext()).updateLastLocation(
                            defaultAreaDto.getLat(),
                            defaultAreaDto.getLng());
                }
            }
        }

        // Final location fallback uses the lat/lng of area 110000, saved the same way.
        if (locationDto == null) {
            AreaDto defaultAreaDto = new DBHelper(AppSystem.getInstance().getContext()).getAreaByCode("110000");
            locationDto = new LocationDto();
            locationDto.setmCacheLat(defaultAreaDto.getLat());
            locationDto.setmCacheLng(defaultAreaDto.getLng());
            new DBHelper(AppSystem.getInstance().getContext()).updateLastLocation(
                    defaultAreaDto.getLat(),
                    defaultAreaDto.getLng());
        }

        // The flag comes from DateHelper.isAfterDay applied to the resolved area's stored time,
        // and defaults to false when no area was resolved.
        boolean isAlertDialog = false;
        if (areaDto != null) {
            isAlertDialog = DateHelper.isAfterDay(areaDto.getTime());
        }
        CacheAreaLocation result = new CacheAreaLocation();
        result.setmCacheArea(areaDto);
        result.setmCacheLocation(locationDto);
        result.setmIsAlert(isAlertDialog);
        return result;
    }

    @Override
    public AreaDto getAreaByCode(String code) {
        // Blank or null codes return null without touching the database; otherwise the lookup
        // result, which may be null, is returned.
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        return new DBHelper(AppSystem.getInstance().getContext()).getAreaByCode(code);
    }

    @Override
    public void updateCacheArea(AreaDto areaDto) {
        // Records the area in history by passing all eleven of its fields to insertHistoryArea; a
        // null area is ignored.
        if (areaDto != null) {
            new DBHelper(AppSystem.getInstance().getContext()).insertHistoryArea(
                    areaDto.getCode(),
                    areaDto.getName(),
                    areaDto.getSpellCode(),
                    areaDto.getLevel(),
                    areaDto.getGroupIndex(),
                    areaDto.getLat(),
                    areaDto.getLng(),
                    areaDto.getNelat(),
                    areaDto.getNelng(),
                    areaDto.getSwlat(),
                    areaDto.getSwlng());
        }
    }

    @Override
    public void updateCacheLocation(LocationDto locationDto) {
        // Only the two cached coordinates are saved as the last location; a null DTO is ignored.
        if (locationDto != null) {
            new DBHelper(AppSystem.getInstance().getContext()).updateLastLocation(
                    locationDto.getmCacheLat(),
                    locationDto.getmCacheLng());
        }
    }

    @Override
    public AreaDto getParentArea(String code) {
        // Same blank-code guard as getAreaByCode; parent resolution itself is left to
        // DBHelper.selectParentArea.
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        return new DBHelper(AppSystem.getInstance().getContext()).selectParentArea(code);
    }
}
