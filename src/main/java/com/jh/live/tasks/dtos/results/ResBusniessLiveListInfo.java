/*
 * Success flag, message and a list of ResBusniessLiveInfo; infos is null rather than empty when
 * nothing filled it, so check it before iterating.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

public class ResBusniessLiveListInfo extends BaseDto {
    private boolean IsSuccess;
    private String Message;
    private List<ResBusniessLiveInfo> infos;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<ResBusniessLiveInfo> getInfos() {
        return infos;
    }
}
