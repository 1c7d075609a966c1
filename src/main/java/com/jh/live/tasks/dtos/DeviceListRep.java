/*
 * Response wrapper whose data field holds the device list payload; it has no setter and is filled
 * reflectively.
 */
package com.jh.live.tasks.dtos;


public class DeviceListRep extends BaseDto {
    private DeviceListData data;

    public DeviceListData getData() {
        return data;
    }
}
