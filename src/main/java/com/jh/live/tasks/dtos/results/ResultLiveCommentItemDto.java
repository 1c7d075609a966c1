/*
 * One comment as shown in a list: icon, user name, display time and content, all plain strings
 * read through getters. showTime is already text, so no date parsing happens here.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResultLiveCommentItemDto extends BaseDto {
    private String icon;
    private String userName;
    private String showTime;
    private String content;

    public String getIcon() {
        return icon;
    }

    public String getUserName() {
        return userName;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getContent() {
        return content;
    }
}
