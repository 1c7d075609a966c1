/*
 * Store-detail query parameters, all strings and all write-only through setters.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveStoreDetailSubDto extends BaseDto {
    private String appId;
    private String storeId;
    private String userId;
    /**
     * Coordinates are strings here but doubles in ReqLiveStoreListSubDto, so a caller reusing a
     * position must convert it; for example, 30.5 becomes "30.5" through String.valueOf.
     */
    private String lat;
    private String lng;
    private String shopAppId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setShopAppId(String shopAppId) {
        this.shopAppId = shopAppId;
    }
}
