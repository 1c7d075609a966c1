/*
 * Filter-options request keyed by app and area; areaLevel is an int that stays 0 unless
 * setAreaLevel is called.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveStoreFilterDto extends BaseDto {
    private String appId;
    private String areaCode;
    private int areaLevel;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaLevel(int areaLevel) {
        this.areaLevel = areaLevel;
    }
}
