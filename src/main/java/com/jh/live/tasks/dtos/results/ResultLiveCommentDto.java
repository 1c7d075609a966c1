/*
 * Holds one page of comments as ResultLiveCommentItemDto items; LiveStoreDetailEvaluateView passes
 * getItems straight to its adapter, null included.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResultLiveCommentDto extends BaseDto {
    private List<ResultLiveCommentItemDto> items;

    public List<ResultLiveCommentItemDto> getItems() {
        return items;
    }
}
