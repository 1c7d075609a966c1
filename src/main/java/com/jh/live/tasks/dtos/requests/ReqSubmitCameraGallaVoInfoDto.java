/*
 * Camera key, secret, channel, device, name, picture and token fields, each with a getter and a
 * setter, except picUrl and uId, which can be written but not read back.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * Extends BaseDto rather than ReqSubmitCameraBaseDto, so it carries no store id or store status of
 * its own.
 */
public class ReqSubmitCameraGallaVoInfoDto extends BaseDto {
    private String appKey;
    private String appSecret;
    /**
     * channelNo is a String here but an int in ResGallaVoDeviceDataDto, so copying a device's
     * channel 1 means setting "1".
     */
    private String channelNo;
    private String deviceSerial;
    private String name;
    private String picUrl;
    private String token;
    private String uId;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
