/*
 * One code-and-name pair with getters only; a new instance has both values null.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 省/市/区县的一项
 */
public class DistrictInfoDto extends BaseDto {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
