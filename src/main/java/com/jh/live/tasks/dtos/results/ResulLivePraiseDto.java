/*
 * Result holder for a praise request: a success flag, a message and the praiseNum count, which
 * reads 0 when not set.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResulLivePraiseDto extends BaseDto {
    private boolean IsSuccess;
    private String Message;
    private int praiseNum;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public int getPraiseNum() {
        return praiseNum;
    }
}
