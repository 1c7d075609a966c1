/*
 * Read-only list of ResLiveSourcesSubDto together with one String sourceType held for the whole
 * object.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResLiveSourcesDto extends BaseDto {
    private List<ResLiveSourcesSubDto> liveSources;
    private String sourceType;

    public List<ResLiveSourcesSubDto> getLiveSources() {
        return liveSources;
    }

    public String getSourceType() {
        return sourceType;
    }
}
