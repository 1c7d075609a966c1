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

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResGallaVoDevicePageDto getPage() {
        return page;
    }

    public void setPage(ResGallaVoDevicePageDto page) {
        this.page = page;
    }

    public List<ResGallaVoDeviceDataDto> getData() {
        return data;
    }

    public void setData(List<ResGallaVoDeviceDataDto> data) {
        this.data = data;
    }
}
