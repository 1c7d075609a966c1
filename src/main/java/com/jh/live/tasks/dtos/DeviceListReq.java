package com.jh.live.tasks.dtos;


public class DeviceListReq extends BaseDto {
    private Req arg;

    public Req getArg() {
        return arg;
    }

    public void setArg(Req arg) {
        this.arg = arg;
    }
}
