/*
 * Request body with appId and userId. The fields have setters only, so they are read reflectively
 * when serialised, and an unset field stays null.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqBusinessReplyLists extends BaseDto {
    private String appId;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
