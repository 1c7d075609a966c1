/*
 * One device entry; every field is read-only except added, which starts false and is the only
 * field callers can change.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResGallaVoDeviceDataDto extends BaseDto {
    private String deviceSerial;
    /**
     * channelNo is an int here, but ReqSubmitCameraGallaVoInfoDto takes it as a String, so 2
     * becomes "2".
     */
    private int channelNo;
    private String deviceName;
    private String rtmp;
    private boolean added;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRtmp() {
        return rtmp;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
