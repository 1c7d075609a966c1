/*
 * Paged comment query for one object id; showType, pageIndex and pageSize are ints that read 0
 * unless set, so callers should set each one explicitly.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class RequestLiveCommentDto extends BaseDto {
    private String appId;
    private String objectId;
    private int showType;
    private int pageIndex;
    private int pageSize;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
