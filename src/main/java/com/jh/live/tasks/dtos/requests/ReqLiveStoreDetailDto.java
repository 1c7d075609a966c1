/*
 * Wrapper that carries one ReqLiveStoreDetailSubDto; the field keeps its "get" prefix, which gives
 * the setter the name setGetStoreDetailInfoSearchDTO.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveStoreDetailDto extends BaseDto {
    private ReqLiveStoreDetailSubDto getStoreDetailInfoSearchDTO;

    public void setGetStoreDetailInfoSearchDTO(ReqLiveStoreDetailSubDto getStoreDetailInfoSearchDTO) {
        this.getStoreDetailInfoSearchDTO = getStoreDetailInfoSearchDTO;
    }
}
