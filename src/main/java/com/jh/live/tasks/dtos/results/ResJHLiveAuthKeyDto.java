/*
 * Carries only a success flag and a message; isIsSuccess reads false on an unfilled instance.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResJHLiveAuthKeyDto extends BaseDto {
    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
