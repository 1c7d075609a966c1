/*
 * Read-only device-list result: a string code and msg, paging info and a list of device entries;
 * page and data are null until filled, so check them first.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

public class ResGallaVoDeviceDto extends BaseDto {
    private String code;
    private String msg;
    private ResGallaVoDevicePageDto page;
    private List<ResGallaVoDeviceDataDto> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResGallaVoDevicePageDto getPage() {
        return page;
    }

    public List<ResGallaVoDeviceDataDto> getData() {
        return data;
    }
}
