/*
 * Wrapper holding one ReqLivePraiseSubDto, attached through setLivePraiseDTO once the inner object
 * is filled.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLivePraiseDto extends BaseDto {
    private ReqLivePraiseSubDto livePraiseDTO;

    public void setLivePraiseDTO(ReqLivePraiseSubDto livePraiseDTO) {
        this.livePraiseDTO = livePraiseDTO;
    }
}
