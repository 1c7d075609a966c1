/*
 * Read-only category with an id, a name and a type, all strings; the type fits
 * ReqSheBeiLieBiaoDto's String categoryType field without conversion.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResLiveCategoryDto extends BaseDto {
    private String categoryId;
    private String categoryName;
    private String categoryType;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }
}
