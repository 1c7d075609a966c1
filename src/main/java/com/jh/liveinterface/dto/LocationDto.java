/*
 * Serializable latitude and longitude pair, as passed to
 * IStartChangeAreaInterface.updateCacheLocation; unset fields read as 0.0, which looks like a real
 * coordinate.
 */
package com.jh.liveinterface.dto;

import java.io.Serializable;

/**
 * 缓存的位置（经纬度）
 */
public class LocationDto implements Serializable {
    private double mCacheLat;
    private double mCacheLng;

    public double getmCacheLat() {
        return mCacheLat;
    }

    public void setmCacheLat(double mCacheLat) {
        this.mCacheLat = mCacheLat;
    }

    public double getmCacheLng() {
        return mCacheLng;
    }

    public void setmCacheLng(double mCacheLng) {
        this.mCacheLng = mCacheLng;
    }
}
