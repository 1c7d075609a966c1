/*
 * Request values for a GallaVo device page: accessToken, pageSize and pageStart. The two ints
 * default to 0, so an unset page size or page start is sent as 0 rather than left out.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqGallaVoDeviceDto extends BaseDto {
    private String accessToken;
    private int pageSize;
    private int pageStart;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }
}
