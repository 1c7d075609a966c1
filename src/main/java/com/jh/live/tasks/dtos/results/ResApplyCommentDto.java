/*
 * Result of an apply call, holding a success flag, a message and a store id, all read-only;
 * IsSuccess is false until filled.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResApplyCommentDto extends BaseDto {
    private boolean IsSuccess;
    private String Message;
    private String storeId;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getStoreId() {
        return storeId;
    }
}
