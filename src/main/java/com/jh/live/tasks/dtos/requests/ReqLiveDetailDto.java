/*
 * Wrapper that carries one ReqLiveDetailSubDto; build the inner object first, then attach it with
 * the single setter.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveDetailDto extends BaseDto {
    private ReqLiveDetailSubDto getLiveDetailNewDTO;

    public void setGetLiveDetailNewDTO(ReqLiveDetailSubDto getLiveDetailNewDTO) {
        this.getLiveDetailNewDTO = getLiveDetailNewDTO;
    }
}
