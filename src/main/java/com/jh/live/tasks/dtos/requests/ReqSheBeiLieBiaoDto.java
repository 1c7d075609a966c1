/*
 * Paged query parameters that combine app, equipment and category selectors, written only through
 * setters.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqSheBeiLieBiaoDto extends BaseDto {
    private String appId;
    /**
     * equipmentType is an int while equipmentId is a string; an unset equipmentType reads as 0.
     */
    private int equipmentType;
    private String equipmentId;
    private String categoryId;
    /**
     * categoryType is a String, matching the String getCategoryType in ResLiveCategoryDto, so a
     * value can be copied across without conversion.
     */
    private String categoryType;
    private int pageIndex;
    private int pageSize;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
