/*
 * Read-only result; on a fresh instance isIsSuccess is false and getInfos returns null, so check
 * both before reading entries.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * 省/市/区县列表
 */
public class ResDistrictInfoDto extends BaseDto {
    private boolean IsSuccess;
    private String Message;
    private List<DistrictInfoDto> infos;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<DistrictInfoDto> getInfos() {
        return infos;
    }
}
