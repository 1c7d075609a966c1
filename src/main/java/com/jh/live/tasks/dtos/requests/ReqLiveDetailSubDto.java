package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveDetailSubDto extends BaseDto {
    private String appId;
    private String liveId;
    /**
     * The setter for this field is named setsCategoryId, because it follows the field's lower-case
     * first letter.
     */
    private String sCategoryId;
    private String ordinateH;
    private String ordinateV;

    /**
     * All five values are strings, and only setters exist, so a value can be written but not read
     * back through this class.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setsCategoryId(String sCategoryId) {
        this.sCategoryId = sCategoryId;
    }

    public void setOrdinateH(String ordinateH) {
        this.ordinateH = ordinateH;
    }

    public void setOrdinateV(String ordinateV) {
        this.ordinateV = ordinateV;
    }
}
