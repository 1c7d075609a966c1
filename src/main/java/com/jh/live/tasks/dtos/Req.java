/*
 * Request argument that carries only appId; it is only set in code and is read reflectively when
 * serialised.
 */
package com.jh.live.tasks.dtos;


public class Req extends BaseDto {
    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
