package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResGallaVoTokenDataDto extends BaseDto {
    private String accessToken;
    private long expireTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
