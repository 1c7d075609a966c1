/*
 * Reaching the token takes getData().getAccessToken(); getData returns null when unfilled, so
 * check it before the second call.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResGallaVoTokenDto extends BaseDto {
    private String code;
    private String msg;
    private ResGallaVoTokenDataDto data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResGallaVoTokenDataDto getData() {
        return data;
    }
}
