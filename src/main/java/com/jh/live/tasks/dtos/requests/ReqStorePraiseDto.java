/*
 * Wrapper holding one ReqStorePraiseSubDto, attached with setStorePraiseSearchDTO once the inner
 * object is filled.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqStorePraiseDto extends BaseDto {
    private ReqStorePraiseSubDto storePraiseSearchDTO;

    public void setStorePraiseSearchDTO(ReqStorePraiseSubDto storePraiseSearchDTO) {
        this.storePraiseSearchDTO = storePraiseSearchDTO;
    }
}
