package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResGallaVoTokenDto extends BaseDto {
    private String code;
    private String msg;
    private ResGallaVoTokenDataDto data;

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

    public ResGallaVoTokenDataDto getData() {
        return data;
    }

    public void setData(ResGallaVoTokenDataDto data) {
        this.data = data;
    }
}
