/*
 * Read-only live entry with three strings: live id, title and device number, all null until
 * filled.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 门店的一路直播：标题、设备号、类型（JH 或 GallaVo）
 */
public class ResBusniessLiveInfo extends BaseDto {
    private String liveId;
    private String liveTitle;
    private String deviceNo;

    public String getLiveId() {
        return liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getDeviceNo() {
        return deviceNo;
    }
}
