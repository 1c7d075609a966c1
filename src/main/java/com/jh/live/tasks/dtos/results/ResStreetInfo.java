/*
 * Result holder with a success flag and a list of StreetInfo entries, each pairing a street code
 * with its name.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

public class ResStreetInfo extends BaseDto {
    private boolean IsSuccess;
    private List<StreetInfo> infos;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<StreetInfo> getInfos() {
        return infos;
    }
}
