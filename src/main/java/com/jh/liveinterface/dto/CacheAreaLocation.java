/*
 * Bundles the cached area, the cached location and an alert flag, in the shape that
 * IStartChangeAreaInterface.getCacheAreaLocation returns. Either part may be null, and unlike its
 * parts this class is not Serializable.
 */
package com.jh.liveinterface.dto;

/**
 * 缓存的区域、位置，以及是否需要提示切换区域
 */
public class CacheAreaLocation {
    private AreaDto mCacheArea;
    private LocationDto mCacheLocation;
    private boolean mIsAlert;

    public AreaDto getmCacheArea() {
        return mCacheArea;
    }

    public void setmCacheArea(AreaDto mCacheArea) {
        this.mCacheArea = mCacheArea;
    }

    public LocationDto getmCacheLocation() {
        return mCacheLocation;
    }

    public void setmCacheLocation(LocationDto mCacheLocation) {
        this.mCacheLocation = mCacheLocation;
    }

    public boolean ismIsAlert() {
        return mIsAlert;
    }

    public void setmIsAlert(boolean mIsAlert) {
        this.mIsAlert = mIsAlert;
    }
}
