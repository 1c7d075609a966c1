/*
 * Serializable bundle for opening a live detail screen: app and live ids, live type, cover
 * picture, address keys, and a place given as province, city and coordinates. It is passed whole
 * to IStartLiveInterface.startLiveDetailActivity.
 */
package com.jh.liveinterface.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 打开直播详情（带导航信息）的参数
 */
public class StartNaviDetailParams implements Serializable {
    private String appId;
    private String liveId;
    /**
     * A plain int; nothing here limits it to the LiveEnum.LiveType codes.
     */
    private int liveType;
    private String livePic;
    /**
     * Stored by reference; for Java serialization the list itself must be a Serializable class,
     * such as ArrayList.
     */
    private List<ResLiveKeysNew> liveKeys;
    private String city;
    private String province;
    /**
     * Doubles that default to 0.0, unlike the String coordinates that startLiveStoreDetailActivity
     * takes.
     */
    private double latitude;
    private double longitude;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLivePic() {
        return livePic;
    }

    public void setLivePic(String livePic) {
        this.livePic = livePic;
    }

    public List<ResLiveKeysNew> getLiveKeys() {
        return liveKeys;
    }

    public void setLiveKeys(List<ResLiveKeysNew> liveKeys) {
        this.liveKeys = liveKeys;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
