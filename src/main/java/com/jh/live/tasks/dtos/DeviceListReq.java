/*
 * Request wrapper that nests a Req under the field name arg; code can only write it.
 */
package com.jh.live.tasks.dtos;


public class DeviceListReq extends BaseDto {
    private Req arg;

    public void setArg(Req arg) {
        this.arg = arg;
    }
}
