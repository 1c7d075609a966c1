/*
 * Area service: opens the change-area screen for a result under requestCode, and reads and updates
 * the cached area and location. Areas, and their parent areas, are looked up by code.
 */
package com.jh.liveinterface.interfaces;

import android.app.Activity;

import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.CacheAreaLocation;
import com.jh.liveinterface.dto.LocationDto;

/**
 * 区域服务：缓存区域/位置、区域查询、切换区域页面
 */
public interface IStartChangeAreaInterface {
    void startChangeAreaActivity(Activity context, int requestCode, String currentAreaCode, boolean isShowAllArea);

    CacheAreaLocation getCacheAreaLocation();

    AreaDto getAreaByCode(String code);

    void updateCacheArea(AreaDto areaDto);

    void updateCacheLocation(LocationDto locationDto);

    AreaDto getParentArea(String code);
}
