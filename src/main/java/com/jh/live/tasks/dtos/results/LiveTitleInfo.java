/*
 * Same code-and-name shape as DistrictInfoDto, read-only through getters.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class LiveTitleInfo extends BaseDto {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
