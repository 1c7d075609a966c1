/*
 * Inherits every store field and adds a success flag and a message, both read-only.
 */
package com.jh.live.tasks.dtos.results;

public class ResBusniessBaseInfo extends BusniessBaseInfoDto {
    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
