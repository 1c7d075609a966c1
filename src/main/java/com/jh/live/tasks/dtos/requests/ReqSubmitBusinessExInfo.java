/*
 * Extended store-info submission that points at an existing storeId and carries category, location
 * and operate-type choices.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

public class ReqSubmitBusinessExInfo extends BaseDto {
    private String appId;
    private String userId;
    private String storeId;
    private int storeStatus;
    /**
     * Holds plain strings rather than ResBusinessCategory objects; the list reference is stored as
     * given, so later changes the caller makes to that list show through here.
     */
    private List<String> categories;
    private String locationId;
    private String operateTypeId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setOperateTypeId(String operateTypeId) {
        this.operateTypeId = operateTypeId;
    }
}
