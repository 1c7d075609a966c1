/*
 * One selectable category; isChecked is an int, not a boolean, so callers must compare its value
 * rather than test it directly.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResBusinessCategory extends BaseDto {
    private String categoryCode;
    private String categoryName;
    private int isChecked;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getIsChecked() {
        return isChecked;
    }
}
