/*
 * Result holder whose only content is a list of ResLiveCategoryDto tabs.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResYeQianYeDto extends BaseDto {
    private List<ResLiveCategoryDto> tabs;

    public List<ResLiveCategoryDto> getTabs() {
        return tabs;
    }
}
