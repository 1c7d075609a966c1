/*
 * Paged store-list query that combines area, position, filter and page fields; it has setters only
 * and no getters.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveStoreListSubDto extends BaseDto {
    private String appId;
    private String areaCode;
    private int areaLevel;
    /**
     * Plain doubles default to 0.0, so an unset position reads as 0.0, 0.0 rather than as missing.
     */
    private double lat;
    private double lng;
    private String filterId;
    private int filterType;
    /**
     * pageIndex and pageSize have no initial values, so both are 0 unless set; callers should set
     * them explicitly.
     */
    private int pageIndex;
    private int pageSize;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaLevel(int areaLevel) {
        this.areaLevel = areaLevel;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
