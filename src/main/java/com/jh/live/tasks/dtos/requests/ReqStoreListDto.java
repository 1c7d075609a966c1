/*
 * Identifies the caller by app, user id and user name for a store-list request; the three strings
 * stay null unless set.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqStoreListDto extends BaseDto {
    private String appId;
    private String userId;
    private String userName;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
