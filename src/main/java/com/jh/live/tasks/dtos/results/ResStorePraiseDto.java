/*
 * Result holder carrying only a success flag, which is false by default.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResStorePraiseDto extends BaseDto {
    private boolean IsSuccess;

    public boolean isIsSuccess() {
        return IsSuccess;
    }
}
