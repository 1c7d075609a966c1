/*
 * One street entry: a code and a display name, read through getters and null when unset.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class StreetInfo extends BaseDto {
    private String streetCode;
    private String streetName;

    public String getStreetCode() {
        return streetCode;
    }

    public String getStreetName() {
        return streetName;
    }
}
