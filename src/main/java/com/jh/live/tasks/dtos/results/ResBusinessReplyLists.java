/*
 * Wraps a success flag, a message and a list of ResBusinessReplyData; the list getter returns the
 * stored reference, which is null if it was never filled.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

public class ResBusinessReplyLists extends BaseDto {
    private boolean IsSuccess;
    private String Message;
    private List<ResBusinessReplyData> busReplyListsRes;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<ResBusinessReplyData> getBusReplyListsRes() {
        return busReplyListsRes;
    }
}
